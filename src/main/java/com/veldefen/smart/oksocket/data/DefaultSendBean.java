/*
 * Base outgoing packet: subclasses fill content, and parse turns it into a 4-byte big-endian
 * length header followed by the content bytes in the platform default charset.
 */
package com.veldefen.smart.oksocket.data;

import com.xuhao.didi.core.iocore.interfaces.ISendable;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.Charset;

public class DefaultSendBean implements ISendable {
    /**
     * Stays empty if a subclass fails to build its JSON, so parse then emits only a header of zero
     * length.
     */
    protected String content = "";

    @Override
    public final byte[] parse() {
        byte[] body = content.getBytes(Charset.defaultCharset());
        // For a 10-byte body this yields 14 bytes, beginning 00 00 00 0A.
        ByteBuffer bb = ByteBuffer.allocate(4 + body.length);
        bb.order(ByteOrder.BIG_ENDIAN);
        bb.putInt(body.length);
        bb.put(body);
        return bb.array();
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
