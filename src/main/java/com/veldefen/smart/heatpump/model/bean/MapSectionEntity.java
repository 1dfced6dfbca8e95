/*
 * Section entity wrapping a HashMap; its header status comes from the map's "isHeader" entry, read
 * through MapUtils.getBoolean.
 */
package com.veldefen.smart.heatpump.model.bean;

import com.chad.library.adapter.base.entity.JSectionEntity;
import com.veldefen.smart.heatpump.utils.MapUtils;

import java.util.HashMap;

public class MapSectionEntity extends JSectionEntity {
    public HashMap<String, Object> entity;
    @Override
    public boolean isHeader() {
        return MapUtils.getBoolean("isHeader",entity);
    }
}
