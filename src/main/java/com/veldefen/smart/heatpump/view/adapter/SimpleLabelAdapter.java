/*
 * Renders generic label rows from maps: an optional icon, a label, a value text and a right arrow.
 * The keys present in the map decide the row's shape: "res" shows the icon, and
 * "no_more_operation" hides the arrow.
 */
package com.veldefen.smart.heatpump.view.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.veldefen.smart.heatpump.R;
import com.veldefen.smart.heatpump.utils.MapUtils;

import java.util.HashMap;
import java.util.List;

public class SimpleLabelAdapter extends BaseQuickAdapter<HashMap<String, Object>, BaseViewHolder> {

    public SimpleLabelAdapter(int layoutResId, @Nullable List<HashMap<String, Object>> dataList) {
        super(layoutResId, dataList);
    }

    @Override
    protected void convert(BaseViewHolder helper, HashMap<String, Object> item) {
        // Only the key's presence is tested, so any value counts. A missing icon is removed from
        // the layout (gone), whereas the arrow below is only made invisible and keeps its space.
        helper.setGone(R.id.iv_label_icon, ! item.containsKey("res"));
        if (item.containsKey("res")) {
            helper.setImageResource(R.id.iv_label_icon, MapUtils.getInt("res",item));
        }
        helper.setText(R.id.tv_label, MapUtils.getString("label",item));
        helper.setText(R.id.tv_label_value,MapUtils.getString("label_value",item));
        helper.setVisible(R.id.iv_right_arrow, ! item.containsKey("no_more_operation"));
    }
}
