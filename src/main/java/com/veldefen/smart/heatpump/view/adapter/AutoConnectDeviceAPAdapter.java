/*
 * Lists Wi-Fi scan results in a layout chosen by the caller, which must contain tv_wifi_name,
 * showing each network's SSID as reported by the scan.
 */
package com.veldefen.smart.heatpump.view.adapter;

import android.net.wifi.ScanResult;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.veldefen.smart.heatpump.R;

import java.util.List;

public class AutoConnectDeviceAPAdapter extends BaseQuickAdapter<ScanResult, BaseViewHolder> {

    public AutoConnectDeviceAPAdapter(int layoutResId, List<ScanResult> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, ScanResult item) {
        holder.setText(R.id.tv_wifi_name, item.SSID);
    }
}
