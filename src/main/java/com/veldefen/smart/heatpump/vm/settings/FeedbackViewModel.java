package com.veldefen.smart.heatpump.vm.settings;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.veldefen.smart.heatpump.model.repository.HttpDataRepo;
import com.veldefen.smart.heatpump.vm.base.BaseViewModel;
import com.veldefen.smart.retrofit.model.BaseObserver;
import com.veldefen.smart.retrofit.model.DataResponse;

public class FeedbackViewModel extends BaseViewModel {
    private final MutableLiveData<Boolean> submitSuggestionLiveData = new MutableLiveData<>();

    public FeedbackViewModel(@NonNull Application application) {
        super(application);
    }

    public void submitSuggestion(String content) {
        request(HttpDataRepo.submitSuggestion(content), new BaseObserver<DataResponse>() {
            @Override
            public void onNext(DataResponse response) {
                submitSuggestionLiveData.setValue(true);
            }

            @Override
            public void onPostError(Throwable e) {
                submitSuggestionLiveData.setValue(false);
            }
        });
    }

    public MutableLiveData<Boolean> getSubmitSuggestionLiveData() {
        return submitSuggestionLiveData;
    }
}
