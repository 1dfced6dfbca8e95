package com.veldefen.smart.heatpump.vm.eng;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.veldefen.smart.heatpump.model.repository.HttpDataRepo;
import com.veldefen.smart.heatpump.vm.base.BaseViewModel;
import com.veldefen.smart.retrofit.model.BaseObserver;
import com.veldefen.smart.retrofit.model.DataResponse;

public class EngModeViewModel extends BaseViewModel {
    private final MutableLiveData<String> loginSucessLiveData = new MutableLiveData<>();
    private final MutableLiveData<Throwable> loginFailedLiveData = new MutableLiveData<>();

    public EngModeViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * Success carries the engineering token response (accessToken).
     */
    public void engLogin(String account, String password) {
        request(HttpDataRepo.engLogin(account, password), new BaseObserver<DataResponse>() {
            @Override
            public void onNext(DataResponse response) {
                loginSucessLiveData.setValue(response.getData());
            }

            @Override
            public void onPostError(Throwable e) {
                loginFailedLiveData.setValue(e);
            }
        });
    }

    public MutableLiveData<String> getLoginSucessLiveData() {
        return loginSucessLiveData;
    }

    public MutableLiveData<Throwable> getLoginFailedLiveData() {
        return loginFailedLiveData;
    }
}
