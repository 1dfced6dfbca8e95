package com.veldefen.smart.heatpump.app;

import android.app.Application;

public class HeatPumpApplication extends Application {

    private static HeatPumpApplication instance;

    public static HeatPumpApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }
}
