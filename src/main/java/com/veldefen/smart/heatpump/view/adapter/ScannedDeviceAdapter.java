/*
 * Fills each list row for a FastBle BleDevice with the device's name and MAC address; nothing else
 * is shown and no state is kept between binds.
 */
package com.veldefen.smart.heatpump.view.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.clj.fastble.data.BleDevice;
import com.veldefen.smart.heatpump.R;

import java.util.List;

public class ScannedDeviceAdapter extends BaseQuickAdapter<BleDevice, BaseViewHolder> {

    public ScannedDeviceAdapter(int layoutResId, @Nullable List<BleDevice> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BleDevice item) {
        helper.setText(R.id.tv_name,item.getName());
        helper.setText(R.id.tv_mac,item.getMac());
    }
}
