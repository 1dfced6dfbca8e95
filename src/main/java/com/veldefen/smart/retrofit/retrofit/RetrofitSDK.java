package com.veldefen.smart.retrofit.retrofit;

import android.content.Context;
import android.text.TextUtils;

import com.veldefen.smart.retrofit.utils.HttpUtils;
import com.veldefen.smart.retrofit.utils.NetworkUtils;

import java.io.IOException;
import java.lang.reflect.Proxy;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Entry point of the network layer: owns the HTTP client and hands out the API service through the
 * app's proxy handler. Every request carries the tenant id and, when signed in, the authorization.
 */
public class RetrofitSDK {

    private static final String AUTHORIZATION_HEADER = "Authorization";
    private static final String TENANT_ID_HEADER = "Tenant-Id";

    private static volatile RetrofitSDK instance;

    private Context sdkContext;
    private ApiService apiService;
    /**
     * Empty, never null, means none, because the setters map null to empty.
     */
    private volatile String authorization = "";
    private volatile String tenantId = "";
    private volatile boolean mockMode;

    public static RetrofitSDK getInstance() {
        if (instance == null) {
            synchronized (RetrofitSDK.class) {
                if (instance == null) {
                    instance = new RetrofitSDK();
                }
            }
        }
        return instance;
    }

    /**
     * Called once at start with the application context and the factory of the app's proxy handler.
     */
    public void init(Context context, ApiProxyHandler.Factory proxyHandlerFactory) {
        sdkContext = context.getApplicationContext();
        // Added as an application interceptor, so it runs once per call and can answer without
        // going to the network.
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(this::intercept).build();
        ApiService service = RetrofitManager.getInstance().createRetrofit(client).create(ApiService.class);
        // Callers get the proxy rather than the Retrofit service, so every call passes through the
        // app's handler first.
        apiService = (ApiService) Proxy.newProxyInstance(ApiService.class.getClassLoader(),
                new Class<?>[]{ApiService.class}, proxyHandlerFactory.create(service));
    }

    private Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        // Mock mode is checked first. It answers even without a network, before any URL rewrite
        // and before any header is added.
        if (mockMode) {
            return HttpUtils.buildMockResponse(request);
        }
        // With no connection, a built response is returned instead of the request being sent.
        if (!NetworkUtils.isConnected(sdkContext)) {
            return HttpUtils.buildNoNetworkResponse(request);
        }
        // The URL is rewritten here, per request, which is why a new base URL applies from the
        // next call onward.
        Request.Builder builder = request.newBuilder().url(RetrofitManager.getInstance().toBaseUrl(request.url()));
        // A request that names its own authorization (engineering mode) keeps it.
        if (!TextUtils.isEmpty(authorization) && request.header(AUTHORIZATION_HEADER) == null) {
            builder.header(AUTHORIZATION_HEADER, authorization);
        }
        // header() replaces any Tenant-Id the request already had. Authorization above is only
        // added when the request has none.
        if (!TextUtils.isEmpty(tenantId)) {
            builder.header(TENANT_ID_HEADER, tenantId);
        }
        return chain.proceed(builder.build());
    }

    public ApiService getApiService() {
        return apiService;
    }

    public Context getSDKContext() {
        return sdkContext;
    }

    public String getAuthorization() {
        return authorization;
    }

    /**
     * "<tokenType> <accessToken>"; an empty value sends no header.
     */
    public void setAuthorization(String authorization) {
        this.authorization = authorization == null ? "" : authorization;
    }

    public void setTenantId(String tenantId) {
        this.tenantId = tenantId == null ? "" : tenantId;
    }

    /**
     * While on, HttpUtils.mockResponseContent answers every request and nothing goes out.
     */
    public void setMockMode(boolean mockMode) {
        this.mockMode = mockMode;
    }

    public boolean isMockMode() {
        return mockMode;
    }
}
