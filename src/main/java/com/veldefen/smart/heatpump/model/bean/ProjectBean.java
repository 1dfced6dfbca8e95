/*
 * Wraps a JSONObject; toString returns its "deptName" string for display.
 */
package com.veldefen.smart.heatpump.model.bean;

import com.alibaba.fastjson.JSONObject;

public class ProjectBean {
    public JSONObject real;

    @Override
    public String toString() {
        return real.getString("deptName");
    }
}
