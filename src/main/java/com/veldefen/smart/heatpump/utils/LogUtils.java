package com.veldefen.smart.heatpump.utils;

import timber.log.Timber;

/**
 * App log through Timber; nothing is written until a tree is planted (HeatPumpApplication).
 */
public class LogUtils {

    public static void d(String msg) {
        Timber.d(msg);
    }

    public static void d(String tag, String msg) {
        // The tag applies to this one log call only.
        Timber.tag(tag).d(msg);
    }

    public static void e(String msg) {
        Timber.e(msg);
    }
}
