/*
 * Backs the screen shown after a device is bound. It loads the rooms of the house cached as
 * current and moves the device into a chosen room. The room list is converted into maps and posted
 * on its own field. The room update posts the server's raw data text, or the error, to a separate
 * pair of fields.
 */
package com.veldefen.smart.heatpump.vm.config;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.veldefen.smart.base.utils.JsonUtils;
import com.veldefen.smart.heatpump.model.bean.cache.UserCacheBean;
import com.veldefen.smart.heatpump.model.repository.HttpDataRepo;
import com.veldefen.smart.heatpump.vm.base.BaseViewModel;
import com.veldefen.smart.retrofit.model.BaseObserver;
import com.veldefen.smart.retrofit.model.DataResponse;

import java.util.HashMap;
import java.util.List;

public class DeviceBindSuccessViewModel extends BaseViewModel {
    private final MutableLiveData<List<HashMap<String, Object>>> roomListLiveData = new MutableLiveData<>();
    private final MutableLiveData<String> updateDeviceRoomLiveData = new MutableLiveData<>();
    private final MutableLiveData<Throwable> updateDeviceRoomFailedLiveData = new MutableLiveData<>();

    public DeviceBindSuccessViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * The rooms of the current house.
     */
    public void getRoomList() {
        // The house id is read from the UserCacheBean singleton when the call runs rather than
        // passed in, so the list follows whichever house is current at that moment.
        request(HttpDataRepo.getRoomList(UserCacheBean.HouseListBean.getInstance().getCurrentHouseId()), new BaseObserver<DataResponse>() {
            @Override
            public void onNext(DataResponse response) {
                // The data is converted by JsonUtils.fromJson2ListMap. This observer overrides
                // only onNext, so a failed load posts nothing to roomListLiveData.
                roomListLiveData.setValue(JsonUtils.fromJson2ListMap(response.getData()));
            }
        });
    }

    /**
     * The house, the room, the device id and the device name go out in one request. Success posts
     * response.getData() as text and failure posts the Throwable.
     */
    public void updateDeviceRoom(long houseId, long roomId, String deviceId, String deviceName) {
        request(HttpDataRepo.updateDeviceRoom(houseId, roomId, deviceId, deviceName),
                response -> updateDeviceRoomLiveData.setValue(response.getData()),
                updateDeviceRoomFailedLiveData::setValue);
    }

    public MutableLiveData<List<HashMap<String, Object>>> getRoomListLiveData() {
        return roomListLiveData;
    }

    public MutableLiveData<String> getUpdateDeviceRoomLiveData() {
        return updateDeviceRoomLiveData;
    }

    public MutableLiveData<Throwable> getUpdateDeviceRoomFailedLiveData() {
        return updateDeviceRoomFailedLiveData;
    }
}
