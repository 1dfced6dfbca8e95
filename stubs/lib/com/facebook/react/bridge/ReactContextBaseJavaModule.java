// Stand-in for React Native (com.facebook.react): base of the native modules.
package com.facebook.react.bridge;

import android.app.Activity;

/**
 * Unlike React Native's, it has no getConstants or other BaseJavaModule hooks.
 */
public abstract class ReactContextBaseJavaModule implements NativeModule {
    private final ReactApplicationContext reactContext;

    public ReactContextBaseJavaModule(ReactApplicationContext reactContext) {
        this.reactContext = reactContext;
    }

    protected final ReactApplicationContext getReactApplicationContext() {
        return reactContext;
    }

    protected final Activity getCurrentActivity() {
        return reactContext.getCurrentActivity();
    }
}
