/*
 * Login entry screen that offers the other sign-in routes. After the base setup it styles the
 * status bar with light icons, using clContainer as the title bar area, then sends the SMS button
 * to LoginBySmsActivity and the password link to LoginByPasswordActivity.
 */
package com.veldefen.smart.heatpump.view.activity.login;

import com.veldefen.smart.heatpump.databinding.ActivityLoginByOneClickBinding;
import com.veldefen.smart.heatpump.view.activity.base.BaseVMActivity;
import com.veldefen.smart.heatpump.vm.login.LoginByOneClickViewModel;
import com.gyf.immersionbar.ImmersionBar;

/**
 * 一键登录页面
 */
public class LoginByOneClickActivity extends BaseVMActivity<LoginByOneClickViewModel, ActivityLoginByOneClickBinding> {
    @Override
    protected boolean isCustomLayout() {
        return true;
    }

    @Override
    protected boolean isImmersionBar() {
        return false;
    }

    @Override
    protected void initView() {
        super.initView();
        //沉浸式状态栏
        ImmersionBar.with(this)
                .statusBarDarkFont(false)
                .titleBar(viewBinding.clContainer)
                .init();
        // Neither handler finishes this screen, so pressing back on either login page returns
        // here.
        viewBinding.btnLoginBySms.setOnClickListener(v -> {
            startActivity(LoginBySmsActivity.class);
        });
        viewBinding.tvLoginByPassword.setOnClickListener(v -> {
            startActivity(LoginByPasswordActivity.class);
        });

    }
}
