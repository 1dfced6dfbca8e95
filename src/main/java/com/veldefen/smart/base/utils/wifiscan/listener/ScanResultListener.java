package com.veldefen.smart.base.utils.wifiscan.listener;

import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;

import java.util.List;

/**
 * Results of WifiHelper, delivered on the main thread.
 */
public interface ScanResultListener {
    /**
     * Called after each scan pass with the access points found; isLastTime marks the final pass.
     */
    void resultSuc(List<ScanResult> results, boolean isLastTime);

    /**
     * Scanning is not possible, e.g. Wi-Fi is off.
     */
    void filterFailure();

    /**
     * The Wi-Fi connection the phone has when scanning starts.
     */
    void connectedWifiCallback(WifiInfo wifiInfo);
}
