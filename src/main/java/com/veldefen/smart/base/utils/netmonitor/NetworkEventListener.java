package com.veldefen.smart.base.utils.netmonitor;

import android.net.NetworkInfo;

/**
 * Told by NetworkMonitor when the default network changes, comes up or goes away.
 */
public interface NetworkEventListener {
    /**
     * Called only when both networks are known and their types differ. onNetworkConnected always
     * follows it.
     */
    void onNetworkChanged(NetworkInfo pre, NetworkInfo now);

    /**
     * current can be null.
     */
    void onNetworkConnected(NetworkInfo current);

    void onNetworkDisconnected(NetworkInfo pre);
}
