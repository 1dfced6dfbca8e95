/*
 * Runs the first step of setting a new password: the user enters an account, asks for a
 * verification code and then sends the code to be checked. A successful check opens
 * SetPasswordActivity with the account, the code and the flow type; when that screen returns
 * RESULT_OK, this one closes too. Once a code has been sent, an RxJava interval counts 60 seconds
 * down on the request button, and its Disposable is kept so that onDestroy can stop it.
 * Text-change callbacks from both input fields keep the Next button's enabled state current.
 */
package com.veldefen.smart.heatpump.view.activity.login;

import android.content.Intent;
import android.text.TextUtils;

import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.veldefen.smart.base.utils.LangUtils;
import com.veldefen.smart.heatpump.R;
import com.veldefen.smart.heatpump.databinding.ActivityForgetPasswordBinding;
import com.veldefen.smart.heatpump.view.activity.base.BaseVMActivity;
import com.veldefen.smart.heatpump.view.widget.edittext.DotEditText;
import com.veldefen.smart.heatpump.vm.login.ForgetPasswordViewModel;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

import java.util.concurrent.TimeUnit;

/**
 * 忘记密码activity
 *
 */
public class ForgetPasswordActivity extends BaseVMActivity<ForgetPasswordViewModel, ActivityForgetPasswordBinding> implements DotEditText.TextChangeNoticeCallback {

    /**
     * Length of the resend countdown in seconds, which is also the number of interval ticks taken.
     */
    private static final long INIT_TIME_COUNT = 60;

    /**
     * Flow name handed on to SetPasswordActivity; it becomes "forget_password" when the intent
     * gives none, and "modify_password" changes the title.
     */
    private String type;

    private String account;

    /**
     * Starts at -1 and becomes 1 after a code request answers with 2.
     */
    private int funType = -1;

    /**
     * Subscription of the running countdown; it stays null until the first countdown starts.
     */
    private Disposable verifyTimeDisposable = null;

    @Override
    protected void initData() {
        super.initData();
        if (getIntent() != null) {
            type = getIntent().getStringExtra("type");
            account = getIntent().getStringExtra("phone");
        }
    }

    @Override
    protected void initView() {
        super.initView();
        setViewText();
        if (TextUtils.isEmpty(type)) {
            type = "forget_password";
        }
        if ("modify_password".equals(type)) {
            centerTitleView.setText(getString(R.string.set_new_password));
        }
        // A passed-in account is filled in and locked, so the code can be requested and checked
        // for that account only.
        if (!TextUtils.isEmpty(account)) {
            viewBinding.etPhoneNumber.setInput(account);
            viewBinding.etPhoneNumber.setEnabled(false);
        }

        //获取短信验证码
        viewBinding.tvSmsGet.setOnClickListener(v -> {
            // Only emptiness is checked on this tap; the format check in refreshVerifyCodeButton
            // comes into play only after the first countdown ends.
            if (TextUtils.isEmpty(viewBinding.etPhoneNumber.getText())) {
                ToastUtils.showShort(LangUtils.getString("get_sms_code_phone_empty"));
                return;
            }

            showLoadingDialog();
            // The second argument, 2, is also the value the SMS result observer tests for before
            // it starts the countdown.
            viewModel.getSMSCode(viewBinding.etPhoneNumber.getText(), 2);
        });

        //选择区域
        viewBinding.tvRegion.setOnClickListener(v -> startActivity(RegionListActivity.class));

        viewBinding.etPhoneNumber.setTextChangeNoticeCallback(this);
        viewBinding.etSmsInput.setTextChangeNoticeCallback(this);

        //验证，下一步
        viewBinding.btnNextStep.setOnClickListener(v -> {
            showLoadingDialog();
            // The code is checked for the account in the field: the one passed in, or the one typed.
            account = viewBinding.etPhoneNumber.getText();
            viewModel.verifySMSCode(account, viewBinding.etSmsInput.getText(), 2);
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 belongs to SetPasswordActivity, which the verify observer starts.
        if (resultCode == RESULT_OK && 1 == requestCode) {
           finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown so that its callbacks no longer write to the views after the screen
        // is destroyed.
        if (verifyTimeDisposable != null) {
            verifyTimeDisposable.dispose();
        }
    }


    @Override
    protected void initObserver() {
        super.initObserver();

        viewModel.getGetSmsResultLiveData().observe(this, integer -> {
            dismissLoadingDialog();
            // Only a result of 2 locks the button and starts the countdown; the Next button is
            // refreshed whatever the result is.
            if (2 == integer) {
                viewBinding.tvSmsGet.setEnabled(false);
                // The button shows 60 at once, because the interval's first tick only comes after
                // one second.
                viewBinding.tvSmsGet.setText(String.valueOf(INIT_TIME_COUNT));
                scheduleVerifyCode();

                funType = 1;
            }
            refreshNextStepButton();
        });

        viewModel.getVerifyCodeLiveData().observe(this, aBoolean -> {
            dismissLoadingDialog();
            // A false result only closes the loading dialog and stays on this screen.
            if (aBoolean) {
                Intent intent = new Intent(ForgetPasswordActivity.this, SetPasswordActivity.class);
                intent.putExtra("type", type);
                // account holds the field text that was captured when Next was pressed.
                intent.putExtra("account", account);
                intent.putExtra("sms", viewBinding.etSmsInput.getText());
                startActivityForResult(intent, 1);
            }
        });

    }

    @Override
    public void textChange() {
        refreshNextStepButton();
    }

    private void scheduleVerifyCode() {
        // interval emits 0, 1, 2 and so on once a second, and take(60) stops after the sixtieth
        // value. Each value is shown as 60 - 1 - tick, so the first tick shows 59 and the last one
        // (tick 59) shows 0, after which onComplete restores the label.
        Observable.interval(1L, TimeUnit.SECONDS)
                .take(INIT_TIME_COUNT)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Stored so that onDestroy can cancel the countdown.
                        verifyTimeDisposable = d;
                    }

                    @Override
                    public void onNext(Long aLong) {
                        viewBinding.tvSmsGet.setText(String.valueOf(INIT_TIME_COUNT - 1 - aLong));
                    }

                    @Override
                    public void onComplete() {
                        viewBinding.tvSmsGet.setText(LangUtils.getString("hit_get_tip"));
                        viewBinding.tvSmsGet.setEnabled(true);
                        // Replaces the phone field's callback set in initView; from then on,
                        // typing also enables the request button only for a valid mobile number or
                        // email.
                        viewBinding.etPhoneNumber.setTextChangeNoticeCallback(() -> {
                            refreshNextStepButton();
                            refreshVerifyCodeButton();
                        });
                    }

                    @Override
                    public void onError(Throwable e) {
                        // An error resets the button the same way completion does, so the user can
                        // ask for a code again.
                        viewBinding.tvSmsGet.setText(LangUtils.getString("hit_get_tip"));
                        viewBinding.tvSmsGet.setEnabled(true);
                        viewBinding.etPhoneNumber.setTextChangeNoticeCallback(() -> {
                            refreshNextStepButton();
                            refreshVerifyCodeButton();
                        });
                    }
                });
    }

