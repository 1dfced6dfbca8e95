// Stand-in for React Native's root view (com.facebook.react). With no JavaScript engine here it shows
// which bundle runs and keeps the initial props handed to it.
package com.facebook.react;

import android.content.Context;
import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.TextView;

public class ReactRootView extends FrameLayout {
    private final TextView label;
    private Bundle appProperties;

    public ReactRootView(Context context) {
        super(context);
        label = new TextView(context);
        addView(label);
    }

    /**
     * React Native's version also takes the registered JS module name.
     */
    public void startReactApplication(ReactInstanceManager reactInstanceManager, Bundle initialProperties) {
        appProperties = initialProperties;
        label.setText("React Native plugin from " + reactInstanceManager.getJSBundleSource());
    }

    public Bundle getAppProperties() {
        return appProperties;
    }
}
