package com.veldefen.smart.base.utils;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * JSON text to maps. Nested objects and arrays stay fastjson JSONObject / JSONArray.
 */
public class JsonUtils {

    /**
     * Empty map for null or empty text; malformed text throws.
     */
    public static HashMap<String, Object> fromJson2Map(String json) {
        JSONObject jsonObject = JSONObject.parseObject(json);
        // The copy is a plain HashMap, but nested values keep their fastjson types, so callers
        // cast them to JSONObject or JSONArray.
        return jsonObject == null ? new HashMap<>() : new HashMap<>(jsonObject);
    }

    /**
     * Empty list for null or empty text; malformed text or a non-object element throws.
     */
    public static List<HashMap<String, Object>> fromJson2ListMap(String json) {
        List<HashMap<String, Object>> list = new ArrayList<>();
        JSONArray jsonArray = JSONArray.parseArray(json);
        if (jsonArray != null) {
            for (int i = 0; i < jsonArray.size(); i++) {
                // Each element gets its own HashMap copy, so changes to one map do not reach the
                // parsed array.
                list.add(new HashMap<>(jsonArray.getJSONObject(i)));
            }
        }
        return list;
    }
}
