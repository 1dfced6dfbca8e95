/*
 * Holds the process-wide application instance and starts the base utilities in onCreate. Network,
 * logging, Bluetooth and push setup wait in initLibs, which onCreate calls only when the saved
 * privacy flag is true. A lifecycle tracker counts started activities and posts a foreground event
 * when the count goes from zero to one. It posts a background event when the count goes from one
 * to zero. isAppInBackground reads the same count.
 */
package com.veldefen.smart.heatpump.app;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.blankj.utilcode.util.SPStaticUtils;
import com.blankj.utilcode.util.Utils;
import com.clj.fastble.BleManager;
import com.hwangjr.rxbus.RxBus;
import com.veldefen.smart.alipush.AliPushMessageReceiver;
import com.veldefen.smart.heatpump.model.event.AppEnterBackgroundEvent;
import com.veldefen.smart.heatpump.model.event.AppEnterForegroundEvent;
import com.veldefen.smart.heatpump.network.HttpDataProxyHandler;
import com.veldefen.smart.heatpump.network.HttpMockResponse;
import com.veldefen.smart.heatpump.receiver.PushMessageReceiver;
import com.veldefen.smart.retrofit.retrofit.RetrofitSDK;
import com.veldefen.smart.retrofit.utils.HttpUtils;

import timber.log.Timber;

/**
 * The app. Libraries start in initLibs: at launch once the user has agreed to the privacy terms,
 * otherwise from the splash screen when the user agrees.
 */
public class HeatPumpApplication extends Application {
    private static HeatPumpApplication instance;

    /**
     * Activities between onStart and onStop; none means the app is in the background.
     */
    private int startedActivityCount;

    public static HeatPumpApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first so getInstance works for any code run later in startup.
        instance = this;
        // utilcode keeps the app's settings, the privacy flag among them
        Utils.init(this);
        // Registered before the privacy check, so foreground tracking works even while the
        // libraries wait for consent.
        registerActivityLifecycleCallbacks(new ForegroundTracker());
        if (SPStaticUtils.getBoolean("if_agree_privacy", false)) {
            initLibs();
        }
    }

    public void initLibs() {
        // Planting only when no tree exists keeps a repeated initLibs call from logging every line
        // twice.
        if (Timber.treeCount() == 0) {
            Timber.plant(new Timber.DebugTree());
        }
        // The handler is passed as a constructor reference, leaving it to the SDK to create
        // handler instances when it needs them.
        RetrofitSDK.getInstance().init(this, HttpDataProxyHandler::new);
        HttpUtils.mockResponseContent = new HttpMockResponse();
        BleManager.getInstance().init(this);
        AliPushMessageReceiver.setMessageReceiverListener(new PushMessageReceiver());
    }

    public boolean isAppInBackground() {
        // The count is also zero before the first activity starts, so the app counts as in the
        // background during startup.
        return startedActivityCount == 0;
    }

    private class ForegroundTracker implements ActivityLifecycleCallbacks {
        @Override
        public void onActivityStarted(Activity activity) {
            // Counting starts and stops rather than resumes means switching between two activities
            // does not look like leaving the app. The next activity starts before the previous one
            // stops, so the count stays above zero.
            startedActivityCount++;
            if (startedActivityCount == 1) {
                RxBus.get().post(new AppEnterForegroundEvent());
            }
        }

        @Override
        public void onActivityStopped(Activity activity) {
            startedActivityCount--;
            // An activity restarted for a configuration change is stopped before its replacement
            // starts, so a rotation can post a background event followed by a foreground one.
            if (startedActivityCount == 0) {
                RxBus.get().post(new AppEnterBackgroundEvent());
            }
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }
    }
}
