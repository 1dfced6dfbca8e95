/*
 * Builds the rows of the settings list and publishes each result through its own LiveData for the
 * screen to observe. Each row is a MultiJsonItemEntity whose JSON item carries a viewType from
 * AppSettingAdapter and a label, and the debug row also carries a detail. Reading the user
 * settings, updating the device log switch and logging out go through the base class's request
 * method; the last two report success as true and an error as false.
 */
package com.veldefen.smart.heatpump.vm;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.SPStaticUtils;
import com.veldefen.smart.base.utils.LangUtils;
import com.veldefen.smart.heatpump.R;
import com.veldefen.smart.heatpump.model.bean.MultiJsonItemEntity;
import com.veldefen.smart.heatpump.model.repository.HttpDataRepo;
import com.veldefen.smart.heatpump.view.adapter.AppSettingAdapter;
import com.veldefen.smart.heatpump.vm.base.BaseViewModel;
import com.veldefen.smart.retrofit.model.BaseObserver;
import com.veldefen.smart.retrofit.model.DataResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * App settings. The screen routes taps by row: 0 account and security, 1 message settings, 2 the
 * debug settings, which only developer mode shows; that row's switch is the device log collection.
 */
public class AppSettingViewModel extends BaseViewModel {
    /**
     * The list is replaced as a whole on each getAppSettingData call.
     */
    public final MutableLiveData<List<MultiJsonItemEntity>> appSettingLiveData = new MutableLiveData<>();
    public final MutableLiveData<JSONObject> userSettingLiveData = new MutableLiveData<>();
    /**
     * This holds whether the last update request succeeded, not the switch state that was sent.
     */
    public final MutableLiveData<Boolean> collectDeviceLogLiveData = new MutableLiveData<>();
    /**
     * True when the logout request succeeded, false when it failed.
     */
    public final MutableLiveData<Boolean> logoutResultLiveData = new MutableLiveData<>();

    public AppSettingViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * setValue is used here, so LiveData requires this to run on the main thread. The first two
     * labels come from LangUtils and the debug row's labels from Android string resources.
     */
    public void getAppSettingData() {
        List<MultiJsonItemEntity> rows = new ArrayList<>();
        rows.add(row(AppSettingAdapter.SIMPLE_ITEM, LangUtils.getString("security_setting")));
        rows.add(row(AppSettingAdapter.SIMPLE_ITEM, LangUtils.getString("clear_msg")));
        // When the flag is missing or false, no debug row is added and the list has two rows.
        if (SPStaticUtils.getBoolean("developer_mode", false)) {
            MultiJsonItemEntity debug = row(AppSettingAdapter.CHECK_ITEM_WITH_DETAIL, getApplication().getString(R.string.debug_setting));
            // The detail key holds the text shown under the label of a check row.
            debug.item.put("detail", getApplication().getString(R.string.collect_device_log));
            rows.add(debug);
        }
        appSettingLiveData.setValue(rows);
    }

    /**
     * Each row gets a fresh JSONObject, so rows share no state.
     */
    private static MultiJsonItemEntity row(int viewType, String label) {
        MultiJsonItemEntity entity = new MultiJsonItemEntity();
        entity.item = new JSONObject();
        entity.item.put("viewType", viewType);
        entity.item.put("label", label);
        return entity;
    }

    public void getUserSetting() {
        request(HttpDataRepo.getUserSetting(), new BaseObserver<DataResponse>() {
            @Override
            public void onNext(DataResponse response) {
                // The response's data string is parsed as one JSON object and published as it is.
                userSettingLiveData.setValue(JSONObject.parseObject(response.getData()));
            }
        });
    }

    /**
     * The int is sent unchanged as the collectDeviceLog field of the update body.
     */
    public void updateCollectDeviceLogState(int enable) {
        JSONObject body = new JSONObject();
        body.put("collectDeviceLog", enable);
        request(HttpDataRepo.updateUserSetting(body),
                response -> collectDeviceLogLiveData.setValue(true), e -> collectDeviceLogLiveData.setValue(false));
    }

    /**
     * The session ends on this side whether or not the server answers.
     */
    public void logout() {
        // The screen gets an answer on both success and error, so it can go on either way.
        request(HttpDataRepo.logout(),
                response -> logoutResultLiveData.setValue(true), e -> logoutResultLiveData.setValue(false));
    }
}
