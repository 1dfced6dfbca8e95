package com.veldefen.smart.heatpump.view.activity.config;

import android.content.Intent;

import com.veldefen.smart.base.utils.LangUtils;
import com.veldefen.smart.heatpump.R;
import com.veldefen.smart.heatpump.databinding.ActivityDeviceCodeNotFoundBinding;
import com.veldefen.smart.heatpump.view.activity.base.BaseVMActivity;
import com.veldefen.smart.heatpump.view.activity.main.VeldefenMainActivity;
import com.veldefen.smart.heatpump.vm.base.BaseViewModel;

/**
 * The scanned or named device is unknown to the server.
 */
public class DeviceCodeNotFoundActivity extends BaseVMActivity<BaseViewModel, ActivityDeviceCodeNotFoundBinding> {
    @Override
    protected void setActionBar() {
        super.setActionBar();
        centerTitleView.setText(LangUtils.getString("add_device"));
    }

    @Override
    protected void initView() {
        super.initView();
        viewBinding.tvTips.setText(R.string.device_code_not_found_tips);
        viewBinding.btnBackToHomePage.setOnClickListener(v -> backToHomePage(this));
    }

    /**
     * The main screen is single task, so starting it closes the screens above it.
     */
    static void backToHomePage(BaseVMActivity<?, ?> activity) {
        // Package-private and static so the other add-device result screens here, such as
        // DeviceConfigFailedActivity, share this route home.
        activity.startActivity(new Intent(activity, VeldefenMainActivity.class));
        // Finishing here closes this screen whatever the main screen's launch does.
        activity.finish();
    }
}
