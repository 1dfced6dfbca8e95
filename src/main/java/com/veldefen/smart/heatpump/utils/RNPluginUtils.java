package com.veldefen.smart.heatpump.utils;

import android.text.TextUtils;

import com.blankj.utilcode.util.PathUtils;

import java.io.File;

/**
 * Where the React Native device plugins are kept: one folder per plugin id under
 * PLUGIN_DIR_PATH, holding the unzipped plugin with its bundle.
 */
public class RNPluginUtils {
    /**
     * Set once when the class loads, so the external-or-internal choice is made at that moment and
     * does not follow later storage changes.
     */
    public static String PLUGIN_DIR_PATH = appFilesPath() + File.separator + "plugins";

    public static final String BUNDLE_FILE_NAME = "index.android.bundle";

    /**
     * Example: plugin 12 lives in PLUGIN_DIR_PATH/12, and its bundle is
     * PLUGIN_DIR_PATH/12/index.android.bundle.
     */
    public static String getPluginDirPath(int pluginId) {
        return PLUGIN_DIR_PATH + File.separator + pluginId;
    }

    public static String getPluginBundlePath(int pluginId) {
        return getPluginDirPath(pluginId) + File.separator + BUNDLE_FILE_NAME;
    }

    /**
     * The app's external files folder, or its internal one when no external storage is mounted.
     */
    private static String appFilesPath() {
        String external = PathUtils.getExternalAppFilesPath();
        return TextUtils.isEmpty(external) ? PathUtils.getInternalAppFilesPath() : external;
    }
}
