/*
 * Typed getters for loosely typed maps parsed from JSON. They return a fixed default instead of
 * throwing when the map is null, the key is missing or the value has another type. The defaults
 * are an empty string, -1 for numbers, false, or a new empty map or list. Nested fastjson
 * JSONObject and JSONArray values are rebuilt through JsonUtils, while HashMap and ArrayList
 * values are returned as the same object.
 */
package com.veldefen.smart.heatpump.utils;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.veldefen.smart.base.utils.JsonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MapUtils {

    /**
     * 获取map的String值
     * @param key
     * @param map
     * @return
     */
    public static String getString(String key, Map<String, Object> map) {

        // For every getter here, a stored value equal to the default, such as "" or -1, looks the
        // same as a missing key.
        if (map == null) {
            return "";
        }
        Object value = map.get(key);
        if (value != null && value instanceof String) {
            return (String)value;
        }
        return "";
    }

    /**
     * 获取map的int值
     * @param key
     * @param map
     * @return
     */
    public static int getInt(String key, Map<String, Object> map) {

        if (map == null) {
            return -1;
        }
        Object value = map.get(key);
        // Only Integer values and numeric strings are read: "42" gives 42, but "4.2", a Long or a
        // Double gives -1.
        if (value != null && value instanceof Integer) {
            return (int)value;
        }
        if (value != null && value instanceof String){
            try {
                return Integer.parseInt((String) value);
            } catch (Exception e) {
                return -1;
            }
        }
        return -1;
    }

    /**
     * 获取map的float值
     * @param key
     * @param map
     * @return
     */
    public static float getFloat(String key, Map<String, Object> map) {

        if (map == null) {
            return -1f;
        }
        Object value = map.get(key);
        // Any number is read, e.g. the Double or BigDecimal that JSON parsers produce for 25.5.
        if (value != null && value instanceof Number) {
            return ((Number)value).floatValue();
        }
        return -1f;
    }

    /**
     * 获取map的boolean值
     * @param key
     * @param map
     * @return
     */
    public static boolean getBoolean(String key, Map<String, Object> map) {

        if (map == null) {
            return false;
        }
        Object value = map.get(key);
        // Strings such as "true" are not parsed and give false.
        if (value != null && value instanceof Boolean) {
            return (boolean)value;
        }
        return false;
    }


    /**
     * 获取map的long值
     * @param key
     * @param map
     * @return
     */
    public static long getLong(String key, Map<String, Object> map) {

        if (map == null) {
            return -1L;
        }
        Object value = map.get(key);
        if (value != null && value instanceof Long) {
            return (long)value;
        }
        // An Integer is widened so small JSON numbers still read. A Double or a numeric string
        // gives -1.
        if (value != null && value instanceof Integer) {
            return (int)value;
        }
        return -1L;
    }

    /**
     * 获取map的map值
     * @param key
     * @param map
     * @return
     */
    public static HashMap<String, Object> getMap(String key,  HashMap<String, Object> map) {

        if (map == null) {
            return new HashMap<>();
        }
        Object value = map.get(key);
        try {
            // A JSONObject is reparsed from its text into a fresh HashMap. If that fails, the
            // error is logged and an empty map is returned.
            if (value != null && value instanceof HashMap) {
                return (HashMap<String, Object>)value;
            }
            if (value != null && value instanceof JSONObject) {
                return JsonUtils.fromJson2Map(value.toString());
            }
        } catch (Exception e) {
            com.blankj.utilcode.util.LogUtils.e(e.getMessage());
        }

        return new HashMap<>();
    }

    /**
     * 获取map的list值
     * @param key
     * @param map
     * @return
     */
    public static List<HashMap<String, Object>> getMapList(String key, HashMap<String, Object> map) {

        if (map == null) {
            return new ArrayList<>();
        }
        Object value = map.get(key);
        // A JSONArray is rebuilt from its text into a new list of maps. The elements of an
        // ArrayList are not checked before the cast.
        if (value != null && value instanceof JSONArray) {
            return JsonUtils.fromJson2ListMap(value.toString());
        }
        if (value instanceof ArrayList) {
            return (ArrayList<HashMap<String, Object>>)value;
        }


        return new ArrayList<>();
    }
}
