/*
 * Drives the Bluetooth LE step of adding a device. It checks fine-location permission, starts a
 * scan through the view model, and swaps a scanning fragment for a scanned-results fragment in a
 * single holder. The first scan starts from loadDataAsync; a ScanDeviceEvent on RxBus restarts the
 * scan, so the bus registration in onCreate and the unregistration in onDestroy bracket the whole
 * life of the screen. A bottom switcher lets the user jump to QR scanning or to manual product
 * selection, and either choice finishes this screen.
 */
package com.veldefen.smart.heatpump.view.activity.config;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.bertsir.zbar.QrManager;

import com.blankj.utilcode.util.FragmentUtils;
import com.clj.fastble.BleManager;
import com.veldefen.smart.base.utils.LangUtils;
import com.veldefen.smart.base.view.widget.dialog.RxDialogSure;
import com.veldefen.smart.base.view.widget.dialog.RxDialogSureCancel;
import com.veldefen.smart.heatpump.R;
import com.veldefen.smart.heatpump.databinding.ActivityBleDeviceScanBinding;
import com.veldefen.smart.heatpump.model.event.ScanDeviceEvent;
import com.veldefen.smart.heatpump.utils.PermissionUtils;
import com.veldefen.smart.heatpump.view.activity.base.BaseVMActivity;
import com.veldefen.smart.heatpump.view.fragment.config.BleDeviceScannedFragment;
import com.veldefen.smart.heatpump.view.fragment.config.BleDeviceScanningFragment;
import com.veldefen.smart.heatpump.vm.BleDeviceScanViewModel;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.thread.EventThread;

public class BleDeviceScanActivity extends BaseVMActivity<BleDeviceScanViewModel, ActivityBleDeviceScanBinding> {

    /**
     * Both values come from intent extras and stay null when the extras are absent. They are
     * passed unchanged as arguments to BleDeviceScannedFragment.
     */
    private String productId;
    private String productImageUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must pair with the unregister in onDestroy, or the bus would keep delivering
        // ScanDeviceEvent to a destroyed activity.
        RxBus.get().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        RxBus.get().unregister(this);
        // Stopping the scan is wrapped so that any exception from the BLE library is only printed
        // and cannot interrupt teardown.
        try {
            BleManager.getInstance().cancelScan();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void setActionBar() {
        super.setActionBar();
        centerTitleView.setText(LangUtils.getString("add_device"));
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
        viewBinding.tvNoBleScannedHint.setText(LangUtils.getString("no_ble_scanned_hint"));
        // The holder starts empty, so the scanning fragment is added here; later swaps use
        // replace.
        FragmentUtils.add(getSupportFragmentManager(),
                new BleDeviceScanningFragment(),
                R.id.fl_fragment_holder);
        View layout = findViewById(R.id.config_type_layout);
        ((TextView) layout.findViewById(R.id.tv_manual_config)).setText(LangUtils.getString("add_manually"));
        ((TextView) layout.findViewById(R.id.tv_scan_config)).setText(LangUtils.getString("scan"));
        ((TextView) layout.findViewById(R.id.tv_ble_config)).setText(LangUtils.getString("add_auto"));
        // Camera permission is checked before the QR screen opens. When it is granted, this screen
        // finishes with no transition animation. When it is refused, a dialog offers to open this
        // app's page in system settings.
        layout.findViewById(R.id.ll_add_by_scan)
                .setOnClickListener(v -> {
                    PermissionUtils.requestPermission(this, Manifest.permission.CAMERA, isGranted -> {
                        if (isGranted) {
                            Intent qrIntent = new Intent(this, VeldefenQRActivity.class);
                            // The QR screen reads its scanner configuration from the
                            // "extra_this_config" extra built by QrManager.
                            qrIntent.putExtra("extra_this_config", QrManager.getInstance().buildQrConfig(this));
                            startActivity(qrIntent);
                            overridePendingTransition(0, 0);
                            finish();
                        } else {
                            new RxDialogSureCancel(BleDeviceScanActivity.this)
                                    .setTitle(String.format(LangUtils.getString("enable_app_permission"), LangUtils.getString("permission_camera")))
                                    .setSure(LangUtils.getString("to_set_permission"))
                                    .setContent(LangUtils.getString("request_camera_permission"))
                                    .setSureListener((view, dialog) -> {
                                        Intent mIntent = new Intent();
                                        mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        mIntent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);

                                        // A "package" scheme URI carrying this app's package name
                                        // makes ACTION_APPLICATION_DETAILS_SETTINGS open this
                                        // app's own details page.
                                        Uri mUri = Uri.fromParts("package", getPackageName(), null);
                                        mIntent.setData(mUri);
                                        startActivity(mIntent);
                                    }).show();
                        }
                    });
                });
        // Choosing manual configuration also finishes this screen, so going back from product
        // selection does not return here.
        layout.findViewById(R.id.ll_manual_config).setOnClickListener(v -> {
            startActivity(new Intent(this, SelectProductCategoryActivity.class));
            overridePendingTransition(0, 0);
            finish();
        });

        ((TextView) layout.findViewById(R.id.tv_ble_config)).setTextColor(getResources().getColor(R.color.font_color_f39800));
        ((ImageView) layout.findViewById(R.id.iv_add_by_ble)).setImageResource(R.drawable.ic_add_by_ble_selected);
    }

