/*
 * Checks the user's password with the server in one request and reports the outcome on a success
 * and failure LiveData pair. Success always posts true; failure posts the Throwable after
 * BaseObserver's default handling.
 */
package com.veldefen.smart.heatpump.vm;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.veldefen.smart.heatpump.model.repository.HttpDataRepo;
import com.veldefen.smart.heatpump.utils.LoginEncryptUtils;
import com.veldefen.smart.heatpump.vm.base.BaseViewModel;

/**
 * Account and security screen; the password check turns the gesture lock off.
 */
public class SecurityViewModel extends BaseViewModel {
    private final MutableLiveData<Boolean> verifyUserPasswordLiveData = new MutableLiveData<>();
    private final MutableLiveData<Throwable> verifyUserPasswordFailedLiveData = new MutableLiveData<>();

    public SecurityViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * password as typed; it travels encrypted as at login.
     */
    public void verifyUserPassword(String account, String password) {
        // The account is used twice: as a request field and as input to encryptPassword, so a
        // different account also gives a different encrypted value.
        request(HttpDataRepo.verifyUserPassword(account, LoginEncryptUtils.encryptPassword(account, password)),
                response -> verifyUserPasswordLiveData.setValue(true), verifyUserPasswordFailedLiveData::setValue);
    }

    public MutableLiveData<Boolean> getVerifyUserPasswordLiveData() {
        return verifyUserPasswordLiveData;
    }

    public MutableLiveData<Throwable> getVerifyUserPasswordFailedLiveData() {
        return verifyUserPasswordFailedLiveData;
    }
}
