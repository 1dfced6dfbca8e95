/*
 * Adds nothing to BaseViewModel beyond its constructor, giving the webview screen a ViewModel type
 * of its own.
 */
package com.veldefen.smart.heatpump.vm.webview;

import android.app.Application;

import androidx.annotation.NonNull;

import com.veldefen.smart.heatpump.vm.base.BaseViewModel;

public class PrivateProtocolViewModel extends BaseViewModel {

    public PrivateProtocolViewModel(@NonNull Application application) {
        super(application);
    }
}
