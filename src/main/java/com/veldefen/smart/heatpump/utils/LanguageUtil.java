/*
 * Picks language defaults and loads the active region. isZh chooses Chinese or English, first from
 * the saved current_language key and otherwise from the device locale. The default asset file,
 * language code and region JSON all follow that choice. getRegion parses the region stored by
 * saveRegion and falls back to the built-in JSON for the current language. Its wss value is what
 * WebSocketService connects to.
 */
package com.veldefen.smart.heatpump.utils;

import android.text.TextUtils;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SPStaticUtils;
import com.veldefen.smart.heatpump.model.bean.RegionRespBean;

import java.util.Locale;

public class LanguageUtil {
    /**
     * Only Chinese and English defaults exist, so every other language gets the EU entry.
     */
    public static String getDefaultRegion() {
        if (isZh()) {
            return jsonCn;
        } else {
            return jsonEn;
        }
    }

    public static String getDefaultAssetJson() {
        if (isZh()) {
            return "cn_Chinese_1.0.0.json";
        }
        return "en_English_1.0.0.json";
    }

    public static String getDefaultLanCode() {
        if (isZh()) {
            return "zh-CN";
        }
        return "en";
    }

    /**
     * Each entry pairs a language key, such as zh-CN, with its display name.
     */
    public final static String jsonSupportLan = "[\n" +
            "        {\n" +
            "            \"key\": \"en\",\n" +
            "            \"val\": \"English\",\n" +
            "            \"andriodVersion\": \"1.0.4\",\n" +
            "            \"iosVersion\": \"1.0.4\"\n" +
            "        },\n" +
            "        {\n" +
            "            \"key\": \"zh-CN\",\n" +
            "            \"val\": \"中文\",\n" +
            "            \"andriodVersion\": \"1.0.4\",\n" +
            "            \"iosVersion\": \"1.0.4\"\n" +
            "        },\n" +
            "        {\n" +
            "            \"key\": \"es-ES\",\n" +
            "            \"val\": \"Español\",\n" +
            "            \"andriodVersion\": \"1.0.4\",\n" +
            "            \"iosVersion\": \"1.0.4\"\n" +
            "        }\n" +
            "    ]";

    /**
     * Region that getRegion uses when none is saved and isZh is true. Its countryCode CN is what
     * isZhRegion tests.
     */
    public final static String jsonCn = "{\n" +
            "                \"tenantId\": \"070284\",\n" +
            "                \"countryCode\": \"CN\",\n" +
            "                \"countryName\": \"中国大陆地区\",\n" +
            "                \"privacyUrl\": \"https://region-cn.example/privacy/doc/app/privacy_zh.html\",\n" +
            "                \"serviceUrl\": \"https://region-cn.example/privacy/doc/app/service_zh.html\",\n" +
            "                \"baseUrl\": \"https://region-cn.example\",\n" +
            "                \"wss\": \"wss://region-cn.example:8880/webSocket\",\n" +
            "                \"c\": 0\n" +
            "            }";

    /**
     * Default region for every case where isZh is false.
     */
    public final static String jsonEn = "{\n" +
            "                \"tenantId\": \"936883\",\n" +
            "                \"countryCode\": \"EU\",\n" +
            "                \"countryName\": \"European Union\",\n" +
            "                \"privacyUrl\": \"https://region-eu.example/privacy/doc/app/privacy_en.html\",\n" +
            "                \"serviceUrl\": \"https://region-eu.example/privacy/doc/app/service_en.html\",\n" +
            "                \"baseUrl\": \"https://region-eu.example\",\n" +
            "                \"wss\": \"wss://region-eu.example:8880/webSocket\",\n" +
            "                \"c\": 1\n" +
            "            }";

    /**
     * A saved key overrides the locale, so a saved en with a Chinese device locale gives false.
     * Without a saved key, any locale whose language starts with zh gives true, not only mainland
     * China.
     */
    public static boolean isZh() {
        String lanKey = SPStaticUtils.getString("current_language", "");
        if (!TextUtils.isEmpty(lanKey)) {
            return lanKey.startsWith("zh-CN");
        }

        String lan = Locale.getDefault().getLanguage();
        if (!TextUtils.isEmpty(lan) && lan.startsWith("zh")){
            return true;
        }
        return false;
    }

    /**
     * With a saved key, returns its second underscore-separated part, so a key shaped like
     * zh-CN_中文 gives 中文. Without a saved key, the display name follows the locale, as in isZh.
     */
    public static String getLanVal() {
        String lanKey = SPStaticUtils.getString("current_language", "");
        if (!TextUtils.isEmpty(lanKey)) {
            return lanKey.split("_")[1];
        }

        String lan = Locale.getDefault().getLanguage();
        if (!TextUtils.isEmpty(lan) && lan.startsWith("zh")){
            return "中文";
        }
        return "English";
    }

    /**
     * Looks at the active region, saved or default, not at the language, so the result can differ
     * from isZh once a region has been saved.
     */
    public static boolean isZhRegion() {
        return "CN".equals(getRegion().getCountryCode());
    }

    public static RegionRespBean.CountryList getRegion(){

        // An empty value means no region has been saved yet.
        String jsonStr = SPStaticUtils.getString("current_region");
        if (TextUtils.isEmpty(jsonStr)) {
            jsonStr = getDefaultRegion();
        }
        // Saved and built-in JSON go through the same Gson mapping onto CountryList.
        return GsonUtils.fromJson(jsonStr, RegionRespBean.CountryList.class);
    }

    public static void saveRegion(RegionRespBean.CountryList region) {
        SPStaticUtils.put("current_region", GsonUtils.toJson(region));
    }

}
