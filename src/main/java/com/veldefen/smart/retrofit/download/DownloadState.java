/*
 * States of a download; DownloadObserver sets WAITING, ERROR and FINISH and checks for PAUSE.
 */
package com.veldefen.smart.retrofit.download;

public enum DownloadState {
    NONE,
    WAITING,
    LOADING,
    PAUSE,
    ERROR,
    FINISH
}
