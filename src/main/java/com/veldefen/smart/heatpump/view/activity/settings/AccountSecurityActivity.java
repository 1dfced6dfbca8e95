/*
 * Security settings screen with four rows: set a new password, change phone or email, gesture
 * lock, and account deletion. Each row reuses one item layout whose tv_label is filled with
 * localized text. The gesture lock row shows "on" or "off" from SecuritySettingUtils, and the
 * label is refreshed on every resume. Turning the lock off needs the user's password: the dialog
 * sends it to SecurityViewModel. A successful verification sets the mode to none and refreshes the
 * label, and a failure only closes the loading dialog.
 */
package com.veldefen.smart.heatpump.view.activity.settings;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.veldefen.smart.base.utils.LangUtils;
import com.veldefen.smart.base.view.widget.dialog.RxDialogEditSureCancel;
import com.veldefen.smart.heatpump.R;
import com.veldefen.smart.heatpump.databinding.ActivityAccountSecurityBinding;
import com.veldefen.smart.heatpump.model.bean.cache.UserCacheBean;
import com.veldefen.smart.heatpump.model.constant.SecurityMode;
import com.veldefen.smart.heatpump.utils.LanguageUtil;
import com.veldefen.smart.heatpump.utils.SecuritySettingUtils;
import com.veldefen.smart.heatpump.view.activity.base.BaseVMActivity;
import com.veldefen.smart.heatpump.vm.SecurityViewModel;

/**
 * 界面 - 安全设置
 */
public class AccountSecurityActivity extends BaseVMActivity<SecurityViewModel, ActivityAccountSecurityBinding> {
    /**
     * Value text of the gesture lock row. showGestureLock dereferences it, so initView must have
     * assigned it first.
     */
    private TextView gestureLockValue;

    @Override
    protected void setActionBar() {
        super.setActionBar();
        setDarkBar();
        centerTitleView.setText(LangUtils.getString("security_setting"));
    }

    @Override
    protected void initView() {
        super.initView();
        View deleteAccountView = findViewById(R.id.item_account_cancellation);
        View modifyView = findViewById(R.id.item_account_modify);
        View setPwdView = findViewById(R.id.item_set_new_pwd);
        TextView setPwdTitle = setPwdView.findViewById(R.id.tv_label);
        setPwdTitle.setText(LangUtils.getString("set_new_password"));
        setPwdView.setOnClickListener(v -> {
            Intent intent = new Intent(this, VerifyOldPhoneOrEmailActivity.class);
            // Type 3 marks this as the new-password case, apart from the 1 and 2 that toModify
            // sends to the same screen.
            intent.putExtra("type", 3);
            startActivity(intent);
        });

        TextView modifyTitle = modifyView.findViewById(R.id.tv_label);
        // Label follows the region: phone number for the zh region, email otherwise, in line with
        // the two branches of toModify.
        modifyTitle.setText(LangUtils.getString(LanguageUtil.isZhRegion() ? "change_phone_number" : "change_email"));
        modifyView.setOnClickListener(v -> {
            toModify();
        });

        View gestureView = findViewById(R.id.item_gesture_lock);
        ((TextView) gestureView.findViewById(R.id.tv_label)).setText(LangUtils.getString("gesture_lock"));
        gestureLockValue = gestureView.findViewById(R.id.tv_label_value);
        // Off: set a pattern. On: the sign-in password turns it off, through the observer below.
        gestureView.setOnClickListener(v -> {
            if (SecuritySettingUtils.getCurrentSecurityMode() == SecurityMode.SECURITY_MODE_NONE) {
                startActivity(GestureLockSetupActivity.class);
            } else {
                new RxDialogEditSureCancel(this)
                        .setTitle(LangUtils.getString("eng_pwd_empty"))
                        .setSureListener((view, password, dialog) -> {
                            showLoadingDialog();
                            // Checks the typed password for the current account. The two observers
                            // in initObserver handle the result.
                            viewModel.verifyUserPassword(UserCacheBean.UserInfoBean.getInstance().getUserAccount(), password);
                        })
                        .show();
            }
        });

        TextView deleteAccTitle = deleteAccountView.findViewById(R.id.tv_label);
        deleteAccTitle.setText(LangUtils.getString("account_cancellation"));
        deleteAccountView.setOnClickListener(v -> {
            startActivity(AccountLogicDeleteActivity.class);
        });
    }


    /**
     * Picks one of four targets: zh region without a phone goes to SetPhoneOrEmailActivity with
     * type 1, and zh region with a phone goes to VerifyOldPhoneOrEmailActivity with type 1. Other
     * regions do the same with type 2, based on the stored email. With no stored value there is
     * nothing old to verify, so the set screen opens directly.
     */
    private void toModify() {
        if (isZhRegion()) {
            if (TextUtils.isEmpty(UserCacheBean.UserInfoBean.getInstance().getUserPhone())) {
                Intent intent = new Intent(this, SetPhoneOrEmailActivity.class);
                intent.putExtra("type", 1);
                startActivity(intent);
                return;
            } else {
                Intent intent = new Intent(this, VerifyOldPhoneOrEmailActivity.class);
                intent.putExtra("type", 1);
                startActivity(intent);
                return;
            }
        } else {
            if (TextUtils.isEmpty(UserCacheBean.UserInfoBean.getInstance().getUserEmail())) {
                Intent intent = new Intent(this, SetPhoneOrEmailActivity.class);
                intent.putExtra("type", 2);
                startActivity(intent);
                return;
            } else {
                Intent intent = new Intent(this, VerifyOldPhoneOrEmailActivity.class);
                intent.putExtra("type", 2);
                startActivity(intent);
                return;
            }
        }
    }

    @Override
    protected boolean isStatusBarDarkFont() {
        return false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on each resume so that returning from GestureLockSetupActivity shows the newly
        // saved mode.
        showGestureLock();
    }

    private void showGestureLock() {
        boolean on = SecuritySettingUtils.getCurrentSecurityMode() != SecurityMode.SECURITY_MODE_NONE;
        gestureLockValue.setText(LangUtils.getString(on ? "turned_on" : "turned_off"));
    }

    @Override
    protected void initObserver() {
        super.initObserver();
        viewModel.getVerifyUserPasswordLiveData().observe(this, unused -> {
            dismissLoadingDialog();
            // Only a verified password clears the lock mode. A failure leaves the mode as it was.
            SecuritySettingUtils.setSecurityMode(SecurityMode.SECURITY_MODE_NONE);
            showGestureLock();

        });
        viewModel.getVerifyUserPasswordFailedLiveData().observe(this, exception -> {
            dismissLoadingDialog();
        });
    }
}
