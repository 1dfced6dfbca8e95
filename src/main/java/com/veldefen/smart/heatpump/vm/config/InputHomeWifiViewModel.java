/*
 * Gives the home Wi-Fi input screen a ViewModel with no fields or requests beyond what
 * BaseViewModel supplies.
 */
package com.veldefen.smart.heatpump.vm.config;

import android.app.Application;

import androidx.annotation.NonNull;

import com.veldefen.smart.heatpump.vm.base.BaseViewModel;

public class InputHomeWifiViewModel extends BaseViewModel {

    public InputHomeWifiViewModel(@NonNull Application application) {
        super(application);
    }
}
