/*
 * Password sign-in screen where the account field takes a phone number in the China region and an
 * email address elsewhere. initView restores saved state (brand logo, agreement checkbox, last
 * account) and wires the buttons. setViewText redraws the localized labels and the clickable
 * agreement text, and it runs again in onResume so a language or region picked on another screen
 * shows up on return. Both input fields report edits through textChange, which decides whether
 * Next is enabled. Next checks the agreement and the account format, encrypts the password, and
 * hands it to the view model, whose result LiveData drives navigation.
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
import com.veldefen.smart.heatpump.databinding.ActivityLoginByPasswordBinding;
import com.veldefen.smart.heatpump.utils.LoginEncryptUtils;
import com.veldefen.smart.heatpump.view.activity.base.BaseVMActivity;
import com.veldefen.smart.heatpump.view.activity.main.VeldefenMainActivity;
import com.veldefen.smart.heatpump.view.activity.webview.PrivateProtocolActivity;
import com.veldefen.smart.heatpump.view.widget.edittext.DotEditText;
import com.veldefen.smart.heatpump.vm.login.LoginByPasswordViewModel;
import com.gyf.immersionbar.ImmersionBar;

/**
 * 密码登录页面
 */
public class LoginByPasswordActivity extends BaseVMActivity<LoginByPasswordViewModel, ActivityLoginByPasswordBinding> implements DotEditText.TextChangeNoticeCallback {
    @Override
    protected boolean isImmersionBar() {
        return false;
    }

    @Override
    protected boolean isCustomLayout() {
        return true;
    }

    @Override
    protected void initView() {
        super.initView();
        setViewText();
        //沉浸式状态栏
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .titleBar(viewBinding.tvLoginLabel)
                .init();
        // The logo only appears when a URL has been saved under brand_logo; with an empty or
        // missing value the view keeps the visibility the layout gives it.
        String brandLogo = SPStaticUtils.getString("brand_logo", "");
        if (!TextUtils.isEmpty(brandLogo)) {
            viewBinding.ivLogo.setVisibility(View.VISIBLE);
            Glide
                    .with(this)
                    .load(brandLogo)
                    .into(viewBinding.ivLogo);
        }
        viewBinding.clLanguageContainer.setOnClickListener(v -> startActivity(LanguageListActivity.class));
        setPrivacyText();
        // Switching to SMS login finishes this page, so the two login pages replace each other
        // instead of stacking.
        viewBinding.tvLoginModeLabel.setOnClickListener(v -> {
            startActivity(LoginBySmsActivity.class);
            finish();
        });

        // The state is restored before the listener is attached, so restoring it does not write
        // the same value straight back; a missing key reads as unchecked.
        viewBinding.cbProtocol.setChecked(SPStaticUtils.getBoolean("if_agree_privacy_pwd"));

        viewBinding.cbProtocol.setOnCheckedChangeListener((buttonView, isChecked) -> {
            SPStaticUtils.put("if_agree_privacy_pwd", isChecked);
        });

        viewBinding.tvForgetPassword.setOnClickListener(v -> {
            Intent intent = new Intent(this, ForgetPasswordActivity.class);
            intent.putExtra("phone",viewBinding.etPhoneNumber.getText());
            intent.putExtra("type","forget_password");
            startActivity(intent);
        });
        viewBinding.tvRegion.setOnClickListener(v -> startActivity(RegionListActivity.class));

        viewBinding.etPhoneNumber.setTextChangeNoticeCallback(this);
        viewBinding.etPassword.setTextChangeNoticeCallback(this);

        // Prefills the account last saved under last_login_user and puts the cursor after it.
        viewBinding.etPhoneNumber.setInput(SPStaticUtils.getString("last_login_user"));
        viewBinding.etPhoneNumber.setSelection(viewBinding.etPhoneNumber.getText().length());

        viewBinding.btnNext.setOnClickListener(v -> {
            // Checks run in a fixed order: first the agreement, then the account format for the
            // region (an exact mobile number in China, an email elsewhere). The loading dialog and
            // request only come after both pass, so a rejected input never leaves a dialog open.
            if (viewBinding.cbProtocol.isChecked()) {
                if (isZhRegion()) {
                    if (!RegexUtils.isMobileExact(viewBinding.etPhoneNumber.getText())) {
                        ToastUtils.showShort(LangUtils.getString("invalid_phone"));
                        return;
                    }
                } else {
                    if (!RegexUtils.isEmail(viewBinding.etPhoneNumber.getText())) {
                        ToastUtils.showShort(LangUtils.getString("invalid_email"));
                        return;
                    }
                }
                showLoadingDialog();
                // The password is encrypted together with the account text before it reaches the
                // view model; the account itself is sent as typed.
                String password = LoginEncryptUtils.encryptPassword(viewBinding.etPhoneNumber.getText(),viewBinding.etPassword.getText());
                viewModel.loginByPwd(viewBinding.etPhoneNumber.getText(), password);
            } else {
                // Without agreement, a toast and a shake of the agreement text point the user at
                // the checkbox.
                ToastUtils.showShort(LangUtils.getString("check_agreement"));
                //动画
                Animation animation = AnimationUtils.loadAnimation(this, R.anim.shake);
                viewBinding.tvProtocol.startAnimation(animation);
            }

        });

    }

