/*
 * Lists guide steps, binding each string as one row's description text.
 */
package com.veldefen.smart.heatpump.view.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.veldefen.smart.heatpump.R;

import java.util.List;

public class ProductGuideAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public ProductGuideAdapter(int layoutResId, List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        // The string is shown as it is; the row has no other bound fields.
        helper.setText(R.id.tv_guide_desc, item);
    }
}
