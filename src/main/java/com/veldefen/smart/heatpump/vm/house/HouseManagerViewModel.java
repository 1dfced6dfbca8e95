/*
 * Loads the user's houses and creates new ones. getHouseList writes the raw list into the
 * UserCacheBean house cache and then posts the list converted into maps. createHouse posts the
 * server's data text or the error, each on its own field.
 */
package com.veldefen.smart.heatpump.vm.house;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.veldefen.smart.base.utils.JsonUtils;
import com.veldefen.smart.heatpump.model.bean.cache.UserCacheBean;
import com.veldefen.smart.heatpump.model.repository.HttpDataRepo;
import com.veldefen.smart.heatpump.vm.base.BaseViewModel;

import java.util.HashMap;
import java.util.List;

public class HouseManagerViewModel extends BaseViewModel {

    private final MutableLiveData<List<HashMap<String, Object>>> houseListLiveData = new MutableLiveData<>();
    private final MutableLiveData<String> createHouseLiveData = new MutableLiveData<>();
    private final MutableLiveData<Throwable> createHouseFailedLiveData = new MutableLiveData<>();

    public HouseManagerViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * The list is cached for the house screens before it is posted; onlyHouseList makes no
     * difference here.
     */
    public void getHouseList(boolean onlyHouseList) {
        request(HttpDataRepo.getHouseList(), response -> {
            // The cache is written before the LiveData post, so an observer that reads
            // UserCacheBean in its callback already sees the new list. On failure the empty
            // handler leaves both the cache and the field untouched.
            UserCacheBean.HouseListBean.getInstance().setHouseList(response.getData());
            houseListLiveData.setValue(JsonUtils.fromJson2ListMap(response.getData()));
        }, e -> { });
    }

    public void createHouse(String name) {
        // The name is sent unchanged. This method does not update the cached house list.
        request(HttpDataRepo.createHouse(name),
                response -> createHouseLiveData.setValue(response.getData()), createHouseFailedLiveData::setValue);
    }

    public MutableLiveData<List<HashMap<String, Object>>> getHouseListLiveData() {
        return houseListLiveData;
    }

    public MutableLiveData<String> getCreateHouseLiveData() {
        return createHouseLiveData;
    }

    public MutableLiveData<Throwable> getCreateHouseFailedLiveData() {
        return createHouseFailedLiveData;
    }
}
