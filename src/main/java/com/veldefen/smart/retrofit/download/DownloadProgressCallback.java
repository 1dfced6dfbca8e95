/*
 * Receives the current and total byte counts as a download advances.
 */
package com.veldefen.smart.retrofit.download;

public interface DownloadProgressCallback {
    void progress(long current, long total);
}
