/*
 * Sends the user's feedback text to the server and reports the outcome on one LiveData: true when
 * the request's success callback runs, false when its error callback runs.
 */
package com.veldefen.smart.heatpump.vm.settings;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.veldefen.smart.heatpump.model.repository.HttpDataRepo;
import com.veldefen.smart.heatpump.vm.base.BaseViewModel;

public class FeedbackViewModel extends BaseViewModel {
    private final MutableLiveData<Boolean> submitSuggestionLiveData = new MutableLiveData<>();

    public FeedbackViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * The content is passed on exactly as given, with no trimming or empty check, so the screen
     * decides what counts as valid input.
     */
    public void submitSuggestion(String content) {
        request(HttpDataRepo.submitSuggestion(content),
                response -> submitSuggestionLiveData.setValue(true), e -> submitSuggestionLiveData.setValue(false));
    }

    public MutableLiveData<Boolean> getSubmitSuggestionLiveData() {
        return submitSuggestionLiveData;
    }
}
