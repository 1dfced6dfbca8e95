/*
 * Second step of changing the bound phone number or email: the user types the new value, requests
 * a code for it, then confirms, and the code and value are sent to the view model. The type extra,
 * read in initData, selects phone (1) or email (any other value) for titles, hints, toasts and the
 * success handling. View model results come back through three LiveData observers, which close the
 * loading dialog and drive the next step. After a successful change, if the changed identifier is
 * the one in the cached login account, the session is cleared and the app routes to login;
 * otherwise the cached profile is updated and the screen closes. A 60-second Rx countdown locks
 * the get-code button, and its disposable is released in onDestroy.
 */
package com.veldefen.smart.heatpump.view.activity.settings;

import android.content.Intent;
import android.text.TextUtils;

import com.blankj.utilcode.util.ToastUtils;
import com.veldefen.smart.base.utils.LangUtils;
import com.veldefen.smart.heatpump.databinding.ActivitySetPhoneOrEmailBinding;
import com.veldefen.smart.heatpump.model.bean.cache.UserCacheBean;
import com.veldefen.smart.heatpump.model.constant.IntentAction;
import com.veldefen.smart.heatpump.model.repository.HttpDataRepo;
import com.veldefen.smart.heatpump.view.activity.base.BaseVMActivity;
import com.veldefen.smart.heatpump.view.activity.main.VeldefenMainActivity;
import com.veldefen.smart.heatpump.vm.settings.SetPhoneOrEmailVM;
import com.veldefen.smart.retrofit.retrofit.RetrofitSDK;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.Collections;
import java.util.concurrent.TimeUnit;

public class SetPhoneOrEmailActivity extends BaseVMActivity<SetPhoneOrEmailVM, ActivitySetPhoneOrEmailBinding> {
    /**
     * Countdown length in seconds; the label starts at this value and ticks down to 0.
     */
    private static final long INIT_TIME_COUNT = 60;

