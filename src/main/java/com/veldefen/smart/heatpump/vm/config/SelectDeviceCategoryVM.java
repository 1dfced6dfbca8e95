/*
 * Each public method starts one HttpDataRepo request and routes its result into the LiveData
 * fields that the screen observes. The model list is converted into maps. The other three calls go
 * through the private request overload, which posts the raw data text on success and the Throwable
 * on failure. The class keeps no state between calls, so the requests may run in any order. When
 * calls of one kind overlap, their field holds whichever answer was posted last.
 */
package com.veldefen.smart.heatpump.vm.config;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.veldefen.smart.base.utils.JsonUtils;
import com.veldefen.smart.heatpump.model.repository.HttpDataRepo;
import com.veldefen.smart.heatpump.vm.base.BaseViewModel;
import com.veldefen.smart.retrofit.model.BaseObserver;
import com.veldefen.smart.retrofit.model.DataResponse;

import java.util.HashMap;
import java.util.List;

import io.reactivex.rxjava3.core.Observable;

/**
 * Product models of a category, and adding a device by its scanned code.
 */
public class SelectDeviceCategoryVM extends BaseViewModel {
    /**
     * Only this field receives converted data. Because the observer overrides only onNext,
     * getDeviceModelList posts nothing here on failure.
     */
    private final MutableLiveData<List<HashMap<String, Object>>> deviceModelListLiveData = new MutableLiveData<>();
    private final MutableLiveData<String> deviceDetailLiveData = new MutableLiveData<>();
    private final MutableLiveData<Throwable> deviceDetailFailedLiveData = new MutableLiveData<>();
    private final MutableLiveData<String> findDeviceLiveData = new MutableLiveData<>();
    private final MutableLiveData<Throwable> findDeviceFailedLiveData = new MutableLiveData<>();
    private final MutableLiveData<String> updateDeviceRoomLiveData = new MutableLiveData<>();
    private final MutableLiveData<Throwable> updateDeviceRoomFailedLiveData = new MutableLiveData<>();

    public SelectDeviceCategoryVM(@NonNull Application application) {
        super(application);
    }

    public void getDeviceModelList(int categoryId) {
        request(HttpDataRepo.getDeviceModelList(categoryId), new BaseObserver<DataResponse>() {
            @Override
            public void onNext(DataResponse response) {
                deviceModelListLiveData.setValue(JsonUtils.fromJson2ListMap(response.getData()));
            }
        });
    }

    /**
     * The scanned content goes to HttpDataRepo unchanged; no local check of its format is made.
     */
    public void getDetailByMac(String scannedContent) {
        request(HttpDataRepo.getDetailByMac(scannedContent), deviceDetailLiveData, deviceDetailFailedLiveData);
    }

    /**
     * The device key is passed through as given. Success posts the server's data text for the
     * screen to parse.
     */
    public void findDeviceByDeviceKey(String deviceKey) {
        request(HttpDataRepo.findDeviceByDeviceKey(deviceKey), findDeviceLiveData, findDeviceFailedLiveData);
    }

    /**
     * The device, named by its id, is placed into roomId within houseId. The data text posted on
     * success is whatever the server returned.
     */
    public void updateDeviceRoom(long houseId, long roomId, String deviceId, String deviceName) {
        request(HttpDataRepo.updateDeviceRoom(houseId, roomId, deviceId, deviceName), updateDeviceRoomLiveData, updateDeviceRoomFailedLiveData);
    }

    /**
     * Lets each method name just a success and a failure field. It unwraps response.getData() for
     * success and hands the Throwable to failed through the base class's two-callback request.
     * failed must not be null, because building the method reference failed::setValue on a null
     * receiver throws at once.
     */
    private void request(Observable<DataResponse> call, MutableLiveData<String> success, MutableLiveData<Throwable> failed) {
        request(call, response -> success.setValue(response.getData()), failed::setValue);
    }

    public MutableLiveData<List<HashMap<String, Object>>> getDeviceModelListLiveData() {
        return deviceModelListLiveData;
    }

    public MutableLiveData<String> getDeviceDetailLiveData() {
        return deviceDetailLiveData;
    }

    public MutableLiveData<Throwable> getDeviceDetailFailedLiveData() {
        return deviceDetailFailedLiveData;
    }

    public MutableLiveData<String> getFindDeviceLiveData() {
        return findDeviceLiveData;
    }

    public MutableLiveData<Throwable> getFindDeviceFailedLiveData() {
        return findDeviceFailedLiveData;
    }

    public MutableLiveData<String> getUpdateDeviceRoomLiveData() {
        return updateDeviceRoomLiveData;
    }

    public MutableLiveData<Throwable> getUpdateDeviceRoomFailedLiveData() {
        return updateDeviceRoomFailedLiveData;
    }
}
