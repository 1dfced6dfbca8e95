/*
 * Watches one download stream for several DownloadEntity objects that share it, keeping entities
 * and their callbacks in parallel lists at matching indexes. onSubscribe marks every entity
 * WAITING. onNext marks each entity FINISH, reports success and passes it to
 * RxDownload.removeDownload. onError does the same with ERROR. Progress is posted to the given
 * Handler, where the first entity's sizes are copied to the others and reported to every callback
 * still reachable through its soft reference.
 */
package com.veldefen.smart.retrofit.download;

import android.os.Handler;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.List;

public class DownloadObserver<T extends DownloadEntity> implements Observer<T>, DownloadProgressCallback {
    private Disposable disposable;
    private List<DownloadEntity> downloads = new ArrayList<>();
    /**
     * Indexes match downloads; soft references let the garbage collector reclaim a callback
     * without the observer keeping it alive, and a cleared one is skipped.
     */
    private List<SoftReference<DownloadCallback>> downloadCallbacks = new ArrayList<>();
    private long tSize,
            cSize;
    private Handler handler;

    public void addDownload(DownloadEntity download){
        if(downloads == null)
            downloads = new ArrayList<>();

        if(downloadCallbacks == null)
            downloadCallbacks = new ArrayList<>();

        downloads.add(download);
        downloadCallbacks.add(new SoftReference<DownloadCallback>(download.getCallback()));

        // Caps both lists at six: when a seventh entry arrives, index 1 is dropped, keeping index
        // 0, whose sizes progress reads.
        if(downloads.size() > 6 && downloadCallbacks.size() > 6){
            downloads.remove(1);
            downloadCallbacks.remove(1);
        }

    }

    /**
     * This entity becomes index 0, whose sizes are shared with every entity added later.
     */
    public DownloadObserver(DownloadEntity download, Handler handler) {
        this.downloads.add(download);
        this.handler = handler;
        this.downloadCallbacks.add(new SoftReference<>(download.getCallback()));
    }

    @Override
    public void onSubscribe(Disposable d) {
        this.disposable = d;

        int length = downloads.size();
        for (int i = 0; i < length; i++) {
            downloads.get(i).setDownloadState(DownloadState.WAITING);
        }
    }

    @Override
    public void onError(Throwable e) {
        int length = downloads.size();
        for (int i = 0; i < length; i++) {
            downloads.get(i).setDownloadState(DownloadState.ERROR);
            if (downloadCallbacks.get(i).get() != null)
                downloadCallbacks.get(i).get().onError(e);

            RxDownload.getInstance().removeDownload(downloads.get(i),false);

        }
    }

    @Override
    public void onComplete() {
    }

    @Override
    public void onNext(T file) {

        int length = downloads.size();
        for (int i = 0; i < length; i++) {
            downloads.get(i).setDownloadState(DownloadState.FINISH);
            if (downloadCallbacks.get(i).get() != null)
                downloadCallbacks.get(i).get().onSuccess(file);

            RxDownload.getInstance().removeDownload(downloads.get(i), false);

        }

    }

    @Override
    public void progress(final long currentSize, final long totalSize) {
        handler.post(new Runnable() {
            @Override
            public void run() {

                int length = downloads.size();
                for (int i = 0; i < length; i++) {
                    // Sizes come from the first entity rather than the method arguments and stay
                    // fixed for the rest of the loop.
                    if (i == 0) {
                        tSize = downloads.get(0).getTotalSize();
                        cSize = downloads.get(0).getCurrentSize();
                    }

                    if (cSize == tSize && tSize != 0) {
                        downloads.get(i).setDownloadState(DownloadState.FINISH);
                    }

                    // While the first entity is paused, no entity gets its sizes copied or its
                    // callback notified.
                    if (downloads.get(0).getDownloadState() != DownloadState.PAUSE) {
                        if (i > 0) {
                            downloads.get(i).setTotalSize(tSize);
                            downloads.get(i).setCurrentSize(cSize);
                        }

                        // For example 512 of 2048 bytes gives 0.25; every callback receives the
                        // first entity's state.
                        float progress = (float) cSize / tSize;
                        if (downloadCallbacks.get(i).get() != null)
                            downloadCallbacks.get(i).get()
                                    .onProgress(downloads.get(0).getDownloadState(), cSize, tSize, progress);

                    }
                }
            }
        });

    }

    public void dispose() {
        // The guard turns a call before subscription, or a repeated call, into a no-op.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

}
