/*
 * Two file helpers for the network layer: one deletes a regular file by path, the other copies a
 * stream into a file.
 */
package com.veldefen.smart.retrofit.upload;

import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import timber.log.Timber;

public class FileUtils {

    public static boolean deleteFile(String path) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        File file = new File(path);
        // Directories and missing paths return false; the && keeps delete from running on them.
        return file.isFile() && file.delete();
    }

    /**
     * Writes the stream to path, replacing the file; a failure is only logged.
     */
    public static void saveFile(InputStream in, String path) {
        // Because in is declared in the try, the caller's stream is closed as well, even on
        // failure. A write that fails partway can leave a partial file at path.
        try (InputStream input = in; OutputStream out = new FileOutputStream(path)) {
            byte[] buffer = new byte[8192];
            int length;
            while ((length = input.read(buffer)) != -1) {
                out.write(buffer, 0, length);
            }
        } catch (IOException e) {
            Timber.e(e);
        }
    }
}
