/*
 * Guides the user to join the device's own Wi-Fi access point before AP-mode configuration. The
 * SSID field is read-only and is refilled from the current Wi-Fi connection on every resume; its
 * right-hand text opens system Wi-Fi settings so the user can switch networks and return. Next
 * runs the location check and then accepts only an SSID starting with "WIFI-", passing product id,
 * image URL and SSID to APDeviceConfigProgressActivity. View-model results fill the instruction
 * text, and the MAC list outcomes lead either to the same progress screen or to the
 * device-code-not-found screen.
 */
package com.veldefen.smart.heatpump.view.activity.config;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.veldefen.smart.base.utils.LangUtils;
import com.veldefen.smart.base.view.widget.dialog.RxDialogSure;
import com.veldefen.smart.base.view.widget.dialog.RxDialogSureCancel;
import com.veldefen.smart.heatpump.R;
import com.veldefen.smart.heatpump.databinding.ActivityConnectDeviceApBinding;
import com.veldefen.smart.heatpump.utils.NetworkUtils;
import com.veldefen.smart.heatpump.utils.PermissionUtils;
import com.veldefen.smart.heatpump.view.activity.base.BaseVMActivity;
import com.veldefen.smart.heatpump.view.widget.edittext.DotEditText;
import com.veldefen.smart.heatpump.vm.config.ConnectDeviceApViewModel;

public class ConnectDeviceApActivity extends BaseVMActivity<ConnectDeviceApViewModel, ActivityConnectDeviceApBinding> {

    /**
     * These come from intent extras. productId also selects the instructions loaded in
     * loadDataAsync, and both values are forwarded to the progress screen.
     */
    String productId;
    String productImageUrl;
    DotEditText apInput;
    private Button btnNext;

    @Override
    protected void setActionBar() {
        super.setActionBar();
        centerTitleView.setText(LangUtils.getString("select_wifi"));
    }

    @Override
    protected void initData() {
        super.initData();
        if (getIntent() != null) {
            productId = getIntent().getStringExtra("product_id");
            productImageUrl = getIntent().getStringExtra("product_image_url");
        }
    }

    @Override
    protected void initView() {
        super.initView();
        ((TextView) findViewById(R.id.tv_wifi_tips)).setText(LangUtils.getString("not_legal_device_ap"));
        apInput = findViewById(R.id.et_wifi_input);
        btnNext = findViewById(R.id.btn_next_step);
        btnNext.setText(LangUtils.getString("next"));
        btnNext.setOnClickListener(v -> {
            // checkLocationPermission invokes this callback only when permission is granted and
            // location service is on. The SSID check below therefore runs only in that case.
            checkLocationPermission(new PermissionUtils.PermissionCallback() {
                @Override
                public void call(boolean isGranted) {
                    String apText = apInput.getText();
                    // The prefix check is case-sensitive. For example, "WIFI-1234" opens the
                    // progress screen, while an empty SSID or "Home" only shows the toast.
                    if (!TextUtils.isEmpty(apText) && apText.startsWith("WIFI-")) {
                        Intent intent = new Intent(ConnectDeviceApActivity.this, APDeviceConfigProgressActivity.class);
                        intent.putExtra("product_id", productId);
                        intent.putExtra("product_image_url", productImageUrl);
                        // viewBinding.etWifiInput is the same et_wifi_input view as apInput, so
                        // hot_name carries the SSID that was just checked.
                        intent.putExtra("hot_name", viewBinding.etWifiInput.getText());
                        startActivity(intent);
                    } else {
                        ToastUtils.showShort(LangUtils.getString("not_legal_device_ap"));
                    }
                }
            });
        });

        // The field is disabled, so the SSID changes only by switching networks; onResume reads it
        // again after the user returns from Wi-Fi settings.
        apInput.setInput(NetworkUtils.getCurrentWifiSSID(this));
        apInput.setEnabled(false);
        apInput.setRightText(LangUtils.getString("select"));
        apInput.setRightTextColor(getResources().getColor(R.color.colorAccent));
        apInput.setRightTextBold();
        apInput.setRightTextClickListener(v -> {
            // This action string is the value of Settings.ACTION_WIFI_SETTINGS and opens the
            // system Wi-Fi list.
            Intent wifiSettingsIntent = new Intent("android.settings.WIFI_SETTINGS");
            startActivity(wifiSettingsIntent);
        });

        apInput.setTextChangeNoticeCallback(new DotEditText.TextChangeNoticeCallback() {
            @Override
            public void textChange() {
                apInput.getText();
            }
        });
    }

