/*
 * Intercepts calls on the API service interface and post-processes the Observables they return.
 * When a DownloadProgressCallback is among the arguments, a ResponseBody result is wrapped so that
 * it reports download progress. An AccessTokenExpiredException triggers
 * refreshAccessTokenWhenTokenExpired, which either sees that another request already replaced the
 * token or logs in again with the stored refresh token, blocking until that login ends. After
 * either outcome the whole call is repeated. Refreshes run one at a time on the class monitor, and
 * refreshTokenError hands the login outcome to the blocked thread.
 */
package com.veldefen.smart.heatpump.network;

import android.text.TextUtils;

import com.blankj.utilcode.util.SPStaticUtils;
import com.veldefen.smart.heatpump.model.repository.HttpDataRepo;
import com.veldefen.smart.heatpump.utils.LogUtils;
import com.veldefen.smart.retrofit.download.DownloadProgressCallback;
import com.veldefen.smart.retrofit.download.DownloadResponseBody;
import com.veldefen.smart.retrofit.model.events.RefreshTokenExpiredEvent;
import com.veldefen.smart.retrofit.model.exception.AccessTokenExpiredException;
import com.veldefen.smart.retrofit.model.exception.RefreshTokenExpiredException;
import com.veldefen.smart.retrofit.retrofit.ApiProxyHandler;
import com.veldefen.smart.retrofit.retrofit.ApiService;
import com.veldefen.smart.retrofit.retrofit.RetrofitSDK;
import com.hwangjr.rxbus.RxBus;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.lang.reflect.Method;

import okhttp3.ResponseBody;

import timber.log.Timber;

/**
 * 描述  RESTful API代理类，在接口被调用后返回数据前预处理
 * 例如: access-token自动刷新,下载文件进度监听等
 */
public class HttpDataProxyHandler extends ApiProxyHandler {
    /**
     * Outcome of the last auto-login, written by its callbacks under lock and read after wait
     * returns; null means the login succeeded.
     */
    private Throwable refreshTokenError = null;
    private Object lock;

    public HttpDataProxyHandler(ApiService apiService) {
        super(apiService);
        lock = new Object();
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        // Captured at each attempt so a later refresh can tell whether another request already
        // replaced the token this attempt was sent with.
        final String[] oldToken = new String[1];
        // 判断服务接口方法参数中是否有下载进度回调接口
        DownloadProgressCallback downloadProgressCallback = getDownloadProgressCallback(args);

        // The service method is called inside flatMap rather than directly, so every
        // resubscription triggered by retryWhen calls it again and re-reads the token first.
        return Observable.just(1).flatMap(ignore -> {
            oldToken[0] = RetrofitSDK.getInstance().getAuthorization();
            Observable<?> apiCall;
            try {
                // A reflective failure, or a result that is not an Observable, becomes an error
                // item instead of a thrown exception, so it reaches retryWhen like any other
                // error.
                apiCall = (Observable<?>) method.invoke(proxyObject, args);
            } catch (Exception e) {
                Timber.e(e.getMessage());
                apiCall = Observable.error(e);
            }
            return apiCall;
        }).flatMap(response -> {
            // 判断是下载接口，并且调用了下载进度回调接口(downloadProgressCallback)
            if (downloadProgressCallback != null && response instanceof ResponseBody) {
                ResponseBody responseBody = (ResponseBody) response;
                return Observable.just(new DownloadResponseBody(responseBody, downloadProgressCallback));
            }
            return Observable.just(response);
        }).retryWhen(throwable -> throwable.flatMap(throwableInfo -> {
                    if (throwableInfo instanceof AccessTokenExpiredException) {
                        return refreshAccessTokenWhenTokenExpired(method, args, oldToken[0]);
                    } else {
                        return Observable.error(throwableInfo);
                    }
                }
        ));
    }

    private Observable<?> refreshAccessTokenWhenTokenExpired(Method serviceMethod, Object[] args, String oldToken) {
        // The class monitor makes refreshes from all handler instances run one at a time, and it
        // stays held even while this thread waits on lock.
        synchronized (HttpDataProxyHandler.class) {
            synchronized (lock) {
                LogUtils.d("refreshAccessTokenWhenTokenExpired called lock=" + lock.toString());
                String storedRefreshToken = SPStaticUtils.getString("refreshToken", "");
                if (TextUtils.isEmpty(storedRefreshToken)) {
                    RxBus.get().post(new RefreshTokenExpiredEvent());
                    SPStaticUtils.put("accessToken", "");
                    SPStaticUtils.put("refreshToken", "");
                    return Observable.error(new Throwable("refreshToken无效，请重新登录"));
                }

                // Example: A and B were both sent with token T1; A refreshes to T2, so B sees T2
                // differ from T1 and retries without a second login.
                String compareToken = RetrofitSDK.getInstance().getAuthorization();
                LogUtils.d("compareToken equals accessToken=" + TextUtils.equals(compareToken, oldToken));
                if (!TextUtils.equals(compareToken, oldToken)) {
                    return Observable.just(true);
                }

                LogUtils.d("autoLogin called in thread:" + Thread.currentThread().getName());
                // The login callbacks need lock, which this thread holds until lock.wait releases
                // it, so notify cannot run before the wait has begun.
                HttpDataRepo.autoLogin(storedRefreshToken)
                        .subscribeOn(Schedulers.io())
                        .subscribe(loginResponse -> {
                            synchronized (lock) {
                                refreshTokenError = null;
                                lock.notify();
                            }
                        }, throwable -> {
                            synchronized (lock) {
                                refreshTokenError = throwable;
                                if (throwable instanceof RefreshTokenExpiredException) {
                                    SPStaticUtils.put("accessToken", "");
                                    SPStaticUtils.put("refreshToken", "");
                                    RxBus.get().post(new RefreshTokenExpiredEvent());
                                }
                                lock.notify();
                            }
                        });

                try {
                    lock.wait();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                    return Observable.error(e);
                }

                LogUtils.d("refreshAccessTokenWhenTokenExpired call finished");
                // Success emits true, which makes retryWhen repeat the original call with the new
                // authorization.
                if (refreshTokenError == null) {
                    return Observable.just(true);
                } else {
                    return Observable.error(refreshTokenError);
                }
            }
        }
    }

    /**
     * Returns the first DownloadProgressCallback among the arguments, or null when there is none
     * or args is null, as a proxy passes for a method without parameters.
     */
    private DownloadProgressCallback getDownloadProgressCallback(Object[] args) {
        if (args != null) {
            for (Object arg : args) {
                if (arg instanceof DownloadProgressCallback) {
                    return (DownloadProgressCallback) arg;
                }
            }
        }
        return null;
    }
}
