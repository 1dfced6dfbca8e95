/*
 * Manages resumable file downloads through one shared instance. startDownload resolves a local
 * file, either the finished file or a partial one ending in ".$downloading", and requests only the
 * missing bytes. On an IO thread it writes the body into that file and strips the suffix once the
 * size matches the total. It then hands the entity to a DownloadObserver on the main thread.
 * callbackMap keys observers by server URL, so a second start for the same URL attaches to the
 * running observer instead of sending another request. stopDownload, removeDownload and
 * stopAllDownload undo this state.
 */
package com.veldefen.smart.retrofit.download;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.veldefen.smart.retrofit.retrofit.ApiService;
import com.veldefen.smart.retrofit.retrofit.RetrofitSDK;
import com.veldefen.smart.retrofit.utils.NetworkUtils;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import okhttp3.ResponseBody;

public class RxDownload {

    private static final String TAG = "RxDownload";
    /**
     * Marks a partial file: getLocalFile returns a path ending in it until the download completes,
     * and both the Range choice and the rename test for it.
     */
    private final String suffix = ".$downloading";
    /**
     * Every entity passed to startDownload, including ones attached to an existing observer;
     * stopAllDownload iterates it.
     */
    private Set<DownloadEntity> downloadSet = new HashSet<>();
    //下载过程回调
    private HashMap<String, DownloadObserver> callbackMap = new HashMap<>();


    /**
     * Main-looper handler given to each new DownloadObserver.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    /**
     * volatile so the double-checked lock in getInstance never hands out a partly constructed
     * object.
     */
    private static volatile RxDownload instance;

    private RxDownload() {

    }

    public static RxDownload getInstance() {
        if (instance == null) {
            //锁定当前类型对象
            synchronized (RxDownload.class) {
                //再判断一次instance,防止对象被new两次
                if (instance == null) {
                    instance = new RxDownload();
                }
            }
        }
        return instance;
    }

    private long counter = 0;

