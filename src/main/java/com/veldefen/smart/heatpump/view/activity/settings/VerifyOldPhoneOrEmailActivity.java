/*
 * First step of changing the phone number, the email or the password: the user's current phone,
 * email or account is taken from the user cache according to the type extra (1, 2 or 3), shown
 * masked, and must be confirmed with a code. The code type sent to the view model is 2 for
 * password reset and 4 otherwise, for both requesting and verifying. On success, type 3 opens
 * SetPasswordActivity with the account and code, while types 1 and 2 open SetPhoneOrEmailActivity
 * with the same type and close this screen. A 60-second Rx countdown locks the get-code button and
 * is disposed in onDestroy.
 */
package com.veldefen.smart.heatpump.view.activity.settings;

import android.content.Intent;
import android.text.TextUtils;

import com.blankj.utilcode.util.ToastUtils;
import com.veldefen.smart.base.utils.LangUtils;
import com.veldefen.smart.heatpump.databinding.ActivityVerifyOldPhoneOrEmailBinding;
import com.veldefen.smart.heatpump.model.bean.cache.UserCacheBean;
import com.veldefen.smart.heatpump.utils.TextFormatUtils;
import com.veldefen.smart.heatpump.view.activity.base.BaseVMActivity;
import com.veldefen.smart.heatpump.view.activity.login.SetPasswordActivity;
import com.veldefen.smart.heatpump.vm.settings.VerifyOldPhoneOrEmailVM;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

import java.util.concurrent.TimeUnit;

public class VerifyOldPhoneOrEmailActivity extends BaseVMActivity<VerifyOldPhoneOrEmailVM, ActivityVerifyOldPhoneOrEmailBinding> {
    private static final long INIT_TIME_COUNT = 60;

    // 1:修改手机，2:修改邮箱，3：设置新密码
    private int type = -1;

