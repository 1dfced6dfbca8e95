/*
 * Shared cache of the remote plugin list, held as JSON array text, with per-plugin local version
 * records kept in SharedPreferences under "plugin_<psId>". The list must be set through
 * setPluginList before lookups find anything. Every lookup by psId reparses the text and scans it
 * in order. savePluginVersionToSPAfterUpdate copies versionCompare and versionIdentify from the
 * matching remote entry into SharedPreferences. getLocalPluginVersion reads that record back, so
 * it can be compared with getRemotePluginVersion. Lookups give 0, "" or null when nothing matches
 * or parsing fails.
 */
package com.veldefen.smart.heatpump.model.bean.cache;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.SPStaticUtils;
import com.veldefen.smart.base.utils.JsonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PluginCacheBean {
    private static PluginCacheBean sInstance;
    /**
     * Starts as an empty JSON array, so lookups before setPluginList find nothing and fall back to
     * their defaults.
     */
    private String pluginList = "[]";

    /**
     * Creates the single instance on first use, checking again inside the class lock so that
     * concurrent first calls agree.
     */
    public static PluginCacheBean getInstance() {
        if (sInstance == null) {
            synchronized (PluginCacheBean.class) {
                if (sInstance == null) {
                    sInstance = new PluginCacheBean();
                }
            }
        }
        return sInstance;
    }

    public String getPluginList() {
        return pluginList;
    }

    public JSONArray getPluginListJSONs() {
        // Parsed anew on each call, so edits to the returned array do not change the cached text.
        return JSONArray.parseArray(pluginList);
    }

    public List<HashMap<String, Object>> getPluginListMap() {
        try {
            // Any parse failure becomes an empty list instead of an exception.
            return JsonUtils.fromJson2ListMap(pluginList);
        } catch (Exception e) {
            return new ArrayList<>();
        }
    }

    public void setPluginList(String pluginList) {
        this.pluginList = pluginList;
    }

    /**
     * 更新插件成功后，更新SP:保存本地版本信息
     */
    public void savePluginVersionToSPAfterUpdate(int psId) {
        JSONObject one = getRemotePlugin(psId);
        // Nothing is saved when the psId has no remote entry.
        if (one == null) return;
        String versionIdentify = one.getString("versionIdentify");
        int versionCompare = one.getInteger("versionCompare");
        JSONObject bean = new JSONObject();
        bean.put("versionCompare", versionCompare);
        bean.put("versionIdentify", versionIdentify);
        // For psId 7 with versionCompare 3, this writes {"versionCompare":3,"versionIdentify":...}
        // under the key "plugin_7".
        SPStaticUtils.put("plugin_" + psId, bean.toString());
    }

    public int getLocalPluginVersion(int psId) {
        String key = "plugin_" + psId;
        try {
            // With no saved record the default "{}" parses to an empty object, getInteger gives
            // null, unboxing throws, and the catch returns 0.
            return JSONObject.parseObject(SPStaticUtils.getString(key, "{}")).getInteger("versionCompare");
        } catch (Exception e) {
            return 0;
        }
    }

    public int getRemotePluginVersion(int psId) {
        try {
            JSONArray jsonArray = JSONArray.parseArray(pluginList);
            for (int i = 0; i < jsonArray.size(); i++) {
                JSONObject one = jsonArray.getJSONObject(i);
                // Entries are scanned in order and the first matching psId wins; an entry lacking
                // psId makes unboxing throw, which the catch turns into 0.
                if (psId == one.getInteger("psId")) {
                    return one.getInteger("versionCompare");
                }
            }
            return 0;
        } catch (Exception e) {
            return 0;
        }
    }

    public String getRemotePluginDownloadUrl(int psId) {
        try {
            JSONArray jsonArray = JSONArray.parseArray(pluginList);
            for (int i = 0; i < jsonArray.size(); i++) {
                JSONObject one = jsonArray.getJSONObject(i);
                if (psId == one.getInteger("psId")) {
                    // Yields "" when no entry matches or parsing fails.
                    return one.getString("downUrl");
                }
            }
            return "";
        } catch (Exception e) {
            return "";
        }
    }

    public JSONObject getRemotePlugin(int psId) {
        try {
            JSONArray jsonArray = JSONArray.parseArray(pluginList);
            for (int i = 0; i < jsonArray.size(); i++) {
                JSONObject one = jsonArray.getJSONObject(i);
                if (psId == one.getInteger("psId")) {
                    // Returns the entry from this call's freshly parsed array, so changing it does
                    // not touch the cache.
                    return one;
                }
            }
            return null;
        } catch (Exception e) {
            return null;
        }
    }

    public int getOrderPluginId() {
        try {
            JSONArray jsonArray = JSONArray.parseArray(pluginList);
            for (int i = 0; i < jsonArray.size(); i++) {
                JSONObject one = jsonArray.getJSONObject(i);
                // Picks the first entry whose pluginIdentify is "plugin_order"; getIntValue gives
                // 0 if that entry lacks psId.
                if ("plugin_order".equals(one.getString("pluginIdentify"))) {
                    return one.getIntValue("psId");
                }
            }
            return 0;
        } catch (Exception e) {
            return 0;
        }
    }
}
