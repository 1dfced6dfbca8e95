/*
 * Runs the QR scanner with the add-device tab bar laid over it and turns a scanned code into the
 * next add-device screen through SelectDeviceCategoryVM. A scan first fetches the device detail
 * for the scanned text. The product's connectType then chooses between looking the device up by
 * the detail's "code" and opening Wi-Fi entry. A found device is checked against the current
 * user's id among its bound users, with a confirm dialog when only others hold it, before
 * DeviceBindSuccessActivity opens. A failed detail lookup leads to the not-found screen, and a
 * failed device lookup just closes.
 */
package com.veldefen.smart.heatpump.view.activity.config;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.lifecycle.ViewModelProvider;

import cn.bertsir.zbar.QRActivity;
import cn.bertsir.zbar.Qr;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.veldefen.smart.base.view.widget.dialog.RxDialogSureCancel;
import com.veldefen.smart.heatpump.model.bean.cache.UserCacheBean;
import com.veldefen.smart.heatpump.model.constant.ConnectType;
import com.veldefen.smart.heatpump.vm.config.SelectDeviceCategoryVM;

import com.veldefen.smart.base.utils.LangUtils;
import com.veldefen.smart.heatpump.R;
import com.veldefen.smart.heatpump.databinding.DeviceConfigTypeBinding;

/**
 * The "scan" tab of adding a device: the scanner with the add-device tabs below it; "add_auto"
 * goes to the BLE scan and "add_manually" to the product catalogue, closing this screen.
 * A scanned code is looked up as the home page does: a cellular device is bound at once, any other
 * goes on to Wi-Fi setup.
 */
public class VeldefenQRActivity extends QRActivity {

    private SelectDeviceCategoryVM viewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DeviceConfigTypeBinding tabs = DeviceConfigTypeBinding.inflate(getLayoutInflater());
        // addContentView lays the tab bar over the scanner's own layout instead of replacing it,
        // and Gravity.BOTTOM pins the bar to the bottom edge.
        addContentView(tabs.getRoot(), new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        tabs.tvManualConfig.setText(LangUtils.getString("add_manually"));
        tabs.tvScanConfig.setText(LangUtils.getString("scan"));
        tabs.tvBleConfig.setText(LangUtils.getString("add_auto"));
        // This screen is the scan tab, so only the scan label and icon are drawn as selected.
        tabs.tvScanConfig.setTextColor(getResources().getColor(R.color.font_color_f39800));
        tabs.ivAddByScan.setImageResource(R.drawable.ic_add_by_scan_selected);
        // Both other tabs replace this screen instead of stacking on top of it.
        tabs.llAddByBle.setOnClickListener(v -> switchTo(BleDeviceScanActivity.class));
        tabs.llManualConfig.setOnClickListener(v -> switchTo(SelectProductCategoryActivity.class));
        viewModel = new ViewModelProvider(this).get(SelectDeviceCategoryVM.class);
        viewModel.getDeviceDetailLiveData().observe(this, data -> {
            JSONObject detail = JSONObject.parseObject(data);
            JSONObject product = detail.getJSONObject("product");
            int connectType = product.getIntValue("connectType");
            // A GPRS product skips Wi-Fi entry; its lookup result comes back through
            // getFindDeviceLiveData and leads to binding.
            if (connectType == ConnectType.GPRS.getType()) {
                viewModel.findDeviceByDeviceKey(detail.getString("code"));
                return;
            }
            Intent intent = new Intent(this, InputHomeWifiActivity.class);
            intent.putExtra("product_id", product.getString("id"));
            intent.putExtra("product_image_url", product.getString("deviceIcon"));
            // The numeric connectType is passed on unchanged.
            intent.putExtra("connect_type", connectType);
            startActivity(intent);
            finish();
        });
        viewModel.getDeviceDetailFailedLiveData().observe(this, e -> {
            // Any failure of the detail lookup is shown as an unknown code.
            startActivity(new Intent(this, DeviceCodeNotFoundActivity.class));
            finish();
        });
        viewModel.getFindDeviceLiveData().observe(this, data -> {
            JSONObject device = JSONObject.parseObject(data);
            // A device with no bound users, or one whose bound users include the current user, is
            // bound without asking.
            if (boundByOthers(device.getJSONArray("bandUsers"))) {
                // Binding waits for the sure button of the warning dialog.
                new RxDialogSureCancel(this)
                        .setTitle(LangUtils.getString("warning"))
                        .setContent(LangUtils.getString("bound_by_other"))
                        .setSureListener((view, dialog) -> {
                            dialog.dismiss();
                            bindDevice(device);
                        })
                        .show();
            } else {
                bindDevice(device);
            }
        });
        // A failed device lookup closes the scanner without a message.
        viewModel.getFindDeviceFailedLiveData().observe(this, e -> finish());
    }

    @Override
    protected void onScanSuccess(Qr.ScanResult result) {
        // The scanned text is sent unchanged to the lookup by MAC.
        viewModel.getDetailByMac(result.getContent());
    }

    /**
     * Example: if bandUsers is [{userId:7},{userId:9}] and the current user is 9, this gives
     * false; if the current user is 5, it gives true. A null or empty array gives false.
     */
    private static boolean boundByOthers(JSONArray boundUsers) {
        if (boundUsers == null || boundUsers.isEmpty()) {
            return false;
        }
        long userId = UserCacheBean.UserInfoBean.getInstance().getUserId();
        for (int i = 0; i < boundUsers.size(); i++) {
            if (boundUsers.getJSONObject(i).getLongValue("userId") == userId) {
                return false;
            }
        }
        return true;
    }

    private void bindDevice(JSONObject found) {
        // When productInfo is missing, both product extras are put as null.
        JSONObject productInfo = found.getJSONObject("productInfo");
        // Only id and deviceName go into the "device" JSON string passed on.
        JSONObject device = new JSONObject();
        device.put("id", found.getString("id"));
        device.put("deviceName", found.getString("deviceName"));
        Intent intent = new Intent(this, DeviceBindSuccessActivity.class);
        intent.putExtra("product_image_url", productInfo == null ? null : productInfo.getString("deviceIcon"));
        intent.putExtra("product_id", productInfo == null ? null : productInfo.getString("id"));
        intent.putExtra("device", device.toJSONString());
        startActivity(intent);
        finish();
    }

    private void switchTo(Class<?> screen) {
        startActivity(new Intent(this, screen));
        // Turning off both animations makes the tab switch look like one screen changing in place.
        overridePendingTransition(0, 0);
        finish();
    }
}
