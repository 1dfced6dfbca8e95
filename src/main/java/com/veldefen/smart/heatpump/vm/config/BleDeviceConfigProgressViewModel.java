/*
 * Polls the server, one request per call, for the device paired over BLE, and posts its data on
 * bindSuccessLiveData when that data is non-empty. Failed or empty polls post nothing, so the
 * caller keeps polling until a value arrives.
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

public class BleDeviceConfigProgressViewModel extends BaseViewModel {
    private final MutableLiveData<String> bindSuccessLiveData = new MutableLiveData<>();

    public BleDeviceConfigProgressViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * One poll: posts the device (JSON with "id") once it has reported randomCode; nothing before.
     * The BLE name is the device's code.
     */
    public void bindByRandomCode(String randomCode, String bleName) {
        // bleName is passed where the hotspot flow passes its code.
        request(HttpDataRepo.bindByRandomCode(randomCode, bleName), new BaseObserver<DataResponse>() {
            @Override
            public void onNext(DataResponse response) {
                // TextUtils.isEmpty treats null and "" alike, so a device that has not reported
                // yet gives no emission.
                if (!TextUtils.isEmpty(response.getData())) {
                    bindSuccessLiveData.setValue(response.getData());
                }
            }
        });
    }

    public MutableLiveData<String> getBindSuccessLiveData() {
        return bindSuccessLiveData;
    }
}
