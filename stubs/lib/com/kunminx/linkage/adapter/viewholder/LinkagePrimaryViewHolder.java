// Stands in for Linkage-RecyclerView (com.kunminx.linkage), not served here: a row of the primary
// (group) list; mGroupTitle is the view named by the config's getGroupTitleViewId().
package com.kunminx.linkage.adapter.viewholder;

import android.view.View;

import com.kunminx.linkage.contract.ILinkagePrimaryAdapterConfig;

public class LinkagePrimaryViewHolder extends BaseViewHolder {

    public View mGroupTitle;

    public LinkagePrimaryViewHolder(View itemView, ILinkagePrimaryAdapterConfig config) {
        super(itemView);
        mGroupTitle = itemView.findViewById(config.getGroupTitleViewId());
    }
}
