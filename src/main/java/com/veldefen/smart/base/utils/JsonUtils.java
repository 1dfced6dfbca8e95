package com.veldefen.smart.base.utils;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Nested values stay fastjson JSONObject / JSONArray.
 */
public class JsonUtils {

    public static HashMap<String, Object> fromJson2Map(String json) {
        return new HashMap<>(JSONObject.parseObject(json));
    }

    public static List<HashMap<String, Object>> fromJson2ListMap(String json) {
        JSONArray array = JSONArray.parseArray(json);
        List<HashMap<String, Object>> list = new ArrayList<>();
        for (int i = 0; i < array.size(); i++) {
            list.add(new HashMap<>(array.getJSONObject(i)));
        }
        return list;
    }
}
