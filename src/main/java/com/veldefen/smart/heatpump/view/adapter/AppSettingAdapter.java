/*
 * Binds rows of a settings list from MultiJsonItemEntity objects, whose fastjson item holds the
 * text and flags to display. The entity's item type selects one of two layouts: a plain label row
 * with an optional icon and arrow, or a row with a detail line and a switch. The switch is
 * registered as a child click view, so the host handles toggles. The adapter itself only sets the
 * switch from the item's "checked" value.
 */
package com.veldefen.smart.heatpump.view.adapter;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.veldefen.smart.heatpump.R;
import com.veldefen.smart.heatpump.model.bean.MultiJsonItemEntity;
import com.kyleduo.switchbutton.SwitchButton;

import java.util.List;

public class AppSettingAdapter extends BaseMultiItemQuickAdapter<MultiJsonItemEntity, BaseViewHolder> {

    /**
     * These values must match what each entity's getItemType returns, or the row gets no layout
     * binding.
     */
    public static final int SIMPLE_ITEM = 0;
    public static final int CHECK_ITEM_WITH_DETAIL = 1;

    public AppSettingAdapter(List<MultiJsonItemEntity> data) {
        super(data);

        addItemType(SIMPLE_ITEM, R.layout.item_simple_label);
        addItemType(CHECK_ITEM_WITH_DETAIL, R.layout.item_check_with_detail);

        // Taps on the switch go to the adapter's child-click listener; nothing here writes the new
        // state back into the item.
        addChildClickViewIds(R.id.switch_button);
    }

    @Override
    protected void convert(BaseViewHolder holder, MultiJsonItemEntity item) {
        int itemViewType = item.getItemType();

        // A type other than the two constants leaves the row's views unbound.
        switch (itemViewType) {
            case SIMPLE_ITEM:
                convertSimpleItem(holder, item);
                break;
            case CHECK_ITEM_WITH_DETAIL:
                convertCheckItemWithDetail(holder, item);
                break;
        }
    }

    private void convertSimpleItem(BaseViewHolder holder, MultiJsonItemEntity item) {
        JSONObject itemEntity = item.item;

        // Only the presence of the "res" key matters; without it the icon is gone and takes no
        // space.
        holder.setGone(R.id.iv_label_icon, !itemEntity.containsKey("res"));
        if(itemEntity.containsKey("res")) {
            holder.setImageResource(R.id.iv_label_icon, itemEntity.getIntValue("res"));
        }

        holder.setText(R.id.tv_label, itemEntity.getString("label"));
        holder.setText(R.id.tv_label_value, itemEntity.getString("label_value"));

        // Any value under "no_more_operation", even false, hides the arrow; hiding keeps its space
        // in the row.
        holder.setVisible(R.id.iv_right_arrow, !itemEntity.containsKey("no_more_operation"));
    }

    private void convertCheckItemWithDetail(BaseViewHolder holder, MultiJsonItemEntity item) {
        JSONObject itemEntity = item.item;

        holder.setText(R.id.tv_label, itemEntity.getString("label"));
        holder.setText(R.id.tv_detail, itemEntity.getString("detail"));

        SwitchButton switchButton = holder.getView(R.id.switch_button);
        // fastjson returns false for a missing "checked" key, so such rows show the switch off.
        switchButton.setChecked(itemEntity.getBooleanValue("checked"));
    }
}
