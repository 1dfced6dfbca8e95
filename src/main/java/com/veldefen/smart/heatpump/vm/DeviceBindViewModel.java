/*
 * Carries the productKey and deviceName of one device as plain public fields, with no requests or
 * LiveData; whoever shares this view model sets and reads them directly.
 */
package com.veldefen.smart.heatpump.vm;

import android.app.Application;

import androidx.annotation.NonNull;

import com.veldefen.smart.heatpump.vm.base.BaseViewModel;

/**
 * The device DeviceBindActivity binds, shared with its fragment.
 */
public class DeviceBindViewModel extends BaseViewModel {
    public String productKey;
    public String deviceName;

    public DeviceBindViewModel(@NonNull Application application) {
        super(application);
    }
}
