/*
 * Builds a send packet whose content is a JSON object holding cmd 912 and the given who value,
 * framed by DefaultSendBean.parse.
 */
package com.veldefen.smart.oksocket.data;

import org.json.JSONException;
import org.json.JSONObject;

public class AdminKickOfflineBean extends DefaultSendBean {

    public AdminKickOfflineBean(String who) {
        JSONObject mJson = new JSONObject();
        try {
            mJson.put("cmd", 912);
            mJson.put("who", who);
            content = mJson.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
