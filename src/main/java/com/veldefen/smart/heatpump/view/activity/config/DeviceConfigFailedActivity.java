/*
 * Shows why adding a device failed and offers a way back to the main screen, reusing the
 * code-not-found screen's back-to-home step.
 */
package com.veldefen.smart.heatpump.view.activity.config;

import android.text.TextUtils;

import com.veldefen.smart.base.utils.LangUtils;
import com.veldefen.smart.heatpump.databinding.ActivityDeviceConfigFailedBinding;
import com.veldefen.smart.heatpump.view.activity.base.BaseVMActivity;
import com.veldefen.smart.heatpump.vm.base.BaseViewModel;

/**
 * Adding a device failed: extra fail_info says why.
 */
public class DeviceConfigFailedActivity extends BaseVMActivity<BaseViewModel, ActivityDeviceConfigFailedBinding> {

    @Override
    protected void setActionBar() {
        super.setActionBar();
        centerTitleView.setText(LangUtils.getString("add_device"));
    }

    @Override
    protected void initView() {
        super.initView();
        String failInfo = getIntent().getStringExtra("fail_info");
        // With no fail_info extra, the message view keeps the text it already has.
        if (!TextUtils.isEmpty(failInfo)) {
            viewBinding.tvNoDeviceFound.setText(failInfo);
        }
        viewBinding.tvKeepCloseToWifi.setText(LangUtils.getString("keep_close_to_wifi"));
        // Uses the same package-private helper as DeviceCodeNotFoundActivity, so both screens
        // leave for the main screen the same way.
        viewBinding.btnBackToHomePage.setOnClickListener(v -> DeviceCodeNotFoundActivity.backToHomePage(this));
    }
}
