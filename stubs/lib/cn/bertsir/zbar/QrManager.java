// Stand-in for the zBar QR scanner library (cn.bertsir.zbar): scanner options and the start of a
// scan whose result goes to a callback.
package cn.bertsir.zbar;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import cn.bertsir.zbar.Qr.ScanResult;

public class QrManager {
    private static final QrManager instance = new QrManager();

    private boolean showSkip;
    private OnScanResultCallback pendingCallback;

    public interface OnScanResultCallback {
        void onScanSuccess(ScanResult result);

        void onPermissionDenied();

        void onBtnSkipClicked();
    }

    public static QrManager getInstance() {
        return instance;
    }

    public void setShowSkip(Context context, boolean showSkip) {
        this.showSkip = showSkip;
    }

    public void resetOption(Context context) {
        showSkip = false;
    }

    public QrConfig buildQrConfig(Context context) {
        QrConfig config = new QrConfig();
        config.showSkip = showSkip;
        return config;
    }

    /**
     * Opens the scanner screen; what it reads, a skip or a denied camera goes to the callback.
     */
    public void startScan(Activity activity, Class<? extends QRActivity> scannerActivity, OnScanResultCallback callback) {
        pendingCallback = callback;
        Intent intent = new Intent(activity, scannerActivity);
        intent.putExtra(QrConfig.EXTRA_THIS_CONFIG, buildQrConfig(activity));
        activity.startActivity(intent);
    }

    /**
     * The scanner screen takes the callback when it opens, so a screen started without startScan
     * gets none.
     */
    OnScanResultCallback takeCallback() {
        OnScanResultCallback callback = pendingCallback;
        pendingCallback = null;
        return callback;
    }
}
