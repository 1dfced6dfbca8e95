package com.veldefen.smart.heatpump.vm.base;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;

import com.veldefen.smart.retrofit.model.BaseObserver;
import com.veldefen.smart.retrofit.model.DataResponse;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

/**
 * Base of the view models: requests added here are disposed when the view model is cleared.
 */
public class BaseViewModel extends AndroidViewModel {
    private final CompositeDisposable compositeDisposable = new CompositeDisposable();

    public BaseViewModel(@NonNull Application application) {
        super(application);
    }

    protected void addDisposable(Disposable disposable) {
        compositeDisposable.add(disposable);
    }

    /**
     * Runs the request on the io thread and hands its result to the observer on the main thread.
     */
    protected void request(Observable<DataResponse> request, BaseObserver<DataResponse> observer) {
        // subscribeWith returns the observer itself, so BaseObserver must be a Disposable to be
        // added here.
        addDisposable(request.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(observer));
    }

    /**
     * onFailed runs after BaseObserver's default handling (its toast).
     */
    protected void request(Observable<DataResponse> request, Callback<DataResponse> onSuccess, Callback<Throwable> onFailed) {
        request(request, new BaseObserver<DataResponse>() {
            @Override
            public void onNext(DataResponse response) {
                // Runs on the main thread, so callbacks may use setValue.
                onSuccess.accept(response);
            }

            @Override
            public void onPostError(Throwable e) {
                onFailed.accept(e);
            }
        });
    }

    /**
     * Lets both lambdas and references such as liveData::setValue serve as either callback.
     */
    public interface Callback<T> {
        void accept(T value);
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // Disposes every pending request, so no callback posts after the view model is cleared.
        compositeDisposable.clear();
    }
}