    /**
     * description: 开始下载
     * <p>
     *
     * @param download 下载任务
     */
    public void startDownload(final DownloadEntity download) {
        //校验参数
        if (download == null) return;
        //获取本地文件
        final File file = getLocalFile(download.getLocalUrl());
        //从已下载的数据大小开始下载
        download.setCurrentSize(file.length());

        //已经在下载池中
        if (callbackMap.get(download.getServerUrl()) != null) {
            //do not re-download
            download.setDownloadState(DownloadState.LOADING);
            //replace for event
            callbackMap.get(download.getServerUrl()).addDownload(download);
            // The entity is still tracked so stopAllDownload and removeDownload can reach it, but
            // no second request is sent for this URL.
            downloadSet.add(download);
            return;
        }

        //缓存当前文件信息
        final DownloadObserver observer = new DownloadObserver(download, handler);
        // Registered before the request starts, so later starts, stops and removes for this URL
        // find this observer.
        callbackMap.put(download.getServerUrl(), observer);
        //开始下载
        ApiService apiService = RetrofitSDK.getInstance().getApiService();
        downloadSet.add(download);
        Map<String, Object> params = new HashMap<>();
        // The Range header resumes a partial file from the bytes already on disk, e.g. 1024 bytes
        // saved gives "bytes=1024-"; a finished file is asked for without one.
        String range = file.getAbsolutePath().endsWith(suffix) ? "bytes=" + download.getCurrentSize() + "-" : null;
        // params is always empty here; the body is processed on an IO thread and the result
        // reaches the observer on the main thread.
        apiService.download(range, download.getServerUrl(), params, observer)
                .subscribeOn(Schedulers.io())
                .map(new Function<ResponseBody, Object>() {
                    @Override
                    public Object apply(ResponseBody responseBody) throws Exception {
                        // Checked after the response arrives; throwing here sends the failure to
                        // the observer's onError instead of writing anything.
                        if (!NetworkUtils.isConnected(RetrofitSDK.getInstance().getSDKContext())) {
                            throw new Exception("网络链接失败，请检查网络");
                        }
                        if (file.getAbsolutePath().endsWith(suffix)) {
                            download.setDownloadState(DownloadState.LOADING);
                            // Total is the remaining body plus what is already on disk, e.g. 1024
                            // bytes on disk and a 3072-byte body give 4096.
                            download.setTotalSize(responseBody.contentLength() + file.length());
                            ResponseUtils.get().download2LocalFile2(responseBody, file, download);
                            //如果下载下来的数据大小和文件服务器大小一致，则去掉下载后缀
                            if (file.length() == download.getTotalSize() && download.getTotalSize() > 0) {
                                String filePath = file.getAbsolutePath();
                                // Strips the last suffix, e.g. "a.apk.$downloading" becomes
                                // "a.apk".
                                int index = filePath.lastIndexOf(suffix);
                                if (index != -1) {
                                    String localFilePath = filePath.substring(0, index);
                                    File localFile = new File(localFilePath);
                                    // A failed rename is only logged; the partial file stays and
                                    // the state still becomes FINISH.
                                    if (!file.renameTo(localFile)) {
                                        Log.d(TAG, "文件下载完毕：文件更名失败");
                                    } else {
                                        download.setTotalSize(localFile.length());
                                    }
                                }
                                download.setDownloadState(DownloadState.FINISH);
                            }

                        } else {
                            // The finished file already exists, so the body is closed unread and
                            // its size is reported as the total.
                            responseBody.close();
                            download.setDownloadState(DownloadState.FINISH);
                            download.setTotalSize(file.length());
                        }
                        // The entity itself is the value passed to the observer's onNext.
                        return download;

                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Creates missing parent directories, returns the finished file if present, otherwise the
     * partial file, creating it empty. A failed createNewFile is only printed, and the file is
     * returned anyway with length 0.
     */
    private File getLocalFile(String localUrl) {
        File file = new File(localUrl);
        if (!file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }
        if (!file.exists()) {
            file = new File(localUrl + suffix);
            if (!file.exists()) {
                try {
                    file.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return file;
    }


    /**
     * description: 停止下载
     * <p>
     *
     * @param download 下载任务
     */
    public void stopDownload(DownloadEntity download) {
        //校验参数
        if (download == null) return;
        Log.d(TAG, "RHttp stopDownload:" + download.getServerUrl());
        //取消下载,停止任务
        if (callbackMap.containsKey(download.getServerUrl())) {
            // Disposing ends the stream; removing the entry lets a later start issue a fresh
            // request.
            callbackMap.get(download.getServerUrl()).dispose();
            callbackMap.remove(download.getServerUrl());
        }
        // Set even when no observer was registered for this URL.
        download.setDownloadState(DownloadState.PAUSE);
    }

    /**
     * description: 关闭下载，暂停下载并按需删除本地文件
     * <p>
     *
     * @param isDeleteFile 是否删除本地文件
     */
    public void removeDownload(final DownloadEntity download, boolean isDeleteFile) {
        if (download == null) return;
        Log.d(TAG, "RHttp removeDownload:" + download.getServerUrl());
        //先暂停
        if (download.getDownloadState() != DownloadState.FINISH) {
            // Finished downloads skip stopDownload so they keep the FINISH state instead of
            // becoming PAUSE.
            stopDownload(download);
        }
        //删除文件
        if (isDeleteFile) {
            FileUtils.deleteFile(download.getLocalUrl());
            // Both forms are deleted because the file may be either complete or partial; a missing
            // file only logs and returns false.
            FileUtils.deleteFile(download.getLocalUrl() + suffix);
        }
        //移除
        callbackMap.remove(download.getServerUrl());
        downloadSet.remove(download);

    }

    /**
     * description: 停止所有下载
     * <p>
     */
    public void stopAllDownload() {
        // stopDownload touches callbackMap but not downloadSet, so this loop does not change the
        // set it iterates.
        for (DownloadEntity download : downloadSet) {
            stopDownload(download);
        }
        callbackMap.clear();
        downloadSet.clear();
        Log.d(TAG, "RHttp stopAllDownload");
    }


    /**
     * description: 计算百分比
     * <p>
     *
     * @param current 当前进度
     * @param total   全部大小
     * @return float 返回百分比
     */
    private float getProgress(long current, long total) {
        // Returns a fraction, not a percent: 512 of 2048 gives 0.25; with total 0 the float
        // division yields Infinity or NaN instead of throwing.
        return (float) current / total;
    }

    private static class FileUtils {

        /**
         * 判断文件是否存在
         *
         * @param fileUrl 文件路径
         */
        public static boolean isFileExists(String fileUrl) {
            File file = new File(fileUrl);
            // A directory at the path gives false.
            return (file.exists() && file.isFile());
        }

        /**
         * 删除单个文件
         *
         * @param filePath 被删除文件的路径
         * @return 文件删除成功返回true，否则返回false
         */
        public static boolean deleteFile(String filePath) {
            // Null or empty paths return false before the file system is touched.
            if (TextUtils.isEmpty(filePath)) {
                return false;
            }
            File file = new File(filePath);
            // Directories are not deleted; they fall into the not-found branch.
            if (file.exists() && file.isFile()) {
                if (file.delete()) {
                    Log.d(TAG, "删除单个文件" + filePath + "成功！");
                    return true;
                } else {
                    Log.d(TAG, "删除单个文件" + filePath + "失败！");
                    return false;
                }
            } else {
                Log.d(TAG, "删除单个文件失败：" + filePath + "不存在！");
                return false;
            }
        }


    }

}
