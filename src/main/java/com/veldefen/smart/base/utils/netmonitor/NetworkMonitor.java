/*
 * Keeps one monitor for the whole process. It registers a default-network callback with the
 * connectivity service and turns the available and lost signals into listener events. The callback
 * runs on a connectivity thread and only posts work to the main handler. So currentNetworkInfo is
 * read and replaced, and every listener is called, on the main thread. startMonitoring must run
 * before any event arrives, because it seeds currentNetworkInfo with the active network so the
 * first onAvailable has something to compare against.
 */
package com.veldefen.smart.base.utils.netmonitor;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Follows the default network through Android's connectivity callbacks and tells the registered
 * listeners, on the main thread.
 */
public class NetworkMonitor {
    private static final NetworkMonitor INSTANCE = new NetworkMonitor();

    /**
     * Copy-on-write, so a listener may add or remove listeners while an event is being delivered
     * without breaking the loop over them.
     */
    private final List<NetworkEventListener> listeners = new CopyOnWriteArrayList<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private ConnectivityManager connectivityManager;
    private NetworkInfo currentNetworkInfo;

    /**
     * The NetworkInfo is fetched on the callback thread, before posting. Only the event handling
     * moves to the main thread.
     */
    private final ConnectivityManager.NetworkCallback networkCallback = new ConnectivityManager.NetworkCallback() {
        @Override
        public void onAvailable(Network network) {
            NetworkInfo now = connectivityManager.getNetworkInfo(network);
            mainHandler.post(() -> onConnected(now));
        }

        @Override
        public void onLost(Network network) {
            mainHandler.post(() -> onDisconnected());
        }
    };

    public static NetworkMonitor getInstance() {
        return INSTANCE;
    }

    public void addNetworkEventListener(NetworkEventListener listener) {
        // Adding the same listener twice keeps a single entry, so each event reaches it once.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeNetworkEventListener(NetworkEventListener listener) {
        listeners.remove(listener);
    }

    /**
     * Starting again while monitoring does nothing.
     */
    public synchronized void startMonitoring(Context context) {
        // The manager doubles as the monitoring flag: non-null means the callback is registered.
        if (connectivityManager != null) {
            return;
        }
        connectivityManager = (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        currentNetworkInfo = connectivityManager.getActiveNetworkInfo();
        connectivityManager.registerDefaultNetworkCallback(networkCallback);
    }

    public synchronized void stopMonitoring() {
        if (connectivityManager != null) {
            connectivityManager.unregisterNetworkCallback(networkCallback);
            // Clearing it lets a later startMonitoring look up the manager and register again.
            connectivityManager = null;
        }
    }

    private void onConnected(NetworkInfo now) {
        NetworkInfo pre = currentNetworkInfo;
        currentNetworkInfo = now;
        // A change event needs both a previous and a new network of different types, e.g. Wi-Fi to
        // mobile. A first connection after a loss has pre null and gives only onNetworkConnected.
        // Change listeners are told before connect listeners.
        if (pre != null && now != null && pre.getType() != now.getType()) {
            for (NetworkEventListener listener : listeners) {
                listener.onNetworkChanged(pre, now);
            }
        }
        for (NetworkEventListener listener : listeners) {
            listener.onNetworkConnected(now);
        }
    }

    private void onDisconnected() {
        NetworkInfo pre = currentNetworkInfo;
        currentNetworkInfo = null;
        for (NetworkEventListener listener : listeners) {
            listener.onNetworkDisconnected(pre);
        }
    }
}
