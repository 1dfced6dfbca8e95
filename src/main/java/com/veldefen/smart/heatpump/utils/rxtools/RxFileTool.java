package com.veldefen.smart.heatpump.utils.rxtools;

import android.text.TextUtils;

public class RxFileTool {

    /**
     * Extension of the file name without the dot, e.g. "jpg" for /a/b.c/photo.jpg; "" when there
     * is none.
     */
    public static String getFileSuffix(String filePath) {
        if (TextUtils.isEmpty(filePath)) {
            return "";
        }
        int dot = filePath.lastIndexOf('.');
        int separator = filePath.lastIndexOf('/');
        if (dot == -1 || dot < separator) {
            return "";
        }
        return filePath.substring(dot + 1);
    }
}
