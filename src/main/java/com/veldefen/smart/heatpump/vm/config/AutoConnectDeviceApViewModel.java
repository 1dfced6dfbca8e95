/*
 * Lists nearby Wi-Fi hotspots whose SSID contains the device mark, and joins a chosen SSID as an
 * open network. Joining takes one of two paths by Android version. From Q on, a network request
 * posts its result later from a system callback. Before Q, the WifiManager configuration posts its
 * result at once. Both paths post to connectApResultLiveData, with an empty string meaning
 * success.
 */
package com.veldefen.smart.heatpump.vm.config;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.net.wifi.WifiNetworkSpecifier;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.veldefen.smart.heatpump.vm.base.BaseViewModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Finds device hotspots ("WIFI-...") and joins one (they are open networks).
 */
public class AutoConnectDeviceApViewModel extends BaseViewModel {
    /**
     * Matched with contains, not startsWith, so a name like "MY-WIFI-1" is listed as well.
     */
    private static final String DEVICE_AP_MARK = "WIFI-";
    private static final int JOIN_TIMEOUT_MILLIS = 15000;

    private final MutableLiveData<List<ScanResult>> scanResultLiveData = new MutableLiveData<>();
    private final MutableLiveData<String> connectApResultLiveData = new MutableLiveData<>();

    public AutoConnectDeviceApViewModel(@NonNull Application application) {
        super(application);
    }

    private WifiManager wifiManager() {
        return (WifiManager) getApplication().getSystemService(Context.WIFI_SERVICE);
    }

    public void scanWifi() {
        // startScan only asks for a scan; the list read right after is the latest one the system
        // holds, which may be older than this request.
        wifiManager().startScan();
        List<ScanResult> deviceAps = new ArrayList<>();
        for (ScanResult result : wifiManager().getScanResults()) {
            // Results without an SSID are dropped. An empty list is still posted when nothing
            // matches.
            if (result.SSID != null && result.SSID.contains(DEVICE_AP_MARK)) {
                deviceAps.add(result);
            }
        }
        scanResultLiveData.setValue(deviceAps);
    }

    /**
     * Posts "" once the phone is on the hotspot, or the SSID when joining failed.
     */
    public void connectAP(Activity activity, String ssid) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            ConnectivityManager connectivityManager = (ConnectivityManager) getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkRequest request = new NetworkRequest.Builder()
                    .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
                    .setNetworkSpecifier(new WifiNetworkSpecifier.Builder().setSsid(ssid).build())
                    .build();
            // The callback runs off the main thread, hence postValue. onUnavailable fires if the
            // network is not joined within JOIN_TIMEOUT_MILLIS (15 s).
            connectivityManager.requestNetwork(request, new ConnectivityManager.NetworkCallback() {
                @Override
                public void onAvailable(@NonNull Network network) {
                    // The device answers on the hotspot, so this app's sockets go through it.
                    connectivityManager.bindProcessToNetwork(network);
                    // Observers compare against "" to tell success from a failure, which carries
                    // the SSID.
                    connectApResultLiveData.postValue("");
                }

                @Override
                public void onUnavailable() {
                    connectApResultLiveData.postValue(ssid);
                }
            }, JOIN_TIMEOUT_MILLIS);
            // Returning here keeps the legacy path below from running on Q and later.
            return;
        }
        WifiConfiguration config = new WifiConfiguration();
        // WifiConfiguration expects the SSID in double quotes, so WIFI-12AB is stored as
        // "WIFI-12AB" with the quotes included.
        config.SSID = "\"" + ssid + "\"";
        // KeyMgmt.NONE declares an open network with no password.
        config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
        int networkId = wifiManager().addNetwork(config);
        // addNetwork returns -1 on failure, and enableNetwork is then skipped. true as its second
        // argument disables other networks, so the phone moves to this one.
        boolean joined = networkId != -1 && wifiManager().enableNetwork(networkId, true);
        connectApResultLiveData.setValue(joined ? "" : ssid);
    }

    public MutableLiveData<List<ScanResult>> getScanResultLiveData() {
        return scanResultLiveData;
    }

    public MutableLiveData<String> getConnectApResultLiveData() {
        return connectApResultLiveData;
    }
}
