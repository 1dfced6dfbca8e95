/*
 * Gives the code sign-in screen two paths. loginBySms builds the repository call and hands it to
 * the base class login together with the account. verifyRegisterCode only checks the code and
 * posts either the server's data string or the error to a pair of LiveData that the screen
 * observes.
 */
package com.veldefen.smart.heatpump.vm.login;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.veldefen.smart.heatpump.model.repository.HttpDataRepo;

/**
 * Sign-in with a code; for an account that must register, the code is checked first and the
 * registration goes on in SetPasswordActivity.
 */
public class LoginBySmsViewModel extends BaseLoginViewModel {
    /**
     * Set to the response data string only when the registration code check succeeds.
     */
    private final MutableLiveData<String> verifyRegisterCodeLiveData = new MutableLiveData<>();
    /**
     * Receives the Throwable from a failed check, so a success and a failure are never posted to
     * the same LiveData.
     */
    private final MutableLiveData<Throwable> verifyRegisterCodeFailedLiveData = new MutableLiveData<>();

    public LoginBySmsViewModel(@NonNull Application application) {
        super(application);
    }

    public MutableLiveData<String> getVerifyRegisterCodeLiveData() {
        return verifyRegisterCodeLiveData;
    }

    public MutableLiveData<Throwable> getVerifyRegisterCodeFailedLiveData() {
        return verifyRegisterCodeFailedLiveData;
    }

    public void loginBySms(String account, String code) {
        // The request is built here; handling its outcome is left to the inherited login method.
        login(account, HttpDataRepo.loginBySms(account, code));
    }

    public void verifyRegisterCode(String account, String code) {
        request(HttpDataRepo.verifyRegisterCode(account, code),
                response -> verifyRegisterCodeLiveData.setValue(response.getData()),
                verifyRegisterCodeFailedLiveData::setValue);
    }
}
