/*
 * Holds the engineering login response in a static field shared between screens. Both accessors
 * read its "accessToken", one prefixed with "bearer ". Both return "" until login sets engData.
 */
package com.veldefen.smart.heatpump.view.activity.eng;

import com.alibaba.fastjson.JSONObject;

public class EngModeData {
    public static JSONObject engData = null;

    public static String getAccessToken() {
        if (engData != null) {
            return "bearer " + engData.getString("accessToken");
        } else {
            return "";
        }
    }

    public static String getAccessTokenWithoutBearer() {
        if (engData != null) {
            return engData.getString("accessToken");
        } else {
            return "";
        }
    }
}
