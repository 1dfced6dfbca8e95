package com.veldefen.smart.retrofit.retrofit;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory;

/**
 * Holds the server's base URL. Retrofit resolves paths against a fixed placeholder, and each request
 * is moved onto the base URL set last, so a change applies to the next request.
 */
public class RetrofitManager {

    /**
     * The .invalid top-level domain never resolves, so a request that was not rewritten fails
     * instead of reaching a real host.
     */
    private static final HttpUrl PLACEHOLDER_URL = HttpUrl.get("http://base-url.invalid/");

    private static volatile RetrofitManager instance;

    private volatile HttpUrl baseUrl = PLACEHOLDER_URL;

    public static RetrofitManager getInstance() {
        if (instance == null) {
            synchronized (RetrofitManager.class) {
                if (instance == null) {
                    instance = new RetrofitManager();
                }
            }
        }
        return instance;
    }

    public void setBaseUrl(String baseUrl) {
        // HttpUrl.get throws IllegalArgumentException on a malformed URL, and the previous base
        // URL then stays in place.
        this.baseUrl = HttpUrl.get(baseUrl);
    }

    public String getBaseUrl() {
        return baseUrl.toString();
    }

    /**
     * Retrofit is built once against the placeholder and never rebuilt when the base URL changes.
     */
    Retrofit createRetrofit(OkHttpClient client) {
        return new Retrofit.Builder()
                .baseUrl(PLACEHOLDER_URL)
                .client(client)
                .addConverterFactory(new EnvelopeConverterFactory())
                .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
                .build();
    }

    /**
     * Absolute URLs to other hosts are kept as they are.
     */
    HttpUrl toBaseUrl(HttpUrl url) {
        if (!url.host().equals(PLACEHOLDER_URL.host())) {
            return url;
        }
        // Only the scheme, host and port come from the base URL; any path the base URL has is not
        // applied.
        return url.newBuilder().scheme(baseUrl.scheme()).host(baseUrl.host()).port(baseUrl.port()).build();
    }
}
