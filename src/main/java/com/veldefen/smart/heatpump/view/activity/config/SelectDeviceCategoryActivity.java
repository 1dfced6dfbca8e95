/*
 * Lists the device models of one category and starts two ways of adding a device. Tapping a
 * Wi-Fi-type model sends its id, icon and connect type to InputHomeWifiActivity. Tapping a GPRS or
 * Ethernet model, the scan icon or the scan tips opens QR scanning instead. A scan result starts a
 * chain through the view model: getDetailByMac, then findDeviceByDeviceKey, then updateDeviceRoom,
 * with each observer starting the next step. The loading dialog shown on scan success is closed by
 * whichever observer ends the chain. When other users have bound the device, the current user must
 * confirm before it is moved into their house.
 */
package com.veldefen.smart.heatpump.view.activity.config;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import cn.bertsir.zbar.Qr.ScanResult;
import cn.bertsir.zbar.QrManager;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ToastUtils;
import com.veldefen.smart.base.utils.LangUtils;
import com.veldefen.smart.base.view.widget.dialog.RxDialogSureCancel;
import com.veldefen.smart.heatpump.R;
import com.veldefen.smart.heatpump.app.HeatPumpApplication;
import com.veldefen.smart.heatpump.databinding.ActivitySelectDeviceModelBinding;
import com.veldefen.smart.heatpump.model.bean.cache.UserCacheBean;
import com.veldefen.smart.heatpump.model.constant.ConnectType;
import com.veldefen.smart.heatpump.utils.LogUtils;
import com.veldefen.smart.heatpump.utils.MapUtils;
import com.veldefen.smart.heatpump.view.activity.base.BaseVMActivity;
import com.veldefen.smart.heatpump.view.adapter.SelectDeviceModelAdapter;
import com.veldefen.smart.heatpump.vm.config.SelectDeviceCategoryVM;

public class SelectDeviceCategoryActivity extends BaseVMActivity<SelectDeviceCategoryVM, ActivitySelectDeviceModelBinding> {

    private int categoryId;
    /**
     * Created with no data. The model-list observer fills it through setNewInstance, which
     * replaces the whole list.
     */
    private final SelectDeviceModelAdapter selectDeviceModelAdapter = new SelectDeviceModelAdapter(R.layout.item_select_device_model, null);

    @Override
    protected void setActionBar() {
        super.setActionBar();
        centerTitleView.setText(LangUtils.getString("select_device_category"));
    }

    @Override
    protected void initData() {
        super.initData();
        // Falls back to 0 when no category was passed; loadDataAsync then requests models for that
        // id.
        categoryId = getIntent().getIntExtra("category_id", 0);
    }

    @Override
    protected void initView() {
        super.initView();
        viewBinding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        viewBinding.recyclerView.setAdapter(selectDeviceModelAdapter);
        selectDeviceModelAdapter.setOnItemClickListener((adapter, view, position) -> {
            // connectType is read from the tapped item's map. For GPRS and Ethernet the tapped
            // model is not passed on; the scanned code alone identifies the device.
            int connectType = MapUtils.getInt("connectType", selectDeviceModelAdapter.getItem(position));
            if (ConnectType.GPRS.getType() == connectType ||
                    ConnectType.ETHERNET.getType() == connectType) {
                startScanQRCode();
            } else {
                Intent intent = new Intent(this, InputHomeWifiActivity.class);
                intent.putExtra("product_id", MapUtils.getString("id", selectDeviceModelAdapter.getItem(position)));
                intent.putExtra("product_image_url", MapUtils.getString("deviceIcon", selectDeviceModelAdapter.getItem(position)));
                intent.putExtra("connect_type", MapUtils.getInt("connectType", selectDeviceModelAdapter.getItem(position)));
                startActivity(intent);
            }
        });
        viewBinding.ivScan.setOnClickListener(v -> startScanQRCode());
        viewBinding.tvScanTips.setOnClickListener(v -> startScanQRCode());
    }

