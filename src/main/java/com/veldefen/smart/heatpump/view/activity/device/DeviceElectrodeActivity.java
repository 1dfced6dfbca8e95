/*
 * Electrode screen. Tapping the electrode row opens a confirmation dialog asking the user to
 * confirm a reset after fitting a new electrode.
 */
package com.veldefen.smart.heatpump.view.activity.device;

import com.veldefen.smart.base.view.widget.dialog.RxDialogSureCancel;
import com.veldefen.smart.heatpump.databinding.ActivityDeviceElectrodeBinding;
import com.veldefen.smart.heatpump.view.activity.base.BaseVMActivity;
import com.veldefen.smart.heatpump.vm.DeviceElectrodeViewModel;

/**
 * 电极设置
 */
public class DeviceElectrodeActivity extends BaseVMActivity<DeviceElectrodeViewModel, ActivityDeviceElectrodeBinding> {
    @Override
    protected void setActionBar() {
        super.setActionBar();
        centerTitleView.setText("电极");
    }

    @Override
    protected void initView() {
        super.initView();

        // A new dialog is built on each tap, and its title and text are fixed strings rather than
        // LangUtils lookups.
        viewBinding.vElectrodeBg.setOnClickListener(view -> {
            RxDialogSureCancel rxDialogSureCancel = new RxDialogSureCancel(this);
            rxDialogSureCancel.setTitle("复位电极");
            rxDialogSureCancel.setContent("更换新电极后需要进行复位，请确认是否修复");
            rxDialogSureCancel.setSureListener((view1, dialog) -> {

            });
            rxDialogSureCancel.show();
        });
    }

}
