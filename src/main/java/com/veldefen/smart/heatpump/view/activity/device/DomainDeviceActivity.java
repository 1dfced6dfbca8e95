/*
 * Device screen with its own header. It turns off the base class's immersion-bar option and
 * configures ImmersionBar itself, using vHeader as the title bar with dark status-bar icons.
 */
package com.veldefen.smart.heatpump.view.activity.device;

import com.veldefen.smart.heatpump.databinding.ActivityDomainDeviceBinding;
import com.veldefen.smart.heatpump.view.activity.base.BaseVMActivity;
import com.veldefen.smart.heatpump.vm.DomainDeviceViewModel;
import com.gyf.immersionbar.ImmersionBar;

public class DomainDeviceActivity extends BaseVMActivity<DomainDeviceViewModel, ActivityDomainDeviceBinding> {
    @Override
    protected void initView() {
        super.initView();
        // titleBar pads vHeader by the status bar's height, so its content is not drawn under the
        // status bar.
        ImmersionBar.with(this)
                .titleBar(viewBinding.vHeader)
                .statusBarDarkFont(true)
                .init();
    }

    @Override
    protected boolean isImmersionBar() {
        return false;
    }

    @Override
    protected boolean isCustomLayout() {
        return true;
    }
}
