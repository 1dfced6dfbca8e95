package com.veldefen.smart.udp;

/**
 * Receive-side listener: subclasses must handle success and failure, while start and close default
 * to no-ops.
 */
public abstract class UDPReceiveCallback {


    public void onStart(){}

    public abstract void onReceiveDataSuccess(UDPResult mUDPResult);

    public abstract void onReceiveDataFailed(Throwable e);

    public void onClosed(){}


}
