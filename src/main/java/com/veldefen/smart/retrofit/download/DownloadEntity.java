/*
 * Plain holder for one download task with no logic of its own. The state starts at
 * DownloadState.NONE and both sizes start at 0 until the download code sets them.
 */
package com.veldefen.smart.retrofit.download;

/**
 * One download task: where the file comes from and goes to, its sizes and state, and who is told.
 */
public class DownloadEntity {

    private String localUrl;
    private String serverUrl;
    /**
     * Held by a strong reference, so the entity keeps the callback, and anything the callback
     * references, alive for as long as the entity lives.
     */
    private DownloadCallback callback;
    private long currentSize;
    private long totalSize;
    /**
     * Stays NONE until a caller moves it on; the setters accept any value and check nothing.
     */
    private DownloadState downloadState = DownloadState.NONE;

    public String getLocalUrl() {
        return localUrl;
    }

    public void setLocalUrl(String localUrl) {
        this.localUrl = localUrl;
    }

    public String getServerUrl() {
        return serverUrl;
    }

    public void setServerUrl(String serverUrl) {
        this.serverUrl = serverUrl;
    }

    public DownloadCallback getCallback() {
        return callback;
    }

    public void setCallback(DownloadCallback callback) {
        this.callback = callback;
    }

    public long getCurrentSize() {
        return currentSize;
    }

    public void setCurrentSize(long currentSize) {
        this.currentSize = currentSize;
    }

    public long getTotalSize() {
        return totalSize;
    }

    public void setTotalSize(long totalSize) {
        this.totalSize = totalSize;
    }

    public DownloadState getDownloadState() {
        return downloadState;
    }

    public void setDownloadState(DownloadState downloadState) {
        this.downloadState = downloadState;
    }
}
