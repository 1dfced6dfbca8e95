/*
 * Builds a socket payload from Wi-Fi credentials: the four arguments become a JSON object whose
 * text is stored in the inherited content field.
 */
package com.veldefen.smart.heatpump.model.bean;

import com.alibaba.fastjson.JSONObject;
import com.veldefen.smart.oksocket.data.DefaultSendBean;

public class HomeWifiBean extends DefaultSendBean {

    public HomeWifiBean(String ssid, String pwd, String os, int c) {
        JSONObject bean = new JSONObject();
        try {
            bean.put("ssid", ssid);
            bean.put("pwd", pwd);
            // The os argument is stored under the key "code".
            bean.put("code", os);
            bean.put("c", c);
            content = bean.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
