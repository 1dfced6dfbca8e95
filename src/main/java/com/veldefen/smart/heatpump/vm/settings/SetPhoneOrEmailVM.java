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
 * New phone number or email: a code to the new value, then the change.
 */
public class SetPhoneOrEmailVM extends BaseViewModel {
    private final MutableLiveData<Integer> getSmsResultLiveData = new MutableLiveData<>();
    private final MutableLiveData<Boolean> verifySMSCodeLiveData = new MutableLiveData<>();
    private final MutableLiveData<Boolean> changePhoneOrEmailLiveData = new MutableLiveData<>();

    public SetPhoneOrEmailVM(@NonNull Application application) {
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

    /**
     * type: 1 phone, 2 email.
     */
    public void changePhoneOrEmail(String newValue, String code, int type) {
        request(HttpDataRepo.changePhoneOrEmail(newValue, code, type),
                response -> changePhoneOrEmailLiveData.setValue(true), e -> changePhoneOrEmailLiveData.setValue(false));
    }

    public MutableLiveData<Integer> getGetSmsResultLiveData() {
        return getSmsResultLiveData;
    }

    public MutableLiveData<Boolean> getVerifySMSCodeLiveData() {
        return verifySMSCodeLiveData;
    }

    public MutableLiveData<Boolean> getChangePhoneOrEmailLiveData() {
        return changePhoneOrEmailLiveData;
    }
}
