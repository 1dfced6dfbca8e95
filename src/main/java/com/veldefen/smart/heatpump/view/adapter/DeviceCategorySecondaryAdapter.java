/*
 * Configures the right-hand side of a linkage list. Device categories appear as a three-column
 * grid under header rows that show each group's header text. Each cell shows the category title
 * and an icon that Glide loads from the category's URL. A click on a cell passes its grouped item
 * to an optional listener. Only header and grid layouts are provided, while the footer and linear
 * layout getters return 0.
 */
package com.veldefen.smart.heatpump.view.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.veldefen.smart.heatpump.R;
import com.veldefen.smart.heatpump.model.bean.DeviceCategoryGroupedItem;
import com.kunminx.linkage.adapter.viewholder.LinkageSecondaryFooterViewHolder;
import com.kunminx.linkage.adapter.viewholder.LinkageSecondaryHeaderViewHolder;
import com.kunminx.linkage.adapter.viewholder.LinkageSecondaryViewHolder;
import com.kunminx.linkage.bean.BaseGroupedItem;
import com.kunminx.linkage.contract.ILinkageSecondaryAdapterConfig;

public class DeviceCategorySecondaryAdapter implements ILinkageSecondaryAdapterConfig<DeviceCategoryGroupedItem.ItemInfo>{

    private static final int SPAN_COUNT_FOR_GRID_MODE = 3;

    /**
     * Stored by setContext and used by Glide in onBindViewHolder, so it must be set before any
     * cell binds.
     */
    private Context mContext;

    /**
     * Optional; while it is null, taps on a cell do nothing.
     */
    private OnItemClickListener onItemClickListener;

    @Override
    public int getHeaderLayoutId() {
        return R.layout.item_device_category_secondary_header;
    }

    @Override
    public int getHeaderTextViewId() {
        return R.id.secondary_header;
    }

    @Override
    public int getFooterLayoutId() {
        return 0;
    }

    @Override
    public int getGridLayoutId() {
        return R.layout.item_device_category_secondary;
    }

    @Override
    public int getLinearLayoutId() {
        return 0;
    }

    @Override
    public int getSpanCountOfGridMode() {
        return SPAN_COUNT_FOR_GRID_MODE;
    }

    @Override
    public void setContext(Context context) {
        mContext = context;
    }

    @Override
    public void onBindViewHolder(LinkageSecondaryViewHolder linkageSecondaryViewHolder, BaseGroupedItem<DeviceCategoryGroupedItem.ItemInfo> baseGroupedItem) {
        TextView tv = (TextView) linkageSecondaryViewHolder.getView(R.id.tv_device_category_name);
        tv.setText(baseGroupedItem.info.getTitle());

        ImageView iv = (ImageView) linkageSecondaryViewHolder.getView(R.id.iv_device_category_icon);
        Glide.with(mContext)
                .load(baseGroupedItem.info.getDeviceCategoryIconUrl())
                .into(iv);

        View itemContainer = linkageSecondaryViewHolder.getView(R.id.cl_item_container);
        itemContainer.setOnClickListener(view -> {
            // The listener is read at tap time, not bind time, so a listener set after the cells
            // were bound still receives clicks.
            if(onItemClickListener != null) {
                // The lambda holds the item from the latest bind, so a recycled cell reports its
                // current item.
                onItemClickListener.onItemClick(baseGroupedItem);
            }
        });
    }

    @Override
    public void onBindHeaderViewHolder(LinkageSecondaryHeaderViewHolder linkageSecondaryHeaderViewHolder,
                                       BaseGroupedItem<DeviceCategoryGroupedItem.ItemInfo> baseGroupedItem) {
        TextView tv = (TextView) linkageSecondaryHeaderViewHolder.getView(R.id.secondary_header);
        tv.setText(baseGroupedItem.header);
    }

    @Override
    public void onBindFooterViewHolder(LinkageSecondaryFooterViewHolder linkageSecondaryFooterViewHolder,
                                       BaseGroupedItem<DeviceCategoryGroupedItem.ItemInfo> baseGroupedItem) {
        TextView tv =  ((TextView) linkageSecondaryFooterViewHolder.getView(R.id.tv_secondary_footer));
        // The footer text is cleared whenever a footer row is bound.
        tv.setText("");
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Receives the whole grouped item, so the handler can read the category fields from its info.
     */
    public interface OnItemClickListener {
        void onItemClick(BaseGroupedItem<DeviceCategoryGroupedItem.ItemInfo> baseGroupedItem);
    }
}
