/*
 * Downloads an APK from the URL in the start intent into a download folder. It reports start,
 * progress, completion and failure to static listeners on the main thread. On success, if the app
 * is in the foreground, it vibrates and opens the package installer, using a FileProvider URI on
 * Android N and above and a file URI below. In the background it only stops itself. The
 * isInUpdating flag makes later start requests be ignored while a download runs; it is cleared on
 * success, on error and in onDestroy. Screens register with addOnDownloadListener and must remove
 * themselves, because the list is static and outlives the service.
 */
package com.veldefen.smart.heatpump.service;

import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Vibrator;

import androidx.core.content.FileProvider;

import com.blankj.utilcode.util.ToastUtils;
import com.veldefen.smart.heatpump.app.HeatPumpApplication;
import com.veldefen.smart.heatpump.utils.LogUtils;
import com.veldefen.smart.heatpump.utils.RNPluginUtils;
import com.veldefen.smart.heatpump.utils.TakePictureUtils;
import com.veldefen.smart.retrofit.download.DownloadCallback;
import com.veldefen.smart.retrofit.download.DownloadEntity;
import com.veldefen.smart.retrofit.download.DownloadState;
import com.veldefen.smart.retrofit.download.RxDownload;

import java.io.File;
import java.util.concurrent.CopyOnWriteArrayList;

public class DownloadService extends Service {

    /**
     * A static main-thread handler through which every listener notification is posted.
     * removeCallbacksAndMessages(null) drops any posts still queued.
     */
    private static Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Copy-on-write, so a listener can add or remove itself from inside a callback while the loop
     * over the list goes on.
     */
    private static CopyOnWriteArrayList<OnDownloadListener> onDownloadListeners = new CopyOnWriteArrayList<>();
    /**
     * Per-instance guard; a second start command during a download discards its URL.
     */
    private boolean isInUpdating = false;

    /**
     * 同步下载文件夹路径
     */
    private String mLocalApkDir="";

