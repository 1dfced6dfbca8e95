/*
 * Lists houses so the user can pick one, marking the checked house and giving each row a
 * background that makes the list read as one rounded block. The checked flag lives in each item
 * map: setChecked rewrites it for every item and redraws, and convert reads it back to choose the
 * checkmark and the highlighted background.
 */
package com.veldefen.smart.heatpump.view.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.veldefen.smart.heatpump.R;
import com.veldefen.smart.heatpump.utils.MapUtils;

import java.util.HashMap;
import java.util.List;

public class HouseSelectAdapter extends BaseQuickAdapter<HashMap<String, Object>,BaseViewHolder> {

    public HouseSelectAdapter(int layoutResId, List<HashMap<String, Object>> data) {
        super(layoutResId, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, HashMap<String, Object> itemMap) {
        helper.setText(R.id.tv_home_name,MapUtils.getString("houseName",itemMap));
        helper.setVisible(R.id.iv_checked,MapUtils.getBoolean("checked",itemMap));

        //按位置和选中状态切换背景
        int position = getData().indexOf(itemMap);
        //获取当前集合的长度
        int size = getData().size();
        // With three houses, index 0 gets top-rounded corners, index 2 bottom-rounded corners and
        // index 1 a square background. A single house gets one fully rounded background whether it
        // is checked or not.
        if (size == 1) {
            //只有一项
            helper.setBackgroundResource(R.id.ll_house,R.drawable.shape_round12_trans_accent_rect);
        } else {
            //集合第一项
            if (position == 0) {
                //设置顶部圆角
                helper.setBackgroundResource(R.id.ll_house, MapUtils.getBoolean("checked",itemMap)
                        ?R.drawable.shape_top_right_round12_trans_accent_rect
                        :R.drawable.shape_top_right_round12_white_rect);
            } else if (size - 1 == position) {
                //集合最后一项
                //设置底部圆角
                helper.setBackgroundResource(R.id.ll_house, MapUtils.getBoolean("checked",itemMap)
                        ?R.drawable.shape_bottom_left_round12_trans_accent_rect
                        :R.drawable.shape_bottom_left_round12_white_rect);
            } else {
                //除去第一项和最后一项
                //设置没有圆角的背景
                helper.setBackgroundResource(R.id.ll_house,MapUtils.getBoolean("checked",itemMap)
                        ?R.drawable.shape_trans_accent_solid_rect
                        :R.drawable.shape_white_solid_rect);
            }
        }
    }

    public void setChecked(long checkedHomeId){
        if(getData()!=null) {
            for (HashMap<String, Object> map : getData()) {
                // Every item is rewritten, so only the houses whose houseId equals checkedHomeId
                // end up checked and all others are cleared.
                map.put("checked", MapUtils.getLong("houseId", map) == checkedHomeId);
            }
            notifyDataSetChanged();
        }
    }
}
