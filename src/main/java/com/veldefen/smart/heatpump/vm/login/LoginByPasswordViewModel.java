/*
 * A view model for password sign-in with no members of its own; all of its behaviour comes from
 * BaseLoginViewModel.
 */
package com.veldefen.smart.heatpump.vm.login;

import android.app.Application;

import androidx.annotation.NonNull;

public class LoginByPasswordViewModel extends BaseLoginViewModel {

    public LoginByPasswordViewModel(@NonNull Application application) {
        super(application);
    }
}
