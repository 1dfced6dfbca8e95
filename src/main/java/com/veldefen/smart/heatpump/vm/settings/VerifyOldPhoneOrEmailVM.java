package com.veldefen.smart.heatpump.vm.settings;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.alibaba.fastjson.JSONObject;
import com.veldefen.smart.heatpump.model.repository.HttpDataRepo;
import com.veldefen.smart.heatpump.vm.base.BaseViewModel;
import com.veldefen.smart.retrofit.model.BaseObserver;
import com.veldefen.smart.retrofit.model.DataResponse;

/**
 * Proves the current phone number, email or account with a code before it is changed.
 */
public class VerifyOldPhoneOrEmailVM extends BaseViewModel {
    private final MutableLiveData<Integer> getSmsResultLiveData = new MutableLiveData<>();
    private final MutableLiveData<Boolean> verifyRegisterCodeLiveData = new MutableLiveData<>();

    public VerifyOldPhoneOrEmailVM(@NonNull Application application) {
        super(application);
    }

    public void getSMSCode(String account, int codeType) {
        request(HttpDataRepo.getSMSCode(account, codeType), new BaseObserver<DataResponse>() {
            @Override
            public void onNext(DataResponse response) {
                getSmsResultLiveData.setValue(JSONObject.parseObject(response.getData()).getIntValue("type"));
            }
        });
    }

    public void verifyCode(String account, String code, int codeType) {
        request(HttpDataRepo.verifySMSCode(account, code, codeType),
                response -> verifyRegisterCodeLiveData.setValue(true), e -> verifyRegisterCodeLiveData.setValue(false));
    }

    public MutableLiveData<Integer> getGetSmsResultLiveData() {
        return getSmsResultLiveData;
    }

    public MutableLiveData<Boolean> getVerifyRegisterCodeLiveData() {
        return verifyRegisterCodeLiveData;
    }
}
