/*
 * Deletes or renames one room of a house, each with a success LiveData and a failure LiveData.
 * Deletion posts the room id and leaves the cache alone, while renaming also edits the cached room
 * list.
 */
package com.veldefen.smart.heatpump.vm.room;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.veldefen.smart.heatpump.model.bean.cache.UserCacheBean;
import com.veldefen.smart.heatpump.model.repository.HttpDataRepo;
import com.veldefen.smart.heatpump.vm.base.BaseViewModel;

public class OneRoomManagerViewModel extends BaseViewModel {

    /**
     * Holds the id of the room just deleted, taken from the call's argument rather than the
     * response.
     */
    private final MutableLiveData<Long> deleteRoomLiveData = new MutableLiveData<>();
    private final MutableLiveData<Throwable> deleteRoomFailedLiveData = new MutableLiveData<>();
    private final MutableLiveData<String> updateRoomLiveData = new MutableLiveData<>();
    private final MutableLiveData<Throwable> updateRoomFailedLiveData = new MutableLiveData<>();

    public OneRoomManagerViewModel(@NonNull Application application) {
        super(application);
    }

    public void deleteRoom(long houseId, long roomId) {
        // The room list cache is left as it was; only the id is posted.
        request(HttpDataRepo.deleteRoom(houseId, roomId),
                response -> deleteRoomLiveData.setValue(roomId), deleteRoomFailedLiveData::setValue);
    }

    /**
     * Posts the new name once the cached room carries it.
     */
    public void updateRoomName(long houseId, long roomId, String name) {
        request(HttpDataRepo.updateRoom(houseId, roomId, name), response -> {
            // Looks up the cached room by roomId and sets its name to the new one.
            UserCacheBean.RoomListBean.getInstance().updateRoomNameById(roomId, name);
            updateRoomLiveData.setValue(name);
        }, updateRoomFailedLiveData::setValue);
    }

    /**
     * These getters expose the LiveData themselves, so observers of the delete and rename outcomes
     * all share them.
     */
    public MutableLiveData<Long> getDeleteRoomLiveData() {
        return deleteRoomLiveData;
    }

    public MutableLiveData<Throwable> getDeleteRoomFailedLiveData() {
        return deleteRoomFailedLiveData;
    }

    public MutableLiveData<String> getUpdateRoomLiveData() {
        return updateRoomLiveData;
    }

    public MutableLiveData<Throwable> getUpdateRoomFailedLiveData() {
        return updateRoomFailedLiveData;
    }
}
