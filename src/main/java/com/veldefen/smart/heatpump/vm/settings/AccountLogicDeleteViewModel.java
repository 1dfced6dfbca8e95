package com.veldefen.smart.heatpump.vm.settings;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.alibaba.fastjson.JSONObject;
import com.veldefen.smart.heatpump.model.repository.HttpDataRepo;
import com.veldefen.smart.heatpump.vm.base.BaseViewModel;
import com.veldefen.smart.retrofit.model.BaseObserver;
import com.veldefen.smart.retrofit.model.DataResponse;

public class AccountLogicDeleteViewModel extends BaseViewModel {
    private final MutableLiveData<Integer> getSmsResultLiveData = new MutableLiveData<>();
    private final MutableLiveData<Boolean> deleteAccountResultLiveData = new MutableLiveData<>();
    private final MutableLiveData<Throwable> deleteAccountResultFailedLiveData = new MutableLiveData<>();

    public AccountLogicDeleteViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * Emits the code type the server sent.
     */
    public void getSMSCode(String account, int codeType) {
        request(HttpDataRepo.getSMSCode(account, codeType), new BaseObserver<DataResponse>() {
            @Override
            public void onNext(DataResponse response) {
                getSmsResultLiveData.setValue(JSONObject.parseObject(response.getData()).getIntValue("type"));
            }
        });
    }

    public void deleteAccount(String account, String code) {
        request(HttpDataRepo.deleteAccount(account, code),
                response -> deleteAccountResultLiveData.setValue(true), deleteAccountResultFailedLiveData::setValue);
    }

    public MutableLiveData<Integer> getGetSmsResultLiveData() {
        return getSmsResultLiveData;
    }

    public MutableLiveData<Boolean> getDeleteAccountResultLiveData() {
        return deleteAccountResultLiveData;
    }

    public MutableLiveData<Throwable> getDeleteAccountResultFailedLiveData() {
        return deleteAccountResultFailedLiveData;
    }
}
