/*
 * Section entity wrapping a JSONObject; it counts as a header when "pid" is -1.
 */
package com.veldefen.smart.heatpump.model.bean;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.entity.JSectionEntity;

public class JsonSectionEntity  extends JSectionEntity {
    public JSONObject entity;
    @Override
    public boolean isHeader() {
        // A missing "pid" reads as 0, so such rows are not headers.
        return entity.getIntValue("pid") == -1;
    }
}
