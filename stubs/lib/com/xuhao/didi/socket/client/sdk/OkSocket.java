// Stand-in for OkSocket (com.tonystark.android:socket): opens plain TCP connections (java.net.Socket).
// The device's own network is not here: a test or try routes the address the app dials to a peer here.
package com.xuhao.didi.socket.client.sdk;

import com.xuhao.didi.socket.client.impl.client.SocketConnection;
import com.xuhao.didi.socket.client.sdk.client.ConnectionInfo;
import com.xuhao.didi.socket.client.sdk.client.connection.IConnectionManager;

import java.net.InetSocketAddress;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class OkSocket {
    private static final Map<String, InetSocketAddress> routes = new ConcurrentHashMap<>();

    public static IConnectionManager open(ConnectionInfo info) {
        return new SocketConnection(info);
    }

    /**
     * Connections to ip:port go to host:hostPort instead (for example a device stand-in on 127.0.0.1).
     */
    public static void route(String ip, int port, String host, int hostPort) {
        routes.put(ip + ":" + port, new InetSocketAddress(host, hostPort));
    }

    public static void clearRoutes() {
        routes.clear();
    }

    public static InetSocketAddress addressOf(ConnectionInfo info) {
        InetSocketAddress routed = routes.get(info.toString());
        return routed != null ? routed : new InetSocketAddress(info.getIp(), info.getPort());
    }
}
