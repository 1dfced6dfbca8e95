package com.veldefen.smart.heatpump.vm;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.clj.fastble.BleManager;
import com.clj.fastble.callback.BleScanCallback;
import com.clj.fastble.data.BleDevice;
import com.veldefen.smart.heatpump.vm.base.BaseViewModel;

import java.util.ArrayList;
import java.util.List;

/**
 * BLE scan for devices to add, shared by the scan screen and its fragments.
 */
public class BleDeviceScanViewModel extends BaseViewModel {
    /**
     * Holds only the latest device, so an observer that attaches late sees just that one.
     */
    private final MutableLiveData<BleDevice> scannedBleDeviceLiveData = new MutableLiveData<>();
    private final MutableLiveData<List<BleDevice>> scanResultListLiveData = new MutableLiveData<>();

    public BleDeviceScanViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * Each device found is posted once; the whole list is posted when the scan ends (null while a
     * scan runs).
     */
    public void startScanDevice() {
        // Clearing first lets observers tell a running scan (null) from the list of an earlier
        // scan.
        scanResultListLiveData.setValue(null);
        BleManager.getInstance().scan(new BleScanCallback() {
            @Override
            public void onScanStarted(boolean success) {
                // Bluetooth off: the scan ends at once with nothing found.
                if (!success) {
                    scanResultListLiveData.setValue(new ArrayList<>());
                }
            }

            @Override
            public void onScanning(BleDevice bleDevice) {
                // setValue here assumes the library calls back on the main thread, as it would
                // throw otherwise.
                scannedBleDeviceLiveData.setValue(bleDevice);
            }

            @Override
            public void onScanFinished(List<BleDevice> scanResultList) {
                scanResultListLiveData.setValue(scanResultList);
            }
        });
    }

    public MutableLiveData<BleDevice> getScannedBleDeviceLiveData() {
        return scannedBleDeviceLiveData;
    }

    public MutableLiveData<List<BleDevice>> getScanResultListLiveData() {
        return scanResultListLiveData;
    }
}
