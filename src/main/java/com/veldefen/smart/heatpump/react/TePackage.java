/*
 * Registers the app's two native bridge modules with React Native and no custom view managers.
 */
package com.veldefen.smart.heatpump.react;

import com.veldefen.smart.heatpump.react.modules.CommonBridgeModule;
import com.veldefen.smart.heatpump.react.modules.DeviceBridgeModule;
import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class TePackage implements ReactPackage {

    @Override
    public List<ViewManager> createViewManagers(ReactApplicationContext reactContext) {
        // An empty immutable list; this package contributes no native UI components.
        return Collections.emptyList();
    }

    @Override
    public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
        // New module instances are built for each context passed in, so each one holds that
        // context.
        return Arrays.asList(
                new CommonBridgeModule(reactContext),
                new DeviceBridgeModule(reactContext)
        );
    }
}