    private void refreshNextStepButton() {
        // Next is enabled only when the account has at least 11 characters in the zh region (a
        // mobile number) or is an email elsewhere, and the code has at least 6.
        if ((isZhRegion() ? viewBinding.etPhoneNumber.getText().length() > 10 : RegexUtils.isEmail(viewBinding.etPhoneNumber.getText()))
                && viewBinding.etSmsInput.getText().length() > 5) {
            viewBinding.btnNextStep.setEnabled(true);
        } else {
            viewBinding.btnNextStep.setEnabled(false);
        }
    }

    private void refreshVerifyCodeButton() {
        if (isZhRegion()) {
            // isMobileExact requires a full, well-formed mobile number, which is stricter than the
            // length test used in refreshNextStepButton.
            viewBinding.tvSmsGet.setEnabled(RegexUtils.isMobileExact(viewBinding.etPhoneNumber.getText()));
        } else {
            viewBinding.tvSmsGet.setEnabled(RegexUtils.isEmail(viewBinding.etPhoneNumber.getText()));
        }
    }

    private void setViewText() {
        boolean isZhRegion = isZhRegion();
        // The region name is read again on every call.
        viewBinding.tvRegion.setText(getRegion().getCountryName());
        viewBinding.tvLocation.setText(LangUtils.getString("region"));
        viewBinding.tvTitle.setText(LangUtils.getString("forget_password"));
        viewBinding.ivPhone.setImageResource(isZhRegion ? R.drawable.ic_login_phone : R.drawable.ic_login_email);
        viewBinding.etPhoneNumber.setInputHint(LangUtils.getString(isZhRegion ? "phone" : "email"));
        viewBinding.tvPhone.setText(LangUtils.getString(isZhRegion ? "phone" : "email"));
        viewBinding.tvSms.setText(LangUtils.getString("verification_code"));
        viewBinding.etSmsInput.setInputHint(LangUtils.getString("verification_code"));
        viewBinding.tvSmsGet.setText(LangUtils.getString("hit_get_tip"));
        viewBinding.btnNextStep.setText(LangUtils.getString("next"));
    }

    @Override
    protected void onResume() {
        // Applying the texts again on resume shows a region picked on RegionListActivity. It also
        // resets the code button's label, so during a countdown the number only comes back at the
        // next tick.
        super.onResume();
        setViewText();
    }
}
