package com.veldefen.smart.udp;

/**
 * Send-side listener whose four hooks all default to no-ops, so subclasses override only what they
 * need.
 */
public abstract class UDPSendCallback {


    public void onStart(){}

    public void onSendInstructionSuccess(String mSendContent){}

    public void onSendInstructionFailed(Throwable e){}

    public void onClosed(){}

}