    @Override
    protected void initObserver() {
        super.initObserver();
        // The results fragment is created only when it is not already on top. The first scanned
        // device swaps the fragments, and later emissions do nothing here while that fragment
        // stays on top.
        viewModel.getScannedBleDeviceLiveData().observe(this, bleDevice -> {
            if (!(FragmentUtils.getTop(getSupportFragmentManager()) instanceof BleDeviceScannedFragment)) {
                BleDeviceScannedFragment fragment = new BleDeviceScannedFragment();
                Bundle bundle = new Bundle();
                bundle.putString("product_id", productId);
                bundle.putString("product_image_url", productImageUrl);
                fragment.setArguments(bundle);
                FragmentUtils.replace(getSupportFragmentManager(),
                        fragment,
                        R.id.fl_fragment_holder);
            }
        });
    }

    @Override
    protected void loadDataAsync() {
        super.loadDataAsync();
        // The first scan request starts here. requestLoc decides whether an explanation dialog
        // comes before the system permission request.
        requestLoc();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Bluetooth is checked on every resume, including returns from settings or other screens,
        // and is switched on if it is off.
        if (!BleManager.getInstance().isBlueEnable()) {
            BleManager.getInstance().enableBluetooth();
        }
    }

    /**
     * Delivered on the main thread: it replaces fragments and may show a dialog through requestLoc.
     */
    @Subscribe(thread = EventThread.MAIN_THREAD)
    public void onScanDeviceEvent(ScanDeviceEvent event) {
        // The holder goes back to the scanning fragment whatever it shows now, and the location
        // check runs again before a new scan starts.
        FragmentUtils.replace(getSupportFragmentManager(),
                new BleDeviceScanningFragment(),
                R.id.fl_fragment_holder);

        requestLoc();
    }

    private void requestLoc() {
        // Without fine location, a non-cancelable dialog with hard-coded title and content appears
        // first. Confirming goes on to requestScan, and cancelling only closes the dialog, so no
        // scan starts. If the permission is already granted, requestScan runs directly.
        boolean isLocGranted = com.blankj.utilcode.util.PermissionUtils.isGranted(Manifest.permission.ACCESS_FINE_LOCATION);

        if (!isLocGranted) {
            new RxDialogSureCancel(this)
                    .setCancelableEx(false)
                    .setTitle("申请位置权限")
                    .setSure("允许")
                    .setContent("需要定位权限辅助扫描周边设备，以便完成配网，是否允许？")
                    .setCancelListener(((view, dialog) -> {
                    }))
                    .setSureListener((v, rxDialogSureCancel) -> requestScan())
                    .show();
        } else {
            requestScan();
        }
    }

    private void requestScan() {
        // Fine location is requested again through the utility's permission flow. This is where
        // the system prompt appears when the permission is missing; when it is already held, the
        // callback goes straight to onGranted.
        com.blankj.utilcode.util.PermissionUtils.permission(Manifest.permission.ACCESS_FINE_LOCATION)
                .callback(new com.blankj.utilcode.util.PermissionUtils.SimpleCallback() {
                    @Override
                    public void onGranted() {
                        // Starting the scan feeds getScannedBleDeviceLiveData, which initObserver
                        // turns into the swap to the results fragment.
                        viewModel.startScanDevice();
                    }

                    @Override
                    public void onDenied() {
                        // On denial no scan starts. The warning's single button dismisses it and
                        // opens this app's settings page so the user can grant location there.
                        new RxDialogSure(BleDeviceScanActivity.this)
                                .setTitle(LangUtils.getString("warning"))
                                .setTitleColor(getResources().getColor(R.color.colorWarning))
                                .setSure(LangUtils.getString("to_set_permission"))
                                .setContent(String.format(LangUtils.getString("request_permission_by_user"), LangUtils.getString("permission_location")), BleDeviceScanActivity.this)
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
                }).request();
    }

}
