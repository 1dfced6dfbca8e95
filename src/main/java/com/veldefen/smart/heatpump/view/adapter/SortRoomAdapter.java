/*
 * Binds room maps to rows showing the room "name" and a device count prefixed by a fixed Chinese
 * label, and shakes every row while sort mode is on. setSortMode stores the flag and rebinds all
 * rows, because the shake is started or cleared only during a bind.
 */
package com.veldefen.smart.heatpump.view.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.DraggableModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.veldefen.smart.heatpump.R;
import com.veldefen.smart.heatpump.utils.MapUtils;
import com.veldefen.smart.heatpump.view.widget.anim.CardShakeAnimation;

import java.util.HashMap;
import java.util.List;

public class SortRoomAdapter extends BaseQuickAdapter<HashMap<String, Object>, BaseViewHolder> implements DraggableModule {

    /**
     * The flag is a boxed Boolean; if setSortMode stores null, the unboxing in convert throws.
     */
    private Boolean sortMode = false;
    private CardShakeAnimation mAnimation = new CardShakeAnimation();

    public SortRoomAdapter(int layoutResId, @Nullable List<HashMap<String, Object>> data) {
        super(layoutResId, data);
    }

    public void setSortMode(Boolean sortMode) {
        this.sortMode = sortMode;
        this.notifyDataSetChanged();
    }

    public Boolean getSortMode() {
        return sortMode;
    }

    @Override
    protected void convert(BaseViewHolder helper, HashMap<String, Object> item) {
        helper.setText(R.id.tv_room_name, MapUtils.getString("name", item));
        helper.setText(R.id.tv_device_number, "设备：" + MapUtils.getInt("deviceCount",item));

        if (sortMode) {
            helper.itemView.startAnimation(mAnimation);
        } else {
            // A recycled view may still be shaking from an earlier sort-mode bind, so leaving sort
            // mode must clear it explicitly.
            helper.itemView.clearAnimation();
        }
    }
}
