/*
 * Sends two pairing requests through BaseViewModel.request, each with its own success and failure
 * LiveData. bindDevice and notifyAddSubDevice both post the response data string on success and
 * the Throwable on failure, after BaseObserver's default handling. The two calls share no state,
 * so the caller decides their order.
 */
package com.veldefen.smart.heatpump.vm;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.veldefen.smart.heatpump.model.repository.HttpDataRepo;
import com.veldefen.smart.heatpump.vm.base.BaseViewModel;

public class DeviceBindingViewModel extends BaseViewModel {
    private final MutableLiveData<String> bindDeviceSuccessLiveData = new MutableLiveData<>();
    private final MutableLiveData<Throwable> bindDeviceFailedLiveData = new MutableLiveData<>();
    private final MutableLiveData<String> notifySuccessLiveData = new MutableLiveData<>();
    private final MutableLiveData<Throwable> notifyFailedLiveData = new MutableLiveData<>();

    public DeviceBindingViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * The success value is response.getData() as the server sent it; nothing is parsed or cached
     * here.
     */
    public void bindDevice(String productKey, String deviceName) {
        request(HttpDataRepo.bindDevice(productKey, deviceName),
                response -> bindDeviceSuccessLiveData.setValue(response.getData()), bindDeviceFailedLiveData::setValue);
    }

    /**
     * Answers the bind key of the pairing.
     */
    public void notifyAddSubDevice(String productKey, String deviceName) {
        // Like bindDevice, the data string is posted unparsed for the screen to use.
        request(HttpDataRepo.notifyAddSubDevice(productKey, deviceName),
                response -> notifySuccessLiveData.setValue(response.getData()), notifyFailedLiveData::setValue);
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
