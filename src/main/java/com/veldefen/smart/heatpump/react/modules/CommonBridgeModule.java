/*
 * Exposes native helpers to React Native JavaScript: forwarding an HTTP POST through the app's
 * Retrofit API service, uploading a local file, and closing the current Activity. Results come
 * back through the success and error callbacks, with failures reported through JSCallbackUtils so
 * JavaScript sees a numeric code plus a message. Each request's Disposable goes into
 * compositeDisposable, which is cleared when the host is destroyed. While the host is alive the
 * module listens to NetworkMonitor and emits onNetworkChanged events with a network_status of 1 or
 * 0.
 */
package com.veldefen.smart.heatpump.react.modules;

import android.app.Activity;
import android.content.Intent;
import android.net.NetworkInfo;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.veldefen.smart.base.utils.netmonitor.NetworkEventListener;
import com.veldefen.smart.base.utils.netmonitor.NetworkMonitor;
import com.veldefen.smart.heatpump.react.JSCallbackUtils;
import com.veldefen.smart.heatpump.utils.LogUtils;
import com.veldefen.smart.heatpump.utils.NetworkUtils;
import com.veldefen.smart.heatpump.utils.rxtools.RxFileTool;
import com.veldefen.smart.retrofit.model.DataResponse;
import com.veldefen.smart.retrofit.model.exception.APPInternalException;
import com.veldefen.smart.retrofit.retrofit.RetrofitSDK;
import com.veldefen.smart.retrofit.upload.RxUpload;
import com.veldefen.smart.retrofit.upload.UploadCallback;
import com.facebook.react.bridge.ActivityEventListener;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.LifecycleEventListener;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.modules.core.DeviceEventManagerModule;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.annotation.Nullable;

/**
 * ReactBridgeModule
 */
public class CommonBridgeModule extends ReactContextBaseJavaModule implements LifecycleEventListener, ActivityEventListener, NetworkEventListener {

    /**
     * Holds the subscriptions of in-flight requests so that onHostDestroy can cancel them.
     */
    private final CompositeDisposable compositeDisposable = new CompositeDisposable();

    /**
     * Listener registration is needed for onHostResume and onHostDestroy to be called on this
     * module.
     */
    public CommonBridgeModule(ReactApplicationContext reactContext) {
        super(reactContext);
        reactContext.addLifecycleEventListener(this);
        reactContext.addActivityEventListener(this);
    }

