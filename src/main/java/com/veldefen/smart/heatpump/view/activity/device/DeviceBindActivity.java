/*
 * Hosts DeviceBindingFragment in a single container. It copies the "productKey" and "deviceName"
 * extras from the starting intent onto the activity's DeviceBindViewModel.
 */
package com.veldefen.smart.heatpump.view.activity.device;

import android.text.TextUtils;

import com.blankj.utilcode.util.FragmentUtils;
import com.veldefen.smart.heatpump.R;
import com.veldefen.smart.heatpump.databinding.ActivityFragmentHolderBinding;
import com.veldefen.smart.heatpump.view.activity.base.BaseVMActivity;
import com.veldefen.smart.heatpump.view.fragment.config.DeviceBindingFragment;
import com.veldefen.smart.heatpump.vm.DeviceBindViewModel;

/**
 * 设备绑定
 */
public class DeviceBindActivity extends BaseVMActivity<DeviceBindViewModel, ActivityFragmentHolderBinding> {

    @Override
    protected void setActionBar() {
        super.setActionBar();
        centerTitleView.setText("绑定设备");
    }

    @Override
    protected void initData() {
        super.initData();
        String productKey = getIntent().getStringExtra("productKey");
        // An empty or missing extra leaves the view model's current value as it is, instead of
        // overwriting it with null or an empty string.
        if (!TextUtils.isEmpty(productKey)){
            viewModel.productKey = productKey;
        }

        String deviceName = getIntent().getStringExtra("deviceName");
        if (!TextUtils.isEmpty(deviceName)){
            viewModel.deviceName = deviceName;
        }
    }

    @Override
    protected void initView() {
        super.initView();
        // replace swaps whatever is in fl_fragment_holder for a new fragment instance each time
        // initView runs.
        FragmentUtils.replace(getSupportFragmentManager(),new DeviceBindingFragment(), R.id.fl_fragment_holder);
    }
}
