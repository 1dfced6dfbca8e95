/*
 * Collects the home Wi-Fi name and password used to provision a device. The name field always
 * shows the phone's current network and cannot be typed into; the user changes networks in system
 * Wi-Fi settings, and refreshHomeWifiView reads the name again on every resume and after location
 * permission is granted. A saved password is filled in only when the saved network name equals the
 * current one. On "next", with Wi-Fi connected, location permission granted and location services
 * on, the name and password are saved to shared preferences. Control then goes to the BLE progress
 * screen when "from" is "ble", and to the instruction screen otherwise.
 */
package com.veldefen.smart.heatpump.view.activity.config;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;

import com.blankj.utilcode.util.SPStaticUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.clj.fastble.data.BleDevice;
import com.veldefen.smart.base.utils.LangUtils;
import com.veldefen.smart.base.view.widget.dialog.RxDialogSure;
import com.veldefen.smart.base.view.widget.dialog.RxDialogSureCancel;
import com.veldefen.smart.heatpump.R;
import com.veldefen.smart.heatpump.databinding.ActivityInputHomeWifiBinding;
import com.veldefen.smart.heatpump.model.constant.ConnectType;
import com.veldefen.smart.heatpump.utils.NetworkUtils;
import com.veldefen.smart.heatpump.utils.PermissionUtils;
import com.veldefen.smart.heatpump.view.activity.base.BaseVMActivity;
import com.veldefen.smart.heatpump.vm.config.InputHomeWifiViewModel;

public class InputHomeWifiActivity extends BaseVMActivity<InputHomeWifiViewModel, ActivityInputHomeWifiBinding> {

    private String productId;
    private String productImageUrl;
    /**
     * Holds ConnectType.WIFI's type unless the caller passed "connect_type"; it is forwarded only
     * on the non-BLE path.
     */
    private int connectType;
    /**
     * initData replaces the empty default with the raw extra, which may be null; the
     * "ble".equals(from) test treats null as the non-BLE path.
     */
    private String from = "";

    @Override
    protected void setActionBar() {
        super.setActionBar();
        centerTitleView.setText(LangUtils.getString("connect_wifi"));
    }

    @Override
    protected void initData() {
        super.initData();
        if (getIntent() != null) {
            productId = getIntent().getStringExtra("product_id");
            productImageUrl = getIntent().getStringExtra("product_image_url");
            connectType = getIntent().getIntExtra("connect_type", ConnectType.WIFI.getType());
            from = getIntent().getStringExtra("from");
        }
    }

    @Override
    protected void initView() {
        super.initView();
        viewBinding.tvNetTips.setText(LangUtils.getString("support_only2.4g_wifi"));
        viewBinding.etPwdInput.setInputHint(LangUtils.getString("enter_wifi_pwd"));
        viewBinding.tvConfigTips.setText(LangUtils.getString("wrong_wifi_pwd_hint"));
        viewBinding.tv5gWifiTips.setText(LangUtils.getString("not_support_5g_wifi"));
        viewBinding.btnNextStep.setText(LangUtils.getString("next"));

        // The name comes from the live connection, so the field is disabled and the "select" text
        // opens system Wi-Fi settings instead; onResume then reloads the name after the user
        // returns.
        viewBinding.etWifiInput.setInput(NetworkUtils.getCurrentWifiSSID(this));
        viewBinding.etWifiInput.setEnabled(false);
        viewBinding.etWifiInput.setRightText(LangUtils.getString("select"));
        viewBinding.etWifiInput.setRightTextColor(getResources().getColor(R.color.colorAccent));
        viewBinding.etWifiInput.setRightTextBold();
        viewBinding.etWifiInput.setRightTextClickListener(v -> {
            startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
        });

        viewBinding.etPwdInput.showPassword();
        viewBinding.etPwdInput.setFocusChangeListener((v, hasFocus) -> {
            viewBinding.etPwdInput.setBackgroundResource(hasFocus ? R.drawable.edit_pressed : R.drawable.edit_normal);
        });

        viewBinding.btnNextStep.setOnClickListener(v -> {
            // This is the utility library's NetworkUtils, not the app's own class imported above;
            // without a Wi-Fi connection only a toast is shown and nothing is saved.
            if (com.blankj.utilcode.util.NetworkUtils.isWifiConnected()) {
                // The callback runs only when permission is granted and location services are
                // enabled. In every other case checkLocationPermission shows a dialog, and the
                // credentials are neither saved nor used.
                checkLocationPermission(granted -> {
                    // Saving before navigating lets refreshHomeWifiView restore this password when
                    // the screen is shown again on the same network.
                    SPStaticUtils.put("home_wifi_ssid", viewBinding.etWifiInput.getText());
                    SPStaticUtils.put("home_wifi_pwd", viewBinding.etPwdInput.getText());

                    if ("ble".equals(from)) {
                        Intent intent = new Intent(this, BleDeviceConfigProgressActivity.class);
                        if (getIntent() != null)
                            intent.putExtra("ble_device", (BleDevice) getIntent().getParcelableExtra("ble_device"));
                        intent.putExtra("product_id", productId);
                        intent.putExtra("product_image_url", productImageUrl);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(this, DeviceConfigInstructionActivity.class);
                        intent.putExtra("product_id", productId);
                        intent.putExtra("product_image_url", productImageUrl);
                        intent.putExtra("connect_type", connectType);
                        startActivity(intent);
                    }
                });
            } else {
                ToastUtils.showShort(LangUtils.getString("no_wifi_tips"));
            }
        });


        // The first refresh waits for location permission, because Android generally withholds the
        // Wi-Fi name and frequency from apps without it.
        checkLocationPermission(granted -> refreshHomeWifiView());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the return from Wi-Fi settings. Here it does not wait
        // for permission.
        refreshHomeWifiView();
    }

