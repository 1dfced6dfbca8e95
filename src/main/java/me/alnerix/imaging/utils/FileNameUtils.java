/*
 * Strips the last extension from a file name and returns any other input unchanged.
 */
package me.alnerix.imaging.utils;

public class FileNameUtils {

    /**
     * 获取特定格式文件的文件名（不带后缀）
     */
    public static String getFileNameNoEx(String filename) {
        if ((filename != null) && (filename.length() > 0)) {
            int dot = filename.lastIndexOf('.');
            // For example, "a.b.jpg" gives "a.b", and "noext" with no dot is returned as is.
            if ((dot >-1) && (dot < (filename.length()))) {
                return filename.substring(0, dot);
            }
        }
        return filename;
    }
}
