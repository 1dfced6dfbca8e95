/*
 * Loads the user's messages page by page and sends a new status for one message, reporting each
 * outcome on its own LiveData. A page arrives as a JSON object whose "records" array becomes a
 * list of maps. A failed page posts its page number rather than the error, so the screen knows
 * which page failed. handleMessage echoes back the id and status it sent, not anything from the
 * response.
 */
package com.veldefen.smart.heatpump.vm.me;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.alibaba.fastjson.JSONObject;
import com.veldefen.smart.base.utils.JsonUtils;
import com.veldefen.smart.heatpump.model.repository.HttpDataRepo;
import com.veldefen.smart.heatpump.vm.base.BaseViewModel;
import com.veldefen.smart.retrofit.model.BaseObserver;
import com.veldefen.smart.retrofit.model.DataResponse;

import java.util.HashMap;
import java.util.List;

/**
 * Message center: pages of the user's messages and the answers to invitations.
 */
public class MessageCenterViewModel extends BaseViewModel {
    /**
     * Sent as the page size with every getMessageList request, and public so other code can use
     * the same value.
     */
    public static final int PAGE_SIZE = 20;

    private final MutableLiveData<List<HashMap<String, Object>>> messageListLiveData = new MutableLiveData<>();
    /**
     * Holds the number of the page whose request failed, not the error.
     */
    private final MutableLiveData<Integer> messageListFailedLiveData = new MutableLiveData<>();
    private final MutableLiveData<Boolean> clearMessageLiveData = new MutableLiveData<>();
    /**
     * Holds {id, status}, copied from the sent extAttr once the request succeeds.
     */
    private final MutableLiveData<JSONObject> updateMessageStateLiveData = new MutableLiveData<>();
    private final MutableLiveData<Throwable> updateMessageStateFailedLiveData = new MutableLiveData<>();

    public MessageCenterViewModel(@NonNull Application application) {
        super(application);
    }

    public void getMessageList(int page) {
        request(HttpDataRepo.getMessageList(page, PAGE_SIZE), new BaseObserver<DataResponse>() {
            @Override
            public void onNext(DataResponse response) {
                // parseObject may yield null, in which case null is passed on to fromJson2ListMap
                // instead of reading "records".
                JSONObject pageObject = JSONObject.parseObject(response.getData());
                // Only the "records" field is kept; any other fields of the page object are
                // discarded.
                messageListLiveData.setValue(JsonUtils.fromJson2ListMap(pageObject == null ? null : pageObject.getString("records")));
            }

            @Override
            public void onPostError(Throwable e) {
                // The anonymous observer captures page, so each failure posts its own page number
                // even when several page requests are in flight.
                messageListFailedLiveData.setValue(page);
            }
        });
    }

    /**
     * extAttr: the message's attributes with the new status (1 agreed or read, 2 refused).
     */
    public void handleMessage(JSONObject extAttr) {
        request(HttpDataRepo.handleMessage(extAttr), new BaseObserver<DataResponse>() {
            @Override
            public void onNext(DataResponse response) {
                JSONObject state = new JSONObject();
                // getLongValue and getIntValue give 0 for a missing key; for example, extAttr
                // {"id":42,"status":2} posts {"id":42,"status":2}.
                state.put("id", extAttr.getLongValue("id"));
                state.put("status", extAttr.getIntValue("status"));
                updateMessageStateLiveData.setValue(state);
            }

            @Override
            public void onPostError(Throwable e) {
                // The error is posted as it is, unlike a failed page, which posts only its number.
                updateMessageStateFailedLiveData.setValue(e);
            }
        });
    }

    public MutableLiveData<List<HashMap<String, Object>>> getMessageListLiveData() {
        return messageListLiveData;
    }

    public MutableLiveData<Integer> getMessageListFailedLiveData() {
        return messageListFailedLiveData;
    }

    public MutableLiveData<Boolean> getClearMessageLiveData() {
        return clearMessageLiveData;
    }

    public MutableLiveData<JSONObject> getUpdateMessageStateLiveData() {
        return updateMessageStateLiveData;
    }

    public MutableLiveData<Throwable> getUpdateMessageStateFailedLiveData() {
        return updateMessageStateFailedLiveData;
    }
}
