/*
 * Shows a fixed layout and does nothing on its own except post a ScanDeviceEvent on the RxBus when
 * its retry button is tapped, leaving any rescan to that event's subscribers.
 */
package com.veldefen.smart.heatpump.view.fragment.config;

import android.view.View;

import com.veldefen.smart.heatpump.R;
import com.veldefen.smart.heatpump.model.event.ScanDeviceEvent;
import com.veldefen.smart.heatpump.view.fragment.base.AppBaseFragment;
import com.hwangjr.rxbus.RxBus;

public class NoDeviceScannedFragment extends AppBaseFragment {

    @Override
    protected void initView(View rootView) {
        super.initView(rootView);
        rootView.findViewById(R.id.btn_retry).setOnClickListener(v -> RxBus.get().post(new ScanDeviceEvent()));
    }

    @Override
    protected int getContentViewID() {
        return R.layout.fragment_no_device_scanned;
    }
}
