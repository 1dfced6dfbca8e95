/*
 * Receives the success, progress or error of a download whose entity type is T.
 */
package com.veldefen.smart.retrofit.download;

public interface DownloadCallback<T extends DownloadEntity>{


    void onSuccess(T t);

    void onProgress(DownloadState state, long currentSize, long totalSize, float progress);

    void onError(Throwable e);
}
