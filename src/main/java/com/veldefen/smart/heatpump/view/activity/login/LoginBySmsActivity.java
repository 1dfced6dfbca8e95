/*
 * Runs the login screen where the user signs in with a one-time code sent to a phone number (China
 * region) or an email address (other regions). Requesting a code calls the view model, and its
 * result sets funType, relabels the submit button and starts a 60-second countdown on the request
 * button. The submit click then either logs in (funType 0) or verifies a registration code
 * (funType 1). Login success opens the main screen, and a verified registration code opens
 * SetPasswordActivity. Edits in either field call textChange, which re-checks the submit button,
 * and onResume reloads every label so that region or language changes made on other screens show
 * up.
 */
package com.veldefen.smart.heatpump.view.activity.login;

import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.SPStaticUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.veldefen.smart.base.utils.LangUtils;
import com.veldefen.smart.heatpump.R;
import com.veldefen.smart.heatpump.databinding.ActivityLoginBySmsBinding;
import com.veldefen.smart.heatpump.view.activity.base.BaseVMActivity;
import com.veldefen.smart.heatpump.view.activity.main.VeldefenMainActivity;
import com.veldefen.smart.heatpump.view.activity.webview.PrivateProtocolActivity;
import com.veldefen.smart.heatpump.view.widget.edittext.DotEditText;
import com.veldefen.smart.heatpump.vm.login.LoginBySmsViewModel;
import com.gyf.immersionbar.ImmersionBar;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

import java.util.concurrent.TimeUnit;

public class LoginBySmsActivity extends BaseVMActivity<LoginBySmsViewModel, ActivityLoginBySmsBinding> implements DotEditText.TextChangeNoticeCallback {

