/*
 * Heartbeat packet for the socket library's pulse sending: the constructor stores a JSON object
 * holding only cmd 14, and parse frames it with the same 4-byte big-endian length header as
 * DefaultSendBean.
 */
package com.veldefen.smart.oksocket.data;

import com.xuhao.didi.core.iocore.interfaces.IPulseSendable;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.Charset;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 心跳包Bean
 */
public class PulseBean implements IPulseSendable {

    /**
     * Stays empty if building the JSON fails, so parse then yields a zero-length header alone.
     */
    private String json = "";

    public PulseBean() {
        JSONObject mJson = new JSONObject();
        try {
            mJson.put("cmd", 14);
            json = mJson.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public byte[] parse() {
        byte[] body = json.getBytes(Charset.defaultCharset());
        ByteBuffer bb = ByteBuffer.allocate(4 + body.length);
        bb.order(ByteOrder.BIG_ENDIAN);
        bb.putInt(body.length);
        bb.put(body);
        return bb.array();
    }
}
