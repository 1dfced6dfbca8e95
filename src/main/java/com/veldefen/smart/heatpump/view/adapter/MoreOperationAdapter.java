/*
 * Binds each menu map to a row of the given layout, reading its text and icon through MapUtils.
 */
package com.veldefen.smart.heatpump.view.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.veldefen.smart.heatpump.R;
import com.veldefen.smart.heatpump.utils.MapUtils;

import java.util.HashMap;
import java.util.List;

/**
 * Rows of the "more" menu: "title" text and "icon" drawable id.
 */
public class MoreOperationAdapter extends BaseQuickAdapter<HashMap<String, Object>, BaseViewHolder> {

    public MoreOperationAdapter(int layoutResId, List<HashMap<String, Object>> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, HashMap<String, Object> item) {
        holder.setText(R.id.tv_operation_text, MapUtils.getString("title", item));
        // The "icon" value is used as a drawable resource id, so every row's map must hold a valid
        // one.
        holder.setImageResource(R.id.iv_operation_icon, MapUtils.getInt("icon", item));
    }
}