    /**
     * Stays null when type is not 1, 2 or 3; the next button then shows the account-empty toast.
     */
    private String phoneOrEmail;

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (verifyTimeDisposable != null) {
            verifyTimeDisposable.dispose();
        }
    }

    @Override
    protected void initData() {
        super.initData();

        if (getIntent() != null) {
            // Defaults to -1 when the extra is missing, which matches none of the branches below.
            type = getIntent().getIntExtra("type", -1);
        }
    }

    @Override
    protected void initView() {
        super.initView();

        // 初始化控件text
        viewBinding.btnNext.setText(LangUtils.getString("next"));
        viewBinding.etCodeInput.setInputHint(LangUtils.getString("verification_code"));
        viewBinding.tvSmsGet.setText(LangUtils.getString("hit_get_tip"));

        // The catch covers a null phoneOrEmail, where the contains call in the tips line throws
        // and the tips text is left unset.
        try {
            // 根据type从缓存中获取用户手机号或邮箱
            if (1 == type) {
                viewBinding.tvTitle.setText(LangUtils.getString("change_phone_number"));

                phoneOrEmail = UserCacheBean.UserInfoBean.getInstance().getUserPhone();
            } else if (2 == type) {
                viewBinding.tvTitle.setText(LangUtils.getString("change_email"));

                phoneOrEmail = UserCacheBean.UserInfoBean.getInstance().getUserEmail();
            } else if (3 == type) {
                viewBinding.tvTitle.setText(LangUtils.getString("set_new_password"));

                phoneOrEmail = UserCacheBean.UserInfoBean.getInstance().getUserAccount();
            }

            // An "@" picks email masking; any other value is masked as a phone number.
            viewBinding.tvTips.setText(String.format(LangUtils.getString("enter_verification"), phoneOrEmail.contains("@") ? TextFormatUtils.maskEmail(phoneOrEmail) : TextFormatUtils.maskPhoneNumber(phoneOrEmail)));
        } catch (Exception e) {
            e.printStackTrace();
        }

        viewBinding.tvSmsGet.setOnClickListener(view -> {
            showLoadingDialog();

            // type == 3 ,表示是重置密码操作，验证码类型传2
            viewModel.getSMSCode(phoneOrEmail, 3 == type ? 2 : 4);
        });

        viewBinding.btnNext.setOnClickListener(view -> {
            if (TextUtils.isEmpty(phoneOrEmail)) {
                ToastUtils.showShort(LangUtils.getString("account_empty"));
                return;
            }

            if (TextUtils.isEmpty(viewBinding.etCodeInput.getText())) {
                ToastUtils.showShort(LangUtils.getString("enter_verification_code"));
                return;
            }

            showLoadingDialog();

            // Uses the same code type as the send request, 2 for password and 4 otherwise, so the
            // code is checked against the type it was issued for.
            if (type == 3) {
                viewModel.verifyCode(phoneOrEmail, viewBinding.etCodeInput.getText(), 2);
            } else {
                viewModel.verifyCode(phoneOrEmail, viewBinding.etCodeInput.getText(), 4);
            }
        });
    }

    @Override
    protected void initObserver() {
        super.initObserver();

        // Runs only when the view model posts a send result; the integer value itself is not read.
        viewModel.getGetSmsResultLiveData().observe(this, integer -> {
            dismissLoadingDialog();

            // 把获取验证码按钮置为不可用状态，并且把状态改为：60s重新获取
            viewBinding.tvSmsGet.setEnabled(false);
            viewBinding.tvSmsGet.setText(INIT_TIME_COUNT + "");

            scheduleVerifyCode();
        });

        viewModel.getVerifyCodeLiveData().observe(this, aBoolean -> {
            dismissLoadingDialog();

            if (aBoolean) {
                // For type 3 this screen is not finished, so it stays in the back stack under
                // SetPasswordActivity.
                if (type == 3) {
                    // 跳转去设置新密码界面
                    Intent intent = new Intent(VerifyOldPhoneOrEmailActivity.this, SetPasswordActivity.class);
                    intent.putExtra("type", "modify_password");
                    intent.putExtra("account", phoneOrEmail);
                    // Passes the verified code on, together with the account, so
                    // SetPasswordActivity receives both.
                    intent.putExtra("sms", viewBinding.etCodeInput.getText());
                    startActivity(intent);
                } else {
                    // 跳转去绑定新的手机号或邮箱
                    Intent intent = new Intent(VerifyOldPhoneOrEmailActivity.this, SetPhoneOrEmailActivity.class);
                    // Passing the same type makes SetPhoneOrEmailActivity show the phone or the
                    // email form to match this screen.
                    intent.putExtra("type", type);
                    startActivity(intent);

                    VerifyOldPhoneOrEmailActivity.this.finish();
                }
            }
        });
    }

    private Disposable verifyTimeDisposable = null;
    private void scheduleVerifyCode() {
        // Same countdown as SetPhoneOrEmailActivity: 60 one-second ticks label the button 59 down
        // to 0, then completion re-enables it.
        Observable.interval(1, TimeUnit.SECONDS).take(INIT_TIME_COUNT).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Long>() {
            @Override
            public void onSubscribe(Disposable d) {
                // Saved so onDestroy can stop the countdown.
                verifyTimeDisposable = d;
            }

            @Override
            public void onNext(Long aLong) {
                viewBinding.tvSmsGet.setText((INIT_TIME_COUNT - 1 - aLong) + "");
            }

            @Override
            public void onComplete() {
                // Restores the "get" string, not the "hit_get_tip" string set in initView, so the
                // label after a countdown differs from the initial one.
                viewBinding.tvSmsGet.setText(LangUtils.getString("get"));
                viewBinding.tvSmsGet.setEnabled(true);
            }

            @Override
            public void onError(Throwable e) {
                // Errors restore the button just as completion does.
                viewBinding.tvSmsGet.setText(LangUtils.getString("get"));
                viewBinding.tvSmsGet.setEnabled(true);
            }
        });
    }
}
