package com.veldefen.smart.base.utils;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ResourceUtils;
import com.blankj.utilcode.util.SPStaticUtils;
import com.veldefen.smart.heatpump.utils.LanguageUtil;

/**
 * In-app texts by key. The pack is the one saved for SP "current_language" (SP[spKey] holds its
 * text object), or else the default asset pack; it is loaded on first use.
 */
public class LangUtils {
    public static JSONObject langText;

    /**
     * A key missing from the pack comes back as the key itself.
     */
    public static String getString(String key) {
        // Loaded once and kept. A pack saved later is not seen until langText is set back to null.
        if (langText == null) {
            langText = loadLangText();
        }
        String value = langText.getString(key);
        return value == null ? key : value;
    }

    private static JSONObject loadLangText() {
        String spKey = SPStaticUtils.getString("current_language", "");
        if (!TextUtils.isEmpty(spKey)) {
            String savedText = SPStaticUtils.getString(spKey, "");
            if (!TextUtils.isEmpty(savedText)) {
                // The saved text is the text object itself. The asset pack wraps its texts under
                // "text".
                return JSONObject.parseObject(savedText);
            }
        }
        // Used when no language is saved, or when the saved key has no text stored under it.
        JSONObject pack = JSONObject.parseObject(ResourceUtils.readAssets2String(LanguageUtil.getDefaultAssetJson(), "UTF-8"));
        return pack.getJSONObject("text");
    }
}
