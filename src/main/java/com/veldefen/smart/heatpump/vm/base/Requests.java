package com.veldefen.smart.heatpump.vm.base;

import com.veldefen.smart.retrofit.model.BaseObserver;
import com.veldefen.smart.retrofit.model.DataResponse;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

/**
 * Runs a repository request on the io thread and hands its answer or error to the main thread.
 */
public class Requests {

    public interface Callback<T> {
        void accept(T value);
    }

    /**
     * onFailed runs after BaseObserver's default handling (its toast).
     */
    public static Disposable send(Observable<DataResponse> request, Callback<DataResponse> onSuccess, Callback<Throwable> onFailed) {
        return request.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new BaseObserver<DataResponse>() {
                    @Override
                    public void onNext(DataResponse response) {
                        onSuccess.accept(response);
                    }

                    @Override
                    public void onPostError(Throwable e) {
                        onFailed.accept(e);
                    }
                });
    }
}
