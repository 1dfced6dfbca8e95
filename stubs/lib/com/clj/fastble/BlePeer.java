// Stand-in for the far end of the BLE radio: peripherals that a test or a person trying the app puts
// in range. A scan finds them, a connect reaches them (unless told to fail) and they keep what is written.
package com.clj.fastble;

import com.clj.fastble.data.BleDevice;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class BlePeer {
    private static final Map<String, BlePeer> inRange = new LinkedHashMap<>();

    final BleDevice device;
    boolean failsConnect;
    private int mtu = 23;
    private final List<String[]> writeTargets = new ArrayList<>();
    private final List<byte[]> writes = new ArrayList<>();

    private BlePeer(String name, String mac) {
        device = new BleDevice(name, mac);
    }

    public static synchronized BlePeer putInRange(String name, String mac) {
        BlePeer peer = new BlePeer(name, mac);
        inRange.put(mac, peer);
        BleManager.getInstance().peerCameInRange(peer.device);
        return peer;
    }

    public static synchronized void clear() {
        inRange.clear();
    }

    static synchronized BlePeer get(String mac) {
        return inRange.get(mac);
    }

    static synchronized Collection<BlePeer> all() {
        return new ArrayList<>(inRange.values());
    }

    public BlePeer failConnect(boolean fails) {
        failsConnect = fails;
        return this;
    }

    public int getMtu() {
        return mtu;
    }

    void setMtu(int mtu) {
        this.mtu = mtu;
    }

    synchronized void receive(String serviceUuid, String characteristicUuid, byte[] data) {
        writeTargets.add(new String[]{serviceUuid, characteristicUuid});
        writes.add(data);
    }

    /**
     * The bytes written to this service and characteristic, one entry a write, oldest first.
     */
    public synchronized List<byte[]> getWritten(String serviceUuid, String characteristicUuid) {
        List<byte[]> result = new ArrayList<>();
        for (int i = 0; i < writes.size(); i++) {
            if (writeTargets.get(i)[0].equalsIgnoreCase(serviceUuid) && writeTargets.get(i)[1].equalsIgnoreCase(characteristicUuid)) {
                result.add(writes.get(i));
            }
        }
        return result;
    }
}
