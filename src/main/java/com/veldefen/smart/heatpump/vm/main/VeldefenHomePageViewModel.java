/*
 * Each loader sends one repository request. On success it writes the raw JSON to a singleton cache
 * and then posts the data converted to lists of maps for the page. getRoomList takes its house id
 * from the house list cache, whereas getDeviceList takes one as a parameter. The room, device,
 * version, unread-count and weather loaders drop failures through empty handlers, so observers
 * simply get nothing. The house list, house creation, MAC lookup and device-key lookup report
 * errors on their own failure LiveData. Because setValue must run on the main thread, every
 * callback here has to be delivered there.
 */
package com.veldefen.smart.heatpump.vm.main;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.alibaba.fastjson.JSON;
import com.veldefen.smart.base.utils.JsonUtils;
import com.veldefen.smart.base.utils.LangUtils;
import com.veldefen.smart.heatpump.model.bean.cache.PluginCacheBean;
import com.veldefen.smart.heatpump.model.bean.cache.UserCacheBean;
import com.veldefen.smart.heatpump.model.repository.HttpDataRepo;
import com.veldefen.smart.heatpump.vm.base.BaseViewModel;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The home page: houses, the current house's rooms and devices, plugin and app versions, unread
 * count and weather. Each list is cached in UserCacheBean / PluginCacheBean before it is posted.
 */
public class VeldefenHomePageViewModel extends BaseViewModel {

    /**
     * Holds a map with houseList (the parsed list) and onlyHouseList (the caller's flag), so one
     * observer receives both together.
     */
    private final MutableLiveData<Map<String, Object>> houseListLiveData = new MutableLiveData<>();
    private final MutableLiveData<Throwable> houseListFailedLiveData = new MutableLiveData<>();
    /**
     * Set only by getRoomList, so index 0 is always the added "all" entry with id 0.
     */
    private final MutableLiveData<List<HashMap<String, Object>>> roomListLiveData = new MutableLiveData<>();
    private final MutableLiveData<List<HashMap<String, Object>>> deviceListLiveData = new MutableLiveData<>();
    /**
     * Raw JSON string of the weather answer, posted without parsing.
     */
    private final MutableLiveData<String> getAreaWeatherDataLiveData = new MutableLiveData<>();
    private final MutableLiveData<String> createHouseLiveData = new MutableLiveData<>();
    private final MutableLiveData<Throwable> createHouseFailedLiveData = new MutableLiveData<>();
    private final MutableLiveData<String> getAppLatestVersionLiveData = new MutableLiveData<>();
    private final MutableLiveData<String> deviceDetailLiveData = new MutableLiveData<>();
    private final MutableLiveData<Throwable> deviceDetailFailedLiveData = new MutableLiveData<>();
    private final MutableLiveData<String> findDeviceLiveData = new MutableLiveData<>();
    private final MutableLiveData<Throwable> findDeviceFailedLiveData = new MutableLiveData<>();
    private final MutableLiveData<String> updateDeviceRoomLiveData = new MutableLiveData<>();
    private final MutableLiveData<Throwable> updateDeviceRoomFailedLiveData = new MutableLiveData<>();
    /**
     * The unread count, parsed from the response string.
     */
    private final MutableLiveData<Integer> getUnreadMessageCount = new MutableLiveData<>();

    public VeldefenHomePageViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * onlyHouseList travels with the answer: false asks the page to load rooms and devices too.
     */
    public void getHouseList(boolean onlyHouseList) {
        request(HttpDataRepo.getHouseList(), response -> {
            // The cache is written before posting, so an observer that reads the house cache
            // already sees the new list.
            UserCacheBean.HouseListBean.getInstance().setHouseList(response.getData());
            Map<String, Object> result = new HashMap<>();
            result.put("houseList", JsonUtils.fromJson2ListMap(response.getData()));
            // Stored as a boxed Boolean in an Object map, so observers have to cast it back.
            result.put("onlyHouseList", onlyHouseList);
            houseListLiveData.setValue(result);
        }, houseListFailedLiveData::setValue);
    }

