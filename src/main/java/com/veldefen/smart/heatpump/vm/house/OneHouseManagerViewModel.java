/*
 * Combines the inherited member operations with loading the rooms of a given house, which are
 * converted into maps and posted on roomListLiveData.
 */
package com.veldefen.smart.heatpump.vm.house;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.veldefen.smart.base.utils.JsonUtils;
import com.veldefen.smart.heatpump.model.repository.HttpDataRepo;

import java.util.HashMap;
import java.util.List;

public class OneHouseManagerViewModel extends HouseMembersViewModel {

    private final MutableLiveData<List<HashMap<String, Object>>> roomListLiveData = new MutableLiveData<>();

    public OneHouseManagerViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * The house id is taken as an argument rather than read from the cached current house. On
     * failure the empty handler posts nothing.
     */
    public void getRoomList(long houseId) {
        request(HttpDataRepo.getRoomList(houseId),
                response -> roomListLiveData.setValue(JsonUtils.fromJson2ListMap(response.getData())), e -> { });
    }

    public MutableLiveData<List<HashMap<String, Object>>> getRoomListLiveData() {
        return roomListLiveData;
    }
}
