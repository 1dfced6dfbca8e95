package com.veldefen.smart.heatpump.utils.rxtools;

import com.blankj.utilcode.util.FileUtils;

public class RxFileTool {

    /**
     * Extension of the file name without the dot, e.g. "jpg" for /a/b.c/photo.jpg; "" when there
     * is none.
     */
    public static String getFileSuffix(String filePath) {
        // Delegates to utilcode's FileUtils, so its rules on dots and path separators apply.
        return FileUtils.getFileExtension(filePath);
    }
}
