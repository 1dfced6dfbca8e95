/*
 * Shows the devices of one room in a two-column grid and lets the user switch a device's power,
 * delete it after a confirm dialog, or open its plugin screen. setRoomId must come before
 * loadDataAsync, which asks the view model for that room's list; the list LiveData then fills the
 * adapter. A tap on an item goes to PluginUpdateUtils.checkPluginUpdate with this fragment as
 * callback, either at once or after a latest-version request. The download and unzip callbacks
 * drive a progress dialog, and onPluginReady starts DotReactActivity. Power and delete requests
 * show a loading dialog that the matching success or failure observer dismisses.
 */
package com.veldefen.smart.heatpump.view.fragment.device;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.SPStaticUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnItemLongClickListener;
import com.veldefen.smart.base.utils.LangUtils;
import com.veldefen.smart.base.view.widget.dialog.RxDialogSureCancel;
import com.veldefen.smart.heatpump.R;
import com.veldefen.smart.heatpump.databinding.FragmentDeviceListBinding;
import com.veldefen.smart.heatpump.model.bean.MapSectionEntity;
import com.veldefen.smart.heatpump.model.bean.cache.PluginCacheBean;
import com.veldefen.smart.heatpump.model.event.DeviceDeleteSuccessEvent;
import com.veldefen.smart.heatpump.react.DotReactActivity;
import com.veldefen.smart.heatpump.utils.LanguageUtil;
import com.veldefen.smart.heatpump.utils.MapUtils;
import com.veldefen.smart.heatpump.utils.PluginUpdateUtils;
import com.veldefen.smart.heatpump.view.activity.config.SelectProductCategoryActivity;
import com.veldefen.smart.heatpump.view.adapter.DeviceListAdapterX;
import com.veldefen.smart.heatpump.view.fragment.base.BaseVMFragment;
import com.veldefen.smart.heatpump.view.widget.GridSpaceItemDecoration;
import com.veldefen.smart.heatpump.view.widget.dialog.PluginUpdateDialog;
import com.veldefen.smart.heatpump.vm.DeviceListViewModel;
import com.veldefen.smart.retrofit.download.DownloadEntity;
import com.veldefen.smart.retrofit.download.DownloadState;
import com.hwangjr.rxbus.RxBus;

import java.util.HashMap;
import java.util.Map;

public class DeviceListFragment extends BaseVMFragment<DeviceListViewModel, FragmentDeviceListBinding> implements PluginUpdateUtils.PluginDownloadAndZipCallback {

    /**
     * Stays 0 until setRoomId is called, and getRoomDeviceList sends it as it is.
     */
    private long roomId;
    /**
     * Built once with the fragment; its data is null until the list LiveData delivers. Each item's
     * entity is a map holding "deviceId" and a "detail" map.
     */
    private final DeviceListAdapterX deviceListAdapter = new DeviceListAdapterX(R.layout.item_device_header, R.layout.item_device, null);
    /**
     * Replaced by a new dialog at each download start, so later progress and finish callbacks act
     * on the latest one.
     */
    private PluginUpdateDialog pluginUpdateDialog;

