/*
 * Fans upload events out to a list of FileUploadStatusCallback listeners: each dispatch method
 * calls the matching hook on every registered callback, in the order the callbacks were added. The
 * constructor seeds the list with one callback, add appends more, and update replaces all of them
 * with a single one.
 */
package com.veldefen.smart.retrofit.upload;

import io.reactivex.rxjava3.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class FileUploadMonitorListener {

    /**
     * Duplicates are kept, so a callback added twice is called twice for each event.
     */
    private List<FileUploadStatusCallback> mCallbackList = new ArrayList<>();

    public FileUploadMonitorListener(FileUploadStatusCallback fileUploadStatusCallback){
        mCallbackList.add(fileUploadStatusCallback);
    }

    public void updateUploadStatusCallback(FileUploadStatusCallback fileUploadStatusCallback){
        mCallbackList.clear();
        mCallbackList.add(fileUploadStatusCallback);
    }

    public void addUploadStatusCallback(FileUploadStatusCallback fileUploadStatusCallback){
        mCallbackList.add(fileUploadStatusCallback);
    }

    /**
     * The same Disposable is passed to every listener, so any one of them can dispose it for all.
     */
    public void dispatchUploadStart(Disposable disposable){
        for (FileUploadStatusCallback callback : mCallbackList){
            callback.onFileUploadStart(disposable);
        }
    }

    public void dispatchUploadProgressChange(float progress){
        for (FileUploadStatusCallback callback : mCallbackList){
            callback.onFileUploadProgressChange(progress);
        }
    }

    public void dispatchUploadSuccess(String responseData){
        for (FileUploadStatusCallback callback : mCallbackList){
            callback.onFileUploadSuccess(responseData);
        }
    }

    public void dispatchUploadFailed(Throwable throwable){
        for (FileUploadStatusCallback callback : mCallbackList){
            callback.onFileUploadFailed(throwable);
        }
    }

    public interface FileUploadStatusCallback{
        void onFileUploadStart(Disposable disposable);

        void onFileUploadProgressChange(float progress);

        void onFileUploadSuccess(String responseData);

        void onFileUploadFailed(Throwable throwable);

    }

}
