package com.veldefen.smart.heatpump.vm;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.veldefen.smart.heatpump.vm.base.BaseViewModel;

/**
 * Account and security screen; it observes a password check that no row of it starts yet.
 */
public class SecurityViewModel extends BaseViewModel {
    private final MutableLiveData<Boolean> verifyUserPasswordLiveData = new MutableLiveData<>();
    private final MutableLiveData<Throwable> verifyUserPasswordFailedLiveData = new MutableLiveData<>();

    public SecurityViewModel(@NonNull Application application) {
        super(application);
    }

    public MutableLiveData<Boolean> getVerifyUserPasswordLiveData() {
        return verifyUserPasswordLiveData;
    }

    public MutableLiveData<Throwable> getVerifyUserPasswordFailedLiveData() {
        return verifyUserPasswordFailedLiveData;
    }
}