    /**
     * Countdown length in one-second ticks, and also the first number shown on the request button.
     */
    private static final long INIT_TIME_COUNT = 60;
    /**
     * Chooses the submit action: 0 logs in with the code, 1 verifies a registration code, and any
     * other value makes the click do nothing after the agreement check. Only the code-request
     * observer changes it.
     */
    private int funType = 0;
    /**
     * Handle of the latest countdown; it stays null until a code request succeeds and is
     * overwritten by each new countdown.
     */
    private Disposable verifyTimeDisposable = null;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown so its callbacks no longer write to the views of a destroyed
        // activity.
        if(verifyTimeDisposable != null)verifyTimeDisposable.dispose();
    }

    @Override
    protected void initView() {
        super.initView();
        setViewText();
        // Prefills the account field with the value stored under last_login_user.
        viewBinding.etPhoneNumber.setInput(SPStaticUtils.getString("last_login_user"));
        ImmersionBar.with(this).statusBarDarkFont(true).titleBar(viewBinding.tvLoginLabel).init();
        String brand_logo = SPStaticUtils.getString("brand_logo", "");
        // The logo view is made visible and loaded only when a brand logo URL is stored; otherwise
        // it keeps its layout visibility.
        if (!TextUtils.isEmpty(brand_logo)) {
            viewBinding.ivLogo.setVisibility(View.VISIBLE);
            Glide.with(this).load(brand_logo).into(viewBinding.ivLogo);
        }
        setPrivacyText();
        viewBinding.tvLoginModeLabel.setOnClickListener(view -> {
            // Finishing this screen keeps it from staying on the back stack under the password
            // login screen.
            startActivity(LoginByPasswordActivity.class);
            finish();
        });
        viewBinding.cbProtocol.setChecked(SPStaticUtils.getBoolean("if_agree_privacy_sms"));
        // The agreement tick is saved on every change, so it survives restarts under
        // if_agree_privacy_sms.
        viewBinding.cbProtocol.setOnCheckedChangeListener((compoundButton, b) -> SPStaticUtils.put("if_agree_privacy_sms", b));

        viewBinding.tvForgetPassword.setOnClickListener(view -> {
            Intent intent = new Intent(LoginBySmsActivity.this, ForgetPasswordActivity.class);
            intent.putExtra("phone", viewBinding.etPhoneNumber.getText());
            intent.putExtra("type", "forget_password");
            startActivity(intent);
        });

        // These screens change stored settings; onResume calls setViewText to show the new values
        // on return.
        viewBinding.tvRegion.setOnClickListener(view -> startActivity(RegionListActivity.class));
        viewBinding.clLanguageContainer.setOnClickListener(view -> startActivity(LanguageListActivity.class));

        viewBinding.btnLogin.setOnClickListener(view -> {
            // Blocks both submit paths until the agreement is ticked, and shakes the agreement
            // text to draw attention to it.
            if (!viewBinding.cbProtocol.isChecked()) {
                ToastUtils.showShort(LangUtils.getString("check_agreement"));
                Animation shake = AnimationUtils.loadAnimation(this, R.anim.shake);
                viewBinding.tvProtocol.startAnimation(shake);
                return;
            }
            if (1 == funType) {
                showLoadingDialog();
                viewModel.verifyRegisterCode(viewBinding.etPhoneNumber.getText(), viewBinding.etSmsInput.getText());
            } else if (0 == funType) {
                showLoadingDialog();
                viewModel.loginBySms(viewBinding.etPhoneNumber.getText(), viewBinding.etSmsInput.getText());
            }
        });

        viewBinding.tvSmsGet.setOnClickListener(view -> {
            // Checks run in order: an empty account first, then the region's format, which is an
            // exact mobile number in the China region and an email address elsewhere.
            if (TextUtils.isEmpty(viewBinding.etPhoneNumber.getText())) {
                ToastUtils.showShort(LangUtils.getString("get_sms_code_phone_empty"));
                return;
            }
            if (isZhRegion() && !RegexUtils.isMobileExact(viewBinding.etPhoneNumber.getText())) {
                ToastUtils.showShort(LangUtils.getString("invalid_phone"));
                return;
            }
            if (!isZhRegion() && !RegexUtils.isEmail(viewBinding.etPhoneNumber.getText())) {
                ToastUtils.showShort(LangUtils.getString("invalid_email"));
                return;
            }
            showLoadingDialog();
            // The result comes back through getGetSmsResultLiveData, which sets the button mode
            // and starts the countdown.
            viewModel.getSMSCode(viewBinding.etPhoneNumber.getText(), 0);
        });
        viewBinding.etPhoneNumber.setTextChangeNoticeCallback(this);
        viewBinding.etSmsInput.setTextChangeNoticeCallback(this);
        // Fills the version label through the version_info_prefix format string with a fixed text.
        String format = String.format(getResources().getString(R.string.version_info_prefix), "1.0.0  07152347.7");
        viewBinding.tvVersionInfo.setText(format);
    }

    @Override
    protected void initObserver() {
        super.initObserver();
        // Statuses 1 and 0 both disable the request button and start the countdown, and they
        // differ only in the button label and funType. Any other status only closes the dialog and
        // re-checks the submit button.
        viewModel.getGetSmsResultLiveData().observe(this, status -> {
            dismissLoadingDialog();
            if (1 == status) {
                viewBinding.btnLogin.setText(LangUtils.getString("next"));
                viewBinding.tvSmsGet.setEnabled(false);
                // Shows 60 at once because interval emits its first tick only after one second.
                viewBinding.tvSmsGet.setText(String.valueOf(INIT_TIME_COUNT));
                //开启定时任务
                scheduleVerifyCode();
                funType = 1;
            } else if (0 == status) {
                viewBinding.btnLogin.setText(LangUtils.getString("sign_in"));
                viewBinding.tvSmsGet.setEnabled(false);
                viewBinding.tvSmsGet.setText(String.valueOf(INIT_TIME_COUNT));
                //开启定时任务
                scheduleVerifyCode();
                funType = 0;
            }
            refreshLoginButton();
        });

        viewModel.getLoginResultLiveData().observe(this, isSuccess -> {
            dismissLoadingDialog();
            // On failure only the loading dialog is closed here.
            if (isSuccess) {
                Intent intent = new Intent(LoginBySmsActivity.this, VeldefenMainActivity.class);
                intent.putExtra("from", "login");
                startActivity(intent);
                finish();
            }
        });

        // The emitted value is not used. The account and code typed on this screen are passed on,
        // and this screen stays open beneath SetPasswordActivity.
        viewModel.getVerifyRegisterCodeLiveData().observe(this, sign -> {
            dismissLoadingDialog();
            Intent intent = new Intent(LoginBySmsActivity.this, SetPasswordActivity.class);
            intent.putExtra("type", "register_set_password");
            intent.putExtra("account", viewBinding.etPhoneNumber.getText());
            intent.putExtra("sms", viewBinding.etSmsInput.getText());
            startActivity(intent);
        });
        viewModel.getVerifyRegisterCodeFailedLiveData().observe(this, e -> {
            dismissLoadingDialog();
        });
    }

    /**
     * 按钮是否可点击
     */
    @Override
    public void textChange() {
        refreshLoginButton();
    }

    /**
     * Enables submit when the account is non-empty and the code has at least six characters, and
     * outside the China region the account must also be an email. Example: a 5-character code such
     * as "12345" leaves the button disabled, while "123456" enables it.
     */
    private void refreshLoginButton() {
        if (isZhRegion()) {
            viewBinding.btnLogin.setEnabled(viewBinding.etPhoneNumber.getText().length() > 0 && viewBinding.etSmsInput.getText().length() > 5);
        } else {
            viewBinding.btnLogin.setEnabled(viewBinding.etPhoneNumber.getText().length() > 0 && RegexUtils.isEmail(viewBinding.etPhoneNumber.getText()) && viewBinding.etSmsInput.getText().length() > 5);
        }
    }

    /**
     * Enables the request button only for an account in the region's format. It is hooked up only
     * when a countdown ends, so the button stays disabled while the countdown runs.
     */
    private void refreshVerifyCodeButton() {
        if (isZhRegion()) {
            viewBinding.tvSmsGet.setEnabled(RegexUtils.isMobileExact(viewBinding.etPhoneNumber.getText()));
        } else {
            viewBinding.tvSmsGet.setEnabled(RegexUtils.isEmail(viewBinding.etPhoneNumber.getText()));
        }
    }

    private void scheduleVerifyCode() {
        // interval emits 0, 1, 2, … once a second, take(60) completes after the 60th value, and
        // observeOn moves the callbacks to the main thread. onNext shows 60 - 1 - n, so tick 0
        // shows 59 and tick 59 shows 0, after which onComplete restores the button.
        Observable.interval(1, TimeUnit.SECONDS).take(INIT_TIME_COUNT).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Long>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {
                // Keeps the handle so onDestroy can stop the countdown.
                verifyTimeDisposable = d;
            }

            @Override
            public void onNext(@NonNull Long aLong) {
                viewBinding.tvSmsGet.setText(String.valueOf(INIT_TIME_COUNT - 1 - aLong));
            }

            @Override
            public void onError(@NonNull Throwable e) {
                viewBinding.tvSmsGet.setText(getString(R.string.get));
                viewBinding.tvSmsGet.setEnabled(true);
                // Replaces the account field's callback, so account edits now re-check both
                // buttons. The code field still reports to textChange.
                viewBinding.etPhoneNumber.setTextChangeNoticeCallback(() -> {
                    refreshLoginButton();
                    refreshVerifyCodeButton();
                });
            }

            @Override
            public void onComplete() {
                // Restores the request button with the localized "get" label once all 60 ticks
                // have run.
                viewBinding.tvSmsGet.setText(LangUtils.getString("get"));
                viewBinding.tvSmsGet.setEnabled(true);
                viewBinding.etPhoneNumber.setTextChangeNoticeCallback(() -> {
                    refreshLoginButton();
                    refreshVerifyCodeButton();
                });
            }
        });
    }

    /**
     * Reloads all localized labels and switches the account field between phone and email by
     * region, hiding the language picker in the China region. It runs from initView and again from
     * each onResume.
     */
    private void setViewText() {
        boolean isZhRegion = isZhRegion();
        viewBinding.clLanguageContainer.setVisibility(isZhRegion ? View.GONE : View.VISIBLE);
        String lanVal = getLanVal();
        viewBinding.tvLanguage.setText(lanVal);
        viewBinding.tvRegion.setText(getRegion().getCountryName());
        viewBinding.ivPhone.setImageResource(isZhRegion ? R.drawable.ic_login_phone : R.drawable.ic_login_email);
        viewBinding.tvLocation.setText(LangUtils.getString("region"));
        viewBinding.tvLoginModeLabel.setText(LangUtils.getString("login_with_pwd"));
        viewBinding.etPhoneNumber.setInputHint(LangUtils.getString(isZhRegion ? "phone_number" : "email_address"));
        viewBinding.tvPhone.setText(LangUtils.getString(isZhRegion ? "phone" : "email"));
        viewBinding.tvSms.setText(LangUtils.getString("verification_code"));
        viewBinding.tvLoginLabel.setText(LangUtils.getString("sign_in"));
        viewBinding.etSmsInput.setInputHint(LangUtils.getString("enter_verification_code"));
        viewBinding.tvSmsGet.setText(LangUtils.getString("hit_get_tip"));
        viewBinding.tvProtocol.setText(LangUtils.getString("agree_policy_agreement"));
        // "sign_in" once a code request found the account (funType 0), as the result observer set it.
        viewBinding.btnLogin.setText(LangUtils.getString(funType == 0 && verifyTimeDisposable != null ? "sign_in" : "next"));
        viewBinding.tvForgetPassword.setText(LangUtils.getString("forget_password"));
        setPrivacyText();
    }

    /**
     * Makes the user_agreement and privacy_policy phrases inside the agreement sentence tappable,
     * each opening PrivateProtocolActivity with the region's service or privacy URL. If a phrase
     * is missing from the sentence, indexOf returns -1 and setSpan throws. The exception is
     * caught, and the plain text set by setViewText stays in place.
     */
    private void setPrivacyText() {
        try {
            String content = LangUtils.getString("agree_policy_agreement");
            String agreementStr = LangUtils.getString("user_agreement");
            String privacyStr = LangUtils.getString("privacy_policy");
            int agreementStart = content.indexOf(agreementStr);
            int privacyStart = content.indexOf(privacyStr);
            SpannableString spannableString = new SpannableString(content);
            spannableString.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(LoginBySmsActivity.this, PrivateProtocolActivity.class);
                    intent.putExtra("url", getRegion().getServiceUrl());
                    startActivity(intent);
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    super.updateDrawState(ds);
                    // Draws both links bold in the accent colour instead of the default link
                    // style.
                    ds.setFakeBoldText(true);
                    ds.setColor(getResources().getColor(R.color.font_color_f39800));
                }
            }, agreementStart, agreementStart + agreementStr.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            spannableString.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(LoginBySmsActivity.this, PrivateProtocolActivity.class);
                    intent.putExtra("url", getRegion().getPrivacyUrl());
                    startActivity(intent);
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setFakeBoldText(true);
                    ds.setColor(getResources().getColor(R.color.font_color_f39800));
                }
            }, privacyStart, privacyStart + privacyStr.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            // Without LinkMovementMethod the TextView would not pass taps to the ClickableSpans.
            viewBinding.tvProtocol.setMovementMethod(LinkMovementMethod.getInstance());
            viewBinding.tvProtocol.setText(spannableString);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        setViewText();
    }

    @Override
    protected boolean isCustomLayout() {
        return true;
    }

    @Override
    protected boolean isImmersionBar() {
        // The status bar is set up in initView with ImmersionBar, using the login label as the
        // title bar.
        return false;
    }
}
