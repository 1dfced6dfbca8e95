// Stand-in for OkSocket (com.xuhao.didi): what the connection writes to the peer.
package com.xuhao.didi.core.iocore.interfaces;

public interface ISendable {
    byte[] parse();
}
