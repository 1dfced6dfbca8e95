/*
 * Lists Bluetooth devices as a shared scan view model reports them, lets the user pull to rescan,
 * and on a tap looks up the chosen device by code. The scan view model belongs to the host
 * activity, while this fragment's own view model runs the lookup. Both report back through live
 * data observed in initObserver. A successful lookup opens the home Wi-Fi input screen with the
 * device and product details, a failed one opens the code-not-found screen, and either way the
 * host activity is finished.
 */
package com.veldefen.smart.heatpump.view.fragment.config;

import android.content.Intent;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.fastjson.JSONObject;
import com.clj.fastble.BleManager;
import com.clj.fastble.data.BleDevice;
import com.veldefen.smart.heatpump.R;
import com.veldefen.smart.heatpump.databinding.FragmentBleDeviceScannedBinding;
import com.veldefen.smart.heatpump.utils.LogUtils;
import com.veldefen.smart.heatpump.view.activity.config.DeviceCodeNotFoundActivity;
import com.veldefen.smart.heatpump.view.activity.config.InputHomeWifiActivity;
import com.veldefen.smart.heatpump.view.adapter.ScannedDeviceAdapter;
import com.veldefen.smart.heatpump.view.fragment.base.BaseVMFragment;
import com.veldefen.smart.heatpump.vm.BleDeviceScanViewModel;
import com.veldefen.smart.heatpump.vm.config.BleDeviceScannedViewModel;
import com.scwang.smart.refresh.header.ClassicsHeader;

import java.util.ArrayList;
import java.util.List;

public class BleDeviceScannedFragment extends BaseVMFragment<BleDeviceScannedViewModel, FragmentBleDeviceScannedBinding> {

    private ScannedDeviceAdapter scannedDeviceAdapter;

    /**
     * Obtained from the host activity's provider in initData, so scan state is shared with the
     * activity rather than owned by this fragment.
     */
    private BleDeviceScanViewModel deviceScanViewModel;

    /**
     * Read from the fragment arguments in initData; both stay null when no arguments are set.
     */
    private String productId;
    private String productImageUrl;

    @Override
    protected void initData() {
        super.initData();
        if (getArguments() != null) {
            productId = getArguments().getString("product_id");
            productImageUrl = getArguments().getString("product_image_url");
        }
        deviceScanViewModel = new ViewModelProvider(getActivity()).get(BleDeviceScanViewModel.class);
    }

    @Override
    protected void initView(View rootView) {
        super.initView(rootView);
        viewBinding.smartRefreshLayout.setRefreshHeader(new ClassicsHeader(getActivity()));
        viewBinding.smartRefreshLayout.setOnRefreshListener(refreshLayout -> {
            // Stops any running scan and empties the list before starting again, so rows from the
            // old scan do not mix with the new ones.
            BleManager.getInstance().cancelScan();
            scannedDeviceAdapter.setNewInstance(null);
            deviceScanViewModel.startScanDevice();
        });
        viewBinding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        List<BleDevice> scannedBleDeviceList = new ArrayList<>();
        scannedDeviceAdapter = new ScannedDeviceAdapter(R.layout.item_scanned_device, scannedBleDeviceList);
        scannedDeviceAdapter.setOnItemClickListener((adapter, view, position) -> {
            BleDevice bleDevice = scannedDeviceAdapter.getItem(position);
            // The dialog stays up until one of the lookup observers in initObserver dismisses it,
            // on success or on failure.
            showLoadingDialog();
            viewModel.getMacListByCode(bleDevice);
        });
        viewBinding.recyclerView.setAdapter(scannedDeviceAdapter);
    }

    @Override
    protected void initObserver() {
        super.initObserver();
        deviceScanViewModel.getScannedBleDeviceLiveData().observe(this, bleDevice -> {
            LogUtils.d("FastBle observe bleDevice=" + bleDevice.getName());
            // Devices are appended one at a time, in the order the scan reports them.
            scannedDeviceAdapter.addData(bleDevice);
        });
        deviceScanViewModel.getScanResultListLiveData().observe(this, list -> {
            // The finished list itself is not read; its arrival only ends the pull-to-refresh
            // animation.
            viewBinding.smartRefreshLayout.finishRefresh();
        });
        viewModel.getGetMacListSuccessLiveData().observe(this, paramObj -> {
            dismissLoadingDialog();
            Intent intent = new Intent(getActivity(), InputHomeWifiActivity.class);
            intent.putExtra("from", "ble");
            // The device is passed on as a Parcelable, so BleDevice must implement Parcelable.
            intent.putExtra("ble_device", paramObj.getObject("ble_device", BleDevice.class));
            // The product object is optional; when it is absent, no product extras are added to
            // the intent.
            JSONObject productInfo = paramObj.getJSONObject("product");
            if (productInfo != null) {
                intent.putExtra("product_id", productInfo.getString("productId"));
                intent.putExtra("product_image_url", productInfo.getString(("deviceIcon")));
            }
            startActivity(intent);
            // Finishing the activity keeps the back button from returning to this list.
            getActivity().finish();
        });
        viewModel.getGetMacListFailedLiveData().observe(this, throwable -> {
            dismissLoadingDialog();
            startActivity(new Intent(getActivity(), DeviceCodeNotFoundActivity.class));
            getActivity().finish();
        });
    }
}
