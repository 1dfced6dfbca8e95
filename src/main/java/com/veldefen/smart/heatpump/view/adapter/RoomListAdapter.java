/*
 * Binds room maps to list rows showing the room "name" and a formatted "deviceCount", and switches
 * all rows between a normal look and a sort look. The sort flag is read on every bind, so
 * setSortMode rebinds all rows for the change to take effect.
 */
package com.veldefen.smart.heatpump.view.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.DraggableModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.veldefen.smart.heatpump.R;
import com.veldefen.smart.heatpump.utils.MapUtils;

import java.util.HashMap;
import java.util.List;

/**
 * 房间列表
 */
public class RoomListAdapter extends BaseQuickAdapter<HashMap<String, Object>, BaseViewHolder> implements DraggableModule {

    private boolean sortMode = false;

    public RoomListAdapter(int layoutResId, @Nullable List<HashMap<String, Object>> data) {
        super(layoutResId, data);
    }

    public void setSortMode(boolean sortMode) {
        this.sortMode = sortMode;
        notifyDataSetChanged();
    }

    public boolean isSortMode() {
        return sortMode;
    }

    @Override
    protected void convert(BaseViewHolder helper, HashMap<String, Object> item) {
        helper.setText(R.id.tv_room_name, MapUtils.getString("name",item));
        helper.setText(R.id.tv_device_number, getContext().getString(R.string.room_device_number,MapUtils.getInt("deviceCount",item)));
        // Each row shows exactly one of the two icons: the indicator outside sort mode, or the
        // sort handle inside it. The hidden icon is made invisible, so it keeps its space in the
        // layout.
        helper.setVisible(R.id.iv_indicator, !sortMode);
        helper.setVisible(R.id.iv_sort, sortMode);
    }
}
