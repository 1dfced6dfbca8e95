/*
 * Builds a send packet whose content is a JSON object holding cmd 911 and port 8080, framed by
 * DefaultSendBean.parse.
 */
package com.veldefen.smart.oksocket.data;

import org.json.JSONException;
import org.json.JSONObject;

public class RestartBean extends DefaultSendBean {

    public RestartBean() {
        JSONObject mJson = new JSONObject();
        try {
            mJson.put("cmd", 911);
            mJson.put("port", 8080);
            content = mJson.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
