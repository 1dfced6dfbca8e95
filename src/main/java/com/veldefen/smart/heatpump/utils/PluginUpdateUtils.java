/*
 * Decides from PluginCacheBean whether a plugin can open as it is or must be fetched first.
 * checkPluginUpdate checks the installed bundle, the local and remote versions and the download
 * address. When needed it starts an RxDownload to a versioned zip, and on success unzip swaps the
 * folder on an io thread and reports back on the main thread. onPluginReady is the callback that
 * means the plugin may open.
 */
package com.veldefen.smart.heatpump.utils;

import android.text.TextUtils;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.ZipUtils;
import com.veldefen.smart.heatpump.model.bean.cache.PluginCacheBean;
import com.veldefen.smart.retrofit.download.DownloadCallback;
import com.veldefen.smart.retrofit.download.DownloadEntity;
import com.veldefen.smart.retrofit.download.DownloadState;
import com.veldefen.smart.retrofit.download.RxDownload;
import com.veldefen.smart.retrofit.model.exception.APPInternalException;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.File;

/**
 * Makes sure the newest version of a React Native plugin is unzipped in its folder before it opens.
 */
public class PluginUpdateUtils {

    /**
     * On a download the calls come in the order onStart, onProgress, onSuccess, onUnzipStart,
     * onUnzipping, then onUnzipSuccess and onPluginReady, or onUnzipFailed; a download failure
     * calls onError instead.
     */
    public interface PluginDownloadAndZipCallback {
        void onStart(DownloadEntity entity);

        void onProgress(DownloadState state, long currentSize, long totalSize, float progress);

        void onSuccess(DownloadEntity entity, String path);

        void onError(Throwable e);

        void onUnzipStart();

        void onUnzipping();

        void onUnzipSuccess();

        void onUnzipFailed(Throwable e);

        void onPluginReady(String deviceId, int psId);
    }

    /**
     * Opens the local copy unless it is missing or older than the version in PluginCacheBean; then
     * the plugin's zip is downloaded and unzipped into its folder first. Call on the main thread.
     */
    public static void checkPluginUpdate(int psId, String deviceId, PluginDownloadAndZipCallback callback) {
        PluginCacheBean cache = PluginCacheBean.getInstance();
        boolean installed = new File(RNPluginUtils.getPluginBundlePath(psId)).exists();
        String downloadUrl = cache.getRemotePluginDownloadUrl(psId);
        // Cases: installed with local 3 and remote 3 is ready; installed without a download
        // address is ready whatever the versions; installed with local 2 and remote 3 downloads;
        // not installed and without an address falls through to the error below.
        if (installed && (TextUtils.isEmpty(downloadUrl) || cache.getLocalPluginVersion(psId) >= cache.getRemotePluginVersion(psId))) {
            callback.onPluginReady(deviceId, psId);
            return;
        }
        if (TextUtils.isEmpty(downloadUrl)) {
            callback.onError(new APPInternalException("plugin " + psId + " has no download"));
            return;
        }
        DownloadEntity entity = new DownloadEntity();
        entity.setServerUrl(downloadUrl);
        // The zip name carries psId and the remote version, e.g. plugin 12 at version 5 is saved
        // as download/12_5.zip under the plugin root.
        entity.setLocalUrl(RNPluginUtils.PLUGIN_DIR_PATH + File.separator + "download" + File.separator
                + psId + "_" + cache.getRemotePluginVersion(psId) + ".zip");
        entity.setCallback(new DownloadCallback<DownloadEntity>() {
            @Override
            public void onSuccess(DownloadEntity downloaded) {
                callback.onSuccess(downloaded, downloaded.getLocalUrl());
                // The download is reported before unzipping starts, so callers see onSuccess and
                // then onUnzipStart.
                unzip(downloaded.getLocalUrl(), psId, deviceId, callback);
            }

            @Override
            public void onProgress(DownloadState state, long currentSize, long totalSize, float progress) {
                callback.onProgress(state, currentSize, totalSize, progress);
            }

            @Override
            public void onError(Throwable e) {
                callback.onError(e);
            }
        });
        callback.onStart(entity);
        // onStart is called before startDownload, so the caller can prepare its UI before any
        // progress arrives.
        RxDownload.getInstance().startDownload(entity);
    }

    /**
     * Replaces the plugin's folder with the zip's content; the zip is deleted either way, so a failed
     * plugin is downloaded anew next time.
     */
    private static void unzip(String zipPath, int psId, String deviceId, PluginDownloadAndZipCallback callback) {
        callback.onUnzipStart();
        Observable.fromCallable(() -> {
            try {
                String pluginDir = RNPluginUtils.getPluginDirPath(psId);
                // The folder is emptied first so that files of the old version do not stay beside
                // the new ones.
                FileUtils.deleteAllInDir(pluginDir);
                ZipUtils.unzipFile(zipPath, pluginDir);
                return pluginDir;
            } finally {
                // finally deletes the zip whether unzipFile succeeds or throws.
                FileUtils.delete(zipPath);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> callback.onUnzipping())
                .subscribe(pluginDir -> {
                    // The new version is recorded only after a successful unzip; after a failure
                    // the folder may be empty, and the plugin counts as missing at the next check.
                    PluginCacheBean.getInstance().savePluginVersionToSPAfterUpdate(psId);
                    callback.onUnzipSuccess();
                    callback.onPluginReady(deviceId, psId);
                }, callback::onUnzipFailed);
    }
}
