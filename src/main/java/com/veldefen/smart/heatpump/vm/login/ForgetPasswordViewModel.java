/*
 * Adds the checking of a verification code to the inherited code request and login, and posts the
 * check's result as true or false.
 */
package com.veldefen.smart.heatpump.vm.login;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.veldefen.smart.heatpump.model.repository.HttpDataRepo;

public class ForgetPasswordViewModel extends BaseLoginViewModel {
    private final MutableLiveData<Boolean> verifyCodeLiveData = new MutableLiveData<>();

    public ForgetPasswordViewModel(@NonNull Application application) {
        super(application);
    }

    public MutableLiveData<Boolean> getVerifyCodeLiveData() {
        return verifyCodeLiveData;
    }

    public void verifySMSCode(String account, String code, int codeType) {
        // Success posts true without reading the response. Any failure posts false, so the
        // Throwable is not passed on.
        request(HttpDataRepo.verifySMSCode(account, code, codeType),
                response -> verifyCodeLiveData.setValue(true), e -> verifyCodeLiveData.setValue(false));
    }
}
