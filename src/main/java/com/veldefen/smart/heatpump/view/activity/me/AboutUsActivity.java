/*
 * Shows the about screen: a version label, links that open the privacy and service pages for the
 * current region, an update check, and a hidden developer-mode unlock. Tapping the update row asks
 * the view model for the latest version, and the observer either shows an AppUpdateDialog whose
 * button opens the app's store listing or marks the app as current. The activity registers as a
 * DownloadService listener in onCreate and unregisters in onDestroy, and the download callbacks
 * drive the dialog held in appUpdateDialog. Tapping the logo six times within two seconds opens a
 * password dialog, and a correct password stores a flag and posts DeveloperModeEvent on RxBus.
 */
package com.veldefen.smart.heatpump.view.activity.me;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.SPStaticUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.veldefen.smart.base.utils.LangUtils;
import com.veldefen.smart.heatpump.R;
import com.veldefen.smart.heatpump.databinding.ActivityAboutUsBinding;
import com.veldefen.smart.heatpump.model.event.DeveloperModeEvent;
import com.veldefen.smart.heatpump.service.DownloadService;
import com.veldefen.smart.heatpump.view.activity.base.BaseVMActivity;
import com.veldefen.smart.heatpump.view.activity.webview.PrivateProtocolActivity;
import com.veldefen.smart.heatpump.view.widget.dialog.AppUpdateDialog;
import com.veldefen.smart.heatpump.view.widget.dialog.DeveloperPswVerifyDialog;
import com.veldefen.smart.heatpump.vm.me.AboutUsViewModel;
import com.hwangjr.rxbus.RxBus;

import timber.log.Timber;

/**
 * 关于我们
 */
public class AboutUsActivity extends BaseVMActivity<AboutUsViewModel, ActivityAboutUsBinding> implements DownloadService.OnDownloadListener {

    /**
     * Number of logo taps needed to open the developer password dialog; it also sets the size of
     * mLogoHits.
     */
    private static final int COUNTS = 6;
    /**
     * Time window in milliseconds that all COUNTS taps must fall inside.
     */
    private static final long DURATION = 2000;

    /**
     * Uptime stamps of the last COUNTS logo taps, oldest at index 0. It starts as all zeros and is
     * replaced by a fresh array after each unlock.
     */
    private long[] mLogoHits = new long[COUNTS];

