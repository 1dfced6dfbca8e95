// Stand-in for OkSocket (com.xuhao.didi): the reconnection policy that never reconnects.
package com.xuhao.didi.socket.client.sdk.client.connection;

public class NoneReconnect {
}
