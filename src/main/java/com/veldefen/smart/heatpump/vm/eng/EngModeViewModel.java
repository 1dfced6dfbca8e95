/*
 * Signs in to engineering mode with an account and a password. The method posts either the
 * server's data text or the error, each on its own field exposed by a getter.
 */
package com.veldefen.smart.heatpump.vm.eng;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.veldefen.smart.heatpump.model.repository.HttpDataRepo;
import com.veldefen.smart.heatpump.vm.base.BaseViewModel;

public class EngModeViewModel extends BaseViewModel {
    private final MutableLiveData<String> loginSuccessLiveData = new MutableLiveData<>();
    private final MutableLiveData<Throwable> loginFailedLiveData = new MutableLiveData<>();

    public EngModeViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * Success carries the engineering token response (accessToken).
     */
    public void engLogin(String account, String password) {
        // The account and password go to HttpDataRepo unchanged, with no local check for empty
        // values. The data text is posted as received, for the screen to parse.
        request(HttpDataRepo.engLogin(account, password),
                response -> loginSuccessLiveData.setValue(response.getData()), loginFailedLiveData::setValue);
    }

    public MutableLiveData<String> getLoginSuccessLiveData() {
        return loginSuccessLiveData;
    }

    public MutableLiveData<Throwable> getLoginFailedLiveData() {
        return loginFailedLiveData;
    }
}
