/*
 * Runs a timed series of scans on a main-thread handler. startScan reports the current connection,
 * starts one scan and schedules reportPass. reportPass reads the results and reschedules itself
 * until SCAN_PASSES passes are done. stopScan removes every pending pass, so it also ends a series
 * early.
 */
package com.veldefen.smart.base.utils.wifiscan.Utils;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.os.Looper;

import com.veldefen.smart.base.utils.wifiscan.listener.ScanResultListener;

/**
 * Scans for access points with WifiManager in a few passes a few seconds apart and reports each
 * pass's results to the listener.
 */
public class WifiHelper {
    private static final int SCAN_PASSES = 4;
    private static final long PASS_INTERVAL_MS = 3000;

    private final WifiManager wifiManager;
    private final ScanResultListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private int pass;

    public WifiHelper(Context context, ScanResultListener listener) {
        this.wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        this.listener = listener;
    }

    /**
     * Restarts the passes; without Wi-Fi enabled only filterFailure is called.
     */
    public void startScan() {
        // Cancelling pending passes first keeps two series from interleaving on the same handler
        // and counter.
        stopScan();
        if (!wifiManager.isWifiEnabled()) {
            listener.filterFailure();
            return;
        }
        listener.connectedWifiCallback(wifiManager.getConnectionInfo());
        pass = 0;
        wifiManager.startScan();
        handler.postDelayed(this::reportPass, PASS_INTERVAL_MS);
    }

    public void stopScan() {
        handler.removeCallbacksAndMessages(null);
    }

    private void reportPass() {
        pass++;
        // With 4 passes 3000 ms apart, results arrive at about 3, 6, 9 and 12 seconds. The fourth
        // is flagged last and nothing more is scheduled.
        boolean isLastTime = pass >= SCAN_PASSES;
        listener.resultSuc(wifiManager.getScanResults(), isLastTime);
        if (!isLastTime) {
            wifiManager.startScan();
            handler.postDelayed(this::reportPass, PASS_INTERVAL_MS);
        }
    }
}
