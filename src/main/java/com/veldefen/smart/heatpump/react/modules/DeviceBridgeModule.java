/*
 * Relays WebSocket messages to React Native JavaScript as onDeviceStatusChanged events whose data
 * field holds the raw message text. Whenever the host resumes, the module registers as a listener
 * and starts WebSocketService. It unregisters on pause and on destroy, so messages that arrive
 * while the host is paused are not forwarded. The service itself is not stopped here.
 */
package com.veldefen.smart.heatpump.react.modules;

import com.veldefen.smart.heatpump.app.HeatPumpApplication;
import com.veldefen.smart.heatpump.service.WebSocketService;
import com.veldefen.smart.heatpump.utils.LogUtils;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.LifecycleEventListener;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.modules.core.DeviceEventManagerModule;

import javax.annotation.Nullable;

/**
 * ReactBridgeModule
 */
public class DeviceBridgeModule extends ReactContextBaseJavaModule implements LifecycleEventListener, WebSocketService.WebSocketMessageListener {

    public DeviceBridgeModule(ReactApplicationContext reactContext) {
        super(reactContext);
        reactContext.addLifecycleEventListener(this);
    }

    @Override
    public void onHostResume() {
        WebSocketService.addWebSocketMessageListener(this);
        // Started with the application instance, so the service is not tied to the hosting
        // Activity.
        WebSocketService.startService(HeatPumpApplication.getInstance());
    }

    @Override
    public void onHostPause() {
        WebSocketService.removeWebSocketMessageListener(this);
    }

    @Override
    public void onHostDestroy() {
        WebSocketService.removeWebSocketMessageListener(this);
    }

    @Override
    public void onMessage(String message) {
        LogUtils.d("DeviceBridgeModule received webSocket data:" + message);
        WritableMap map = Arguments.createMap();
        // The message is forwarded as is, without parsing.
        map.putString("data", message);
        sendEvent(getReactApplicationContext(), "onDeviceStatusChanged", map);
    }

    private void sendEvent(ReactContext reactContext,
                           String eventName,
                           @Nullable WritableMap params) {
        reactContext
                .getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                .emit(eventName, params);
    }

    /**
     * Name under which JavaScript finds this module in NativeModules.
     */
    @Override
    public String getName() {
        return "DeviceBridgeModule";
    }
}
