/*
 * More-settings screen. Tapping the name row opens a text-entry dialog for renaming the device.
 */
package com.veldefen.smart.heatpump.view.activity.device;

import com.veldefen.smart.base.view.widget.dialog.RxDialogEditSureCancel;
import com.veldefen.smart.heatpump.databinding.ActivityDeviceSettingBinding;
import com.veldefen.smart.heatpump.view.activity.base.BaseVMActivity;
import com.veldefen.smart.heatpump.vm.DeviceSettingViewModel;

/**
 * 更多设置
 */
public class DeviceSettingActivity extends BaseVMActivity<DeviceSettingViewModel, ActivityDeviceSettingBinding> {
    @Override
    protected void setActionBar() {
        super.setActionBar();
        centerTitleView.setText("更多设置");
    }

    @Override
    protected void initView() {
        super.initView();

        viewBinding.vNameBg.setOnClickListener(view -> {
            RxDialogEditSureCancel rxDialogEditSureCancel = new RxDialogEditSureCancel(this);
            // The limit of 10 is applied by the dialog to its input. The sure listener receives
            // the entered text as s, along with the dialog itself.
            rxDialogEditSureCancel.setInputMaxNum(10);
            rxDialogEditSureCancel.setTitle("修改设备名称");
            rxDialogEditSureCancel.setSureListener((view1, s, dialog) -> {

            });
            rxDialogEditSureCancel.show();
        });

    }
}