    private void check5GWifi() {
        boolean is24GHz = NetworkUtils.is24GHz(NetworkUtils.getCurrentWifiFrequency(this));
        // The 5 GHz warning shows whenever the current frequency is not 2.4 GHz, and hides
        // otherwise.
        findViewById(R.id.tv_5g_wifi_tips).setVisibility(is24GHz ? View.GONE : View.VISIBLE);
    }

    private void refreshHomeWifiView() {
        viewBinding.etWifiInput.setInput(NetworkUtils.getCurrentWifiSSID(this));
        // Example: saved name "HomeNet" and current name "HomeNet" fill in the saved password. Any
        // other current name leaves the password field as it is.
        if (SPStaticUtils.getString("home_wifi_ssid", "").equals(viewBinding.etWifiInput.getText())) {
            viewBinding.etPwdInput.setInput(SPStaticUtils.getString("home_wifi_pwd"));
        }
        check5GWifi();
    }

    /**
     * Calls the callback only with true. If location services are off, a dialog that only closes
     * itself is shown. If permission is denied, a dialog offers this app's system settings page.
     */
    private void checkLocationPermission(PermissionUtils.PermissionCallback callback) {
        PermissionUtils.requestPermission(this, "android.permission.ACCESS_FINE_LOCATION", new PermissionUtils.PermissionCallback() {
            @Override
            public void call(boolean granted) {
                if (granted) {
                    if (!PermissionUtils.isLocServiceEnable(InputHomeWifiActivity.this)) {
                        new RxDialogSure(InputHomeWifiActivity.this)
                                .setTitle(LangUtils.getString("warning"))
                                .setTitleColor(getResources().getColor(R.color.colorWarning))
                                .setContent(LangUtils.getString("enable_location_service"), InputHomeWifiActivity.this)
                                .setSure(LangUtils.getString("ok"))
                                .setSureListener((v, dialog) -> {
                                    dialog.dismiss();
                                })
                                .show();
                        return;
                    } else
                        callback.call(true);
                } else {
                    new RxDialogSureCancel(InputHomeWifiActivity.this)
                            .setTitle(String.format(LangUtils.getString("enable_app_permission"), LangUtils.getString("permission_location")))
                            .setSure(LangUtils.getString("to_set_permission"))
                            .setContent(LangUtils.getString("request_location_permission"))
                            .setSureListener((v, dialog) -> {
                                dialog.dismiss();
                                Intent intent = new Intent();
                                // NEW_TASK lets the settings screen open as its own task.
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                                intent.setData(Uri.fromParts("package", getPackageName(), null));
                                startActivity(intent);
                            })
                            .show();
                }
            }
        });
    }
}
