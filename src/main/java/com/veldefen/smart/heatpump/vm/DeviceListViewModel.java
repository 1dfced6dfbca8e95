/*
 * Builds the sectioned device list for a room page from the cached rooms and devices, and sends
 * power control, plugin version and delete requests. Each request posts to its own success and
 * failure LiveData through BaseViewModel.request, so a screen observes a pair for each action.
 * getRoomDeviceList reads only caches, makes no network call and posts a new list on every call,
 * empty when nothing matches. getPluginLatestVersion writes the fetched plugin list into
 * PluginCacheBean before posting, so observers of its success can read that cache.
 */
package com.veldefen.smart.heatpump.vm;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.alibaba.fastjson.JSONObject;
import com.veldefen.smart.base.utils.JsonUtils;
import com.veldefen.smart.heatpump.model.bean.MapSectionEntity;
import com.veldefen.smart.heatpump.model.bean.cache.PluginCacheBean;
import com.veldefen.smart.heatpump.model.bean.cache.UserCacheBean;
import com.veldefen.smart.heatpump.model.repository.HttpDataRepo;
import com.veldefen.smart.heatpump.utils.MapUtils;
import com.veldefen.smart.heatpump.vm.base.BaseViewModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * One room page of the home page. Its devices come from the cache the home page fills.
 */
public class DeviceListViewModel extends BaseViewModel {

    private final MutableLiveData<List<MapSectionEntity>> deviceListLiveData = new MutableLiveData<>();
    private final MutableLiveData<Map<String, String>> controlDevicePowerLiveData = new MutableLiveData<>();
    private final MutableLiveData<Throwable> controlDevicePowerFailedLiveData = new MutableLiveData<>();
    private final MutableLiveData<Map<String, Object>> getPluginLatestVersionLiveData = new MutableLiveData<>();
    private final MutableLiveData<Map<String, Object>> getPluginLatestVersionFailedLiveData = new MutableLiveData<>();
    private final MutableLiveData<String> deleteDeviceLiveData = new MutableLiveData<>();
    private final MutableLiveData<Throwable> deleteDeviceFailedLiveData = new MutableLiveData<>();

    public DeviceListViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * roomId 0 (the first page, also first in the cached rooms) gives every device under a header
     * per room, in room order; any other room gives its devices only.
     */
    public void getRoomDeviceList(long roomId) {
        // A new list on each call, so the page replaces its data instead of appending to it.
        List<MapSectionEntity> sections = new ArrayList<>();
        if (0 == roomId) {
            for (HashMap<String, Object> room : JsonUtils.fromJson2ListMap(UserCacheBean.RoomListBean.getInstance().getRoomList())) {
                long id = MapUtils.getLong("id", room);
                // Skips the room entry whose id is 0, the entry for this all-rooms page itself, so
                // only real rooms get a header.
                if (0 == id) {
                    continue;
                }
                List<HashMap<String, Object>> devices = UserCacheBean.DeviceListBean.getInstance().getDeviceList(id);
                // Rooms without devices get no header. For example, rooms A with 2 devices, B with
                // 0 and C with 1 give header A, 2 items, header C, 1 item: 5 entries.
                if (!devices.isEmpty()) {
                    HashMap<String, Object> header = new HashMap<>();
                    header.put("name", MapUtils.getString("name", room));
                    // isHeader marks this map as a section title rather than a device; device maps
                    // from the cache are added as they are.
                    header.put("isHeader", true);
                    sections.add(section(header));
                    addItems(sections, devices);
                }
            }
        } else {
            addItems(sections, UserCacheBean.DeviceListBean.getInstance().getDeviceList(roomId));
        }
        deviceListLiveData.setValue(sections);
    }

    private static void addItems(List<MapSectionEntity> sections, List<HashMap<String, Object>> devices) {
        for (HashMap<String, Object> device : devices) {
            sections.add(section(device));
        }
    }

    /**
     * Stores the given map itself in the entry; no copy is made here.
     */
    private static MapSectionEntity section(HashMap<String, Object> entity) {
        MapSectionEntity section = new MapSectionEntity();
        section.entity = entity;
        return section;
    }

    public void controlDevicePower(String deviceId, int onOff) {
        JSONObject params = new JSONObject();
        // The request body is {"onoff": onOff}; the int is sent as given, with no check of its
        // range.
        params.put("onoff", onOff);
        request(HttpDataRepo.controlDevice(deviceId, params), response -> {
            // The response body is not used. The screen gets the device id and the requested state
            // as strings, e.g. {deviceId: "d1", onOff: "1"}.
            Map<String, String> result = new HashMap<>();
            result.put("deviceId", deviceId);
            result.put("onOff", String.valueOf(onOff));
            controlDevicePowerLiveData.setValue(result);
        }, controlDevicePowerFailedLiveData::setValue);
    }

    /**
     * Refreshes PluginCacheBean; both outcomes carry psId and deviceId on to the plugin check.
     */
    public void getPluginLatestVersion(int psId, String deviceId) {
        // Both the success and the failure LiveData receive this same map, so an observer learns
        // which device the check was for either way.
        Map<String, Object> target = new HashMap<>();
        target.put("psId", psId);
        target.put("deviceId", deviceId);
        request(HttpDataRepo.getPluginLatestVersion(), response -> {
            PluginCacheBean.getInstance().setPluginList(response.getData());
            getPluginLatestVersionLiveData.setValue(target);
        }, e -> getPluginLatestVersionFailedLiveData.setValue(target));
    }

    public void deleteDevice(String deviceId) {
        // Success posts the id that was passed in, not the response, so the screen can drop that
        // row; no cache is changed here.
        request(HttpDataRepo.deleteDevice(deviceId),
                response -> deleteDeviceLiveData.setValue(deviceId), deleteDeviceFailedLiveData::setValue);
    }

    public MutableLiveData<List<MapSectionEntity>> getDeviceListLiveData() {
        return deviceListLiveData;
    }

    public MutableLiveData<Map<String, String>> getControlDevicePowerLiveData() {
        return controlDevicePowerLiveData;
    }

    public MutableLiveData<Throwable> getControlDevicePowerFailedLiveData() {
        return controlDevicePowerFailedLiveData;
    }

    public MutableLiveData<Map<String, Object>> getGetPluginLatestVersionLiveData() {
        return getPluginLatestVersionLiveData;
    }

    public MutableLiveData<Map<String, Object>> getGetPluginLatestVersionFailedLiveData() {
        return getPluginLatestVersionFailedLiveData;
    }

    public MutableLiveData<String> getDeleteDeviceLiveData() {
        return deleteDeviceLiveData;
    }

    public MutableLiveData<Throwable> getDeleteDeviceFailedLiveData() {
        return deleteDeviceFailedLiveData;
    }
}
