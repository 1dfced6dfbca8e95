/*
 * Backs the gesture lock screen with three independent server calls, each reporting on its own
 * LiveData that the screen observes: the profile string, the password check and the logout. The
 * calls share no state and need no order. The password check splits its outcome over two LiveData,
 * so the screen gets the Throwable on failure, while logout reports only true or false.
 */
package com.veldefen.smart.heatpump.vm.settings;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.veldefen.smart.heatpump.model.repository.HttpDataRepo;
import com.veldefen.smart.heatpump.utils.LoginEncryptUtils;
import com.veldefen.smart.heatpump.vm.base.BaseViewModel;

/**
 * Gesture lock screen: the avatar, the login password as the fallback check, and the logout.
 */
public class GestureVerifyViewModel extends BaseViewModel {
    private final MutableLiveData<String> getUserProfileLiveData = new MutableLiveData<>();
    private final MutableLiveData<Boolean> verifyUserPasswordLiveData = new MutableLiveData<>();
    private final MutableLiveData<Throwable> verifyUserPasswordFailedLiveData = new MutableLiveData<>();
    private final MutableLiveData<Boolean> logoutResultLiveData = new MutableLiveData<>();

    public GestureVerifyViewModel(@NonNull Application application) {
        super(application);
    }

    public void getUserProfile() {
        // A failed profile request is dropped, so the LiveData keeps its earlier value, or none,
        // and the screen keeps whatever it showed before.
        request(HttpDataRepo.getUserProfile(), response -> getUserProfileLiveData.setValue(response.getData()), e -> { });
    }

    /**
     * password as typed; it travels encrypted as at login.
     */
    public void verifyUserPassword(String account, String password) {
        // The same account goes both to the repository and into the encryption. Success posts
        // true; any failure posts the error on the separate failure LiveData and leaves
        // verifyUserPasswordLiveData untouched, so its observers only ever see successes.
        request(HttpDataRepo.verifyUserPassword(account, LoginEncryptUtils.encryptPassword(account, password)),
                response -> verifyUserPasswordLiveData.setValue(true), verifyUserPasswordFailedLiveData::setValue);
    }

    /**
     * The session ends on this side whether or not the server answers.
     */
    public void logout() {
        request(HttpDataRepo.logout(),
                response -> logoutResultLiveData.setValue(true), e -> logoutResultLiveData.setValue(false));
    }

    public MutableLiveData<String> getGetUserProfileLiveData() {
        return getUserProfileLiveData;
    }

    public MutableLiveData<Boolean> getVerifyUserPasswordLiveData() {
        return verifyUserPasswordLiveData;
    }

    public MutableLiveData<Throwable> getVerifyUserPasswordFailedLiveData() {
        return verifyUserPasswordFailedLiveData;
    }

    public MutableLiveData<Boolean> getLogoutResultLiveData() {
        return logoutResultLiveData;
    }
}
