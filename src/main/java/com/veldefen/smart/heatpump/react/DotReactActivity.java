/*
 * Hosts one React Native screen. onCreate chooses the bundle source, builds a ReactInstanceManager
 * with the generated package list and starts a ReactRootView on the layout root, using the
 * intent's props. Lifecycle, activity-result, new-intent and back events are forwarded to that
 * manager. Back presses go to React Native first and come back through invokeDefaultOnBackPressed.
 */
package com.veldefen.smart.heatpump.react;

import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;

import com.blankj.utilcode.util.SPStaticUtils;
import com.facebook.react.ReactInstanceManager;
import com.facebook.react.ReactRootView;
import com.facebook.react.modules.core.DefaultHardwareBackBtnHandler;
import com.veldefen.smart.heatpump.databinding.ActivityTeReactBinding;
import com.veldefen.smart.heatpump.model.constant.SPConstant;
import com.veldefen.smart.heatpump.utils.RNPluginUtils;

/**
 * Shows the React Native plugin "plugin_id" with the "properties" extra as its initial props. The
 * bundle comes from the unzipped plugin, or from the development server while the RN debug switch
 * is on.
 */
public class DotReactActivity extends AppCompatActivity implements DefaultHardwareBackBtnHandler {

    private ReactInstanceManager reactInstanceManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityTeReactBinding binding = ActivityTeReactBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // plugin_id falls back to 0 when the extra is missing.
        int pluginId = getIntent().getIntExtra("plugin_id", 0);
        String bundleSource = SPStaticUtils.getBoolean(SPConstant.RN_SERVER_DEBUG_SWITCH)
                ? "http://" + SPStaticUtils.getString(SPConstant.RN_SERVER_URL) + "/index.bundle?platform=android"
                : RNPluginUtils.getPluginBundlePath(pluginId);
        reactInstanceManager = new ReactInstanceManager(getApplication(), bundleSource, new PackageList().getPackages());
        ReactRootView reactRootView = new ReactRootView(this);
        // A missing properties extra gives null initial props.
        reactRootView.startReactApplication(reactInstanceManager, getIntent().getBundleExtra("properties"));
        binding.getRoot().addView(reactRootView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public ReactInstanceManager getReactInstanceManager() {
        return reactInstanceManager;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The activity is passed both as host and as back handler; this is what lets React Native
        // call invokeDefaultOnBackPressed later.
        reactInstanceManager.onHostResume(this, this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        reactInstanceManager.onHostPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The manager is told after super.onDestroy and stays referenced by the field.
        reactInstanceManager.onHostDestroy(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        reactInstanceManager.onActivityResult(this, requestCode, resultCode, data);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        reactInstanceManager.onNewIntent(intent);
    }

    @Override
    public void onBackPressed() {
        // super is not called here, so the activity only handles back itself when React Native
        // calls invokeDefaultOnBackPressed.
        reactInstanceManager.onBackPressed();
    }

    @Override
    public void invokeDefaultOnBackPressed() {
        // Runs the activity's own back handling, which by default finishes it.
        super.onBackPressed();
    }
}
