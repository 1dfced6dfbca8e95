package com.veldefen.smart.heatpump.model.bean;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * List item whose type is the JSONObject's "viewType" integer, 0 when absent.
 */
public class MultiJsonItemEntity implements MultiItemEntity {
    public JSONObject item;
    @Override
    public int getItemType() {
        return item.getIntValue("viewType");
    }
}
