package com.veldefen.smart.base.utils.netmonitor;

import android.net.wifi.WifiInfo;

/**
 * Wi-Fi connect and disconnect events.
 */
public interface WifiNetworkEventListener {
    /**
     * NetworkMonitor reports only through NetworkEventListener, not this interface.
     */
    void onWifiConnected(WifiInfo wifi);

    void onWifiDisconnected(WifiInfo wifi);
}
