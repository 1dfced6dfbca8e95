/*
 * Guards the app by asking the user to redraw the stored gesture, with the login password and
 * logout as fallbacks. Each wrong drawing lowers a static counter; while tries remain, the pad
 * resets after 500 ms, and at zero a dialog that cannot be dismissed offers a password check or an
 * account switch. The password check runs through the view model. Success arrives as
 * VERIFY_SUCCESS, which restores both counters and finishes, while each failure lowers the
 * password counter and reopens the password prompt until the count reaches zero and a logout
 * follows. The logout result clears the cached user and authorization and opens the main activity
 * with a login action, and the back key is swallowed so the screen is left only by one of these
 * paths.
 */
package com.veldefen.smart.heatpump.view.activity.settings;

import android.app.Dialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import com.blankj.utilcode.util.ConvertUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.veldefen.smart.base.view.widget.dialog.RxDialogEditSureCancel;
import com.veldefen.smart.base.view.widget.dialog.RxDialogSureCancel;
import com.veldefen.smart.heatpump.R;
import com.veldefen.smart.heatpump.databinding.ActivityGestureVerifyBinding;
import com.veldefen.smart.heatpump.model.bean.cache.UserCacheBean;
import com.veldefen.smart.heatpump.model.constant.IntentAction;
import com.veldefen.smart.heatpump.utils.SecuritySettingUtils;
import com.veldefen.smart.heatpump.view.activity.base.BaseVMActivity;
import com.veldefen.smart.heatpump.view.activity.main.VeldefenMainActivity;
import com.veldefen.smart.heatpump.view.widget.gesture.LockPatternView;
import com.veldefen.smart.heatpump.vm.settings.GestureVerifyViewModel;
import com.veldefen.smart.retrofit.retrofit.RetrofitSDK;

import java.util.List;

import org.json.JSONObject;

import timber.log.Timber;

