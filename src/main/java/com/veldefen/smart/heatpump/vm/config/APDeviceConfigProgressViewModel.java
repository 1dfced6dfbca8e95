/*
 * Drives hotspot pairing progress: a device MAC list lookup by code and a bind poll by random
 * code, both through BaseViewModel.request. The bind poll sends one request per call, so the
 * caller repeats it until bindSuccessLiveData fires. A poll that returns empty data, or that
 * fails, posts nothing.
 */
package com.veldefen.smart.heatpump.vm.config;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.veldefen.smart.heatpump.model.repository.HttpDataRepo;
import com.veldefen.smart.heatpump.vm.base.BaseViewModel;
import com.veldefen.smart.retrofit.model.BaseObserver;
import com.veldefen.smart.retrofit.model.DataResponse;

public class APDeviceConfigProgressViewModel extends BaseViewModel {
    private final MutableLiveData<String> randomCodeLiveData = new MutableLiveData<>();
    private final MutableLiveData<Throwable> randomCodeFailedLiveData = new MutableLiveData<>();
    private final MutableLiveData<String> bindSuccessLiveData = new MutableLiveData<>();
    private final MutableLiveData<String> getMacListSuccessLiveData = new MutableLiveData<>();
    private final MutableLiveData<Throwable> getMacListFailedLiveData = new MutableLiveData<>();

    public APDeviceConfigProgressViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * Failures reach getGetMacListFailedLiveData as they are (the screen tells an unknown host from
     * a 400 "no such device").
     */
    public void getMacListByCode(String code) {
        // The success value is the raw data string, left for the screen to parse.
        request(HttpDataRepo.getMacListByCode(code),
                response -> getMacListSuccessLiveData.setValue(response.getData()), getMacListFailedLiveData::setValue);
    }

    /**
     * One poll: posts the device (JSON with "id") once it has reported randomCode; nothing before.
     */
    public void bindByRandomCode(String randomCode, String code) {
        // BaseObserver is used directly with no onPostError, so a failed poll gets only
        // BaseObserver's default handling and no LiveData changes.
        request(HttpDataRepo.bindByRandomCode(randomCode, code), new BaseObserver<DataResponse>() {
            @Override
            public void onNext(DataResponse response) {
                // TextUtils.isEmpty covers both null and "", meaning the device has not reported
                // yet, so only a non-empty body reaches the screen.
                if (!TextUtils.isEmpty(response.getData())) {
                    bindSuccessLiveData.setValue(response.getData());
                }
            }
        });
    }

    public MutableLiveData<String> getRandomCodeLiveData() {
        return randomCodeLiveData;
    }

    public MutableLiveData<Throwable> getRandomCodeFailedLiveData() {
        return randomCodeFailedLiveData;
    }

    public MutableLiveData<String> getBindSuccessLiveData() {
        return bindSuccessLiveData;
    }

    public MutableLiveData<String> getGetMacListSuccessLiveData() {
        return getMacListSuccessLiveData;
    }

    public MutableLiveData<Throwable> getGetMacListFailedLiveData() {
        return getMacListFailedLiveData;
    }
}
