// Stand-in for the zBar QR scanner library (cn.bertsir.zbar): the scanner screen. The camera is not
// here: it reads the code that a test or a person trying the app holds up with QRActivity.holdUp(code).
package cn.bertsir.zbar;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import cn.bertsir.zbar.Qr.ScanResult;

public class QRActivity extends AppCompatActivity {
    private static final int REQUEST_CAMERA = 1;
    private static String heldUpCode;
    private static QRActivity resumedScanner;

    private QrManager.OnScanResultCallback callback;

    /**
     * Holds a code in front of the camera; the open scanner reads it, or the next one to open.
     */
    public static void holdUp(String code) {
        heldUpCode = code;
        if (resumedScanner != null) {
            resumedScanner.read();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        callback = QrManager.getInstance().takeCallback();
        QrConfig config = (QrConfig) getIntent().getSerializableExtra(QrConfig.EXTRA_THIS_CONFIG);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        TextView hint = new TextView(this);
        hint.setText("Hold the QR code in front of the camera");
        root.addView(hint);
        if (config != null && config.isShowSkip()) {
            Button skip = new Button(this);
            skip.setText("Skip");
            skip.setOnClickListener(v -> onBtnSkipClicked());
            root.addView(skip);
        }
        setContentView(root);
        if (!cameraGranted()) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        resumedScanner = this;
        read();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (resumedScanner == this) {
            resumedScanner = null;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != REQUEST_CAMERA) {
            return;
        }
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            read();
        } else {
            onPermissionDenied();
        }
    }

    private boolean cameraGranted() {
        return ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
    }

    private void read() {
        if (heldUpCode == null || isFinishing() || !cameraGranted()) {
            return;
        }
        ScanResult result = new ScanResult(heldUpCode);
        heldUpCode = null;
        onScanSuccess(result);
    }

    protected void onScanSuccess(ScanResult result) {
        if (callback != null) {
            callback.onScanSuccess(result);
        }
        finish();
    }

    protected void onBtnSkipClicked() {
        if (callback != null) {
            callback.onBtnSkipClicked();
        }
        finish();
    }

    protected void onPermissionDenied() {
        if (callback != null) {
            callback.onPermissionDenied();
        }
        finish();
    }
}
