// Stand-in for FastBle (com.clj.fastble): a BLE peripheral seen by a scan.
package com.clj.fastble.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Holds just a name and MAC; FastBle's own device wraps a BluetoothDevice with RSSI and a scan
 * record.
 */
public class BleDevice implements Parcelable {
    private final String name;
    private final String mac;

    public BleDevice(String name, String mac) {
        this.name = name;
        this.mac = mac;
    }

    public String getName() {
        return name;
    }

    public String getMac() {
        return mac;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(mac);
    }

    public static final Creator<BleDevice> CREATOR = new Creator<BleDevice>() {
        @Override
        public BleDevice createFromParcel(Parcel source) {
            return new BleDevice(source.readString(), source.readString());
        }

        @Override
        public BleDevice[] newArray(int size) {
            return new BleDevice[size];
        }
    };
}