    /**
     * HTML5发请求，走原生
     *
     * @param params          JSON字符串，包含url、params、headers、timeout
     * @param successCallback 成功回调接口
     * @param errorCallback   错误回调接口
     */
    @ReactMethod
    public void forwardHttpRequest(String params, final Callback successCallback, final Callback errorCallback) {
        try {
            JSONObject paramsJson = JSONObject.parseObject(params);
            String url = paramsJson.getString("url");
            JSONObject reqParams = paramsJson.getJSONObject("params");
            String headerStr = paramsJson.getString("headers");
            // Missing or empty headers become an empty map instead of failing the parse below.
            if (TextUtils.isEmpty(headerStr)) {
                headerStr = "{}";
            }
            // Default of 80000 ms, that is 80 seconds.
            int timeout = 80000;
            try {
                // getInteger returns null for a missing key, and unboxing that null throws; the
                // catch keeps the 80-second default.
                timeout = paramsJson.getInteger("timeout");
            } catch (Exception ignored) {
            }
            // The request runs on an IO thread and results are observed on the main thread; if
            // nothing arrives within timeout ms, a TimeoutException goes to onError and, being
            // neither a server nor an app exception, gets the uncaught-exception code.
            RetrofitSDK.getInstance().getApiService().post(url, reqParams, JSONObject.parseObject(headerStr, Map.class))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .timeout(timeout, TimeUnit.MILLISECONDS)
                    .subscribe(new Observer<DataResponse>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            // Tracking the subscription lets onHostDestroy cancel the request,
                            // after which neither callback is invoked.
                            compositeDisposable.add(d);
                        }

                        @Override
                        public void onNext(DataResponse dataResponse) {
                            // JavaScript receives only the data part of the response envelope.
                            successCallback.invoke(dataResponse.getData());
                        }

                        @Override
                        public void onError(Throwable e) {
                            JSCallbackUtils.invokeJSFailCallback(errorCallback, e);
                        }

                        @Override
                        public void onComplete() {
                        }
                    });
        } catch (Exception e) {
            // Errors thrown while setting up the request, such as malformed JSON in params, are
            // wrapped so that the callback still gets the app-internal code.
            JSCallbackUtils.invokeJSFailCallback(errorCallback, new APPInternalException(e.getMessage()));
        }
    }

    /**
     * 文件上传
     */
    @ReactMethod
    public void uploadFile(String params, final Callback successCallback, final Callback errorCallback) {
        JSONObject paramsJson = JSONObject.parseObject(params);
        String imagePath = paramsJson.getString("file_path");
        try {
            imagePath = imagePath.replace("file://", "");
        } catch (Exception e) {
            // A missing file_path fails here and is reported before any upload is built.
            JSCallbackUtils.invokeJSFailCallback(errorCallback, new APPInternalException(e.getMessage()));
            return;
        }

        HashMap<String, String> parameter = new HashMap<>();
        // The suffix is taken from the stripped path and sent with the upload.
        String fileSuffix = RxFileTool.getFileSuffix(imagePath);
        // Uploads to a fixed server path with no extra form parameters; progress is only logged,
        // so JavaScript hears nothing until the final response.
        RxUpload.getInstance().uploadImage(parameter, "/api/tecovie-smart-app/util/uploadFile", "image", fileSuffix, "file", new File(imagePath), 200, new UploadCallback() {

            @Override
            public void onSubscribe(Disposable d) {
                compositeDisposable.add(d);
            }

            @Override
            public void onNext(DataResponse dataResponse) {
                successCallback.invoke(dataResponse.getData());
            }

            @Override
            public void onError(Throwable e) {
                JSCallbackUtils.invokeJSFailCallback(errorCallback, e);
            }

            @Override
            public void onComplete() {
            }

            @Override
            public void progress(float progress, boolean uploadStatus) {
                LogUtils.d("rn uploadFile progress=" + progress);
            }
        });
    }

    /**
     * RN发起回退指令，关闭当前Activity
     */
    @ReactMethod
    public void backToNative() {
        // Closes whichever Activity currently hosts the React view.
        getCurrentActivity().finish();
    }

    @Override
    public void onHostResume() {
        // Runs on every resume, so the listener is re-added and monitoring is started each time
        // the host returns to the foreground.
        NetworkMonitor.getInstance().addNetworkEventListener(this);
        NetworkMonitor.getInstance().startMonitoring(getReactApplicationContext());
    }

    @Override
    public void onHostPause() {
    }

    @Override
    public void onHostDestroy() {
        // Network events stop reaching this module once the host is destroyed.
        NetworkMonitor.getInstance().removeNetworkEventListener(this);
        NetworkMonitor.getInstance().stopMonitoring();
        if (compositeDisposable != null) {
            // clear, not dispose: the module outlives a recreated host, so the composite must
            // still take the requests made after it.
            compositeDisposable.clear();
        }
    }

    @Override
    public void onNetworkChanged(NetworkInfo preNetwork, NetworkInfo newNetwork) {
    }

    @Override
    public void onNetworkConnected(NetworkInfo currentNetwork) {
        // JavaScript gets the status as a JSON string in the data field, here network_status 1.
        WritableMap map = Arguments.createMap();
        JSONObject data = new JSONObject();
        data.put("network_status", 1);
        map.putString("data", data.toString());
        sendEvent(getReactApplicationContext(), "onNetworkChanged", map);
    }

    @Override
    public void onNetworkDisconnected(NetworkInfo preNetwork) {
        // The status is re-checked, so losing one network while NetworkUtils still reports a
        // connection emits nothing; only a full loss sends network_status 0.
        if (!NetworkUtils.isConnected(getReactApplicationContext())) {
            WritableMap map = Arguments.createMap();
            JSONObject data = new JSONObject();
            data.put("network_status", 0);
            map.putString("data", data.toString());
            sendEvent(getReactApplicationContext(), "onNetworkChanged", map);
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
    }

    /**
     * Emits through the device event emitter, where JavaScript subscribers receive the event by
     * name.
     */
    private void sendEvent(ReactContext reactContext,
                           String eventName,
                           @Nullable WritableMap params) {
        reactContext
                .getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                .emit(eventName, params);
    }

    /**
     * JavaScript looks up the module by this name in NativeModules.
     */
    @Override
    public String getName() {
        return "CommonBridgeModule";
    }
}