    @Override
    protected void initObserver() {
        super.initObserver();
        viewModel.getDeviceModelListLiveData().observe(this, selectDeviceModelAdapter::setNewInstance);
        // Step two of the scan chain: the detail's "code" is the device key used to look up
        // binding state. A detail that fails to parse ends the chain as a failed lookup does.
        viewModel.getDeviceDetailLiveData().observe(this, data -> {
            try {
                JSONObject dataJSON = JSONObject.parseObject(data);
                JSONObject product = dataJSON.getJSONObject("product");
                String deviceKey = dataJSON.getString("code");
                viewModel.findDeviceByDeviceKey(deviceKey);
            } catch (Exception e) {
                e.printStackTrace();
                dismissLoadingDialog();
                startActivity(new Intent(this, DeviceCodeNotFoundActivity.class));
            }
        });
        // A failed detail lookup ends the chain the same way as an unparsable detail: the dialog
        // closes and the not-found screen opens.
        viewModel.getDeviceDetailFailedLiveData().observe(this, error -> {
            dismissLoadingDialog();
            startActivity(new Intent(this, DeviceCodeNotFoundActivity.class));
        });
        viewModel.getFindDeviceLiveData().observe(this, data -> {
            try {
                JSONObject dataJSON = JSONObject.parseObject(data);
                JSONArray bandUsers = dataJSON.getJSONArray("bandUsers");
                // A missing or empty bandUsers list means nobody is bound, so binding goes ahead
                // with no prompt.
                if (bandUsers != null && bandUsers.size() > 0) {
                    // Example: current user 42 and bandUsers [{userId:7},{userId:42}]. The loop
                    // matches at i=1 and binds without asking.
                    long currentUserId = UserCacheBean.UserInfoBean.getInstance().getUserId();
                    boolean isBindByCurrentUser = false;
                    for (int i = 0; i < bandUsers.size(); i++) {
                        // Throws if an entry lacks userId; the catch below then closes the
                        // loading dialog, as a failed lookup does.
                        if (currentUserId == bandUsers.getJSONObject(i).getLong("userId")) {
                            isBindByCurrentUser = true;
                            break;
                        }
                    }
                    if (isBindByCurrentUser) {
                        bindDevice(dataJSON);
                    } else {
                        // The loading dialog is closed so the warning can be seen. It is shown
                        // again only if the user confirms, so cancelling ends the chain with no
                        // dialog left open.
                        dismissLoadingDialog();
                        new RxDialogSureCancel(this)
                                .setTitle(LangUtils.getString("warning"))
                                .setTitleColor(getResources().getColor(R.color.colorWarning))
                                .setContent(LangUtils.getString("bind_by_others"))
                                .setSureListener(new RxDialogSureCancel.OnClickListener() {
                                    @Override
                                    public void onClick(View v, Dialog dialog) {
                                        dialog.dismiss();
                                        showLoadingDialog();
                                        bindDevice(dataJSON);
                                    }
                                })
                                .show();
                    }
                } else {
                    bindDevice(dataJSON);
                }
            } catch (Exception e) {
                // Any other parse or field error here only closes the loading dialog; no message
                // is shown.
                dismissLoadingDialog();
            }
        });
        // A failed binding lookup also only closes the dialog.
        viewModel.getFindDeviceFailedLiveData().observe(this, error -> {
            dismissLoadingDialog();
        });
        // The chain's only success point: the device now belongs to the chosen house and room.
        viewModel.getUpdateDeviceRoomLiveData().observe(this, data -> {
            dismissLoadingDialog();
            ToastUtils.showShort(LangUtils.getString("bind_success"));
        });
        viewModel.getUpdateDeviceRoomFailedLiveData().observe(this, error -> dismissLoadingDialog());
    }

    @Override
    protected void loadDataAsync() {
        super.loadDataAsync();
        viewModel.getDeviceModelList(categoryId);
    }

    private void startScanQRCode() {
        // Scan options are reset before every scan, so settings from an earlier scan are not
        // carried over.
        QrManager.getInstance().resetOption(HeatPumpApplication.getInstance());
        QrManager.getInstance().startScan(this, VeldefenQRActivityNoTabs.class, new QrManager.OnScanResultCallback() {
            @Override
            public void onScanSuccess(ScanResult result) {
                LogUtils.d("scanResult result=" + result.getContent());
                // This dialog stays open across the whole lookup chain until one of the observers
                // closes it.
                showLoadingDialog();
                // The raw scanned text is passed as the MAC to the detail lookup; it is not
                // checked here.
                viewModel.getDetailByMac(result.getContent());
            }

            @Override
            public void onPermissionDenied() {
                // A denied camera permission leads to this app's system settings page, the same
                // way the location dialog does in InputHomeWifiActivity.
                new RxDialogSureCancel(SelectDeviceCategoryActivity.this)
                        .setTitle(String.format(LangUtils.getString("enable_app_permission"), LangUtils.getString("permission_camera")))
                        .setSure(LangUtils.getString("to_set_permission"))
                        .setContent(LangUtils.getString("request_camera_permission"))
                        .setSureListener((v, dialog) -> {
                            Intent intent = new Intent();
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                            intent.setData(Uri.fromParts("package", getPackageName(), null));
                            startActivity(intent);
                        })
                        .show();
            }

            @Override
            public void onBtnSkipClicked() {

            }
        });
    }

    /**
     * Takes the device id and name from the binding-lookup result. It places the device in the
     * current house's first room, and the update-room observers then end the chain. Both direct
     * binding and binding after confirmation come through here.
     */
    final void bindDevice(JSONObject dataJSON) {
        String deviceId = dataJSON.getString("id");
        String deviceName = dataJSON.getString("deviceName");
        long houseId = UserCacheBean.HouseListBean.getInstance().getCurrentHouseId();
        long roomId = UserCacheBean.RoomListBean.getInstance().getFirstRoomId();
        viewModel.updateDeviceRoom(houseId, roomId, deviceId, deviceName);
    }
}