public class GestureVerifyActivity extends BaseVMActivity<GestureVerifyViewModel, ActivityGestureVerifyBinding>
        implements LockPatternView.OnPatternListener, View.OnClickListener {

    /**
     * With 5 tries, four wrong drawings leave 1 and the pad resets each time; the fifth leaves 0
     * and the fallback dialog opens.
     */
    public static final int MAX_VERIFY_GESTURE_NUMBER = 5;
    /**
     * Counters are static, so a relaunched or rotated lock screen goes on from the tries left; a
     * right gesture or password and a logout give them back.
     */
    private static int verifyGestureCountRemain = MAX_VERIFY_GESTURE_NUMBER;

    /**
     * With 3 tries, the first two failures reopen the password prompt showing 2 and then 1 left;
     * the third reaches 0 and logs out.
     */
    public static final int MAX_VERIFY_PWD_NUMBER = 3;
    private static int verifyPwdCountRemain = MAX_VERIFY_PWD_NUMBER;

    public static final int VERIFY_START = 1;
    public static final int VERIFY_SUCCESS = 2;
    public static final int VERIFY_FAILED = 3;
    public static final int VERIFY_MUL_FAILED = 4;
    public static final int VERIFY_LEAST_FOUR_POINTS = 5;
    public static final int USER_ICON_WIDTH = 75;
    public static final int USER_ICON_HEIGHT = 75;

    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case VERIFY_START:
                    viewBinding.lockPattern.clearPattern();
                    viewBinding.lockPattern.enableInput();
                    break;
                case VERIFY_SUCCESS:
                    // Both counters are restored here and on logout; a correct password also ends
                    // up in this case through the password LiveData observer.
                    verifyGestureCountRemain = MAX_VERIFY_GESTURE_NUMBER;
                    verifyPwdCountRemain = MAX_VERIFY_PWD_NUMBER;
                    finish();
                    break;
                case VERIFY_FAILED:
                    viewBinding.lockPattern.disableInput();
                    // onPatternDetected has already lowered the counter before sending this
                    // message, so the count includes the current try.
                    if (verifyGestureCountRemain > 0) {
                        mHandler.sendEmptyMessageDelayed(VERIFY_START, 500L);
                    } else {
                        showOtherVerifyDialog();
                    }
                    break;
                case VERIFY_MUL_FAILED:
                    break;
                case VERIFY_LEAST_FOUR_POINTS:
                    viewBinding.drawInstruction.setVisibility(View.INVISIBLE);
                    viewBinding.lockPattern.clearPattern();
                    viewBinding.lockPattern.enableInput();
                default:
                    break;
            }

        }
    };

    @Override
    public void initView() {
        super.initView();
        // The local logo is drawn first, cropped to a 75 dp circle, so the picture slot is filled
        // while the profile loads.
        RequestOptions imageOptions = new RequestOptions().circleCrop()
                .override(ConvertUtils.dp2px(USER_ICON_WIDTH), ConvertUtils.dp2px(USER_ICON_HEIGHT));
        Glide.with(this).load(R.drawable.logo).apply(imageOptions).into(viewBinding.userPic);
        viewBinding.drawInstruction.setVisibility(View.INVISIBLE);
        viewBinding.lockPattern.setOnPatternListener(this);
        // Input stays off until VERIFY_START clears the pad and enables it.
        viewBinding.lockPattern.disableInput();
        // True when an earlier instance used up the gesture tries.
        if (verifyGestureCountRemain <= 0) {
            showOtherVerifyDialog();
        } else {
            mHandler.sendEmptyMessage(VERIFY_START);
        }

        // The profile arrives through the LiveData observer set in initObserver, which then calls
        // onGetUserProfileSuccess.
        viewModel.getUserProfile();

        viewBinding.loginPswVerify.setOnClickListener(view -> verifyLoginPsw());

        viewBinding.switchOtherAccounts.setOnClickListener(view -> switchAccount());
    }

    @Override
    protected void initObserver() {
        super.initObserver();
        viewModel.getGetUserProfileLiveData().observe(this, s -> onGetUserProfileSuccess(s));
        // Any value on this LiveData counts as a correct password; the value itself is ignored.
        viewModel.getVerifyUserPasswordLiveData().observe(this, s -> mHandler.sendEmptyMessage(VERIFY_SUCCESS));
        viewModel.getVerifyUserPasswordFailedLiveData().observe(this, e -> onVerifyPwdFailed());
        viewModel.getLogoutResultLiveData().observe(this, b -> {
            // Counters are restored so the next login starts with full tries, and the cached user
            // and authorization are cleared before handing off to the main activity with the login
            // action.
            verifyGestureCountRemain = MAX_VERIFY_GESTURE_NUMBER;
            verifyPwdCountRemain = MAX_VERIFY_PWD_NUMBER;
            UserCacheBean.getInstance().clearAllCache();
            RetrofitSDK.getInstance().setAuthorization("");
            Intent intent = new Intent(this, VeldefenMainActivity.class);
            intent.putExtra("intent_action", IntentAction.ACTION_JUMP_TO_LOGIN_ACTIVITY);
            startActivity(intent);
            finish();
        });
    }

    public void onGetUserProfileSuccess(String userInfo) {
        try {
            // optString gives an empty string when there is no avatar key; a JSON parse error is
            // caught and logged, and the logo already shown stays.
            String userImg = new JSONObject(userInfo).optString("avatar");
            if (TextUtils.isEmpty(userImg)) {
                userImg = "";
            }
            RequestOptions imageOptions = new RequestOptions().placeholder(R.drawable.logo).circleCrop()
                    .override(ConvertUtils.dp2px(USER_ICON_WIDTH), ConvertUtils.dp2px(USER_ICON_HEIGHT));
            Glide.with(this).load(userImg).apply(imageOptions).into(viewBinding.userPic);
        } catch (Exception ex) {
            Timber.e(ex.getMessage());
        }
    }

    @Override
    public void onPatternStart() {
        Timber.d("onPatternStart");
    }

    @Override
    public void onPatternCleared() {
        Timber.d("onPatternCleared");
    }

    @Override
    public void onPatternCellAdded(List<LockPatternView.Cell> pattern) {
        Timber.d("onPatternCellAdded");
    }

    @Override
    public void onPatternDetected(List<LockPatternView.Cell> pattern) {
        Timber.d("onPatternDetected");

        // The drawing is turned into a string the same way as during setup, and
        // SecuritySettingUtils compares that string with the stored code.
        boolean equal = SecuritySettingUtils.verifyGestureCode(LockPatternView.patternToString(pattern));
        if (equal) {
            mHandler.sendEmptyMessageDelayed(VERIFY_SUCCESS, 500L);
        } else {
            verifyGestureCountRemain--;
            // Clamped at zero so further wrong drawings cannot push the count below zero.
            if (verifyGestureCountRemain < 0) {
                verifyGestureCountRemain = 0;
            }

            viewBinding.drawInstruction.setVisibility(View.VISIBLE);
            viewBinding.drawInstruction.setTextColor(getResources().getColor(R.color.security_error_color));
            mHandler.sendEmptyMessage(VERIFY_FAILED);
            // The failure message is only queued, so this Wrong display stays visible until
            // VERIFY_START clears the pad 500 ms later.
            viewBinding.lockPattern.setDisplayMode(LockPatternView.DisplayMode.Wrong);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.login_psw_verify:
                verifyLoginPsw();
                break;
            case R.id.switch_other_accounts:
                switchAccount();
                break;
        }
    }

    private void showOtherVerifyDialog() {
        viewBinding.drawInstruction.setVisibility(View.VISIBLE);
        viewBinding.drawInstruction.setTextColor(getResources().getColor(R.color.security_error_color));
        viewBinding.lockPattern.disableInput();
        // Sure opens the password prompt and cancel logs out; with setCancelable(false), back or
        // outside touches cannot close the dialog while the pad is disabled.
        RxDialogSureCancel dialogSureCancel = new RxDialogSureCancel(this)
                .setIcon(R.drawable.ic_notify_alert)
                .setSureListener(new RxDialogSureCancel.OnClickListener() {
                    @Override
                    public void onClick(View view, Dialog dialog) {
                        verifyLoginPsw();
                    }
                })
                .setCancelListener(new RxDialogSureCancel.OnClickListener() {
                    @Override
                    public void onClick(View view, Dialog dialog) {
                        switchAccount();
                    }
                });
        dialogSureCancel.setCancelable(false);
        dialogSureCancel.show();
    }

    private void verifyLoginPsw() {
        // The title shows the password tries left; the entered password is sent with the cached
        // account, and the result returns through the view model's LiveData.
        new RxDialogEditSureCancel(this)
                .setTitle("验证登录密码（剩余" + verifyPwdCountRemain + "次）")
                .setSureListener((view, password, dialog) ->
                        viewModel.verifyUserPassword(UserCacheBean.UserInfoBean.getInstance().getUserAccount(),
                                                    password))
                .show();
    }

    private void onVerifyPwdFailed() {
        // Lowered only on a reported failure; reaching zero logs out instead of asking again.
        verifyPwdCountRemain--;
        if (verifyPwdCountRemain <= 0) {
            viewModel.logout();
        } else {
            verifyLoginPsw();
        }
    }

    private void switchAccount() {
        // Switching accounts is just a logout; the logout observer in initObserver does the
        // clearing and navigation.
        viewModel.logout();
    }

    @Override
    protected void onDestroy() {
        // Removes pending VERIFY_START or VERIFY_SUCCESS messages so no view is touched and finish
        // is not called after destroy.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 不处理点击返回键事件
        return true;
    }

    @Override
    protected boolean isCustomLayout() {
        return true;
    }
}
