/*
 * Adds nothing to BaseViewModel; its screen gets only the inherited request helpers and disposal
 * on clear.
 */
package com.veldefen.smart.heatpump.vm;

import android.app.Application;

import androidx.annotation.NonNull;

import com.veldefen.smart.heatpump.vm.base.BaseViewModel;

public class DeviceElectrodeViewModel extends BaseViewModel {

    public DeviceElectrodeViewModel(@NonNull Application application) {
        super(application);
    }
}
