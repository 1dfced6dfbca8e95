/*
 * A WebView that sets itself up when constructed (JavaScript, DOM storage, database storage, zoom,
 * wide viewport, file access and a tagged user agent) and installs its own WebViewClient and
 * WebChromeClient. Both inner clients forward page events (start, finish, progress, title, load
 * errors) to one optional JSCallInterface listener; every forward is skipped while no listener is
 * set. Navigation requests go through shouldOverrideUrlLoading, which opens links with the alipays
 * platform prefix in another app, lets the listener claim a URL, and blocks the baiduboxapp
 * scheme.
 */
package com.veldefen.smart.heatpump.view.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.net.URISyntaxException;

import timber.log.Timber;

public class DotWebView extends WebView {
    /**
     * Null until setJSCallInterface is called; the inner clients read it at event time, so a
     * listener set after construction still gets later events.
     */
    private JSCallInterface jsCallInterface;

    public DotWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setWebViewClient(new SystemWebViewClient());
        setWebChromeClient(new SystemWebChromeClient());
        initSettings();
    }

    private void initSettings() {
        // The API-level guard is needed because setWebContentsDebuggingEnabled exists only from
        // KitKat (API 19).
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT
                && (getContext().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            // Remote debugging, for every WebView in the process, only in a debuggable build.
            WebView.setWebContentsDebuggingEnabled(true);//浏览器调试
        }

        WebSettings webSettings = getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setBlockNetworkImage(false);
        webSettings.setDefaultTextEncodingName("utf-8");
        webSettings.setSupportZoom(true);
        webSettings.setAllowFileAccess(true);// 设置允许访问文件数据
        webSettings.setLoadWithOverviewMode(true);
        // Together with overview mode, pages lay out at their viewport width and start zoomed out
        // to fit the screen.
        webSettings.setUseWideViewPort(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);

        // Appends "/From=Veldefen" to the default user agent, so pages can tell they run inside the
        // app.
        final String customUA = String.format("%s/%s", webSettings.getUserAgentString(), "From=Veldefen");
        webSettings.setUserAgentString(customUA);
        Timber.d("user agent = " + webSettings.getUserAgentString());
    }

    class SystemWebViewClient  extends WebViewClient {

        /**
         * True cancels the WebView's own load of the URL and false lets it proceed. Only this
         * request-based overload is overridden, so platforms that call just the older String-URL
         * overload skip this logic.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            Timber.tag("WebView").d("shouldOverrideUrlLoading url = " + request.getUrl());

            boolean handled = false;
            String url = request.getUrl().toString();
            // An empty URL skips the payment-link and listener checks, but the scheme check below
            // still runs.
            if (!TextUtils.isEmpty(url)) {

                //处理支付宝支付链接
                if (url.startsWith("alipays://platformapi/startApp")) {
                    Intent intent = null;
                    try {
                        // The link is parsed as an intent URI, marked browsable, and its explicit
                        // component is cleared so the system picks the target app; returning true
                        // keeps the WebView from loading the non-web scheme.
                        intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                        intent.addCategory(Intent.CATEGORY_BROWSABLE);
                        intent.setComponent(null);
                        getContext().startActivity(intent);
                        return true;
                    } catch (URISyntaxException e) {
                        e.printStackTrace();
                    }


                }

                if (jsCallInterface != null) {
                    // The listener's result decides the outcome: if callNative returns true, the
                    // WebView does not navigate.
                    handled = jsCallInterface.callNative(view, request.getUrl().toString());
                }
            }
            if (request.getUrl() != null) {
                // Any baiduboxapp URL counts as handled even when the listener returned false, so
                // it is never loaded.
                if (TextUtils.equals(request.getUrl().getScheme(), "baiduboxapp")) {
                    handled = true;
                }
            }
            if (handled) {
                return true;
            } else {
                return super.shouldOverrideUrlLoading(view, request);
            }
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            // Reported for failing subresources as well as the main page, since the request is not
            // checked for main frame.
            super.onReceivedError(view, request, error);
            if (jsCallInterface != null) {
                jsCallInterface.onReceivedError(error.toString());

            }
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            if (jsCallInterface != null) {
                jsCallInterface.onPageStarted(view, url, favicon);
            }
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            if (jsCallInterface != null) {
                jsCallInterface.onPageFinished(view, url);
            }
            super.onPageFinished(view, url);
        }

        @Override
        public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
            // Called for HTTP responses with status 400 or above; the listener gets only the fixed
            // text, not the status code.
            super.onReceivedHttpError(view, request, errorResponse);
            Timber.tag("WebView").e("on receive http error");
            if (jsCallInterface != null) {
                jsCallInterface.onReceivedError("http error");
            }
        }

        @SuppressLint("WebViewClientOnReceivedSslError")
        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // The base implementation cancels the load, so the page stops at an SSL error and the
            // listener just sees "ssl error".
            super.onReceivedSslError(view, handler, error);
            Timber.tag("WebView").e("on receive ssl error : " + error.toString());
            if (jsCallInterface != null) {
                jsCallInterface.onReceivedError("ssl error");
            }
        }
    }

    class SystemWebChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            if (jsCallInterface != null) {
                jsCallInterface.onProgressChanged(view, newProgress);
            }
            super.onProgressChanged(view, newProgress);

        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            if (jsCallInterface != null) {
                jsCallInterface.onReceiveTitle(view, title);
            }
            super.onReceivedTitle(view, title);
        }

    }

    public void setJSCallInterface(JSCallInterface jsCallInterface) {
        this.jsCallInterface = jsCallInterface;
    }

    /**
     * callNative is the only callback whose result matters; true consumes the navigation.
     * onReceivedError receives either a WebResourceError's string form or the fixed texts "http
     * error" and "ssl error".
     */
    public interface JSCallInterface {
        void onProgressChanged(WebView webView, int newProgress);

        void onReceiveTitle(WebView webView, String title);

        boolean callNative(WebView webView, String url);

        void onPageFinished(WebView view, String url);

        void onPageStarted(WebView webView, String url, Bitmap favico);

        void onReceivedError(CharSequence errorText);
    }
}