    @Override
    protected void loadDataAsync() {
        super.loadDataAsync();
        // The permission check here has an empty callback. It only prompts the user early, and its
        // outcome is not used.
        viewModel.getDeviceConfigInstruction(productId);
        checkLocationPermission(new PermissionUtils.PermissionCallback() {
            @Override
            public void call(boolean isGranted) {

            }
        });
    }

    @Override
    protected void initObserver() {
        super.initObserver();
        viewModel.getGetDeviceInstructionImageLiveData().observe(this, s -> {

        });
        // Only the first instruction entry is shown, followed by a newline. A null or empty list
        // sets the tips text to an empty string.
        viewModel.getGetDeviceInstructionTextLiveData().observe(this, configInstructions -> {
            StringBuilder sb = new StringBuilder();
            if (configInstructions != null && configInstructions.size() > 0) {
                sb.append(configInstructions.get(0));
                sb.append("\n");
            }

            viewBinding.tvNetTips.setText(sb.toString());
        });
        // On success the loading dialog closes and the progress screen opens with the same three
        // extras as the Next button. This screen stays on the back stack.
        viewModel.getGetMacListSuccessLiveData().observe(this, s -> {
            dismissLoadingDialog();
            Intent intent = new Intent(ConnectDeviceApActivity.this, APDeviceConfigProgressActivity.class);
            intent.putExtra("product_id", productId);
            intent.putExtra("product_image_url", productImageUrl);
            intent.putExtra("hot_name", viewBinding.etWifiInput.getText());
            startActivity(intent);
        });
        // On failure the not-found screen opens and this one finishes, so going back does not
        // return here.
        viewModel.getGetMacListFailedLiveData().observe(this, error -> {
            dismissLoadingDialog();
            startActivity(new Intent(ConnectDeviceApActivity.this, DeviceCodeNotFoundActivity.class));
            finish();
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        apInput.setInput(NetworkUtils.getCurrentWifiSSID(this));
        // The SSID is read again on every resume, because the user may have changed networks in
        // Wi-Fi settings.
        setWifiTips();
    }

    private void setWifiTips() {
        String currentSSID = NetworkUtils.getCurrentWifiSSID(this);
        // The tip is hidden when the current SSID starts with "WIFI-" and shown otherwise. It uses
        // a fresh SSID read, not the field's text.
        viewBinding.tvWifiTips.setVisibility(currentSSID.startsWith("WIFI-") ? View.GONE : View.VISIBLE);
    }

    /**
     * There are three outcomes. With permission granted and location service on, the callback
     * receives true. With location service off, a warning only asks the user to enable it. With
     * permission refused, a dialog offers this app's settings page. In the last two cases the
     * callback is never invoked.
     */
    private void checkLocationPermission(PermissionUtils.PermissionCallback callback) {
        PermissionUtils.requestPermission(this, Manifest.permission.ACCESS_FINE_LOCATION, new PermissionUtils.PermissionCallback() {
            @Override
            public void call(boolean isGranted) {
                if (isGranted) {
                    // The location service must be switched on as well as the permission being
                    // granted, which is why it is checked separately here.
                    boolean locEnable = PermissionUtils.isLocServiceEnable(ConnectDeviceApActivity.this);
                    if (locEnable) {
                        callback.call(true);
                    } else {
                        new RxDialogSure(ConnectDeviceApActivity.this)
                                .setTitle(LangUtils.getString("warning"))
                                .setTitleColor(getResources().getColor(R.color.colorWarning))
                                .setContent(LangUtils.getString("enable_location_service"), ConnectDeviceApActivity.this)
                                .setSure(LangUtils.getString("ok"))
                                .setSureListener((view, dialog) -> {
                                    dialog.dismiss();
                                }).show();
                    }
                } else {
                    new RxDialogSureCancel(ConnectDeviceApActivity.this)
                            .setTitle(String.format(LangUtils.getString("enable_app_permission"), LangUtils.getString("permission_location")))
                            .setSure(LangUtils.getString("to_set_permission"))
                            .setContent(LangUtils.getString("request_location_permission"))
                            .setSureListener((view, dialog) -> {
                                dialog.dismiss();
                                Intent mIntent = new Intent();
                                mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                mIntent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);

                                Uri mUri = Uri.fromParts("package", getPackageName(), null);
                                mIntent.setData(mUri);
                                startActivity(mIntent);
                            }).show();
                }
            }
        });
    }

}
