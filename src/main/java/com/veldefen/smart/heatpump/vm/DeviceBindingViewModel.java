package com.veldefen.smart.heatpump.vm;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.veldefen.smart.heatpump.model.repository.HttpDataRepo;
import com.veldefen.smart.heatpump.vm.base.BaseViewModel;
import com.veldefen.smart.retrofit.model.BaseObserver;
import com.veldefen.smart.retrofit.model.DataResponse;

public class DeviceBindingViewModel extends BaseViewModel {
    private final MutableLiveData<String> bindDeviceSuccessLiveData = new MutableLiveData<>();
    private final MutableLiveData<Throwable> bindDeviceFailedLiveData = new MutableLiveData<>();
    private final MutableLiveData<String> notifySuccessLiveData = new MutableLiveData<>();
    private final MutableLiveData<Throwable> notifyFailedLiveData = new MutableLiveData<>();

    public DeviceBindingViewModel(@NonNull Application application) {
        super(application);
    }

    public void bindDevice(String productKey, String deviceName) {
        request(HttpDataRepo.bindDevice(productKey, deviceName), new BaseObserver<DataResponse>() {
            @Override
            public void onNext(DataResponse response) {
                bindDeviceSuccessLiveData.setValue(response.getData());
            }

            @Override
            public void onPostError(Throwable e) {
                bindDeviceFailedLiveData.setValue(e);
            }
        });
    }

    /**
     * Answers the bind key of the pairing.
     */
    public void notifyAddSubDevice(String productKey, String deviceName) {
        request(HttpDataRepo.notifyAddSubDevice(productKey, deviceName), new BaseObserver<DataResponse>() {
            @Override
            public void onNext(DataResponse response) {
                notifySuccessLiveData.setValue(response.getData());
            }

            @Override
            public void onPostError(Throwable e) {
                notifyFailedLiveData.setValue(e);
            }
        });
    }

    public MutableLiveData<String> getBindDeviceSuccessLiveData() {
        return bindDeviceSuccessLiveData;
    }

    public MutableLiveData<Throwable> getBindDeviceFailedLiveData() {
        return bindDeviceFailedLiveData;
    }

    public MutableLiveData<String> getNotifySuccessLiveData() {
        return notifySuccessLiveData;
    }

    public MutableLiveData<Throwable> getNotifyFailedLiveData() {
        return notifyFailedLiveData;
    }
}
