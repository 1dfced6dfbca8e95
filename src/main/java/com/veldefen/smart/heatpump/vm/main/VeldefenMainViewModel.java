/*
 * A view model for the main screen. Its one call fetches the user profile and ignores both outcome
 * callbacks, so any effect comes from the repository call itself.
 */
package com.veldefen.smart.heatpump.vm.main;

import android.app.Application;

import androidx.annotation.NonNull;

import com.veldefen.smart.heatpump.model.repository.HttpDataRepo;
import com.veldefen.smart.heatpump.vm.base.BaseViewModel;

public class VeldefenMainViewModel extends BaseViewModel {

    public VeldefenMainViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * Fetches the signed-in user's profile, which HttpDataRepo merges into the cache.
     */
    public void getUserProfile() {
        // Both callbacks are empty, so the screen cannot observe whether this request succeeded or
        // failed.
        request(HttpDataRepo.getUserProfile(), response -> { }, e -> { });
    }
}
