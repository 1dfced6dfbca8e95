/*
 * Adds nothing beyond BaseViewModel's request helpers and the disposal that happens when the view
 * model is cleared.
 */
package com.veldefen.smart.heatpump.vm;

import android.app.Application;

import androidx.annotation.NonNull;

import com.veldefen.smart.heatpump.vm.base.BaseViewModel;

public class DomainDeviceViewModel extends BaseViewModel {

    public DomainDeviceViewModel(@NonNull Application application) {
        super(application);
    }
}
