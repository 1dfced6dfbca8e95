/*
 * Configures the left-hand group titles of a linkage list. The selected title gets a white
 * background, blue text and an endless marquee, while the others get a grey background, dark text
 * and end ellipsis. setContext must be called before binding, because colours are resolved through
 * the stored context. Clicks are left to the library.
 */
package com.veldefen.smart.heatpump.view.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.veldefen.smart.heatpump.R;
import com.kunminx.linkage.adapter.viewholder.LinkagePrimaryViewHolder;
import com.kunminx.linkage.contract.ILinkagePrimaryAdapterConfig;

public class DeviceCategoryPrimaryAdapter implements ILinkagePrimaryAdapterConfig {

    /**
     * -1 makes TextView repeat the marquee without end, and 0 stops it from scrolling.
     */
    private static final int MARQUEE_REPEAT_LOOP_MODE = -1;
    private static final int MARQUEE_REPEAT_NONE_MODE = 0;

    private Context mContext;

    @Override
    public int getRootViewId() {
        return R.id.layout_group;
    }

    @Override
    public int getGroupTitleViewId() {
        return R.id.tv_group;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_device_category_primary;
    }

    @Override
    public void setContext(Context context) {
        mContext = context;
    }

    @Override
    public void onBindViewHolder(LinkagePrimaryViewHolder linkagePrimaryViewHolder, boolean isItemSelected, String title) {
        TextView tv = (TextView) linkagePrimaryViewHolder.mGroupTitle;
        tv.setText(title);
        tv.setBackgroundColor(mContext.getResources().getColor(isItemSelected ? R.color.white : R.color.grey_f8f8f8));
        tv.setTextColor(ContextCompat.getColor(mContext, isItemSelected ? R.color.blue_2887F0 : R.color.black_333333));

        tv.setEllipsize(isItemSelected ? TextUtils.TruncateAt.MARQUEE : TextUtils.TruncateAt.END);
        // A marquee only scrolls on a focused or selected TextView, so focusability is switched on
        // together with the marquee and off when the row is deselected.
        tv.setFocusable(isItemSelected);
        tv.setFocusableInTouchMode(isItemSelected);
        tv.setMarqueeRepeatLimit(isItemSelected ? MARQUEE_REPEAT_LOOP_MODE : MARQUEE_REPEAT_NONE_MODE);
    }

    @Override
    public void onItemClick(LinkagePrimaryViewHolder linkagePrimaryViewHolder, View view, String title) {

    }
}
