/*
 * Builds a send packet whose content is a JSON object holding cmd 54 and the given pass under
 * "handshake", framed by DefaultSendBean.parse.
 */
package com.veldefen.smart.oksocket.data;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 管理员身份标识bean
 */
public class AdminHandShakeBean extends DefaultSendBean {

    public AdminHandShakeBean(String pass) {
        JSONObject mJson = new JSONObject();
        try {
            mJson.put("cmd", 54);
            mJson.put("handshake", pass);
            content = mJson.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
