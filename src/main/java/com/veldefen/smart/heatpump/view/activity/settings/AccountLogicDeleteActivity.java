/*
 * Deletes the signed-in account after a verification code is sent to its phone or email. Tapping
 * the request text shows a loading dialog and asks the view model for a type-3 code. When that
 * send is reported, the text is disabled and counts down for 60 seconds, and funType records that
 * a code was requested. The confirm button turns on only once a code was requested and more than 5
 * characters are typed. Confirming shows a warning dialog, then calls deleteAccount. On success,
 * the cached user is cleared and the main activity opens with the jump-to-login action.
 */
package com.veldefen.smart.heatpump.view.activity.settings;

import android.content.Intent;

import com.veldefen.smart.base.utils.LangUtils;
import com.veldefen.smart.base.view.widget.dialog.RxDialogSureCancel;
import com.veldefen.smart.heatpump.R;
import com.veldefen.smart.heatpump.databinding.ActivityLogicDeleteAccountBinding;
import com.veldefen.smart.heatpump.model.bean.cache.UserCacheBean;
import com.veldefen.smart.heatpump.model.constant.IntentAction;
import com.veldefen.smart.heatpump.utils.TextFormatUtils;
import com.veldefen.smart.heatpump.view.activity.base.BaseVMActivity;
import com.veldefen.smart.heatpump.view.activity.main.VeldefenMainActivity;
import com.veldefen.smart.heatpump.view.widget.edittext.DotEditText;
import com.veldefen.smart.heatpump.vm.settings.AccountLogicDeleteViewModel;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

import java.util.concurrent.TimeUnit;

public class AccountLogicDeleteActivity extends BaseVMActivity<AccountLogicDeleteViewModel, ActivityLogicDeleteAccountBinding> implements DotEditText.TextChangeNoticeCallback {
    /**
     * Stays -1 until the view model reports a type-3 send. refreshConfirmButton treats any other
     * value as "a code was requested".
     */
    private int funType = -1;
    /**
     * Number of countdown ticks, and the first number shown when the countdown starts.
     */
    private static final long INIT_TIME_COUNT = 60;
    /**
     * Holds the subscription of the latest countdown. It is null until scheduleVerifyCode first
     * subscribes.
     */
    private Disposable verifyTimeDisposable = null;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null when no code was ever requested, so there is nothing to stop.
        if (verifyTimeDisposable != null) {
            verifyTimeDisposable.dispose();
        }
    }

    @Override
    protected void setActionBar() {
        super.setActionBar();
    }

    @Override
    protected void initView() {
        super.initView();
        viewBinding.tvTitle.setText(LangUtils.getString("account_cancellation"));
        viewBinding.tvSmsGet.setText(LangUtils.getString("hit_get_tip"));
        viewBinding.etSmsInput.setInputHint(LangUtils.getString("verification_code"));
        viewBinding.btnConfirm.setText(LangUtils.getString("next"));
        viewBinding.tvSmsGet.setOnClickListener(v -> {
            //发送短信
            showLoadingDialog();
            // Asks for a code of send type 3, which is the only type the send-result observer
            // reacts to.
            viewModel.getSMSCode(UserCacheBean.UserInfoBean.getInstance().getUserAccount(), 3);
        });
        viewBinding.etSmsInput.setTextChangeNoticeCallback(this);
        viewBinding.btnConfirm.setOnClickListener(view -> {
            new RxDialogSureCancel(this).setTitle(LangUtils.getString("warning")).setTitleColor(getResources().getColor(R.color.colorWarning)).setContent(LangUtils.getString("account_cancellation_warn")).setSureListener((v, dialog) -> {
               showLoadingDialog();
               // Sends the account with the typed code. Success and failure come back through the
               // two delete LiveData observers.
               viewModel.deleteAccount(UserCacheBean.UserInfoBean.getInstance().getUserAccount(), viewBinding.etSmsInput.getText());
            }).show();
        });
        String account = UserCacheBean.UserInfoBean.getInstance().getUserAccount();
        // An account containing "@" is masked as an email and any other is masked as a phone
        // number. The masked value fills the placeholder of the localized prompt.
        viewBinding.tvPhoneNumber.setText(String.format(LangUtils.getString("enter_verification"), (account.contains("@") ? TextFormatUtils.maskEmail(account) : TextFormatUtils.maskPhoneNumber(account))));

    }


    @Override
    protected void initObserver() {
        super.initObserver();
        viewModel.getGetSmsResultLiveData().observe(this, smsSendType -> {
            dismissLoadingDialog();
            // Results of any other send type only close the loading dialog and leave the button
            // and funType unchanged.
            if(3 == smsSendType) {
                viewBinding.tvSmsGet.setEnabled(false);
                // Shows 60 at once, because Observable.interval emits its first tick only after
                // one second.
                viewBinding.tvSmsGet.setText(String.valueOf(INIT_TIME_COUNT));
                scheduleVerifyCode();
                funType = 3;
            }
        });

        viewModel.getDeleteAccountResultLiveData().observe(this, unused -> {
            dismissLoadingDialog();
            // Drops all cached user data before going to login, since the account no longer
            // exists.
            UserCacheBean.getInstance().clearAllCache();
            Intent intent = new Intent(this, VeldefenMainActivity.class);
            intent.putExtra("intent_action", IntentAction.ACTION_JUMP_TO_LOGIN_ACTIVITY);
            startActivity(intent);
        });

        viewModel.getDeleteAccountResultFailedLiveData().observe(this, exception -> {
            dismissLoadingDialog();
        });
    }

    private void scheduleVerifyCode() {
        // interval emits 0, 1, 2... on RxJava's computation scheduler, so observeOn moves the view
        // updates to the main thread. take(60) stops after values 0 to 59, and onNext shows 59
        // minus the value. The labels therefore run 59, 58 ... 0, and then onComplete restores the
        // request text.
        Observable.interval(1, TimeUnit.SECONDS)
                .take(INIT_TIME_COUNT)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Kept so onDestroy can stop the countdown.
                        verifyTimeDisposable = d;
                    }

                    @Override
                    public void onNext(Long aLong) {
                        viewBinding.tvSmsGet.setText((59 - aLong) + "");
                    }

                    @Override
                    public void onComplete() {
                        viewBinding.tvSmsGet.setText(LangUtils.getString("hit_get_tip"));
                        viewBinding.tvSmsGet.setEnabled(true);

                    }

                    @Override
                    public void onError(Throwable e) {
                        viewBinding.tvSmsGet.setText(LangUtils.getString("hit_get_tip"));
                        viewBinding.tvSmsGet.setEnabled(true);
                    }
                });
    }

    @Override
    public void textChange() {
        // Called by the DotEditText on each edit, so the button follows the current code length.
        refreshConfirmButton();
    }

    private void refreshConfirmButton() {
        // Length above 5 means at least 6 characters, so a 6-character code with funType 3 enables
        // the button and a 5-character code does not.
        if (viewBinding.etSmsInput.getText().length() > 5 && funType != -1) {
            viewBinding.btnConfirm.setEnabled(true);
        } else {
            viewBinding.btnConfirm.setEnabled(false);
        }
    }
}
