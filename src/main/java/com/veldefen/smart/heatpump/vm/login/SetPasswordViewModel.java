/*
 * Resets a password with a code and reports the outcome as a Boolean: true from the success
 * callback and false from the failure callback, so observers learn whether it worked but not why
 * it failed.
 */
package com.veldefen.smart.heatpump.vm.login;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.veldefen.smart.heatpump.model.repository.HttpDataRepo;

public class SetPasswordViewModel extends BaseLoginViewModel {
    private final MutableLiveData<Boolean> registerResultLiveData = new MutableLiveData<>();
    /**
     * Only resetPwdBySms sets this. A later false replaces an earlier true, so observers always
     * see the latest attempt.
     */
    private final MutableLiveData<Boolean> resetPwdResultLiveData = new MutableLiveData<>();

    public SetPasswordViewModel(@NonNull Application application) {
        super(application);
    }

    public MutableLiveData<Boolean> getRegisterResultLiveData() {
        return registerResultLiveData;
    }

    public MutableLiveData<Boolean> getResetPwdResultLiveData() {
        return resetPwdResultLiveData;
    }

    public void resetPwdBySms(String account, String code, String encryptedPwd) {
        // The error is dropped and only false is posted.
        request(HttpDataRepo.resetPwdBySms(account, code, encryptedPwd),
                response -> resetPwdResultLiveData.setValue(true), e -> resetPwdResultLiveData.setValue(false));
    }
}
