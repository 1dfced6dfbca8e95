/*
 * No-op base for Rx result events and upload progress, so callers override only what they need and
 * one instance can serve both as the Observer and as UploadRequestBody's progress target.
 */
package com.veldefen.smart.retrofit.upload;

import com.veldefen.smart.retrofit.model.DataResponse;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

public class UploadCallback implements Observer<DataResponse>, UploadProgressCallback{

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onNext(DataResponse dataResponse) {

    }

    @Override
    public void onError(Throwable e) {

    }

    @Override
    public void onComplete() {

    }

    @Override
    public void progress(float progress, boolean uploadStatus) {

    }

}
