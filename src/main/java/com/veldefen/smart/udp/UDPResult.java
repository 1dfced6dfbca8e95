package com.veldefen.smart.udp;

/**
 * One datagram received over UDP: who sent it and what it said.
 */
public class UDPResult {
    /**
     * The fields are final, so a result never changes after it is built.
     */
    public final String senderAddress;
    public final int senderPort;
    public final String content;

    public UDPResult(String senderAddress, int senderPort, String content) {
        this.senderAddress = senderAddress;
        this.senderPort = senderPort;
        this.content = content;
    }
}
