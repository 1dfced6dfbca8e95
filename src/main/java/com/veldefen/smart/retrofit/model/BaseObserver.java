/*
 * Routes stream errors for subscribers: onError logs the message, then passes the throwable to the
 * overridable hook for its type. If the hook returns false, it shows a short toast with the
 * message. Generic throwables toast only when the message is non-empty. onPostError runs after
 * every error, whichever branch ran.
 */
package com.veldefen.smart.retrofit.model;

import android.text.TextUtils;
import android.util.Log;

import com.blankj.utilcode.util.ToastUtils;
import com.veldefen.smart.retrofit.model.exception.APPInternalException;
import com.veldefen.smart.retrofit.model.exception.ServerHttpException;

import io.reactivex.rxjava3.observers.DisposableObserver;

/**
 * 定义封装的基本观察者
 * 请求成功、失败的错误流程定义在此
 *
 * @param <T> 响应实体或列表
 */
public abstract class BaseObserver<T> extends DisposableObserver<T> {
    private static final String TAG = "HttpLog";

    @Override
    public void onComplete() {

    }

    @Override
    public void onError(Throwable e) {
        // String.valueOf lets a null message be logged as "null".
        Log.e(TAG, String.valueOf(e.getMessage()));
        if (e instanceof ServerHttpException) {
            if (!handleServerHttpException((ServerHttpException) e)) {
                ToastUtils.showShort(e.getMessage());
            }
        } else if (e instanceof APPInternalException) {
            if (!handleAPPInternalException((APPInternalException) e)) {
                ToastUtils.showShort(e.getMessage());
            }
        } else {
            if (!handleUncaughtException(e)) {
                if (!TextUtils.isEmpty(e.getMessage())) {
                    ToastUtils.showShort(e.getMessage());
                }
            }
        }
        onPostError(e);
    }

    /**
     * Overrides return true to handle the error themselves and suppress the default toast.
     */
    public boolean handleServerHttpException(ServerHttpException ex) {
        return false;
    }

    public boolean handleAPPInternalException(APPInternalException ex) {
        return false;
    }

    public boolean handleUncaughtException(Throwable e) {
        return false;
    }

    public void onPostError(Throwable e) {

    }

}
