// Stand-in for FastBle (com.clj.fastble): scans, connects, sets the MTU and writes on the phone's
// Bluetooth adapter; the peripherals at the far end are BlePeer stand-ins. Callbacks run on the main thread.
package com.clj.fastble;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.clj.fastble.callback.BleGattCallback;
import com.clj.fastble.callback.BleMtuChangedCallback;
import com.clj.fastble.callback.BleScanCallback;
import com.clj.fastble.callback.BleWriteCallback;
import com.clj.fastble.data.BleDevice;
import com.clj.fastble.exception.BleException;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class BleManager {
    private static final long SCAN_TIMEOUT_MILLIS = 10000;
    private static final BleManager instance = new BleManager();

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Map<String, Connection> connections = new LinkedHashMap<>();
    private final List<BleDevice> scanned = new ArrayList<>();
    private final Runnable scanTimeout = this::cancelScan;
    private BleScanCallback scanCallback;
    private Context context;

    private static class Connection {
        final BleDevice device;
        final BluetoothGatt gatt;
        final BleGattCallback callback;

        Connection(BleDevice device, BluetoothGatt gatt, BleGattCallback callback) {
            this.device = device;
            this.gatt = gatt;
            this.callback = callback;
        }
    }

    public static BleManager getInstance() {
        return instance;
    }

    public void init(Application application) {
        context = application;
    }

    public boolean isBlueEnable() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        return adapter != null && adapter.isEnabled();
    }

    public void enableBluetooth() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter != null) {
            adapter.enable();
        }
    }

    /**
     * Finds the peers in range now and those that come in range while it runs; ends after 10 s or
     * on cancelScan.
     */
    public void scan(BleScanCallback callback) {
        cancelScan();
        if (!isBlueEnable()) {
            callback.onScanStarted(false);
            return;
        }
        scanCallback = callback;
        scanned.clear();
        callback.onScanStarted(true);
        for (BlePeer peer : BlePeer.all()) {
            peerCameInRange(peer.device);
        }
        handler.postDelayed(scanTimeout, SCAN_TIMEOUT_MILLIS);
    }

    void peerCameInRange(BleDevice device) {
        handler.post(() -> {
            if (scanCallback == null) {
                return;
            }
            for (BleDevice seen : scanned) {
                if (seen.getMac().equals(device.getMac())) {
                    return;
                }
            }
            scanned.add(device);
            scanCallback.onScanning(device);
        });
    }

    public void cancelScan() {
        handler.removeCallbacks(scanTimeout);
        BleScanCallback callback = scanCallback;
        if (callback != null) {
            scanCallback = null;
            callback.onScanFinished(new ArrayList<>(scanned));
        }
    }

    public void connect(BleDevice device, BleGattCallback callback) {
        callback.onStartConnect();
        handler.post(() -> {
            BlePeer peer = BlePeer.get(device.getMac());
            if (peer == null || peer.failsConnect) {
                callback.onConnectFail(device, new BleException("connect to " + device.getMac() + " failed"));
                return;
            }
            BluetoothGatt gatt = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(device.getMac())
                    .connectGatt(context, false, new BluetoothGattCallback() {
                    });
            connections.put(device.getMac(), new Connection(device, gatt, callback));
            // Success is reported as soon as connectGatt returns, with GATT_SUCCESS fixed. FastBle
            // reports success only after the link is up and the peripheral's services have been
            // discovered.
            callback.onConnectSuccess(device, gatt, BluetoothGatt.GATT_SUCCESS);
        });
    }

    public void setMtu(BleDevice device, int mtu, BleMtuChangedCallback callback) {
        handler.post(() -> {
            BlePeer peer = BlePeer.get(device.getMac());
            if (peer == null || !connections.containsKey(device.getMac())) {
                callback.onSetMTUFailure(new BleException("device " + device.getMac() + " is not connected"));
                return;
            }
            peer.setMtu(mtu);
            // The requested MTU is reported back as granted. FastBle instead passes on the MTU
            // that the Android stack reports after negotiating with the peripheral, and that value
            // can be smaller.
            callback.onMtuChanged(mtu);
        });
    }

    /**
     * Writes the data in one packet (this stand-in does not split).
     */
    public void write(BleDevice device, String serviceUuid, String characteristicUuid, byte[] data, boolean split, BleWriteCallback callback) {
        handler.post(() -> {
            BlePeer peer = BlePeer.get(device.getMac());
            if (peer == null || !connections.containsKey(device.getMac())) {
                callback.onWriteFailure(new BleException("device " + device.getMac() + " is not connected"));
                return;
            }
            peer.receive(serviceUuid, characteristicUuid, data);
            // This always reports packet 1 of 1, whatever the data length or the split flag.
            // FastBle, when split is true, cuts longer data into packets (20 bytes by default) and
            // reports each one as it is written.
            callback.onWriteSuccess(1, 1, data);
        });
    }

    public void disconnectAllDevice() {
        List<Connection> closing = new ArrayList<>(connections.values());
        connections.clear();
        for (Connection connection : closing) {
            connection.gatt.close();
            // onDisConnected runs right away and is always marked active. FastBle calls it only
            // once the stack reports the disconnection.
            connection.callback.onDisConnected(true, connection.device, connection.gatt, BluetoothGatt.GATT_SUCCESS);
        }
    }

    public void destroy() {
        cancelScan();
        disconnectAllDevice();
    }
}
