/*
 * Changes the account's phone number or email in two steps. The inherited getSMSCode sends a code
 * to the new value, then changePhoneOrEmail submits the new value with that code. The outcome is
 * posted on changePhoneOrEmailLiveData.
 */
package com.veldefen.smart.heatpump.vm.settings;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.veldefen.smart.heatpump.model.repository.HttpDataRepo;

/**
 * New phone number or email: a code to the new value, then the change.
 */
public class SetPhoneOrEmailVM extends SmsCodeViewModel {
    private final MutableLiveData<Boolean> verifySMSCodeLiveData = new MutableLiveData<>();
    private final MutableLiveData<Boolean> changePhoneOrEmailLiveData = new MutableLiveData<>();

    public SetPhoneOrEmailVM(@NonNull Application application) {
        super(application);
    }

    /**
     * type: 1 phone, 2 email.
     */
    public void changePhoneOrEmail(String newValue, String code, int type) {
        // Any error, whether a wrong code or a failed request, posts the same false, so the screen
        // gets no reason for the failure.
        request(HttpDataRepo.changePhoneOrEmail(newValue, code, type),
                response -> changePhoneOrEmailLiveData.setValue(true), e -> changePhoneOrEmailLiveData.setValue(false));
    }

    public MutableLiveData<Boolean> getVerifySMSCodeLiveData() {
        return verifySMSCodeLiveData;
    }

    public MutableLiveData<Boolean> getChangePhoneOrEmailLiveData() {
        return changePhoneOrEmailLiveData;
    }
}
