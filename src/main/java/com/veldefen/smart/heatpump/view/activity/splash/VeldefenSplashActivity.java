/*
 * Runs the startup flow. initView points the network client at the current region and then
 * requires privacy consent, which is asked once in a dialog and remembered in preferences. After
 * consent, afterCheckPrivacy routes on the stored select_brand value: stored values 2 and 3 lead
 * to the main screen or SMS login depending on a saved token, and any other value asks for the
 * camera and starts the brand QR scan. Scan answers return through the observers set in
 * initObserver. The toAppSettings flag lets onResume recheck the camera permission after a trip to
 * system settings.
 */
package com.veldefen.smart.heatpump.view.activity.splash;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.bertsir.zbar.Qr.ScanResult;
import cn.bertsir.zbar.QrManager;

import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.SPStaticUtils;
import com.veldefen.smart.base.utils.LangUtils;
import com.veldefen.smart.base.view.widget.dialog.RxDialogSureCancel;
import com.veldefen.smart.heatpump.R;
import com.veldefen.smart.heatpump.app.HeatPumpApplication;
import com.veldefen.smart.heatpump.databinding.ActivitySplashBinding;
import com.veldefen.smart.heatpump.model.bean.cache.UserCacheBean;
import com.veldefen.smart.heatpump.utils.LogUtils;
import com.veldefen.smart.heatpump.view.activity.base.BaseVMActivity;
import com.veldefen.smart.heatpump.view.activity.config.VeldefenBrandActivity;
import com.veldefen.smart.heatpump.view.activity.login.LoginBySmsActivity;
import com.veldefen.smart.heatpump.view.activity.main.VeldefenMainActivity;
import com.veldefen.smart.heatpump.view.activity.webview.PrivateProtocolActivity;
import com.veldefen.smart.heatpump.vm.VeldefenSplashViewModel;
import com.veldefen.smart.retrofit.retrofit.RetrofitManager;
import com.veldefen.smart.retrofit.retrofit.RetrofitSDK;

/**
 * 闪屏页面
 */
public class VeldefenSplashActivity extends BaseVMActivity<VeldefenSplashViewModel, ActivitySplashBinding> {

    /**
     * 记录是否已跳转到系统设置
     */
    private boolean toAppSettings = false;

    @Override
    protected boolean isCustomLayout() {
        return true;
    }

    @Override
    protected boolean isImmersionBar() {
        return false;
    }

    @Override
    protected void initView() {
        super.initView();
        // 按当前区域设置请求地址
        RetrofitManager.getInstance().setBaseUrl(getRegion().getBaseUrl());
        checkPrivacy(); // 检测是否同意协议
    }