    /**
     * The rooms of the current house, after a first page (id 0) that shows every device. The cache
     * holds the same list, so a room's index there is its page.
     */
    public void getRoomList() {
        // The house id is read from the cache when the call is made, not passed in.
        request(HttpDataRepo.getRoomList(UserCacheBean.HouseListBean.getInstance().getCurrentHouseId()), response -> {
            List<HashMap<String, Object>> rooms = JsonUtils.fromJson2ListMap(response.getData());
            HashMap<String, Object> all = new HashMap<>();
            // For a house with rooms A and B, the posted list becomes [all (id 0), A, B], and A
            // sits at index 1.
            all.put("id", 0L);
            all.put("name", LangUtils.getString("all"));
            // add(0, ...) requires the list returned by fromJson2ListMap to support insertion.
            rooms.add(0, all);
            // The list with the "all" entry is serialized back with fastjson before it is posted.
            UserCacheBean.RoomListBean.getInstance().setRoomList(JSON.toJSONString(rooms));
            roomListLiveData.setValue(rooms);
        }, e -> { });
    }

    public void getDeviceList(long houseId) {
        request(HttpDataRepo.getDeviceList(houseId), response -> {
            // The raw device JSON is cached first, then parsed again for the page.
            UserCacheBean.DeviceListBean.getInstance().setDeviceList(response.getData());
            deviceListLiveData.setValue(JsonUtils.fromJson2ListMap(response.getData()));
        }, e -> { });
    }

    /**
     * Caches the plugins' latest versions, then checks the app's own.
     */
    public void getPluginLatestVersion() {
        // Nothing here makes the app version request wait for this one, so either answer can come
        // back first.
        request(HttpDataRepo.getPluginLatestVersion(),
                response -> PluginCacheBean.getInstance().setPluginList(response.getData()), e -> { });
        // Only the app version reaches a LiveData; the plugin answer goes only to PluginCacheBean.
        request(HttpDataRepo.getAppLatestVersion(),
                response -> getAppLatestVersionLiveData.setValue(response.getData()), e -> { });
    }

    public void getUnreadMessageCount() {
        // The body must be a decimal integer string such as "3"; Integer.parseInt throws on
        // anything else.
        request(HttpDataRepo.getUnreadMessageCount(),
                response -> getUnreadMessageCount.setValue(Integer.parseInt(response.getData())), e -> { });
    }

    public void getAreaWeather(String city) {
        request(HttpDataRepo.getAreaWeather(city),
                response -> getAreaWeatherDataLiveData.setValue(response.getData()), e -> { });
    }

    public void createHouse(String name) {
        // Posts the server's data string for the new house; errors go to createHouseFailedLiveData
        // instead.
        request(HttpDataRepo.createHouse(name),
                response -> createHouseLiveData.setValue(response.getData()), createHouseFailedLiveData::setValue);
    }

    public void getDetailByMac(String content) {
        // content is sent to the repository unchanged; the detail comes back as a raw string.
        request(HttpDataRepo.getDetailByMac(content),
                response -> deviceDetailLiveData.setValue(response.getData()), deviceDetailFailedLiveData::setValue);
    }

    public void findDeviceByDeviceKey(String deviceKey) {
        // The result string and the error go to separate LiveData, following the same pattern as
        // createHouse.
        request(HttpDataRepo.findDeviceByDeviceKey(deviceKey),
                response -> findDeviceLiveData.setValue(response.getData()), findDeviceFailedLiveData::setValue);
    }

    /**
     * These getters return the MutableLiveData itself, not a read-only view.
     */
    public MutableLiveData<Map<String, Object>> getHouseListLiveData() {
        return houseListLiveData;
    }

    public MutableLiveData<Throwable> getHouseListFailedLiveData() {
        return houseListFailedLiveData;
    }

    public MutableLiveData<List<HashMap<String, Object>>> getRoomListLiveData() {
        return roomListLiveData;
    }

    public MutableLiveData<List<HashMap<String, Object>>> getDeviceListLiveData() {
        return deviceListLiveData;
    }

    public MutableLiveData<String> getGetAreaWeatherDataLiveData() {
        return getAreaWeatherDataLiveData;
    }

    public MutableLiveData<String> getCreateHouseLiveData() {
        return createHouseLiveData;
    }

    public MutableLiveData<Throwable> getCreateHouseFailedLiveData() {
        return createHouseFailedLiveData;
    }

    public MutableLiveData<String> getGetAppLatestVersionLiveData() {
        return getAppLatestVersionLiveData;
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

    public MutableLiveData<Integer> getGetUnreadMessageCount() {
        return getUnreadMessageCount;
    }
}
