/*
 * Reads the user's settings as a JSON object and changes the two switches one key at a time
 * through a shared helper. Each switch reports success or failure as a Boolean on its own
 * LiveData, and clearing messages reports the same way.
 */
package com.veldefen.smart.heatpump.vm.me;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.alibaba.fastjson.JSONObject;
import com.veldefen.smart.heatpump.model.repository.HttpDataRepo;
import com.veldefen.smart.heatpump.vm.base.BaseViewModel;
import com.veldefen.smart.retrofit.model.BaseObserver;
import com.veldefen.smart.retrofit.model.DataResponse;

/**
 * Message settings: the notice and system message switches (1 on, 0 off) and clearing all
 * messages.
 */
public class MessageSettingVM extends BaseViewModel {
    /**
     * These public fields are observed directly, without getters; this one is set only when
     * getUserSetting succeeds.
     */
    public final MutableLiveData<JSONObject> userSettingLiveData = new MutableLiveData<>();
    public final MutableLiveData<Boolean> noticeMessageLiveData = new MutableLiveData<>();
    public final MutableLiveData<Boolean> systemMessageLiveData = new MutableLiveData<>();
    private final MutableLiveData<Boolean> clearMessageLiveData = new MutableLiveData<>();

    public MessageSettingVM(@NonNull Application application) {
        super(application);
    }

    public void getUserSetting() {
        request(HttpDataRepo.getUserSetting(), new BaseObserver<DataResponse>() {
            @Override
            public void onNext(DataResponse response) {
                // Only onNext is overridden, so a failed read posts nothing.
                userSettingLiveData.setValue(JSONObject.parseObject(response.getData()));
            }
        });
    }

    public void updateNoticeMessageState(int on) {
        // For example, updateNoticeMessageState(0) sends {"openNotice":0} and posts the outcome to
        // noticeMessageLiveData.
        updateSetting("openNotice", on, noticeMessageLiveData);
    }

    public void updateSystemMessageState(int on) {
        // Uses the key "openSys"; the outcome goes to systemMessageLiveData.
        updateSetting("openSys", on, systemMessageLiveData);
    }

    /**
     * The body holds one key, so each call changes one switch. result is that switch's LiveData,
     * so false on noticeMessageLiveData means only the notice update failed.
     */
    private void updateSetting(String key, int on, MutableLiveData<Boolean> result) {
        JSONObject body = new JSONObject();
        // Callers pass 1 or 0, and the value is sent as given.
        body.put(key, on);
        request(HttpDataRepo.updateUserSetting(body),
                response -> result.setValue(true), e -> result.setValue(false));
    }

    public void clearMessage() {
        // Posts true on success and false on failure; the error itself is dropped.
        request(HttpDataRepo.clearMessage(),
                response -> clearMessageLiveData.setValue(true), e -> clearMessageLiveData.setValue(false));
    }

    public MutableLiveData<Boolean> getClearMessageLiveData() {
        return clearMessageLiveData;
    }
}
