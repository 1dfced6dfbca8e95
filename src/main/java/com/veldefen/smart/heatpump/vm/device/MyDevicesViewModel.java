/*
 * Each getDeviceList call loads the user's devices and posts them, converted into a list of maps,
 * on the single LiveData that the device list screen observes.
 */
package com.veldefen.smart.heatpump.vm.device;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.veldefen.smart.base.utils.JsonUtils;
import com.veldefen.smart.heatpump.model.repository.HttpDataRepo;
import com.veldefen.smart.heatpump.vm.base.BaseViewModel;

import java.util.HashMap;
import java.util.List;

public class MyDevicesViewModel extends BaseViewModel {

    private final MutableLiveData<List<HashMap<String, Object>>> deviceListLiveData = new MutableLiveData<>();

    public MyDevicesViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * The devices of every house of the user.
     */
    public void getDeviceList() {
        // The argument 0 is passed to HttpDataRepo as written. On failure the empty handler posts
        // nothing, so observers keep whatever list they last received.
        request(HttpDataRepo.getDeviceList(0),
                response -> deviceListLiveData.setValue(JsonUtils.fromJson2ListMap(response.getData())),
                e -> { });
    }

    public MutableLiveData<List<HashMap<String, Object>>> getDeviceListLiveData() {
        return deviceListLiveData;
    }
}