    @Override
    protected void loadDataAsync() {
        super.loadDataAsync();
    }

    /**
     * Called by both DotEditTexts registered in initView, so an edit in either field re-evaluates
     * the Next button.
     */
    @Override
    public void textChange() {
        refreshLoginButton();
    }

    private void refreshLoginButton() {
        if (isZhRegion()) {
            viewBinding.btnNext.setEnabled(viewBinding.etPhoneNumber.getText().length() > 0 && viewBinding.etPassword.getText().length() > 5);
        } else {
            viewBinding.btnNext.setEnabled(viewBinding.etPhoneNumber.getText().length() > 0 && RegexUtils.isEmail(viewBinding.etPhoneNumber.getText()) && viewBinding.etPassword.getText().length() > 5);
        }
    }
    @Override
    protected void initObserver() {
        super.initObserver();

        // The loading dialog is dismissed on every result. Only a true result opens the main
        // screen, tagged from=login, and finishes this page so back does not return to login; a
        // false result leaves the inputs in place.
        viewModel.getLoginResultLiveData().observe(this, isSuccess -> {
            dismissLoadingDialog();
            //跳转到首页
            if(isSuccess){
                Intent intent = new Intent(this, VeldefenMainActivity.class);
                intent.putExtra("from","login");
                startActivity(intent);
                finish();
            }
        });
    }

    /**
     * Rebuilds every label through LangUtils, so it must run again after a language change. The
     * region decides whether the account is a phone number or an email, along with its icon and
     * hint, and it hides the language picker in China.
     */
    private void setViewText() {
        boolean localeChina = isZhRegion();
        viewBinding.clLanguageContainer.setVisibility(localeChina ? View.GONE : View.VISIBLE);
        String lanVal = getLanVal();
        viewBinding.tvLanguage.setText(lanVal);
        viewBinding.tvRegion.setText(getRegion().getCountryName());
        viewBinding.ivPhone.setImageResource(localeChina ? R.drawable.ic_login_phone : R.drawable.ic_login_email);
        viewBinding.tvLocation.setText(LangUtils.getString("region"));
        viewBinding.tvLoginLabel.setText(LangUtils.getString("sign_in"));
        viewBinding.tvLoginModeLabel.setText(LangUtils.getString("login_with_sms_code"));
        viewBinding.etPhoneNumber.setInputHint(LangUtils.getString(localeChina ?"phone_number" :"email_address"));
        viewBinding.tvPhone.setText(LangUtils.getString(localeChina ?"phone" :"email"));
        viewBinding.etPassword.setInputHint(LangUtils.getString("password"));
        viewBinding.tvPwd.setText(LangUtils.getString("password"));
        viewBinding.tvProtocol.setText(LangUtils.getString("agree_policy_agreement"));
        viewBinding.btnNext.setText(LangUtils.getString("next"));
        viewBinding.tvForgetPassword.setText(LangUtils.getString("forget_password"));
        setPrivacyText();
    }

    private void setPrivacyText() {
        try {
            String content = LangUtils.getString("agree_policy_agreement");
            String contentServiceStr = LangUtils.getString("user_agreement");
            String contentPrivacyStr = LangUtils.getString("privacy_policy");
            int contentPosition = content.indexOf(contentServiceStr);
            int privacyStrIndex = content.indexOf(contentPrivacyStr);

            //获取协议文本
            SpannableString spannableString = new SpannableString(content);
            //设置可点击链接（用户协议）
            spannableString.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    //当超链接被点击时，将执行onClick()方法
                    //执行跳转操作
                    Intent intent = new Intent(LoginByPasswordActivity.this, PrivateProtocolActivity.class);
                    intent.putExtra("url",getRegion().getServiceUrl());
                    startActivity(intent);
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    //把超链接的字体颜色改掉
                    super.updateDrawState(ds);
                    ds.setFakeBoldText(true);
                    ds.setColor(getResources().getColor(R.color.font_color_f39800));
                }
            }, contentPosition, contentPosition + contentServiceStr.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);

            //设置可点击链接（隐私政策）
            spannableString.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    //当超链接被点击时，将执行onClick()方法
                    Intent intent = new Intent(LoginByPasswordActivity.this, PrivateProtocolActivity.class);
                    intent.putExtra("url",getRegion().getPrivacyUrl());
                    startActivity(intent);
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    //把超链接的字体颜色改掉
                    super.updateDrawState(ds);
                    ds.setFakeBoldText(true);
                    ds.setColor(getResources().getColor(R.color.font_color_f39800));
                }
            }, privacyStrIndex, privacyStrIndex + contentPrivacyStr.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            //使链接可点击
            viewBinding.tvProtocol.setMovementMethod(LinkMovementMethod.getInstance());
            viewBinding.tvProtocol.setText(spannableString);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs on return from the language or region list, so labels, hints and links follow the new
     * choice.
     */
    @Override
    protected void onResume() {
        super.onResume();
        setViewText();
    }
}
