package com.veldefen.smart.retrofit.retrofit;

import java.lang.reflect.InvocationHandler;

/**
 * Stands between the callers and the Retrofit service; RetrofitSDK hands out the service through it.
 */
public abstract class ApiProxyHandler implements InvocationHandler {

    /**
     * The service Retrofit created, which the proxy stands in front of; RetrofitSDK.init passes it
     * in.
     */
    protected ApiService proxyObject;

    public ApiProxyHandler(ApiService apiService) {
        this.proxyObject = apiService;
    }

    public interface Factory {
        ApiProxyHandler create(ApiService apiService);
    }
}
