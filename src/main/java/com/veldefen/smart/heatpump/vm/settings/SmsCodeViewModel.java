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
 * Sends a code on the signed-in screens (phone or email change, account deletion). Unlike
 * BaseLoginViewModel.getSMSCode, a failed send posts nothing: these screens start their countdown
 * on a posted value.
 */
public class SmsCodeViewModel extends BaseViewModel {
    private final MutableLiveData<Integer> getSmsResultLiveData = new MutableLiveData<>();

    public SmsCodeViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * Emits the code type the server sent.
     */
    public void getSMSCode(String account, int codeType) {
        // Only onNext is overridden; errors go to BaseObserver's own handling and post nothing
        // here.
        request(HttpDataRepo.getSMSCode(account, codeType), new BaseObserver<DataResponse>() {
            @Override
            public void onNext(DataResponse response) {
                // data is the JSON text of the envelope's data, and its type field is posted.
                // fastjson's getIntValue yields 0 when the field is absent.
                getSmsResultLiveData.setValue(JSONObject.parseObject(response.getData()).getIntValue("type"));
            }
        });
    }

    public MutableLiveData<Integer> getGetSmsResultLiveData() {
        return getSmsResultLiveData;
    }
}
