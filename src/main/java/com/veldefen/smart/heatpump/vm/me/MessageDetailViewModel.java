/*
 * Fetches the detail of a notice or of a feedback by id and sends a status change for a message,
 * each posting to its own LiveData. All three requests override only onNext, so failures post
 * nothing here and are left to BaseObserver's own handling.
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
 * Detail of a notice or of a feedback with its reply; opening it marks the message read.
 */
public class MessageDetailViewModel extends BaseViewModel {
    /**
     * Raw detail string of a notice, posted without parsing.
     */
    private final MutableLiveData<String> publishMessageDetailLiveData = new MutableLiveData<>();
    /**
     * Raw detail string of a feedback and its reply, posted without parsing.
     */
    private final MutableLiveData<String> complaintMessageDetailLiveData = new MutableLiveData<>();
    /**
     * Holds {id, status}, built from the sent extAttr after the request succeeds.
     */
    private final MutableLiveData<JSONObject> updateMessageStateLiveData = new MutableLiveData<>();

    public MessageDetailViewModel(@NonNull Application application) {
        super(application);
    }

    public void getPublishMessageDetail(long id) {
        request(HttpDataRepo.getPublishMessageDetail(id), new BaseObserver<DataResponse>() {
            @Override
            public void onNext(DataResponse response) {
                // Only the success path is overridden; a failed load leaves this LiveData
                // unchanged.
                publishMessageDetailLiveData.setValue(response.getData());
            }
        });
    }

    public void getComplaintMessageDetail(long id) {
        request(HttpDataRepo.getComplaintMessageDetail(id), new BaseObserver<DataResponse>() {
            @Override
            public void onNext(DataResponse response) {
                // Same single-callback pattern as the notice detail, but posted to its own
                // LiveData.
                complaintMessageDetailLiveData.setValue(response.getData());
            }
        });
    }

    public void handleMessage(JSONObject extAttr) {
        // Uses the same request as the message center, but here a failure has no LiveData of its
        // own.
        request(HttpDataRepo.handleMessage(extAttr), new BaseObserver<DataResponse>() {
            @Override
            public void onNext(DataResponse response) {
                JSONObject state = new JSONObject();
                // The id and status come from extAttr, not the response; a missing key gives 0.
                state.put("id", extAttr.getLongValue("id"));
                state.put("status", extAttr.getIntValue("status"));
                updateMessageStateLiveData.setValue(state);
            }
        });
    }

    public MutableLiveData<String> getPublishMessageDetailLiveData() {
        return publishMessageDetailLiveData;
    }

    public MutableLiveData<String> getComplaintMessageDetailLiveData() {
        return complaintMessageDetailLiveData;
    }

    public MutableLiveData<JSONObject> getUpdateMessageStateLiveData() {
        return updateMessageStateLiveData;
    }
}
