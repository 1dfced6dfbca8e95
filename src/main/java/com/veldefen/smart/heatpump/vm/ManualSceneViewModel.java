/*
 * Reads the scene list from a bundled JSON asset and posts it as a list of maps.
 * getManualSceneData runs on the calling thread and makes no network request, so each call rereads
 * the file.
 */
package com.veldefen.smart.heatpump.vm;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.blankj.utilcode.util.ResourceUtils;
import com.veldefen.smart.base.utils.JsonUtils;
import com.veldefen.smart.heatpump.vm.base.BaseViewModel;

import java.util.HashMap;
import java.util.List;

/**
 * Scenes have no endpoint; they are read from the list shipped in the app's assets.
 */
public class ManualSceneViewModel extends BaseViewModel {

    private static final String SCENE_FILE = "scene_list.json";

    private final MutableLiveData<List<HashMap<String, Object>>> sceneListLiveData = new MutableLiveData<>();

    public ManualSceneViewModel(@NonNull Application application) {
        super(application);
    }

    public void getManualSceneData() {
        // setValue must be called on the main thread, so callers must invoke this method from it.
        sceneListLiveData.setValue(JsonUtils.fromJson2ListMap(ResourceUtils.readAssets2String(SCENE_FILE)));
    }

    public MutableLiveData<List<HashMap<String, Object>>> getSceneListLiveData() {
        return sceneListLiveData;
    }
}