    /**
     * Only stores the id; nothing reloads until getRoomDeviceList or loadDataAsync runs.
     */
    public void setRoomId(long roomId) {
        this.roomId = roomId;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);

        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 2);
        viewBinding.recyclerView.setLayoutManager(gridLayoutManager);
        // 8 dp is converted to pixels for the spacing between grid cells.
        GridSpaceItemDecoration gridSpaceItemDecoration = new GridSpaceItemDecoration(ConvertUtils.dp2px(8), false);
        gridSpaceItemDecoration.setEndFromSize(0);
        viewBinding.recyclerView.addItemDecoration(gridSpaceItemDecoration);

        // The adapter shows this view in place of the grid whenever its list is empty; its texts
        // come from LangUtils.
        View emptyView = getLayoutInflater().inflate(R.layout.item_device_empty_view, null);
        TextView tvNoDeviceTips = emptyView.findViewById(R.id.tv_no_device_tips);
        tvNoDeviceTips.setText(LangUtils.getString("no_device"));
        Button btnAddDevice = emptyView.findViewById(R.id.btn_add_device);
        btnAddDevice.setText(LangUtils.getString("click_to_add_device"));
        emptyView.findViewById(R.id.btn_add_device).setOnClickListener(v -> startActivity(SelectProductCategoryActivity.class));
        deviceListAdapter.setEmptyView(emptyView);
        viewBinding.recyclerView.setAdapter(deviceListAdapter);
        ((SimpleItemAnimator) viewBinding.recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);

        // The power-switch frame also serves delete: with the power icon visible a tap switches
        // power, otherwise a visible delete icon opens the confirm dialog, and with neither
        // visible the tap does nothing.
        deviceListAdapter.setOnItemChildClickListener((adapter, view1, position) -> {
            if (view1.getId() == R.id.fl_power_switch) {
                ImageView ivPowerSwitch = view1.findViewById(R.id.iv_power_switch);
                if (ivPowerSwitch.getVisibility() == View.VISIBLE) {
                    controlDevicePower(position);
                } else {
                    View ivDelete = view1.findViewById(R.id.iv_delete);
                    if (ivDelete.getVisibility() == View.VISIBLE) {
                        showDeleteDialog(position);
                    }
                }
            } else if (view1.getId() == R.id.iv_delete) {
                showDeleteDialog(position);
            }
        });

        deviceListAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // An item without a deviceId ignores the tap.
                String deviceId = MapUtils.getString("deviceId", deviceListAdapter.getItem(position).entity);
                if (TextUtils.isEmpty(deviceId)) return;
                // Stays -1 when the detail map or its appPluginId cannot be read, and that -1 is
                // still passed on.
                int psId = -1;
                try {
                    Map<String, Object> detailMap = MapUtils.getMap("detail", deviceListAdapter.getItem(position).entity);
                    psId = MapUtils.getInt("appPluginId", detailMap);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                String pluginCache = PluginCacheBean.getInstance().getPluginList();
                // A stored plugin list that is neither empty nor "[]" lets the update check run at
                // once; otherwise the latest version is fetched first and the observers continue
                // the flow.
                if (!TextUtils.isEmpty(pluginCache) && !"[]".equals(pluginCache)) {
                    PluginUpdateUtils.checkPluginUpdate(psId, deviceId, DeviceListFragment.this);
                    return;
                }
                // Dismissed by either latest-version observer, on success or failure.
                showLoadingDialog();
                viewModel.getPluginLatestVersion(psId, deviceId);
            }
        });

        deviceListAdapter.setOnItemLongClickListener(new OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                // Returns true, so the long press is consumed and the item click does not follow.
                deviceListAdapter.setEditMode(true);
                return true;
            }
        });


    }

    @Override
    protected void loadDataAsync() {
        // The base setup runs first, then the room's devices are requested.
        super.loadDataAsync();
        getRoomDeviceList();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Edit mode is turned off when the fragment pauses, but only while getUserVisibleHint is
        // true.
        if (getUserVisibleHint() && deviceListAdapter != null) {
            deviceListAdapter.setEditMode(false);
        }
    }

    @Override
    protected void initObserver() {
        super.initObserver();
        // setNewInstance replaces the whole list, so any earlier local edit to an entity is
        // dropped.
        viewModel.getDeviceListLiveData().observe(this, deviceList -> deviceListAdapter.setNewInstance(deviceList));
        viewModel.getControlDevicePowerLiveData().observe(this, objectMap -> {
            dismissLoadingDialog();
            try {
                String deviceId = objectMap.get("deviceId");
                String onOff = objectMap.get("onOff");
                // The item is found by deviceId rather than by the tapped position, so the reply
                // reaches the right item even if the list changed during the request; -1 means it
                // is gone and nothing is updated.
                int position = deviceListAdapter.getPositionByDeviceId(deviceId);
                if (-1 != position) {
                    HashMap<String, Object> deviceMap = deviceListAdapter.getItem(position).entity;
                    Map<String, Object> detailMap = MapUtils.getMap("detail", deviceMap);
                    // The cached JSON service is changed in place. If any step throws, such as a
                    // missing detail or services, the exception is swallowed and the item is not
                    // redrawn.
                    JSONArray services = (JSONArray) detailMap.get("services");
                    for (int i = 0; i < services.size(); i++) {
                        JSONObject service = services.getJSONObject(i);
                        if ("onoff".equals(service.getString("code"))) {
                            service.put("value", onOff);
                            deviceMap.put("detail", detailMap);
                            break;
                        }
                    }
                    // Redraws the item even when no "onoff" service was found.
                    deviceListAdapter.notifyItemChanged(position);
                }
            } catch (Exception ignored) {
            }
        });
        viewModel.getControlDevicePowerFailedLiveData().observe(this, throwable -> dismissLoadingDialog());

        viewModel.getGetPluginLatestVersionLiveData().observe(this, objectMap -> {
            dismissLoadingDialog();
            int pluginId = MapUtils.getInt("psId", objectMap);
            String deviceId = MapUtils.getString("deviceId", objectMap);
            PluginUpdateUtils.checkPluginUpdate(pluginId, deviceId, DeviceListFragment.this);
        });
        // A failed version lookup still goes on to the update check, with the psId and deviceId
        // the view model echoes back.
        viewModel.getGetPluginLatestVersionFailedLiveData().observe(this, objectMap -> {
            dismissLoadingDialog();
            int pluginId = MapUtils.getInt("psId", objectMap);
            String deviceId = MapUtils.getString("deviceId", objectMap);
            PluginUpdateUtils.checkPluginUpdate(pluginId, deviceId, DeviceListFragment.this);
        });
        viewModel.getDeleteDeviceLiveData().observe(this, s -> {
            dismissLoadingDialog();
            // The list is not changed here; removing the item depends on whoever handles this
            // event.
            RxBus.get().post(new DeviceDeleteSuccessEvent());
        });
        viewModel.getDeleteDeviceFailedLiveData().observe(this, throwable -> dismissLoadingDialog());
    }


    /**
     * Safe to call before the view model exists; it then does nothing.
     */
    public void getRoomDeviceList() {
        if (viewModel != null) {
            viewModel.getRoomDeviceList(roomId);
        }
    }

    @Override
    public void onPluginReady(String deviceId, int pluginId) {
        // deviceId and lang travel inside the "properties" bundle, while the plugin id is a
        // separate extra.
        Intent intent = new Intent(getActivity(), DotReactActivity.class);
        Bundle properties = new Bundle();
        properties.putString("deviceId", deviceId);
        intent.putExtra("properties", properties);
        intent.putExtra("plugin_id", pluginId);
        String lang = SPStaticUtils.getString("current_language", "");
        try {
            // A stored code such as "en_US" becomes "en". An empty stored value splits to a single
            // empty string, so lang stays empty and the default language code is used.
            lang = lang.split("_")[0];
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        properties.putString("lang", TextUtils.isEmpty(lang) ? LanguageUtil.getDefaultLanCode() : lang);
        startActivity(intent);
    }

    @Override
    public void onStart(DownloadEntity task) {
        // A new dialog is created and shown for each download.
        pluginUpdateDialog = new PluginUpdateDialog(getContext());
        pluginUpdateDialog.show();
    }

    @Override
    public void onProgress(DownloadState state, long read, long count, float progress) {
        if (pluginUpdateDialog != null) {
            pluginUpdateDialog.updateProgress(progress);
        }
    }

    @Override
    public void onSuccess(DownloadEntity task, String path) {

    }

    @Override
    public void onError(Throwable e) {
        if (pluginUpdateDialog != null) {
            pluginUpdateDialog.dismiss();
        }
        // Closes the progress dialog and shows a short toast with the error message appended.
        ToastUtils.showShort("下载失败：" + e.getMessage());
    }

    @Override
    public void onUnzipStart() {

    }

    @Override
    public void onUnzipping() {

    }

    @Override
    public void onUnzipSuccess() {
        // Only closes the dialog; the plugin screen is opened through onPluginReady.
        if (pluginUpdateDialog != null) {
            pluginUpdateDialog.dismiss();
        }
    }

    @Override
    public void onUnzipFailed(Throwable e) {
        if (pluginUpdateDialog != null) {
            pluginUpdateDialog.dismiss();
        }
        // As with a download error, the dialog closes and a toast carries the error message.
        ToastUtils.showShort("解压失败：" + e.getMessage());
    }


    /**
     * The position is captured when the dialog opens, and the deviceId is read from it only when
     * the user confirms.
     */
    private void showDeleteDialog(int position) {
        RxDialogSureCancel rxDialogSureCancel = new RxDialogSureCancel(getActivity());
        rxDialogSureCancel.setTitle(LangUtils.getString("warning"));
        rxDialogSureCancel.setContent(LangUtils.getString("delete_device_hint"));
        rxDialogSureCancel.setSureListener((view, dialog) -> {
            String deviceId = MapUtils.getString("deviceId", deviceListAdapter.getItem(position).entity);
            //开启指示器
            showLoadingDialog();
            viewModel.deleteDevice(deviceId);
        });
        rxDialogSureCancel.show();
    }

    private void controlDevicePower(int position) {
        try {
            Map<String, Object> detailMap = MapUtils.getMap("detail", deviceListAdapter.getItem(position).entity);
            // A device whose online value is not 1 gets an offline toast and no request. If online
            // cannot be read, the exception is logged and the toggle still goes ahead.
            int online = MapUtils.getInt("online", detailMap);
            if (online != 1) {
                ToastUtils.showShort(getString(R.string.device_offline));
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Stays "0" when no "onoff" service is found, so the request then turns the device on.
        String onOff = "0";
        try {
            Map<String, Object> detailMap = MapUtils.getMap("detail", deviceListAdapter.getItem(position).entity);
            JSONArray services = (JSONArray) detailMap.get("services");
            // Without a services array the method returns before any loading dialog or request.
            if (services == null) return;
            for (int i = 0; i < services.size(); i++) {
                JSONObject service = services.getJSONObject(i);
                // The loop does not break, so if several "onoff" services exist, the last one's
                // value is used.
                if ("onoff".equals(service.getString("code"))) {
                    onOff = service.getString("value");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        String deviceId = MapUtils.getString("deviceId", deviceListAdapter.getItem(position).entity);
        // The loading dialog is dismissed by either the power success observer or the power
        // failure observer.
        showLoadingDialog();
        // toggle: currently on ("1") switches off, anything else switches on
        viewModel.controlDevicePower(deviceId, "1".equals(onOff) ? 0 : 1);
    }
}
