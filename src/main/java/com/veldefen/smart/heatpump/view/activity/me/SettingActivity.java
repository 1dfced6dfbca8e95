/*
 * Shows the settings screen with a fixed title. Its only action is the logout button.
 */
package com.veldefen.smart.heatpump.view.activity.me;

import android.content.Intent;

import com.veldefen.smart.heatpump.databinding.ActivitySettingBinding;
import com.veldefen.smart.heatpump.view.activity.base.BaseVMActivity;
import com.veldefen.smart.heatpump.view.activity.main.VeldefenMainActivity;
import com.veldefen.smart.heatpump.vm.SettingViewModel;

public class SettingActivity extends BaseVMActivity<SettingViewModel, ActivitySettingBinding> {


    @Override
    protected void setActionBar() {
        super.setActionBar();
        centerTitleView.setText("设置");
    }

    @Override
    protected void initView() {
        super.initView();
        // The button starts VeldefenMainActivity with a plain intent and does nothing else here.
        viewBinding.btnLogout.setOnClickListener(v -> startActivity(new Intent(SettingActivity.this, VeldefenMainActivity.class)));
    }
}