    // 1:修改手机，2:修改邮箱
    private int type = -1;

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
            // Stays -1 when the extra is missing, and -1 falls into every email branch because
            // only 1 is checked.
            type = getIntent().getIntExtra("type", -1);
        }
    }

    @Override
    protected void initView() {
        super.initView();

        viewBinding.etCodeInput.setInputHint(LangUtils.getString("verification_code"));
        viewBinding.tvSmsGet.setText(LangUtils.getString("hit_get_tip"));

        viewBinding.btnOk.setText(LangUtils.getString("confirm"));

        viewBinding.tvTitle.setText(1 == type ? LangUtils.getString("change_phone_number") : LangUtils.getString("change_email"));

        viewBinding.etNewPhoneOrEmail.setInputHint(1 == type ? LangUtils.getString("new_phone_number") : LangUtils.getString("new_email"));

        viewBinding.tvSmsGet.setOnClickListener(view -> {
            if (TextUtils.isEmpty(viewBinding.etNewPhoneOrEmail.getText())) {
                ToastUtils.showShort(1 == type ? LangUtils.getString("please_input_new_phone_number") : LangUtils.getString("please_input_new_email"));
                return;
            }

            // 发送验证码
            showLoadingDialog();

            // Code type 4 is the same type VerifyOldPhoneOrEmailActivity uses for phone and email
            // changes; the reply arrives in the get-SMS observer below.
            viewModel.getSMSCode(viewBinding.etNewPhoneOrEmail.getText(), 4);
        });

        viewBinding.btnOk.setOnClickListener(view -> {
            if (TextUtils.isEmpty(viewBinding.etNewPhoneOrEmail.getText())) {
                ToastUtils.showShort(1 == type ? LangUtils.getString("please_input_new_phone_number") : LangUtils.getString("please_input_new_email"));
                return;
            }

            if (TextUtils.isEmpty(viewBinding.etCodeInput.getText())) {
                ToastUtils.showShort(LangUtils.getString("enter_verification_code"));
                return;
            }

            showLoadingDialog();

            // Confirms by sending the new value, the code and the type together; the outcome
            // arrives in the change observer.
            viewModel.changePhoneOrEmail(viewBinding.etNewPhoneOrEmail.getText(), viewBinding.etCodeInput.getText(), type);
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

        // A true result submits the change with the current field contents, so it reopens the
        // loading dialog that was just dismissed; false only closes the dialog.
        viewModel.getVerifySMSCodeLiveData().observe(this, aBoolean -> {
            dismissLoadingDialog();

            if (aBoolean) {
                showLoadingDialog();

                viewModel.changePhoneOrEmail(viewBinding.etNewPhoneOrEmail.getText(), viewBinding.etCodeInput.getText(), type);
            }
        });

        viewModel.getChangePhoneOrEmailLiveData().observe(this, aBoolean -> {
            dismissLoadingDialog();

            if (!aBoolean) {
                return;
            }

            // An "@" in the cached account means the user logged in by email, otherwise by phone.
            String userAccount = UserCacheBean.UserInfoBean.getInstance().getUserAccount();

            if (type == 1) {
                // Changing the phone number that is also the login account invalidates the login,
                // so the session is cleared before the login screen is requested.
                if (!userAccount.contains("@")) {   // 当前的登录方式就是用的手机号，说明需要重新登录
                    ToastUtils.showShort(LangUtils.getString("login_with_new_account"));
                    doLogoutAction();

                    // VeldefenMainActivity receives the jump-to-login action as an extra.
                    Intent intent = new Intent(SetPhoneOrEmailActivity.this, VeldefenMainActivity.class);
                    intent.putExtra("intent_action", IntentAction.ACTION_JUMP_TO_LOGIN_ACTIVITY);
                    startActivity(intent);
                } else {
                    // Writes only the mobile field into the cached profile so other screens show
                    // the new number without a reload.
                    UserCacheBean.UserInfoBean.getInstance().updateUserProfile(Collections.<String, Object>singletonMap("mobile", viewBinding.etNewPhoneOrEmail.getText()));
                    finish();
                    ToastUtils.showShort(LangUtils.getString("done"));
                }
            } else {
                if (userAccount.contains("@")) {    // 当前的登录方式就是用的邮箱，说明需要重新登录
                    ToastUtils.showShort(LangUtils.getString("login_with_new_account"));
                    doLogoutAction();

                    Intent intent = new Intent(SetPhoneOrEmailActivity.this, VeldefenMainActivity.class);
                    intent.putExtra("intent_action", IntentAction.ACTION_JUMP_TO_LOGIN_ACTIVITY);
                    startActivity(intent);
                } else {
                    // 刷新缓存中邮箱数据
                    UserCacheBean.UserInfoBean.getInstance().setUserEmail(viewBinding.etNewPhoneOrEmail.getText());

                    finish();

                    ToastUtils.showShort(LangUtils.getString("done"));
                }
            }
        });
    }

    private Disposable verifyTimeDisposable = null;
    /**
     * interval emits 0, 1, 2 and so on each second, and take(60) stops after 60 ticks, so the
     * label reads 59 at the first tick and 0 at the last (60 - 1 - 59). onComplete then restores
     * the button. Each call starts a new subscription and replaces verifyTimeDisposable.
     */
    private void scheduleVerifyCode() {
        Observable.interval(1, TimeUnit.SECONDS).take(INIT_TIME_COUNT).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Long>() {
            @Override
            public void onSubscribe(Disposable d) {
                // Kept so onDestroy can stop the ticks from touching the view after the activity
                // is gone.
                verifyTimeDisposable = d;
            }

            @Override
            public void onNext(Long aLong) {
                viewBinding.tvSmsGet.setText((INIT_TIME_COUNT - 1 - aLong) + "");
            }

            @Override
            public void onComplete() {
                viewBinding.tvSmsGet.setText(LangUtils.getString("hit_get_tip"));
                viewBinding.tvSmsGet.setEnabled(true);
            }

            @Override
            public void onError(Throwable e) {
                // Errors restore the button just as completion does, so it never stays disabled.
                viewBinding.tvSmsGet.setText(LangUtils.getString("hit_get_tip"));
                viewBinding.tvSmsGet.setEnabled(true);
            }
        });
    }

    private void doLogoutAction() {
        // Sends logout without waiting and ignores both success and failure; local state below is
        // cleared at once either way.
        HttpDataRepo.logout().subscribeOn(Schedulers.io()).subscribe(response -> { }, e -> { });

        // 清除本地缓存的一些信息 -- 退出登录，需要清除一些本地信息
        UserCacheBean.getInstance().clearAllCache();

        // 重置token
        RetrofitSDK.getInstance().setAuthorization("");
    }
}
