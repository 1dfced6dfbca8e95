/*
 * Engineering login screen that checks the account and password are non-empty and calls the view
 * model. On success it stores the parsed response in EngModeData and remembers the account. It
 * then builds a web URL from the region base URL, a language code and the raw token, opens
 * DotWebActivity, and finishes itself.
 */
package com.veldefen.smart.heatpump.view.activity.eng;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.SPStaticUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.veldefen.smart.base.utils.LangUtils;
import com.veldefen.smart.heatpump.databinding.ActivityEngModeLoginBinding;
import com.veldefen.smart.heatpump.view.activity.base.BaseVMActivity;
import com.veldefen.smart.heatpump.view.activity.webview.DotWebActivity;
import com.veldefen.smart.heatpump.vm.eng.EngModeViewModel;

public class EngModeLoginActivity extends BaseVMActivity<EngModeViewModel, ActivityEngModeLoginBinding> {

    @Override
    protected void setActionBar() {
        super.setActionBar();
        centerTitleView.setText(LangUtils.getString("eng_login"));
    }

    @Override
    protected void initView() {
        super.initView();
        viewBinding.tvAccountLabel.setText(LangUtils.getString("eng_account_label"));
        viewBinding.tvPwdLabel.setText(LangUtils.getString("eng_pwd_label"));
        viewBinding.etAccountInput.setInputHint(LangUtils.getString("eng_account_hint"));
        viewBinding.etPwdInput.setInputHint(LangUtils.getString("eng_pwd_hint"));
        viewBinding.btnLogin.setText(LangUtils.getString("next"));
        // Pre-fills the account saved by the last successful login, and the password is always
        // entered fresh.
        String account = SPUtils.getInstance().getString("eng_account");
        if (!TextUtils.isEmpty(account)) {
            viewBinding.etAccountInput.setInput(account);
        }
        viewBinding.btnLogin.setOnClickListener(view -> {
            if (viewBinding.etAccountInput.getText().toString().isEmpty()) {
                ToastUtils.showShort(LangUtils.getString("eng_account_empty"));
                return;
            }
            if (viewBinding.etPwdInput.getText().toString().isEmpty()) {
                ToastUtils.showShort(LangUtils.getString("eng_pwd_empty"));
                return;
            }
            showLoadingDialog();
            viewModel.engLogin(viewBinding.etAccountInput.getText().toString(), viewBinding.etPwdInput.getText().toString());

        });

    }

    @Override
    protected void initObserver() {
        super.initObserver();
        viewModel.getLoginSuccessLiveData().observe(this, data -> {
            dismissLoadingDialog();
            // This must run before the URL is built, because getAccessTokenWithoutBearer returns
            // "" while engData is null.
            EngModeData.engData = JSONObject.parseObject(data);
            SPUtils.getInstance().put("eng_account", viewBinding.etAccountInput.getText().toString());
            // Only the account is persisted, and any previously stored password entry is removed.
            SPUtils.getInstance().remove("eng_password");
            // The stored value has the form "en_English_1.0.0", so the part before the first "_"
            // gives "en".
            String language = SPStaticUtils.getString("current_language", "en_English_1.0.0");
            try {
                language = language.split("_")[0];
            } catch (Exception e) {
                e.printStackTrace();
            }
            // An empty stored value splits to [""], which gives "", so the code falls back to
            // "en".
            if ( TextUtils.isEmpty(language)) {
                language = "en";
            }
            // Example result: base URL + "/emp/#/home?lang=en&t=" followed by the token without
            // the "bearer " prefix.
            DotWebActivity.startDotWebActivity(EngModeLoginActivity.this, getRegion().getBaseUrl() + "/emp/#/home?lang=" +language+"&t="+EngModeData.getAccessTokenWithoutBearer());
            // Finishing removes the login screen, so Back from the web page does not return here.
            finish();
        });

        // The fields keep their contents so the user can retry.
        viewModel.getLoginFailedLiveData().observe(this, errCode -> {
            dismissLoadingDialog();
        });
    }
}
