/*
 * Shows product categories in sections: header rows show a section name, and item rows show a
 * product image and name, both read from each entity's fields. The base section adapter decides
 * which layout and which bind method each row uses.
 */
package com.veldefen.smart.heatpump.view.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.veldefen.smart.heatpump.R;
import com.veldefen.smart.heatpump.model.bean.JsonSectionEntity;

import java.util.List;

public class ProductCategoryAdapter extends BaseSectionQuickAdapter<JsonSectionEntity, BaseViewHolder> {

    public ProductCategoryAdapter(int sectionHeadResId,int layoutResId, List<JsonSectionEntity> data) {
        super(sectionHeadResId,layoutResId,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, JsonSectionEntity item) {
        ImageView ivIcon = helper.getView(R.id.iv_product_icon);
        // Glide loads the img URL asynchronously into the icon view.
        Glide.with(getContext()).load(item.entity.getString("img")).into(ivIcon);
        helper.setText(R.id.tv_product_name,item.entity.getString("name"));
    }

    @Override
    protected void convertHeader(BaseViewHolder helper, JsonSectionEntity item) {
        helper.setText(R.id.tv_label,item.entity.getString("name"));
    }
}
