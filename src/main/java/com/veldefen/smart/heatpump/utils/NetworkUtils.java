package com.veldefen.smart.heatpump.utils;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

public class NetworkUtils {

    public static boolean isConnected(Context context) {
        return com.veldefen.smart.retrofit.utils.NetworkUtils.isConnected(context);
    }

    /**
     * SSID of the connected Wi-Fi without quotes, or "" when there is none or it is hidden.
     */
    public static String getCurrentWifiSSID(Context context) {
        WifiInfo wifiInfo = getWifiManager(context).getConnectionInfo();
        String ssid = wifiInfo == null ? null : wifiInfo.getSSID();
        // UNKNOWN_SSID is what Android reports when no SSID can be read; it maps to "" just like
        // null.
        if (ssid == null || WifiManager.UNKNOWN_SSID.equals(ssid)) {
            return "";
        }
        // The length check keeps a lone quote from reaching substring(1, 0), which would throw.
        // "\"Home\"" becomes Home, and two quotes alone become "".
        if (ssid.length() > 1 && ssid.startsWith("\"") && ssid.endsWith("\"")) {
            ssid = ssid.substring(1, ssid.length() - 1);
        }
        return ssid;
    }

    /**
     * Frequency of the connected Wi-Fi in MHz, or -1 when there is none.
     */
    public static int getCurrentWifiFrequency(Context context) {
        WifiInfo wifiInfo = getWifiManager(context).getConnectionInfo();
        return wifiInfo == null ? -1 : wifiInfo.getFrequency();
    }

    public static boolean is24GHz(int frequency) {
        // The bounds are exclusive: 2412 (channel 1) through 2484 pass, while -1 from
        // getCurrentWifiFrequency and any 5 GHz value fail.
        return frequency > 2400 && frequency < 2500;
    }

    private static WifiManager getWifiManager(Context context) {
        return (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
    }
}