    private View updateLayout;
    private View privacyLayout;
    private View agreementLayout;
    /**
     * The dialog built by showAppUpdateDialog; the download callbacks update or dismiss it, and
     * each null check covers callbacks that arrive when no dialog was ever shown.
     */
    private AppUpdateDialog appUpdateDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDarkBar();
        // Registers for download callbacks; onDestroy removes this listener again so the service
        // does not keep a destroyed activity.
        DownloadService.addOnDownloadListener(this);
    }

    @Override
    protected boolean isStatusBarDarkFont() {
        return false;
    }

    @Override
    protected void onDestroy() {
        // A dialog still showing when its activity is destroyed leaks its window, so it is closed
        // and dropped first.
        if (appUpdateDialog != null && appUpdateDialog.isShowing()) {
            appUpdateDialog.dismiss();
            appUpdateDialog = null;
        }
        super.onDestroy();
        DownloadService.removeOnDownloadListener(this);
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    protected void initView() {
        super.initView();

        centerTitleView.setText(LangUtils.getString("about"));

        // Each logo tap records a timestamp in enableDeveloperMode.
        viewBinding.logo.setOnClickListener(v -> enableDeveloperMode());

        updateLayout = findViewById(R.id.layout_update);
        ((TextView) updateLayout.findViewById(R.id.tv_label)).setText(LangUtils.getString("version_update"));

        privacyLayout = findViewById(R.id.layout_privacy);
        ((TextView) privacyLayout.findViewById(R.id.tv_label)).setText(LangUtils.getString("privacy"));

        // 用户协议
        agreementLayout = findViewById(R.id.layout_agreement);
        ((TextView) agreementLayout.findViewById(R.id.tv_label)).setText(LangUtils.getString("agreement"));

        updateLayout.setOnClickListener(v -> {
            // The loading dialog is closed by either the success observer or the failure observer
            // of the version check.
            showLoadingDialog();
            viewModel.getAppLatestVersion(true);
        });

        // The displayed version text is built from the localized prefix format and a fixed
        // literal, not read from the package info.
        String currentVersion = String.format(LangUtils.getString("version_info_prefix"), "1.0.0  07152347.7");
        viewBinding.versionName.setText(currentVersion);

        privacyLayout.setOnClickListener(v -> {
            Intent intent = new Intent(AboutUsActivity.this, PrivateProtocolActivity.class);
            // The URL comes from the current region, so the privacy page differs by region.
            intent.putExtra("url", getRegion().getPrivacyUrl());
            startActivity(intent);
        });

        agreementLayout.setOnClickListener(v -> {
            Intent intent = new Intent(AboutUsActivity.this, PrivateProtocolActivity.class);
            intent.putExtra("url", getRegion().getServiceUrl());
            startActivity(intent);
        });
    }

    @Override
    protected void loadDataAsync() {
        super.loadDataAsync();
    }

    @Override
    protected void initObserver() {
        super.initObserver();

        // 检测APP最新版本响应
        viewModel.getGetAppLatestVersionLiveData().observe(this, responseObject -> {
            dismissLoadingDialog();
            // A missing versionIdentify reads as 0 and counts as current. For example, 8 shows the
            // update dialog and 7 takes the else branch. Any exception thrown while reading the
            // response is only printed, and the screen stays as it was.
            try {
                // 服务器返回的版本标识大于当前版本标识时提示更新
                if (7 < responseObject.getIntValue("versionIdentify")) {
                    String downUrl = responseObject.getString("downUrl");
                    String versionNo = responseObject.getString("versionNo");
                    String versionContent = responseObject.getString("versionContent");
                    // Only isForce equal to 1 makes the update mandatory; 0, a missing key, or any
                    // other value leaves it optional.
                    int forceFlag = responseObject.getIntValue("isForce");
                    // Shows the newer version number next to the update label.
                    TextView tvValue = updateLayout.findViewById(R.id.tv_label_value);
                    tvValue.setVisibility(View.VISIBLE);
                    tvValue.setText(versionNo);
                    showAppUpdateDialog(downUrl, versionNo, versionContent, forceFlag == 1);
                } else {
                    TextView tvValue = updateLayout.findViewById(R.id.tv_label_value);
                    tvValue.setText(LangUtils.getString("latest_version"));
                    // The toast appears only when the response carries click=true; otherwise the
                    // label changes without a message.
                    boolean isClick = responseObject.getBooleanValue("click");
                    if (isClick) {
                        ToastUtils.showShort(LangUtils.getString("already_latest_version"));
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });

        // 检测APP最新版本失败响应
        viewModel.getGetAppLatestVersionFailedLiveData().observe(this, o -> dismissLoadingDialog());
    }

    @Override
    public void onDownloadStart() {

    }

    @Override
    public void onDownloadProgress(int progress) {
        // Progress goes to the dialog only if one was created.
        if (appUpdateDialog != null) {
            appUpdateDialog.updateProgress(progress);
        }
    }

    @Override
    public void onDownloadComplete() {
        if (appUpdateDialog != null) {
            appUpdateDialog.dismiss();
        }
        ToastUtils.showShort("下载成功，请立即安装");
    }

    @Override
    public void onDownloadFailed(Throwable e) {
        if (appUpdateDialog != null) {
            appUpdateDialog.dismiss();
        }
    }

    /**
     * Each call builds a new dialog and replaces the field. The update button closes the dialog
     * and opens the store page for the fixed package through the given market app; the dialog
     * itself downloads nothing.
     */
    private void showAppUpdateDialog(String apkUrl, String versionNo, String versionContent, boolean isForce) {
        appUpdateDialog = new AppUpdateDialog(this)
                .setUpdateListener(new AppUpdateDialog.OnClickListener() {
                    @Override
                    public void onClick(View view, Dialog dialog) {
                        dialog.dismiss();
                        launchAppDetail(AboutUsActivity.this, "com.veldefen.overseas.smart", "com.android.vending");
                    }
                })
                .setVersionNo(versionNo)
                .setVersionContent(versionContent);
        // A forced update can't be dismissed with Back or an outside touch, so the update button
        // is the only way out.
        appUpdateDialog.setCancelable(!isForce);
        appUpdateDialog.setCanceledOnTouchOutside(!isForce);
        appUpdateDialog.show();
    }

    /**
     * 开发者模式密码验证框
     */
    private DeveloperPswVerifyDialog mDeveloperPswVerifyDialog = null;

    /**
     * The newest tap is appended at the end after shifting the others left. Because index 0 then
     * holds the tap from five taps earlier, the check passes only when six taps fall inside
     * DURATION. For example, taps at 1000, 1300, 1600, 1900, 2200 and 2500 ms give 1000 >= 2500 -
     * 2000, so the dialog opens.
     */
    private void enableDeveloperMode() {
        // 连续点击6次后弹出开发者密码验证框
        System.arraycopy(mLogoHits, 1, mLogoHits, 0, mLogoHits.length - 1);
        mLogoHits[mLogoHits.length - 1] = SystemClock.uptimeMillis();
        if (mLogoHits[0] >= (SystemClock.uptimeMillis() - DURATION)) {
            Timber.d("onClick() 已连续点击6次");
            // Clearing the stamps means the next unlock needs six new taps, not just one more.
            mLogoHits = new long[COUNTS];
            // 操作密码框
            if (mDeveloperPswVerifyDialog == null) {
                mDeveloperPswVerifyDialog = new DeveloperPswVerifyDialog(this, 12);
                mDeveloperPswVerifyDialog.setCanceledOnTouchOutside(false);
                mDeveloperPswVerifyDialog.setVerifyCallback(new DeveloperPswVerifyDialog.VerifyCallback() {
                    @Override
                    public void verifySuccess() {
                        // The flag persists in shared preferences under "developer_mode", and the
                        // event notifies RxBus subscribers immediately.
                        SPStaticUtils.put("developer_mode", true);
                        RxBus.get().post(new DeveloperModeEvent(true));
                        ToastUtils.showShort("已开启工程模式");
                    }

                    @Override
                    public void verifyFailure() {
                        ToastUtils.showShort("密码错误");
                    }
                });
            }
            mDeveloperPswVerifyDialog.show();
        }
    }

    /**
     * 跳转应用商店展示指定应用详情
     */
    public static void launchAppDetail(Context mContext, String appPkg, String marketPkg) {
        try {
            // An empty package name returns without launching anything.
            if (TextUtils.isEmpty(appPkg)) return;

            Uri uri = Uri.parse("market://details?id=" + appPkg);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            if (!TextUtils.isEmpty(marketPkg)) {
                // When a market package is given, only that app may handle the intent. If it isn't
                // installed, startActivity throws, and the catch below prints the error.
                intent.setPackage(marketPkg);
            }
            // NEW_TASK lets the launch work even when the context passed in is not an Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mContext.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
