/*
 * Lists a house's rooms, creates a room and saves a new room order, each with one repository
 * request. The list arrives exactly as the server sends it, without the "all" entry that the home
 * page inserts, and is not written to any cache. Saving the order posts back the array the caller
 * sent, as a JSON string.
 */
package com.veldefen.smart.heatpump.vm.room;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.alibaba.fastjson.JSONArray;
import com.veldefen.smart.base.utils.JsonUtils;
import com.veldefen.smart.heatpump.model.repository.HttpDataRepo;
import com.veldefen.smart.heatpump.vm.base.BaseViewModel;

import java.util.HashMap;
import java.util.List;

/**
 * The rooms of one house. Deleting and renaming happen on the one-room screen, so their LiveData
 * here are never set.
 */
public class RoomManagerViewModel extends BaseViewModel {

    /**
     * Parsed rooms exactly as returned; a failed load is dropped.
     */
    private final MutableLiveData<List<HashMap<String, Object>>> roomListLiveData = new MutableLiveData<>();
    /**
     * Data string of the new room from the server.
     */
    private final MutableLiveData<String> createRoomLiveData = new MutableLiveData<>();
    private final MutableLiveData<Throwable> createRoomFailedLiveData = new MutableLiveData<>();
    private final MutableLiveData<String> deleteRoomLiveData = new MutableLiveData<>();
    private final MutableLiveData<Throwable> deleteRoomFailedLiveData = new MutableLiveData<>();
    private final MutableLiveData<String> updateRoomNameLiveData = new MutableLiveData<>();
    private final MutableLiveData<Throwable> updateRoomNameFailedLiveData = new MutableLiveData<>();
    /**
     * JSON text of the order that was sent, set only after the request succeeds.
     */
    private final MutableLiveData<String> saveRoomsOrderLiveData = new MutableLiveData<>();

    public RoomManagerViewModel(@NonNull Application application) {
        super(application);
    }

    public void getRoomList(long houseId) {
        // The house id comes from the caller, unlike the home page's room loader.
        request(HttpDataRepo.getRoomList(houseId),
                response -> roomListLiveData.setValue(JsonUtils.fromJson2ListMap(response.getData())), e -> { });
    }

    public void createRoom(String name, long houseId) {
        // The name comes first and houseId second, the reverse of the argument order of deleteRoom
        // and updateRoom.
        request(HttpDataRepo.createRoom(name, houseId),
                response -> createRoomLiveData.setValue(response.getData()), createRoomFailedLiveData::setValue);
    }

    /**
     * order: [{roomId, sort}].
     */
    public void saveRoomsOrder(JSONArray order) {
        // The posted string is order.toJSONString() of the caller's array, for example
        // [{"roomId":5,"sort":1}]; a failure posts nothing.
        request(HttpDataRepo.sortRoom(order),
                response -> saveRoomsOrderLiveData.setValue(order.toJSONString()), e -> { });
    }

    public MutableLiveData<List<HashMap<String, Object>>> getRoomListLiveData() {
        return roomListLiveData;
    }

    public MutableLiveData<String> getCreateRoomLiveData() {
        return createRoomLiveData;
    }

    public MutableLiveData<Throwable> getCreateRoomFailedLiveData() {
        return createRoomFailedLiveData;
    }

    public MutableLiveData<String> getDeleteRoomLiveData() {
        return deleteRoomLiveData;
    }

    public MutableLiveData<Throwable> getDeleteRoomFailedLiveData() {
        return deleteRoomFailedLiveData;
    }

    public MutableLiveData<String> getUpdateRoomNameLiveData() {
        return updateRoomNameLiveData;
    }

    public MutableLiveData<Throwable> getUpdateRoomNameFailedLiveData() {
        return updateRoomNameFailedLiveData;
    }

    public MutableLiveData<String> getSaveRoomsOrderLiveData() {
        return saveRoomsOrderLiveData;
    }
}
