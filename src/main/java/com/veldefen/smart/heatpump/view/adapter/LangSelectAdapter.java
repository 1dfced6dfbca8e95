/*
 * Lists languages, with a checkmark on the one saved as current and a divider under every row
 * except the last.
 */
package com.veldefen.smart.heatpump.view.adapter;

import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.SPStaticUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.veldefen.smart.heatpump.R;

import java.util.List;

public class LangSelectAdapter extends BaseQuickAdapter<JSONObject,BaseViewHolder> {

    public LangSelectAdapter( int layoutResId, List<JSONObject> data) {
        super(layoutResId, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, JSONObject itemMap) {
        helper.setText(R.id.tv_home_name,itemMap.getString("val"));
        String langInfo = SPStaticUtils.getString("current_language", "en_English_1.0.0");
        try {
            // The saved value is split on underscores and its first part is compared with the item
            // key; with the default value that part is "en". A null key throws and is caught,
            // which leaves the checkmark as it was.
            helper.setVisible(R.id.iv_checked, itemMap.getString("key").equals(langInfo.split("_")[0]));
        } catch (Exception e) {
            e.printStackTrace();
        }

        helper.getView(R.id.divider).setVisibility(getItemPosition(itemMap) == getItemCount()-1?View.GONE:View.VISIBLE);
    }
}
