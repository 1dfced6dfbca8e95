/*
 * Turns a scanned BLE device into a product lookup. getMacListByCode sends the device's name as
 * the code, and its observer pairs the server's answer with that same device. A successful lookup
 * posts a JSONObject and a failure posts the Throwable, each on its own LiveData that the scan
 * screen reads through the getters.
 */
package com.veldefen.smart.heatpump.vm.config;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.clj.fastble.data.BleDevice;
import com.veldefen.smart.heatpump.model.repository.HttpDataRepo;
import com.veldefen.smart.heatpump.vm.base.BaseViewModel;
import com.veldefen.smart.retrofit.model.BaseObserver;
import com.veldefen.smart.retrofit.model.DataResponse;

public class BleDeviceScannedViewModel extends BaseViewModel {
    /**
     * Each post holds the BleDevice object itself under "ble_device", a reference rather than a
     * serialized form.
     */
    private final MutableLiveData<JSONObject> getMacListSuccessLiveData = new MutableLiveData<>();
    private final MutableLiveData<Throwable> getMacListFailedLiveData = new MutableLiveData<>();

    public BleDeviceScannedViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * Looks the device up by its code (its BLE name). Success carries "ble_device" and "product"
     * (productId, deviceIcon) of the first device with that code.
     */
    public void getMacListByCode(BleDevice device) {
        // The anonymous observer captures device, so each result names the device that started its
        // own request even when several lookups overlap.
        request(HttpDataRepo.getMacListByCode(device.getName()), new BaseObserver<DataResponse>() {
            @Override
            public void onNext(DataResponse response) {
                JSONArray devices = JSONArray.parseArray(response.getData());
                JSONObject result = new JSONObject();
                result.put("ble_device", device);
                // Only the first match is kept. If the data parses to null or to an empty array,
                // the product is null, so observers must check for it. Example: data
                // [{"productId":7},{"productId":9}] gives product {"productId":7}.
                result.put("product", devices == null || devices.isEmpty() ? null : devices.getJSONObject(0));
                getMacListSuccessLiveData.setValue(result);
            }

            @Override
            public void onPostError(Throwable e) {
                getMacListFailedLiveData.setValue(e);
            }
        });
    }

    public MutableLiveData<JSONObject> getGetMacListSuccessLiveData() {
        return getMacListSuccessLiveData;
    }

    public MutableLiveData<Throwable> getGetMacListFailedLiveData() {
        return getMacListFailedLiveData;
    }
}
