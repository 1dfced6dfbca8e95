package com.veldefen.smart.heatpump.vm.login;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.alibaba.fastjson.JSONArray;
import com.veldefen.smart.heatpump.model.repository.HttpDataRepo;
import com.veldefen.smart.retrofit.model.BaseObserver;
import com.veldefen.smart.retrofit.model.DataResponse;

public class SetPersonalInfoViewModel extends BaseLoginViewModel {
    private final MutableLiveData<Boolean> registerResultLiveData = new MutableLiveData<>();

    public SetPersonalInfoViewModel(@NonNull Application application) {
        super(application);
    }

    public MutableLiveData<Boolean> getRegisterResultLiveData() {
        return registerResultLiveData;
    }

    public void registerBySms(String nickname, String account, String code, String encryptedPwd, String homeName, JSONArray roomNames) {
        request(HttpDataRepo.registerBySms(nickname, account, code, encryptedPwd, homeName, roomNames), new BaseObserver<DataResponse>() {
            @Override
            public void onNext(DataResponse response) {
                registerResultLiveData.setValue(true);
            }

            @Override
            public void onPostError(Throwable e) {
                registerResultLiveData.setValue(false);
            }
        });
    }
}
