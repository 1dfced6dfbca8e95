/*
 * Deletes the account with a code in one request, building on SmsCodeViewModel. It posts true on
 * success and the Throwable on failure to two separate LiveData.
 */
package com.veldefen.smart.heatpump.vm.settings;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.veldefen.smart.heatpump.model.repository.HttpDataRepo;

public class AccountLogicDeleteViewModel extends SmsCodeViewModel {
    private final MutableLiveData<Boolean> deleteAccountResultLiveData = new MutableLiveData<>();
    private final MutableLiveData<Throwable> deleteAccountResultFailedLiveData = new MutableLiveData<>();

    public AccountLogicDeleteViewModel(@NonNull Application application) {
        super(application);
    }

    public void deleteAccount(String account, String code) {
        // The account and code go in one request; success never posts false, so a failed delete
        // shows only on the failure LiveData.
        request(HttpDataRepo.deleteAccount(account, code),
                response -> deleteAccountResultLiveData.setValue(true), deleteAccountResultFailedLiveData::setValue);
    }

    public MutableLiveData<Boolean> getDeleteAccountResultLiveData() {
        return deleteAccountResultLiveData;
    }

    public MutableLiveData<Throwable> getDeleteAccountResultFailedLiveData() {
        return deleteAccountResultFailedLiveData;
    }
}
