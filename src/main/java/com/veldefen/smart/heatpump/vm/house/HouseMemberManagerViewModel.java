/*
 * Adds leaving a house to the member operations inherited from HouseMembersViewModel.
 */
package com.veldefen.smart.heatpump.vm.house;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.veldefen.smart.heatpump.model.repository.HttpDataRepo;

public class HouseMemberManagerViewModel extends HouseMembersViewModel {

    private final MutableLiveData<Long> quitHouseMemberLiveData = new MutableLiveData<>();
    private final MutableLiveData<Throwable> quitHouseMemberFailedLiveData = new MutableLiveData<>();

    public HouseMemberManagerViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * The signed-in member leaves the house.
     */
    public void quitHouse(long houseId) {
        // Success posts the houseId that was passed in rather than anything from the response. The
        // cached house list is not changed by this method.
        request(HttpDataRepo.quitHouse(houseId),
                response -> quitHouseMemberLiveData.setValue(houseId), quitHouseMemberFailedLiveData::setValue);
    }

    public MutableLiveData<Long> getQuitHouseMemberLiveData() {
        return quitHouseMemberLiveData;
    }

    public MutableLiveData<Throwable> getQuitHouseMemberFailedLiveData() {
        return quitHouseMemberFailedLiveData;
    }
}
