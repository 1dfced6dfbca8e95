// Stand-in for the React Native engine (com.facebook.react): no JavaScript runs. It builds the packages'
// native modules, passes them the host's lifecycle, results and back, and calls their @ReactMethods as JS would.
package com.facebook.react;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.modules.core.DefaultHardwareBackBtnHandler;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class ReactInstanceManager {
    private final String jsBundleSource;
    private final ReactApplicationContext reactContext;
    private final List<NativeModule> nativeModules = new ArrayList<>();
    private DefaultHardwareBackBtnHandler backBtnHandler;

    /**
     * @param jsBundleSource the bundle file's path, or its URL on a development server
     */
    public ReactInstanceManager(Context applicationContext, String jsBundleSource, List<ReactPackage> packages) {
        this.jsBundleSource = jsBundleSource;
        reactContext = new ReactApplicationContext(applicationContext);
        for (ReactPackage reactPackage : packages) {
            nativeModules.addAll(reactPackage.createNativeModules(reactContext));
        }
    }

    public String getJSBundleSource() {
        return jsBundleSource;
    }

    public ReactApplicationContext getCurrentReactContext() {
        return reactContext;
    }

    public void onHostResume(Activity activity, DefaultHardwareBackBtnHandler backBtnHandler) {
        this.backBtnHandler = backBtnHandler;
        reactContext.onHostResume(activity);
    }

    public void onHostPause(Activity activity) {
        // The activity is ignored, while React Native also checks that it is the current one.
        reactContext.onHostPause();
    }

    public void onHostDestroy(Activity activity) {
        reactContext.onHostDestroy();
        backBtnHandler = null;
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        reactContext.onActivityResult(activity, requestCode, resultCode, data);
    }

    public void onNewIntent(Intent intent) {
        reactContext.onNewIntent(intent);
    }

    /**
     * No JS back handler runs here, so back goes straight to the host's default.
     */
    public void onBackPressed() {
        if (backBtnHandler != null) {
            backBtnHandler.invokeDefaultOnBackPressed();
        }
    }

    /**
     * Calls moduleName.methodName(args) as JS would; JS functions are passed as Callback.
     */
    public void callNativeMethod(String moduleName, String methodName, Object... args) {
        for (NativeModule module : nativeModules) {
            if (!module.getName().equals(moduleName)) {
                continue;
            }
            for (Method method : module.getClass().getMethods()) {
                // Matches on name and argument count only and takes the first hit. Arguments are
                // passed as given, with no conversion by the bridge.
                if (method.getName().equals(methodName) && method.isAnnotationPresent(ReactMethod.class)
                        && method.getParameterTypes().length == args.length) {
                    try {
                        method.invoke(module, args);
                        return;
                    } catch (IllegalAccessException e) {
                        throw new IllegalStateException(e);
                    } catch (InvocationTargetException e) {
                        throw new RuntimeException(e.getCause());
                    }
                }
            }
        }
        throw new IllegalArgumentException("No @ReactMethod " + moduleName + "." + methodName + " taking " + args.length + " arguments");
    }
}
