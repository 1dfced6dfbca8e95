/*
 * Lists device models from maps. Each row shows an icon loaded by Glide from the "deviceIcon"
 * value, the model "name" as its title and the "brand" as its description.
 */
package com.veldefen.smart.heatpump.view.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.veldefen.smart.heatpump.R;
import com.veldefen.smart.heatpump.utils.MapUtils;

import java.util.HashMap;
import java.util.List;

public class SelectDeviceModelAdapter extends BaseQuickAdapter<HashMap<String,Object>, BaseViewHolder> {

    public SelectDeviceModelAdapter(int layoutResId, @Nullable List<HashMap<String, Object>> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HashMap<String,Object> item) {
        ImageView ivDeviceIcon = helper.getView(R.id.iv_device_icon);
        // Glide loads the image asynchronously. Loading into the recycled ImageView on each bind
        // replaces any earlier request for that view, so a reused row does not show the previous
        // model's icon.
        Glide.with(getContext()).load(MapUtils.getString("deviceIcon",item)).into(ivDeviceIcon);
        helper.setText(R.id.tv_device_model, MapUtils.getString("name",item));
        helper.setText(R.id.tv_device_model_desc, MapUtils.getString("brand",item));
    }
}
