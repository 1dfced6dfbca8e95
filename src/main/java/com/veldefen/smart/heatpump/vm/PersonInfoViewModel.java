/*
 * Wraps the profile requests in BaseViewModel.request and turns each outcome into a LiveData value
 * for the screen. A failed profile fetch gets only BaseObserver's default handling, so only its
 * success can be observed. The avatar upload reports start, progress, the new avatar URL and
 * failure, and writes that URL into the user cache itself before posting completion. Profile edits
 * leave cache updates to the screen.
 */
package com.veldefen.smart.heatpump.vm;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.alibaba.fastjson.JSONObject;
import com.veldefen.smart.heatpump.model.bean.cache.UserCacheBean;
import com.veldefen.smart.heatpump.model.repository.HttpDataRepo;
import com.veldefen.smart.heatpump.vm.base.BaseViewModel;
import com.veldefen.smart.retrofit.model.BaseObserver;
import com.veldefen.smart.retrofit.model.DataResponse;

import java.io.File;
import java.util.Collections;
import java.util.Map;

/**
 * Personal information: profile, its changes, the avatar upload and the export of the account's
 * data by email.
 */
public class PersonInfoViewModel extends BaseViewModel {
    private final MutableLiveData<String> userProfileLiveData = new MutableLiveData<>();
    private final MutableLiveData<Map<String, Object>> updateUserProfileLiveData = new MutableLiveData<>();
    private final MutableLiveData<Throwable> updateUserProfileFailedLiveData = new MutableLiveData<>();
    private final MutableLiveData<Boolean> uploadAvatarStartLiveData = new MutableLiveData<>();
    private final MutableLiveData<Float> uploadAvatarProgressLiveData = new MutableLiveData<>();
    private final MutableLiveData<String> uploadAvatarCompleteLiveData = new MutableLiveData<>();
    private final MutableLiveData<Throwable> uploadAvatarFailedLiveData = new MutableLiveData<>();
    public final MutableLiveData<Boolean> exportUserMsgLiveData = new MutableLiveData<>();

    public PersonInfoViewModel(@NonNull Application application) {
        super(application);
    }

    public void getUserProfile() {
        // The failure callback is empty, so no LiveData changes on error and observers keep the
        // last profile, if any.
        request(HttpDataRepo.getUserProfile(), response -> userProfileLiveData.setValue(response.getData()), e -> { });
    }

    /**
     * Emits the sent fields once the server has taken them; the screen merges them into the cache.
     */
    public void updateUserProfile(Map<String, Object> fields) {
        // Posts the map passed in, not the server's reply, so the screen sees exactly the fields
        // it sent.
        request(HttpDataRepo.updateUserProfile(fields),
                response -> updateUserProfileLiveData.setValue(fields), updateUserProfileFailedLiveData::setValue);
    }

    public void uploadUserAvatar(String filePath) {
        // Start is posted synchronously, before the request is built, so a progress dialog can
        // open before the first progress value.
        uploadAvatarStartLiveData.setValue(true);
        // Progress uses postValue because the listener may run on the io thread doing the upload,
        // where setValue is not allowed; onNext runs on the main thread and can use setValue.
        request(HttpDataRepo.uploadUserAvatar(new File(filePath), (progress, uploadStatus) -> uploadAvatarProgressLiveData.postValue(progress)), new BaseObserver<DataResponse>() {
            @Override
            public void onNext(DataResponse response) {
                // The data is parsed as a JSON object and its "avatar" string is read; a missing
                // key gives null, which is then cached and posted.
                String avatar = JSONObject.parseObject(response.getData()).getString("avatar");
                // Only the avatar field of the cached user changes, and it changes before
                // observers hear of completion, so an observer reading the cache already sees the
                // new value.
                UserCacheBean.UserInfoBean.getInstance().updateUserProfile(Collections.singletonMap("avatar", avatar));
                uploadAvatarCompleteLiveData.setValue(avatar);
            }

            @Override
            public void onPostError(Throwable e) {
                uploadAvatarFailedLiveData.setValue(e);
            }
        });
    }

    /**
     * Emits whether the server took the request; the screen only closes its loading dialog.
     */
    public void exportUserMsg(String email) {
        // Failure posts false rather than the Throwable, so exactly one Boolean arrives per call,
        // whatever the outcome.
        request(HttpDataRepo.exportUserMsg(email),
                response -> exportUserMsgLiveData.setValue(true), e -> exportUserMsgLiveData.setValue(false));
    }

    public MutableLiveData<String> getUserProfileLiveData() {
        return userProfileLiveData;
    }

    public MutableLiveData<Map<String, Object>> getUpdateUserProfileLiveData() {
        return updateUserProfileLiveData;
    }

    public MutableLiveData<Throwable> getUpdateUserProfileFailedLiveData() {
        return updateUserProfileFailedLiveData;
    }

    public MutableLiveData<Boolean> getUploadAvatarStartLiveData() {
        return uploadAvatarStartLiveData;
    }

    public MutableLiveData<Float> getUploadAvatarProgressLiveData() {
        return uploadAvatarProgressLiveData;
    }

    public MutableLiveData<String> getUploadAvatarCompleteLiveData() {
        return uploadAvatarCompleteLiveData;
    }

    public MutableLiveData<Throwable> getUploadAvatarFailedLiveData() {
        return uploadAvatarFailedLiveData;
    }
}
