/*
 * Serves as the "me" hub screen. It draws its own transparent status bar over a stub view, shows
 * the last signed-in user read from SharedPreferences, and sends clicks to child screens through
 * one shared onClick that switches on the view id.
 */
package com.veldefen.smart.heatpump.view.activity.me;

import android.view.View;

import com.blankj.utilcode.util.SPStaticUtils;
import com.veldefen.smart.heatpump.R;
import com.veldefen.smart.heatpump.databinding.ActivityMineBinding;
import com.veldefen.smart.heatpump.view.activity.base.BaseVMActivity;
import com.veldefen.smart.heatpump.view.activity.settings.AccountSecurityActivity;
import com.veldefen.smart.heatpump.vm.MineViewModel;
import com.gyf.immersionbar.ImmersionBar;

public class MineActivity extends BaseVMActivity<MineViewModel, ActivityMineBinding> implements View.OnClickListener {

    @Override
    protected boolean isImmersionBar() {
        return false;
    }

    @Override
    protected boolean isCustomLayout() {
        return true;
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    protected void initView() {
        super.initView();
        // vStubBar serves as the title bar, so the content starts below the transparent status
        // bar.
        ImmersionBar.with(this)
                .titleBar(viewBinding.vStubBar, false)
                .transparentBar()
                .init();
        // SPStaticUtils returns an empty string when the "last_login_user" key was never stored,
        // so the label is then blank.
        viewBinding.phone.setText(SPStaticUtils.getString("last_login_user"));
        viewBinding.aboutusLayout.setOnClickListener(this);
        viewBinding.safeLayout.setOnClickListener(this);
        viewBinding.headImg.setOnClickListener(this);
        viewBinding.name.setOnClickListener(this);
        viewBinding.phone.setOnClickListener(this);
        viewBinding.edit.setOnClickListener(this);
        viewBinding.clSetting.setOnClickListener(this);
        viewBinding.messageLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The phone, avatar, name and edit views all open the same profile screen. Any id without
        // a case is ignored.
        switch (v.getId()) {
            case R.id.phone:
            case R.id.head_img:
            case R.id.name:
            case R.id.edit:
                startActivity(PersonalInfoActivity.class);
                break;
            case R.id.aboutus_layout:
                startActivity(AboutUsActivity.class);
                break;
            case R.id.safe_layout:
                startActivity(AccountSecurityActivity.class);
                break;
            case R.id.cl_setting:
                startActivity(SettingActivity.class);
                break;
            case R.id.message_layout:
                startActivity(MessageCenterActivity.class);
                break;
        }
    }
}
