/*
 * getSupportLang posts the raw language list text. getLangText fetches one language's pack and
 * posts it back as JSON text with spKey added. Only the pack request reports failures, on
 * langTextFailedLiveData; the list request overrides only onNext, so it posts nothing on error.
 */
package com.veldefen.smart.heatpump.vm.login;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.alibaba.fastjson.JSONObject;
import com.veldefen.smart.heatpump.model.repository.HttpDataRepo;
import com.veldefen.smart.heatpump.vm.base.BaseViewModel;
import com.veldefen.smart.retrofit.model.BaseObserver;
import com.veldefen.smart.retrofit.model.DataResponse;

/**
 * The languages the server offers and their text packs.
 */
public class LanguageListViewModel extends BaseViewModel {
    /**
     * JSON array text: [{key, val, andriodVersion, iosVersion}].
     */
    public final MutableLiveData<String> supportLangLiveData = new MutableLiveData<>();
    /**
     * JSON object text: {text, spKey}.
     */
    public final MutableLiveData<String> langTextLiveData = new MutableLiveData<>();
    public final MutableLiveData<Throwable> langTextFailedLiveData = new MutableLiveData<>();

    public LanguageListViewModel(@NonNull Application application) {
        super(application);
    }

    public void getSupportLang() {
        request(HttpDataRepo.getSupportLang(), new BaseObserver<DataResponse>() {
            @Override
            public void onNext(DataResponse response) {
                supportLangLiveData.setValue(response.getData());
            }
        });
    }

    /**
     * spKey is the key the screen stores the pack under (key_val_andriodVersion).
     */
    public void getLangText(String langKey, String spKey) {
        request(HttpDataRepo.getLangText(langKey), new BaseObserver<DataResponse>() {
            @Override
            public void onNext(DataResponse response) {
                // If the data parses to null, an empty object takes its place, so a successful
                // call posts at least the spKey entry.
                JSONObject pack = JSONObject.parseObject(response.getData());
                if (pack == null) {
                    pack = new JSONObject();
                }
                // put replaces any spKey the server sent, so the posted key is the caller's.
                // Example: spKey "en_English_3" with data {"text":"…"} posts an object holding
                // both text and spKey "en_English_3".
                pack.put("spKey", spKey);
                langTextLiveData.setValue(pack.toJSONString());
            }

            @Override
            public void onPostError(Throwable e) {
                langTextFailedLiveData.setValue(e);
            }
        });
    }
}
