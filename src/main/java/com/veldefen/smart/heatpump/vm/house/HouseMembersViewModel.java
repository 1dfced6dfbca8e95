/*
 * Each operation sends one HttpDataRepo request. On success it posts a value built from its own
 * arguments, except getHouseMembers, which posts the converted member list. Failures go to a
 * matching Throwable field, except for the member list, whose failures post nothing. updateHouse
 * is the only method here that touches shared state: it writes the UserCacheBean house cache and
 * posts a HouseNameUpdateEvent on RxBus. Subclasses inherit all of this and add their own
 * requests.
 */
package com.veldefen.smart.heatpump.vm.house;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.hwangjr.rxbus.RxBus;
import com.veldefen.smart.base.utils.JsonUtils;
import com.veldefen.smart.heatpump.model.bean.cache.UserCacheBean;
import com.veldefen.smart.heatpump.model.event.HouseNameUpdateEvent;
import com.veldefen.smart.heatpump.model.repository.HttpDataRepo;
import com.veldefen.smart.heatpump.vm.base.BaseViewModel;

import java.util.HashMap;
import java.util.List;

/**
 * What the house and member screens share: members, invite, remove, rename and delete.
 */
public class HouseMembersViewModel extends BaseViewModel {

    private final MutableLiveData<List<HashMap<String, Object>>> houseMembersLiveData = new MutableLiveData<>();
    /**
     * Holds the invited account string, not server data.
     */
    private final MutableLiveData<String> shareHouseLiveData = new MutableLiveData<>();
    private final MutableLiveData<Throwable> shareHouseFailedLiveData = new MutableLiveData<>();
    /**
     * Holds the removed member's id as decimal text; for example, 42 is posted as "42".
     */
    private final MutableLiveData<String> removeHouseMemberLiveData = new MutableLiveData<>();
    private final MutableLiveData<Throwable> removeHouseMemberFailedLiveData = new MutableLiveData<>();
    /**
     * This field and deleteHouseLiveData hold the id of the house that was renamed or deleted.
     */
    private final MutableLiveData<Long> updateHouseLiveData = new MutableLiveData<>();
    private final MutableLiveData<Throwable> updateHouseFailedLiveData = new MutableLiveData<>();
    private final MutableLiveData<Long> deleteHouseLiveData = new MutableLiveData<>();
    private final MutableLiveData<Throwable> deleteHouseFailedLiveData = new MutableLiveData<>();

    public HouseMembersViewModel(@NonNull Application application) {
        super(application);
    }

    public void getHouseMembers(long houseId) {
        request(HttpDataRepo.getHouseMembers(houseId),
                response -> houseMembersLiveData.setValue(JsonUtils.fromJson2ListMap(response.getData())), e -> { });
    }

    public void shareHouseName(long houseId, String houseName, String account) {
        // houseName travels with the request. Success posts the same account string back to the
        // observer.
        request(HttpDataRepo.shareHouse(houseId, houseName, account),
                response -> shareHouseLiveData.setValue(account), shareHouseFailedLiveData::setValue);
    }

    public void removeHouseMember(long memberId, long houseId) {
        request(HttpDataRepo.removeHouseMember(memberId, houseId),
                response -> removeHouseMemberLiveData.setValue(String.valueOf(memberId)), removeHouseMemberFailedLiveData::setValue);
    }

    /**
     * params: the changed fields (name). The cached house takes the new name before the id is
     * posted, and the other screens hear of it by HouseNameUpdateEvent.
     */
    public void updateHouse(long houseId, HashMap<String, Object> params) {
        request(HttpDataRepo.updateHouse(houseId, params), response -> {
            // Only the "name" key updates the cache; other keys are sent but leave the cached
            // house as it was. params must be non-null, and its name value must be a String, or
            // the cast throws.
            if (params.containsKey("name")) {
                UserCacheBean.HouseListBean.getInstance().updateHouseName(houseId, (String) params.get("name"));
            }
            // The id is posted after the cache is updated and before the bus event, so both this
            // field's observer and the event's handlers find the new name in the cache.
            updateHouseLiveData.setValue(houseId);
            RxBus.get().post(new HouseNameUpdateEvent());
        }, updateHouseFailedLiveData::setValue);
    }

    public void deleteHouse(long houseId) {
        // A delete does not change the cached house list; only the id is posted.
        request(HttpDataRepo.deleteHouse(houseId),
                response -> deleteHouseLiveData.setValue(houseId), deleteHouseFailedLiveData::setValue);
    }

    public MutableLiveData<List<HashMap<String, Object>>> getHouseMembersLiveData() {
        return houseMembersLiveData;
    }

    public MutableLiveData<String> getShareHouseLiveData() {
        return shareHouseLiveData;
    }

    public MutableLiveData<Throwable> getShareHouseFailedLiveData() {
        return shareHouseFailedLiveData;
    }

    public MutableLiveData<String> getRemoveHouseMemberLiveData() {
        return removeHouseMemberLiveData;
    }

    public MutableLiveData<Throwable> getRemoveHouseMemberFailedLiveData() {
        return removeHouseMemberFailedLiveData;
    }

    public MutableLiveData<Long> getUpdateHouseLiveData() {
        return updateHouseLiveData;
    }

    public MutableLiveData<Throwable> getUpdateHouseFailedLiveData() {
        return updateHouseFailedLiveData;
    }

    public MutableLiveData<Long> getDeleteHouseLiveData() {
        return deleteHouseLiveData;
    }

    public MutableLiveData<Throwable> getDeleteHouseFailedLiveData() {
        return deleteHouseFailedLiveData;
    }
}