    /**
     * 检测是否同意协议
     */
    private void checkPrivacy() {
        // The flag is written only by the agree button below, so once it is stored the dialog is
        // skipped on every later launch.
        if (SPStaticUtils.getBoolean("if_agree_privacy", false)) {
            afterCheckPrivacy();
            return;
        }
        String privacy_content = LangUtils.getString("privacy_content");
        String sAgreement = LangUtils.getString("agreement");
        String sPrivacy = LangUtils.getString("privacy");
        // Both localized phrases must occur inside privacy_content, because their positions become
        // span bounds. For example, "Read the Agreement" with agreement "Agreement" gives index 9
        // and a span from 9 to 18.
        int indexAgreement = privacy_content.indexOf(sAgreement);
        int indexPrivacy = privacy_content.indexOf(sPrivacy);
        SpannableString ss = new SpannableString(privacy_content);
        // The first link opens the service terms page; its URL is read from the region when
        // tapped, not when the dialog is built.
        ss.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                Intent intent = new Intent(VeldefenSplashActivity.this, PrivateProtocolActivity.class);
                String url = getRegion().getServiceUrl();
                intent.putExtra("url", url);
                startActivity(intent);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                // Runs after the default link styling, so the link keeps its underline but takes
                // this color instead of the theme link color.
                ds.setColor(getResources().getColor(R.color.font_color_f39800));// 设置字体颜色
            }
        }, indexAgreement, indexAgreement + sAgreement.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);

        // The second link works the same way but opens the region's privacy page.
        ss.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                Intent intent = new Intent(VeldefenSplashActivity.this, PrivateProtocolActivity.class);
                String url = getRegion().getPrivacyUrl();
                intent.putExtra("url", url);
                startActivity(intent);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(R.color.font_color_f39800));// 设置字体颜色
            }
        }, indexPrivacy, indexPrivacy + sPrivacy.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        final Dialog dialog = new Dialog(this, R.style.RxDialogTheme);
        // Fills the width apart from 20 dp on each side, converted to pixels for the current
        // screen density.
        ViewGroup.MarginLayoutParams mlp = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mlp.leftMargin = ConvertUtils.dp2px(20);
        mlp.rightMargin = ConvertUtils.dp2px(20);
        View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_private_protoclo, null);
        TextView mTVMainInfo = dialogView.findViewById(R.id.content);
        // Without this movement method, taps on the text would not reach the ClickableSpan
        // handlers.
        mTVMainInfo.setMovementMethod(LinkMovementMethod.getInstance());
        mTVMainInfo.setText(ss);
        TextView title = dialogView.findViewById(R.id.title);
        title.setText(LangUtils.getString("privacy_policy"));
        TextView summary = dialogView.findViewById(R.id.summary);
        summary.setText(LangUtils.getString("startup_welcome"));
        TextView tv_exit = dialogView.findViewById(R.id.tv_exit);
        tv_exit.setText(LangUtils.getString("refuse"));
        // Refusing closes the splash without storing consent, so the same dialog appears again on
        // the next launch.
        tv_exit.setOnClickListener(view -> {
            dialog.dismiss();
            finish();
        });
        TextView tv_agree = dialogView.findViewById(R.id.tv_agree);
        tv_agree.setText(LangUtils.getString("agree"));
        // Consent is saved before the libraries are initialised and the flow continues, so a later
        // launch takes the short path at the top.
        tv_agree.setOnClickListener(view -> {
            dialog.dismiss();
            SPStaticUtils.put("if_agree_privacy", true);
            HeatPumpApplication.getInstance().initLibs();
            afterCheckPrivacy();
        });
        dialog.setContentView(dialogView, mlp);
        // Back presses and outside taps are ignored, so the user must press one of the two
        // buttons.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * 同意协议后的操作
     */
    private void afterCheckPrivacy() {
        viewModel.getRegionList();
        // A value of 2 is stored once a brand QR code resolves, and 3 once the scan is skipped or
        // denied. The default 1 therefore leads to scanning. For example, a fresh install reads 1
        // and goes to startScanQRCodePre.
        int selectBrand = SPStaticUtils.getInt("select_brand", 1);
        if (selectBrand == 2 || selectBrand == 3) {
            String accessToken = SPStaticUtils.getString("accessToken");
            if (TextUtils.isEmpty(accessToken)) {
                startActivity(LoginBySmsActivity.class);
                finish();
            } else {
                // The saved token is handed to the network SDK and the cached profile restored
                // before the main screen opens, so no new login is needed.
                RetrofitSDK.getInstance().setAuthorization(accessToken);
                String userProfile = SPStaticUtils.getString("user_profile");
                UserCacheBean.UserInfoBean.getInstance().setUserProfile(userProfile);
                startActivity(VeldefenMainActivity.class);
                finish();
            }
        } else {
            startScanQRCodePre();
        }
    }

    /**
     * 初始化结果监听
     */
    @Override
    protected void initObserver() {
        super.initObserver();
        // 自动登录结果监听
        viewModel.getAutoLoginLiveData().observe(this, isAutoLogin -> {
            // The splash finishes on either outcome, leaving only the main screen or the login
            // screen on the stack.
            if (isAutoLogin) {
                startActivity(VeldefenMainActivity.class);
            } else {
                startActivity(LoginBySmsActivity.class);
            }
            finish();
        });

        // Handles brand data the same way as the live-data observer below. A null parse result or
        // an empty logo shows the retry dialog. Otherwise the logo and name are stored and
        // select_brand is set to 2, so later launches skip scanning.
        viewModel.setBrandCallback(data -> {
            JSONObject jsonObject = JSONObject.parseObject(data);
            if (jsonObject != null) {
                String logo = jsonObject.getString("logo");
                if (TextUtils.isEmpty(logo)) {
                    showNoBrandDialog();
                    return;
                }
                String brand = jsonObject.getString("brand");
                SPStaticUtils.put("brand_logo", logo);
                SPStaticUtils.put("brand_name", brand);
                SPStaticUtils.put("select_brand", 2);
                startActivity(LoginBySmsActivity.class);
                finish();
            } else {
                showNoBrandDialog();
            }
        });

        viewModel.brandDetailLiveData.observe(this, data -> {
            JSONObject jsonObject = JSONObject.parseObject(data);
            if (jsonObject != null) {
                String logo = jsonObject.getString("logo");
                if (TextUtils.isEmpty(logo)) {
                    showNoBrandDialog();
                    return;
                }
                String brand = jsonObject.getString("brand");
                SPStaticUtils.put("brand_logo", logo);
                SPStaticUtils.put("brand_name", brand);
                SPStaticUtils.put("select_brand", 2);
                startActivity(LoginBySmsActivity.class);
                finish();
            } else {
                showNoBrandDialog();
            }
        });
    }

    @Override
    protected void loadDataAsync() {
        super.loadDataAsync();
        // 按当前区域设置租户ID
        RetrofitSDK.getInstance().setTenantId(getRegion().getTenantId());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The flag is cleared first so only the resume that follows a settings visit rechecks the
        // permission. A still-denied permission shows the dialog again, which repeats until it is
        // granted or the user cancels.
        if (toAppSettings) {
            toAppSettings = false;
            if (PermissionUtils.isGranted(Manifest.permission.CAMERA)) {
                startScanQRCode();
            } else {
                showAppSettingsDialog();
            }
        }
    }

    /**
     * 扫描前申请相机权限
     */
    private void startScanQRCodePre() {
        // With the permission already granted, the explanation dialog is skipped.
        if (PermissionUtils.isGranted(Manifest.permission.CAMERA)) {
            startScanQRCode();
            return;
        }
        new RxDialogSureCancel(VeldefenSplashActivity.this)
                .setCancelableEx(false)
                .setTitle("申请相机权限")
                .setSure("允许")
                .setContent("需要访问相机扫描产品包装上的品牌二维码，绑定产品品牌，是否允许？")
                .setCancelListener((view, dialog) -> {
                    // Declining stores 3, so later launches skip scanning and go straight to the
                    // token check.
                    SPStaticUtils.put("select_brand", 3);
                    startActivity(LoginBySmsActivity.class);
                    finish();
                })
                .setSureListener((view, dialog) -> {
                    startScanQRCode();
                })
                .show();
    }

    /**
     * 启动扫描二维码
     */
    private void startScanQRCode() {
        // Enables the scanner's skip button, whose callback below is handled like a denial.
        QrManager.getInstance().setShowSkip(VeldefenSplashActivity.this, true);
        QrManager.getInstance().startScan(VeldefenSplashActivity.this, VeldefenBrandActivity.class, new QrManager.OnScanResultCallback() {
            @Override
            public void onScanSuccess(ScanResult result) {
                LogUtils.d("scanResult result=" + result.getContent());
                // The decoded content goes to the view model, and its reply is handled by the
                // brand observers registered in initObserver.
                viewModel.getBrandDetail(result.content);
            }

            @Override
            public void onPermissionDenied() {
                // Handled the same as skipping: the scan step is recorded as done with value 3,
                // and the user goes to SMS login.
                SPStaticUtils.put("select_brand", 3);
                startActivity(LoginBySmsActivity.class);
                finish();
            }

            @Override
            public void onBtnSkipClicked() {
                SPStaticUtils.put("select_brand", 3);
                startActivity(LoginBySmsActivity.class);
                finish();
            }
        });
    }

    /**
     * 提示去系统设置开启相机权限
     */
    private void showAppSettingsDialog() {
        String title = LangUtils.getString("enable_app_permission");
        RxDialogSureCancel rxdialogSureCancel = new RxDialogSureCancel(this).setCancelableEx(false);
        // The localized title is a format string whose placeholder is filled with the camera
        // permission's display name.
        rxdialogSureCancel.setTitle(String.format(title, LangUtils.getString("permission_camera")));
        rxdialogSureCancel.setSure(LangUtils.getString("to_set_permission"));
        rxdialogSureCancel.setContent(LangUtils.getString("request_camera_permission"));
        rxdialogSureCancel.setCancelListener((view, dialog) -> {
            // Canceling here closes the splash without choosing a brand or opening login.
            finish();
        });
        rxdialogSureCancel.setSureListener((view, dialog) -> {
            // Set before leaving, so onResume knows to recheck the permission when the user comes
            // back.
            toAppSettings = true;
            Intent intent = new Intent();
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            // The package URI makes the system open this app's own details page rather than the
            // general app list.
            intent.setData(Uri.fromParts("package", getPackageName(), null));
            startActivity(intent);
        }).show();
    }

    /**
     * 显示没有品牌的对话框
     */
    private void showNoBrandDialog() {
        String title = LangUtils.getString("tips");
        String sure = LangUtils.getString("scan");
        String content = LangUtils.getString("brand_not_exist");
        new RxDialogSureCancel(VeldefenSplashActivity.this)
                .setCancelableEx(false)
                .setTitle(title)
                .setSure(sure)
                .setContent(content)
                .setSureListener((view, dialog) -> {
                    // Retrying starts from the permission check again, so a permission revoked
                    // meanwhile is asked for before scanning.
                    startScanQRCodePre();
                })
                .setCancelListener((view, dialog) -> {
                    finish();
                })
                .show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * 返回结果为401时关闭页面
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // A result code of 401 from an activity started here closes the splash. Every other result
        // is passed to the base class unchanged.
        if (resultCode == 401) {
            finish();
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }
}
