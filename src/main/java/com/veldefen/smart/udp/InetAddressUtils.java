package com.veldefen.smart.udp;

import android.content.Context;
import android.net.DhcpInfo;
import android.net.wifi.WifiManager;
import android.text.TextUtils;

import java.net.InetAddress;
import java.net.UnknownHostException;

public class InetAddressUtils {

    public static InetAddress getBroadcastAddress(Context context) throws UnknownHostException {
        WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        DhcpInfo dhcpInfo = wifiManager.getDhcpInfo();
        if(dhcpInfo==null){
            return InetAddress.getByName("255.255.255.255");
        }
        //并做与运算，得到network id
        int networkIdentifier = dhcpInfo.ipAddress & dhcpInfo.netmask;
        //将network id的主机位全部变为1
        int broadCastIp = networkIdentifier | ~dhcpInfo.netmask;

        byte[] quads = new byte[4];
        for (int k = 0; k < 4; k++) {
            // DhcpInfo holds the address with its first octet in the lowest byte, so bytes are
            // read from the low end upward.
            quads[k] = (byte) ((broadCastIp >> k * 8) & 0xFF);
        }
        InetAddress broadcastAddress = InetAddress.getByAddress(quads);
        if(TextUtils.equals(broadcastAddress.getHostAddress(),"0.0.0.0")){
            broadcastAddress = InetAddress.getByName("255.255.255.255");
        }
        return broadcastAddress;
    }

}
