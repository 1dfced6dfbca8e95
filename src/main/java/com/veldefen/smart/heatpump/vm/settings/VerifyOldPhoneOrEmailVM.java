/*
 * Checks a code sent to the current phone number, email or account before it is changed. The
 * inherited getSMSCode sends the code, and verifyCode posts true when the server accepts it and
 * false on any error.
 */
package com.veldefen.smart.heatpump.vm.settings;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.veldefen.smart.heatpump.model.repository.HttpDataRepo;

/**
 * Proves the current phone number, email or account with a code before it is changed.
 */
public class VerifyOldPhoneOrEmailVM extends SmsCodeViewModel {
    private final MutableLiveData<Boolean> verifyCodeLiveData = new MutableLiveData<>();

    public VerifyOldPhoneOrEmailVM(@NonNull Application application) {
        super(application);
    }

    /**
     * The account, code and codeType are passed to the server call unchanged.
     */
    public void verifyCode(String account, String code, int codeType) {
        request(HttpDataRepo.verifySMSCode(account, code, codeType),
                response -> verifyCodeLiveData.setValue(true), e -> verifyCodeLiveData.setValue(false));
    }

    public MutableLiveData<Boolean> getVerifyCodeLiveData() {
        return verifyCodeLiveData;
    }
}
