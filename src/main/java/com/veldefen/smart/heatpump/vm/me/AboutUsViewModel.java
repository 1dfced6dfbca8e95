/*
 * Checks the app's latest version for the about screen. It parses the response with fastjson and
 * tags it with whether the user started the check, so one LiveData serves both manual and
 * automatic checks. It uses the BaseObserver form of request so it can override onNext and
 * onPostError directly.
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

public class AboutUsViewModel extends BaseViewModel {
    /**
     * Holds the parsed version object plus its "click" flag.
     */
    private final MutableLiveData<JSONObject> getAppLatestVersionLiveData = new MutableLiveData<>();
    private final MutableLiveData<Throwable> getAppLatestVersionFailedLiveData = new MutableLiveData<>();

    public AboutUsViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * click: the user asked for the check; it comes back as the answer's "click".
     */
    public void getAppLatestVersion(boolean click) {
        request(HttpDataRepo.getAppLatestVersion(), new BaseObserver<DataResponse>() {
            @Override
            public void onNext(DataResponse response) {
                JSONObject version = JSONObject.parseObject(response.getData());
                // When parseObject yields null, an empty object is used instead, so the flag can
                // still be attached and observers always get a non-null object.
                if (version == null) {
                    version = new JSONObject();
                }
                // For example, a manual check whose data is {"a":1} posts {"a":1,"click":true}; a
                // null body posts {"click":true}.
                version.put("click", click);
                getAppLatestVersionLiveData.setValue(version);
            }

            @Override
            public void onPostError(Throwable e) {
                // Errors carry no click flag, so observers cannot tell a failed manual check from
                // a failed automatic one.
                getAppLatestVersionFailedLiveData.setValue(e);
            }
        });
    }

    public MutableLiveData<JSONObject> getGetAppLatestVersionLiveData() {
        return getAppLatestVersionLiveData;
    }

    public MutableLiveData<Throwable> getGetAppLatestVersionFailedLiveData() {
        return getAppLatestVersionFailedLiveData;
    }
}
