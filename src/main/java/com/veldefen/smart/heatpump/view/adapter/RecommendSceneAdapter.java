/*
 * Binds recommended scene rows. Each bind only rounds the corners of the scene image, and the item
 * map's fields are not read.
 */
package com.veldefen.smart.heatpump.view.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.veldefen.smart.heatpump.R;
import com.veldefen.smart.heatpump.view.widget.CornerImageView;

import java.util.HashMap;
import java.util.List;

public class RecommendSceneAdapter extends BaseQuickAdapter<HashMap<String, Object>, BaseViewHolder> {

    public RecommendSceneAdapter(int layoutResId,  List<HashMap<String, Object>> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HashMap<String, Object> item) {
        CornerImageView ivScene = helper.getView(R.id.iv_scene);
        // The radius is read in pixels from the dp_8 dimension, so it scales with screen density.
        ivScene.setRoundCorner(getContext().getResources().getDimensionPixelOffset(R.dimen.dp_8));
    }
}
