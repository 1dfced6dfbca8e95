// Stand-in for OkSocket (com.tonystark.android:socket): opens plain TCP connections (java.net.Socket).
// The device's own network is not here: system property oksocket.route.<ip>:<port> = "host:port" sends
// the app's connection to a peer on this machine instead.
package com.xuhao.didi.socket.client.sdk;

import com.xuhao.didi.socket.client.impl.client.SocketConnection;
import com.xuhao.didi.socket.client.sdk.client.ConnectionInfo;
import com.xuhao.didi.socket.client.sdk.client.connection.IConnectionManager;

import java.net.InetSocketAddress;

public class OkSocket {
    public static IConnectionManager open(ConnectionInfo info) {
        // A new connection on every call; OkSocket reuses one per ConnectionInfo.
        return new SocketConnection(info);
    }

    public static InetSocketAddress addressOf(ConnectionInfo info) {
        String routed = System.getProperty("oksocket.route." + info);
        if (routed == null) {
            return new InetSocketAddress(info.getIp(), info.getPort());
        }
        int colon = routed.lastIndexOf(':');
        return new InetSocketAddress(routed.substring(0, colon), Integer.parseInt(routed.substring(colon + 1)));
    }
}
