/*
 * Sends a code-based registration in a single request that carries the nickname, account, code,
 * password, home name and room names, and reports only success or failure as a Boolean.
 */
package com.veldefen.smart.heatpump.vm.login;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.alibaba.fastjson.JSONArray;
import com.veldefen.smart.heatpump.model.repository.HttpDataRepo;

public class SetPersonalInfoViewModel extends BaseLoginViewModel {
    private final MutableLiveData<Boolean> registerResultLiveData = new MutableLiveData<>();

    public SetPersonalInfoViewModel(@NonNull Application application) {
        super(application);
    }

    public MutableLiveData<Boolean> getRegisterResultLiveData() {
        return registerResultLiveData;
    }

    /**
     * roomNames goes to the repository as a fastjson array together with homeName, so the home and
     * its rooms travel in the same registration request.
     */
    public void registerBySms(String nickname, String account, String code, String encryptedPwd, String homeName, JSONArray roomNames) {
        request(HttpDataRepo.registerBySms(nickname, account, code, encryptedPwd, homeName, roomNames),
                response -> registerResultLiveData.setValue(true), e -> registerResultLiveData.setValue(false));
    }
}