    @Override
    public void onCreate() {
        super.onCreate();
        // The directory is set up before any start command, because onStartCommand builds the
        // local path from it.
        initAPKDir();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        LogUtils.d("onStartCommand()");
        // A null intent, as when the system restarts the service, starts no download.
        if (intent != null) {
            if (!isInUpdating) {
                isInUpdating = true;
                String apkUrl = intent.getStringExtra("apk_url");
                LogUtils.d("apkUrl="+apkUrl);
                // For example, a download folder ending in "/download/" plus a URL ending in
                // "/files/app-1.2.apk" gives ".../download/app-1.2.apk".
                String localPath = mLocalApkDir + getApkName(apkUrl);

                if (null != mHandler) {
                    // Drops listener posts still queued from an earlier run, so stale progress is
                    // not delivered after the new start.
                    mHandler.removeCallbacksAndMessages(null);
                }
                downFile(apkUrl, localPath);
            }
        }
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * 获取apk文件名
     *
     * @param downLoadUrl 下载url
     * @return apk文件名
     */
    private String getApkName(String downLoadUrl) {
        String fileName = "update.apk";
        int index = downLoadUrl.lastIndexOf("/");
        // The URL only has to contain "apk" somewhere. "/apkfiles/pkg" yields "pkg", while a URL
        // with no "apk" gets "update.apk". A null URL throws here.
        if (index != -1 && downLoadUrl.contains("apk")) {
            fileName = downLoadUrl.substring(index + 1);
        }
        return fileName;
    }

    /**
     * 初始化文件保存路径
     */
    private void initAPKDir() {
        // Uses the plugin directory when external storage is mounted, and the app's internal files
        // directory otherwise.
        if (isHasSdcard()) {
            mLocalApkDir = RNPluginUtils.PLUGIN_DIR_PATH + File.separator + "download/";
        } else {
            mLocalApkDir = getApplicationContext().getFilesDir().getAbsolutePath() + "/download/";
        }
        File apkDir = new File(mLocalApkDir);
        if (!apkDir.exists()) {
            apkDir.mkdirs();
        }
    }

    /**
     * 检查是否存在SDCard
     *
     * @return 是true，否false
     */
    private boolean isHasSdcard() {
        String status = Environment.getExternalStorageState();
        if (status.equals(Environment.MEDIA_MOUNTED)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 下载文件
     *
     * @param fileUrl   文件地址
     * @param localPath 保存路径
     */
    private void downFile(final String fileUrl, final String localPath) {

        // Listeners hear about the start before the download is handed to RxDownload.
        mHandler.post(() -> {
            for (OnDownloadListener onDownloadListener : onDownloadListeners) {
                onDownloadListener.onDownloadStart();
            }
        });

        DownloadEntity downloadEntity = new DownloadEntity();
        downloadEntity.setLocalUrl(localPath);
        downloadEntity.setServerUrl(fileUrl);

        downloadEntity.setCallback(new DownloadCallback() {
            // 记录当前百分比
            private int currentProgress = 0;

            // The fraction is truncated to a whole percent; 0.256 gives 25. A post happens only
            // when that percent changes, so the listeners get at most about 101 progress calls.
            @Override
            public void onProgress(DownloadState downloadState, long currentSize, long totalSize, float calculatedProgress) {
                // 更新进度
                int progress = (int) (calculatedProgress * 100);
                if (progress != currentProgress) {
                    currentProgress = progress;
                    LogUtils.d("下载进度更新中 " + currentProgress + "%");
                    // Posts the local progress value captured for this call, not the field, which
                    // may move on before the post runs.
                    mHandler.post(() -> {
                        for (OnDownloadListener onDownloadListener : onDownloadListeners) {
                            onDownloadListener.onDownloadProgress(progress);
                        }
                    });
                }
            }

            @Override
            public void onError(Throwable e) {
                LogUtils.d("下载失败，请检查网络！");
                // Clearing the guard lets the next start command retry the download.
                isInUpdating = false;
                mHandler.post(() -> {
                    for (OnDownloadListener onDownloadListener : onDownloadListeners) {
                        onDownloadListener.onDownloadFailed(e);
                    }
                });
                ToastUtils.showShort(e.getMessage());
            }

            @Override
            public void onSuccess(DownloadEntity downloadEntity) {
                LogUtils.d("下载完成");
                // Cleared before stopSelf, so the resulting onDestroy sees no running download.
                isInUpdating = false;

                mHandler.post(() -> {
                    for (OnDownloadListener onDownloadListener : onDownloadListeners) {
                        onDownloadListener.onDownloadComplete();
                    }
                });

                // In the background no installer is launched, and the file stays in the download
                // folder.
                if (HeatPumpApplication.getInstance().isAppInBackground()) {
                    stopSelf();
                    return;
                }

                // 启动安装
                // 安装指定的apk文件
                Intent intentInstallApk = new Intent(Intent.ACTION_VIEW);
                File file = new File(localPath);
                // A service has no activity task of its own, so the installer must start in a new
                // one.
                intentInstallApk.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // 由于没有在Activity环境下启动Activity,设置下面的标签
                // 7.0适配
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    // 系统版本大于7.0
                    //赋予临时读写权限
                    intentInstallApk.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    // From Android N on, a file URI cannot be handed to another app. The content
                    // URI from FileProvider, plus the read grant above, lets the installer open
                    // the file.
                    intentInstallApk.setDataAndType(
                            //参数二   生成的provider作用域authorities
                            FileProvider.getUriForFile(getApplicationContext(),
                                    TakePictureUtils.FILE_PROVIDER_AUTHORITY,
                                    file),
                            "application/vnd.android.package-archive");
                } else {
                    //系统版本小于7.0
                    intentInstallApk.setDataAndType(Uri.fromFile(file),
                            "application/vnd.android.package-archive");
                }
                Vibrator vibrator = (Vibrator) getSystemService(Service.VIBRATOR_SERVICE);
                vibrator.vibrate(250);//下载完成，震动一下手机提示
                // The service is stopped before the installer starts; startActivity still works
                // from the service context within this callback.
                stopSelf();
                startActivity(intentInstallApk);
            }
        });
        // Listener calls are posted through mHandler, so they reach the main thread on whatever
        // thread RxDownload invokes the callbacks.
        RxDownload.getInstance().startDownload(downloadEntity);
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Started only, never bound.
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (isInUpdating){
            mHandler.post(() -> {
                for (OnDownloadListener onDownloadListener : onDownloadListeners) {
                    onDownloadListener.onDownloadFailed(new RuntimeException("下载服务异常"));
                }
            });
        }
        if (null != mHandler) {
            mHandler.removeCallbacksAndMessages(null);
        }
        // Resets the guard whatever the download state was.
        isInUpdating = false;
        stopSelf();
    }

    /**
     * 添加进度监听
     *
     * @param onDownloadListener
     */
    public static void addOnDownloadListener(OnDownloadListener onDownloadListener) {
        // Listeners live in the static list until they are removed, across any number of service
        // runs.
        onDownloadListeners.add(onDownloadListener);
    }

    /**
     * 移除进度监听
     *
     * @param onDownloadListener
     */
    public static void removeOnDownloadListener(OnDownloadListener onDownloadListener) {
        onDownloadListeners.remove(onDownloadListener);
    }

    /**
     * 下载进度监听器
     */
    public interface OnDownloadListener {

        /**
         * 开始下载
         */
        void onDownloadStart();

        /**
         * apk下载完成
         */
        void onDownloadComplete();

        /**
         * 进度改变
         *
         * @param progress 进度 0-100
         */
        void onDownloadProgress(int progress);

        /**
         * 下载出现错误
         *
         * @param throwable 异常
         */
        void onDownloadFailed(Throwable throwable);
    }
}
