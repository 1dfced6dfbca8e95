/*
 * A view model for one-click sign-in that adds nothing to BaseViewModel; it holds no state and
 * sends no requests of its own.
 */
package com.veldefen.smart.heatpump.vm.login;

import android.app.Application;

import androidx.annotation.NonNull;

import com.veldefen.smart.heatpump.vm.base.BaseViewModel;

public class LoginByOneClickViewModel extends BaseViewModel {

    public LoginByOneClickViewModel(@NonNull Application application) {
        super(application);
    }
}
