/*
 * Finds the device's own Wi-Fi hotspots and joins one so setup can continue. A WifiHelper scan
 * reports batches to resultSuc, which keeps SSIDs containing "WIFI-" in scanResultList and removes
 * duplicates by BSSID through bssidScanResultMap. Tapping an entry, or a final scan batch with
 * exactly one match, asks the view model to connect. The view model's connect result drives the
 * rest: an empty value opens the configuration progress screen with the product extras and the
 * current SSID, while a non-empty SSID is retried after a one-second delay until the retry budget
 * runs out. The manual button passes the same product extras to the manual connection screen
 * instead.
 */
package com.veldefen.smart.heatpump.view.activity.config;

import android.content.Intent;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.ToastUtils;
import com.veldefen.smart.base.utils.wifiscan.Utils.WifiHelper;
import com.veldefen.smart.base.utils.wifiscan.listener.ScanResultListener;
import com.veldefen.smart.heatpump.R;
import com.veldefen.smart.heatpump.databinding.ActivityAutoConnectDeviceApBinding;
import com.veldefen.smart.heatpump.utils.LogUtils;
import com.veldefen.smart.heatpump.view.activity.base.BaseVMActivity;
import com.veldefen.smart.heatpump.view.adapter.AutoConnectDeviceAPAdapter;
import com.veldefen.smart.heatpump.utils.NetworkUtils;
import com.veldefen.smart.heatpump.vm.config.AutoConnectDeviceApViewModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AutoConnectDeviceApActivity extends BaseVMActivity<AutoConnectDeviceApViewModel, ActivityAutoConnectDeviceApBinding> implements ScanResultListener {
    private AutoConnectDeviceAPAdapter apAdapter;

    /**
     * Passes the SSID carried in msg.obj to connectAP on this thread's looper; it is used for the
     * one-second delayed auto-connect when the view model reports a single hotspot.
     */
    private Handler autoConnectDelayHandler = new Handler(Looper.myLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            String ssid = (String) msg.obj;
            LogUtils.d("AutoConnectDeviceAp", "autoConnectDelayHandler call start");
            viewModel.connectAP(AutoConnectDeviceApActivity.this, ssid);
        }
    };

    /**
     * Counts retries for the current connection. It is reset to 0 on success, after the final
     * failure toast, and in onDestroy.
     */
    private int retryCount = 0;
    /**
     * Retries connectAP for the SSID in msg.obj. The connect-result observer raises retryCount
     * before posting here, so the log already shows the raised count.
     */
    private Handler connectRetryHandler = new Handler(Looper.myLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            String ssid = (String) msg.obj;
            LogUtils.d("AutoConnectDeviceAp", "connectRetryHandler called and retryCount=" + retryCount);
            viewModel.connectAP(AutoConnectDeviceApActivity.this, ssid);
        }
    };

    private String productId;
    private String productImageUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Assigned before super.onCreate, so wifiHelper is already set if the base setup reaches
        // initView or loadDataAsync, both of which dereference it.
        wifiHelper = new WifiHelper(this, this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pending delayed connects are dropped so that no connectAP call reaches the view model
        // after the activity is gone.
        autoConnectDelayHandler.removeCallbacksAndMessages(null);
        connectRetryHandler.removeCallbacksAndMessages(null);
        retryCount = 0;
        wifiHelper.stopScan();
    }

    @Override
    protected void setActionBar() {
        super.setActionBar();
        centerTitleView.setText("连接设备热点");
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
        viewBinding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The manual path hands the product extras on and finishes this screen, so back navigation
        // does not return to the scan.
        viewBinding.btnConnectManual.setOnClickListener(v -> {
            Intent intent = new Intent();
            intent.setClass(this, ConnectDeviceApActivity.class);
            intent.putExtra("product_id", productId);
            intent.putExtra("product_image_url", productImageUrl);
            startActivity(intent);
            finish();
        });

        // The adapter is given scanResultList itself, so resultSuc only has to add to that list
        // and call notifyDataSetChanged.
        apAdapter = new AutoConnectDeviceAPAdapter(R.layout.item_auto_connect_device_ap, scanResultList);

        emptyView = findViewById(R.id.empty_view);
        View scanBtn = emptyView.findViewById(R.id.btn_search);
        // A rescan clears both the list and the BSSID map. Clearing only the list would leave old
        // BSSIDs in the map, and resultSuc would skip those hotspots on the new scan.
        scanBtn.setOnClickListener(v -> {
            emptyView.findViewById(R.id.fl_scan_hint).setVisibility(View.VISIBLE);
            wifiHelper.stopScan();
            scanResultList.clear();
            bssidScanResultMap.clear();
            apAdapter.notifyDataSetChanged();
            wifiHelper.startScan();
        });
        // Scanning is stopped first so that no further resultSuc batches arrive, or trigger the
        // single-match auto-connect, while this connection is in progress.
        apAdapter.setOnItemClickListener((adapter, view, position) -> {
            wifiHelper.stopScan();
            showLoadingDialog();
            ScanResult scanResult = apAdapter.getItem(position);
            viewModel.connectAP(this, scanResult.SSID);
        });
        viewBinding.recyclerView.setAdapter(apAdapter);
    }

    @Override
    protected void loadDataAsync() {
        super.loadDataAsync();
        wifiHelper.startScan();
    }

    @Override
    protected void initObserver() {
        super.initObserver();
        // Handles a scan list supplied by the view model. It builds an adapter with an inflated
        // empty view if none exists yet, otherwise it swaps the data in, and with exactly one
        // hotspot it connects after 1000 ms through autoConnectDelayHandler.
        viewModel.getScanResultLiveData().observe(this, scanResults -> {
            dismissLoadingDialog();
            if (apAdapter == null) {
                apAdapter = new AutoConnectDeviceAPAdapter(R.layout.item_auto_connect_device_ap, scanResults);
                View emptyView = LayoutInflater.from(this).inflate(R.layout.empty_view_no_device_ap, null);
                View btnSearch = emptyView.findViewById(R.id.btn_search);
                btnSearch.setOnClickListener(view -> {
                    showLoadingDialog();
                    viewModel.scanWifi();
                });
                apAdapter.setEmptyView(emptyView);
                apAdapter.setOnItemClickListener((adapter, view, position) -> {
                    showLoadingDialog();
                    ScanResult scanResult = apAdapter.getItem(position);
                    viewModel.connectAP(this, scanResult.SSID);
                });
                viewBinding.recyclerView.setAdapter(apAdapter);
            } else {
                apAdapter.setNewInstance(scanResults);
            }
            if (1 == scanResults.size()) {
                showLoadingDialog();
                LogUtils.d("AutoConnectDeviceAp", "only one WIFI-xxx scanned");
                Message handlerMsg = autoConnectDelayHandler.obtainMessage();
                handlerMsg.obj = scanResults.get(0).SSID;
                autoConnectDelayHandler.sendMessageDelayed(handlerMsg, 1000);

            }
        });
        // The value is empty on success; otherwise it carries the SSID that failed, which is the
        // one retried.
        viewModel.getConnectApResultLiveData().observe(this, (ssid) -> {
            // an empty result means the AP connection succeeded
            if (TextUtils.isEmpty(ssid)) {
                retryCount = 0;
                dismissLoadingDialog();
                Intent intent = new Intent(this, APDeviceConfigProgressActivity.class);
                intent.putExtra("product_id", productId);
                intent.putExtra("product_image_url", productImageUrl);
                // hot_name is read from the phone's current Wi-Fi connection after the connect
                // succeeded.
                intent.putExtra("hot_name", NetworkUtils.getCurrentWifiSSID(this));
                startActivity(intent);
                finish();
            } else {
                // The check runs before the increment, so up to four retries follow the first
                // attempt (retryCount 0 through 3), each 1000 ms apart, before the toast and
                // reset.
                if (retryCount <= 3) {
                    retryCount++;
                    Message handlerMsg = connectRetryHandler.obtainMessage();
                    handlerMsg.obj = ssid;
                    connectRetryHandler.sendMessageDelayed(handlerMsg, 1000);
                } else {
                    dismissLoadingDialog();
                    retryCount = 0;
                    ToastUtils.showShort("连接AP热点失败，请点击重试");
                }
            }
        });
    }

    private View emptyView;
    List<ScanResult> scanResultList = new ArrayList<>();
    HashMap<String, ScanResult> bssidScanResultMap = new HashMap<>();

    @Override
    public void resultSuc(List<ScanResult> scanResults, boolean isLastTime) {
        StringBuilder sb = new StringBuilder();
        for (ScanResult scanResult : scanResults) {
            sb.append(scanResult.SSID).append(",");
        }

        for (ScanResult scanResult : scanResults) {
            String bssid = scanResult.BSSID;
            String ssid = scanResult.SSID;
            if (ssid.contains("WIFI-")) {
                if (!bssidScanResultMap.containsKey(bssid)) {
                    LogUtils.d("found " + ssid);
                    bssidScanResultMap.put(bssid, scanResult);
                    scanResultList.add(scanResult);
                    apAdapter.notifyDataSetChanged();
                }
            }
        }

        // Re-evaluated on every batch: the empty view hides as soon as any match is listed and
        // shows otherwise.
        emptyView.setVisibility(scanResultList != null && scanResultList.size() > 0 ? View.GONE : View.VISIBLE);

        if (isLastTime) {
            // When the last batch leaves no match, the scanning hint is hidden again, undoing the
            // VISIBLE set by the search button.
            if (scanResultList == null || scanResultList.size() <= 0) {
                emptyView.findViewById(R.id.fl_scan_hint).setVisibility(View.INVISIBLE);

            }
            // Exactly one match after the last batch connects without a tap.
            if (scanResultList != null && scanResultList.size() == 1) {
                showLoadingDialog();
                ScanResult scanResult = scanResultList.get(0);
                viewModel.connectAP(this, scanResult.SSID);
            }
        }

    }


    @Override
    public void filterFailure() {

    }

    WifiHelper wifiHelper;

    @Override
    public void connectedWifiCallback(WifiInfo wifiInfo) {

    }
}
