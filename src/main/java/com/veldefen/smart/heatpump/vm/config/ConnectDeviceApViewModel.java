/*
 * Fetches a product's configuration guide and splits it into an image value and a list of
 * instruction lines, each posted on its own LiveData for the access-point setup screen.
 * getDeviceConfigInstruction is the request that fills both fields, and it sets them together from
 * one response.
 */
package com.veldefen.smart.heatpump.vm.config;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.veldefen.smart.heatpump.model.repository.HttpDataRepo;
import com.veldefen.smart.heatpump.vm.base.BaseViewModel;
import com.veldefen.smart.retrofit.model.BaseObserver;
import com.veldefen.smart.retrofit.model.DataResponse;

import java.util.ArrayList;
import java.util.List;

public class ConnectDeviceApViewModel extends BaseViewModel {
    private final MutableLiveData<String> getDeviceInstructionImageLiveData = new MutableLiveData<>();
    private final MutableLiveData<List<String>> getDeviceInstructionTextLiveData = new MutableLiveData<>();
    private final MutableLiveData<String> getMacListSuccessLiveData = new MutableLiveData<>();
    private final MutableLiveData<Throwable> getMacListFailedLiveData = new MutableLiveData<>();

    public ConnectDeviceApViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * The product's configuration steps: its image and its instruction lines.
     */
    public void getDeviceConfigInstruction(String productId) {
        request(HttpDataRepo.getDeviceConfigInstruction(productId), new BaseObserver<DataResponse>() {
            @Override
            public void onNext(DataResponse response) {
                // If the data parses to null, both fields are still posted: a null image and an
                // empty step list. The screen therefore hears of every successful answer.
                JSONObject setting = JSONObject.parseObject(response.getData());
                List<String> steps = new ArrayList<>();
                JSONArray stepArray = setting == null ? null : setting.getJSONArray("steps");
                // A setting without "steps" leaves the list empty rather than null. Example:
                // {"image":"a.png","steps":["Plug in","Hold button"]} gives the image "a.png" and
                // two lines.
                if (stepArray != null) {
                    // toJavaList converts each array element to String before the elements are
                    // copied into the new list.
                    steps.addAll(stepArray.toJavaList(String.class));
                }
                // The image is posted before the steps, so an observer of the step list can
                // already read the new image value.
                getDeviceInstructionImageLiveData.setValue(setting == null ? null : setting.getString("image"));
                getDeviceInstructionTextLiveData.setValue(steps);
            }
        });
    }

    public MutableLiveData<String> getGetDeviceInstructionImageLiveData() {
        return getDeviceInstructionImageLiveData;
    }

    public MutableLiveData<List<String>> getGetDeviceInstructionTextLiveData() {
        return getDeviceInstructionTextLiveData;
    }

    public MutableLiveData<String> getGetMacListSuccessLiveData() {
        return getMacListSuccessLiveData;
    }

    public MutableLiveData<Throwable> getGetMacListFailedLiveData() {
        return getMacListFailedLiveData;
    }
}
