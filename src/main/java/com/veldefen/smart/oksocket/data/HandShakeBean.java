/*
 * Builds the fixed handshake send packet: a JSON object with cmd 54 and a constant handshake
 * string, framed by DefaultSendBean.parse.
 */
package com.veldefen.smart.oksocket.data;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 握手包
 */
public class HandShakeBean extends DefaultSendBean {

    public HandShakeBean() {
        JSONObject mJson = new JSONObject();
        try {
            mJson.put("cmd", 54);
            mJson.put("handshake", "Hello the OkSocket");
            content = mJson.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}
