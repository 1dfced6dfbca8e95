// Stand-in for React Native (com.facebook.react): makes the native view of a JS component, whose props
// are set through the manager's @ReactProp setters.
package com.facebook.react.uimanager;

import android.view.View;

import com.facebook.react.bridge.ReactContext;

public abstract class ViewManager<T extends View> {
    public abstract String getName();

    public abstract T createViewInstance(ReactContext reactContext);
}
