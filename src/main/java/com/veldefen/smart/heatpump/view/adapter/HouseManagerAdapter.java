/*
 * Binds one house map per row, showing the house name and a badge that reads as created or joined.
 * The badge text, color and background all follow the same isOwner test, so the three always
 * agree.
 */
package com.veldefen.smart.heatpump.view.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.veldefen.smart.base.utils.LangUtils;
import com.veldefen.smart.heatpump.R;
import com.veldefen.smart.heatpump.utils.MapUtils;

import java.util.HashMap;
import java.util.List;

public class HouseManagerAdapter extends BaseQuickAdapter<HashMap<String, Object>,BaseViewHolder> {

    public HouseManagerAdapter(int layoutResId, List<HashMap<String, Object>> data) {
        super(layoutResId, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, HashMap<String, Object> item) {
        helper.setText(R.id.tv_home_name,MapUtils.getString("houseName",item));

        // Only an isOwner value of 1 counts as owned; any other value, including a missing one,
        // gives the joined text, green color and green background.
        helper.setText(R.id.tv_home_type,
                MapUtils.getInt("isOwner",item)==1? LangUtils.getString("created"): LangUtils.getString("joined"));

        helper.setTextColorRes(R.id.tv_home_type,
                MapUtils.getInt("isOwner",item)==1? R.color.blue_light:R.color.green_light);
        helper.setBackgroundResource(R.id.tv_home_type,
                MapUtils.getInt("isOwner",item)==1?R.drawable.shape_round4_trans1a_accent_rect:R.drawable.shape_round4_trans1a_green_rect);
    }

}
