/*
 * A view model for the scene tab with no state or requests of its own beyond BaseViewModel.
 */
package com.veldefen.smart.heatpump.vm.main;

import android.app.Application;

import androidx.annotation.NonNull;

import com.veldefen.smart.heatpump.vm.base.BaseViewModel;

public class ScenePageViewModel extends BaseViewModel {

    public ScenePageViewModel(@NonNull Application application) {
        super(application);
    }
}
