/*
 * Gives the device detail screen a ViewModel that adds no fields or requests to BaseViewModel.
 */
package com.veldefen.smart.heatpump.vm.device;

import android.app.Application;

import androidx.annotation.NonNull;

import com.veldefen.smart.heatpump.vm.base.BaseViewModel;

public class MyDeviceDetailViewModel extends BaseViewModel {

    public MyDeviceDetailViewModel(@NonNull Application application) {
        super(application);
    }
}
