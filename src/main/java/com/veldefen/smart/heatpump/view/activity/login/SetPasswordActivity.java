/*
 * Collects the new password after an SMS code step, either to reset an existing account's password
 * or to carry on with registration. initData reads the account, SMS code and flow type from the
 * intent, and the confirm button branches on that type. For reset flows it sends an encoded
 * password to the view model. Otherwise it hands the plain password to SetPersonalInfoActivity.
 * The observers chain the results: a successful register result starts a login, a login result
 * routes to the main or password-login screen, and a successful reset may also log the user out.
 */
package com.veldefen.smart.heatpump.view.activity.login;

import android.content.Intent;

import com.blankj.utilcode.util.ToastUtils;
import com.veldefen.smart.base.utils.LangUtils;
import com.veldefen.smart.heatpump.R;
import com.veldefen.smart.heatpump.databinding.ActivitySetRegisterPasswordBinding;
import com.veldefen.smart.heatpump.model.bean.cache.UserCacheBean;
import com.veldefen.smart.heatpump.model.constant.IntentAction;
import com.veldefen.smart.heatpump.model.repository.HttpDataRepo;
import com.veldefen.smart.heatpump.utils.LoginEncryptUtils;
import com.veldefen.smart.heatpump.view.activity.base.BaseVMActivity;
import com.veldefen.smart.heatpump.view.activity.main.VeldefenMainActivity;
import com.veldefen.smart.heatpump.view.widget.edittext.DotEditText;
import com.veldefen.smart.heatpump.vm.login.SetPasswordViewModel;
import com.veldefen.smart.retrofit.retrofit.RetrofitSDK;

import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.Objects;

public class SetPasswordActivity extends BaseVMActivity<SetPasswordViewModel, ActivitySetRegisterPasswordBinding> implements DotEditText.TextChangeNoticeCallback {
    private String account;
    private String verifyCode;
    /**
     * Flow type: "modify_password" and "forget_password" reset the password, and
     * "register_set_password" only changes the button text to Next.
     */
    private String type;

    @Override
    protected void initData() {
        super.initData();
        account = getIntent().getStringExtra("account");
        verifyCode = getIntent().getStringExtra("sms");
        type = getIntent().getStringExtra("type");
    }

    @Override
    protected void initView() {
        super.initView();

        viewBinding.tvTitle.setText(LangUtils.getString("set_password"));
        viewBinding.tvPasswordValidTips.setText(LangUtils.getString("set_password_hint"));
        viewBinding.etPassword.setInputHint(LangUtils.getString("password"));
        // Unlike the click handler, this call needs the type extra to be present.
        viewBinding.btnConfirm.setText(type.equals("register_set_password") ? LangUtils.getString("next") : LangUtils.getString("confirm"));

        viewBinding.etPassword.setTextChangeNoticeCallback(this);

        viewBinding.btnConfirm.setOnClickListener(v -> {
            // Any other type, including a missing one, takes the registration branch.
            if ("modify_password".equals(type) || "forget_password".equals(type)) {
                showLoadingDialog();
                // The server receives the value that LoginEncryptUtils computes from the account
                // and the typed text, not the raw password.
                String pwdSha256 = LoginEncryptUtils.encryptPassword(account, viewBinding.etPassword.getText());
                viewModel.resetPwdBySms(account, verifyCode, pwdSha256);
            } else {
                Intent intent = new Intent(this, SetPersonalInfoActivity.class);
                intent.putExtra("account", account);
                intent.putExtra("sms", verifyCode);
                // The plain password is passed on because the next screen derives the encoded
                // value itself for both registration and login.
                intent.putExtra("password", viewBinding.etPassword.getText());
                startActivity(intent);
            }
        });

    }

    @Override
    public void textChange() {
        // Runs on each text change: 5 characters keeps the button disabled, and 6 or more enables
        // it.
        viewBinding.btnConfirm.setEnabled(viewBinding.etPassword.getText().length() >= 6);
    }

    @Override
    protected void initObserver() {
        super.initObserver();
        // 验证码注册结果
        viewModel.getRegisterResultLiveData().observe(this, result -> {
            // A failed result only closes the dialog; no message is shown here and the screen
            // stays open.
            if (!result) {
                dismissLoadingDialog();
            } else {
                dismissLoadingDialog();
                String pwdSha256 = LoginEncryptUtils.encryptPassword(account, viewBinding.etPassword.getText());
                viewModel.loginByPwd(account, pwdSha256);
            }
        });


        // 登录结果
        viewModel.getLoginResultLiveData().observe(this, result -> {
                    dismissLoadingDialog();
                    if (result) {
                        Intent intent = new Intent(this, VeldefenMainActivity.class);
                        intent.putExtra("from", "login");
                        startActivity(intent);
                    } else {
                        startActivity(LoginByPasswordActivity.class);
                    }
                    // Finishes on both outcomes, so Back cannot return to this password screen.
                    finish();
                }
        );

        //重置密码结果
        viewModel.getResetPwdResultLiveData().observe(this, result -> {
            dismissLoadingDialog();
            // On failure the dialog is closed and the screen stays open for another try.
            if (result) {
                ToastUtils.showShort(getString(R.string.login_with_new_password));
                // The result is set before finish so that the calling screen receives RESULT_OK.
                setResult(RESULT_OK);
                // Only a logged-in user changing the password is logged out; VeldefenMainActivity
                // reads intent_action in onNewIntent and opens the password login screen.
                if (Objects.equals(type, "modify_password")) {
                    doLogoutAction();
                    Intent intent = new Intent(this, VeldefenMainActivity.class);
                    intent.putExtra("intent_action", IntentAction.ACTION_JUMP_TO_LOGIN_ACTIVITY);
                    startActivity(intent);
                }

                finish();
            }
        });

    }

    /**
     * 执行退出登录动作，请求后台即可
     */
    private void doLogoutAction() {
        // The logout request runs on an IO thread and is not awaited, so the cache and token are
        // cleared straight away, whatever the request's outcome.
        HttpDataRepo.logout().subscribeOn(Schedulers.io()).subscribe();

        // 清楚用户缓存
        UserCacheBean.getInstance().clearAllCache();

        // 清楚token
        RetrofitSDK.getInstance().setAuthorization("");
    }
}
