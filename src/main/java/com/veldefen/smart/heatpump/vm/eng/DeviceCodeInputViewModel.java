/*
 * Each method starts one HttpDataRepo call and posts the raw data text through the private request
 * overload. The project and product lists are loaded by their own calls. postDeviceCode sends
 * barcode, mac, productId and projectId together in one request. The four fields are public and
 * are observed directly rather than through getters.
 */
package com.veldefen.smart.heatpump.vm.eng;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.veldefen.smart.heatpump.model.repository.HttpDataRepo;
import com.veldefen.smart.heatpump.vm.base.BaseViewModel;
import com.veldefen.smart.retrofit.model.DataResponse;

import io.reactivex.rxjava3.core.Observable;

/**
 * Registers a device's MAC and barcode to an engineering product and project (engineering token).
 */
public class DeviceCodeInputViewModel extends BaseViewModel {
    public final MutableLiveData<String> engProjectListSuccessLiveData = new MutableLiveData<>();
    public final MutableLiveData<String> engProductListSuccessLiveData = new MutableLiveData<>();
    public final MutableLiveData<String> postDevCodeSuccessLiveData = new MutableLiveData<>();
    public final MutableLiveData<Throwable> postDevCodeFailedLiveData = new MutableLiveData<>();

    public DeviceCodeInputViewModel(@NonNull Application application) {
        super(application);
    }

    public void getEngProjectList() {
        // Passing null for failed means a failed list load posts nothing.
        request(HttpDataRepo.getEngProjectList(), engProjectListSuccessLiveData, null);
    }

    public void getEngProductList() {
        request(HttpDataRepo.getEngProductList(), engProductListSuccessLiveData, null);
    }

    public void postDeviceCode(String barcode, String mac, String productId, String projectId) {
        // The four values go out unchanged. The outcome is posted on postDevCodeSuccessLiveData or
        // postDevCodeFailedLiveData.
        request(HttpDataRepo.postDeviceCode(barcode, mac, productId, projectId), postDevCodeSuccessLiveData, postDevCodeFailedLiveData);
    }

    /**
     * The failure lambda checks failed only when an error arrives, which is what lets the list
     * loads pass null here.
     */
    private void request(Observable<DataResponse> call, MutableLiveData<String> success, MutableLiveData<Throwable> failed) {
        request(call, response -> success.setValue(response.getData()), e -> {
            if (failed != null) {
                failed.setValue(e);
            }
        });
    }
}
