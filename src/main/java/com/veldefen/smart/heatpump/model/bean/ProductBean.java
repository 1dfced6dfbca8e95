/*
 * Wraps a JSONObject; toString returns its "name" string for display.
 */
package com.veldefen.smart.heatpump.model.bean;

import com.alibaba.fastjson.JSONObject;

public class ProductBean {
    public JSONObject real;

    @Override
    public String toString() {
        return real.getString("name");
    }
}
