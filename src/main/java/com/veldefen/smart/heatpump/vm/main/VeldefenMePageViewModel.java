/*
 * Fetches the user profile and shares a house, posting the results to LiveData. The profile
 * arrives as the raw data string. Sharing reports true or the Throwable on two separate LiveData.
 * A failed profile request is dropped, which leaves any earlier profile value in place.
 */
package com.veldefen.smart.heatpump.vm.main;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.veldefen.smart.heatpump.model.repository.HttpDataRepo;
import com.veldefen.smart.heatpump.vm.base.BaseViewModel;

/**
 * "Me" tab: the profile it shows comes from the cache, which getUserProfile refreshes first.
 */
public class VeldefenMePageViewModel extends BaseViewModel {
    /**
     * Raw JSON string of the profile, set only on success.
     */
    private final MutableLiveData<String> userProfileLiveData = new MutableLiveData<>();
    private final MutableLiveData<String> getPluginLatestVersionLiveData = new MutableLiveData<>();
    private final MutableLiveData<Throwable> getPluginLatestVersionFailedLiveData = new MutableLiveData<>();
    /**
     * Only ever set to true; failures go to shareHouseFailedLiveData.
     */
    private final MutableLiveData<Boolean> shareHouseLiveData = new MutableLiveData<>();
    private final MutableLiveData<Throwable> shareHouseFailedLiveData = new MutableLiveData<>();

    public VeldefenMePageViewModel(@NonNull Application application) {
        super(application);
    }

    public void getUserProfile() {
        // The failure handler is empty, so a failed refresh posts nothing.
        request(HttpDataRepo.getUserProfile(), response -> userProfileLiveData.setValue(response.getData()), e -> { });
    }

    public void shareHouseName(long houseId, String houseName, String account) {
        // The house id, house name and account go in one request; on success nothing from the
        // response is used.
        request(HttpDataRepo.shareHouse(houseId, houseName, account),
                response -> shareHouseLiveData.setValue(true), shareHouseFailedLiveData::setValue);
    }

    public MutableLiveData<String> getUserProfileLiveData() {
        return userProfileLiveData;
    }

    public MutableLiveData<String> getGetPluginLatestVersionLiveData() {
        return getPluginLatestVersionLiveData;
    }

    public MutableLiveData<Throwable> getGetPluginLatestVersionFailedLiveData() {
        return getPluginLatestVersionFailedLiveData;
    }

    public MutableLiveData<Boolean> getShareHouseLiveData() {
        return shareHouseLiveData;
    }

    public MutableLiveData<Throwable> getShareHouseFailedLiveData() {
        return shareHouseFailedLiveData;
    }
}
