package com.veldefen.smart.heatpump.vm.login;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.blankj.utilcode.util.GsonUtils;
import com.veldefen.smart.heatpump.model.bean.RegionRespBean;
import com.veldefen.smart.heatpump.model.repository.HttpDataRepo;

/**
 * The service regions, and the Chinese pack the CN region switches to.
 */
public class RegionListViewModel extends LanguageListViewModel {
    /**
     * null when the list could not be loaded.
     */
    public final MutableLiveData<RegionRespBean> regionLiveData = new MutableLiveData<>();

    public RegionListViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * Both outcomes land on the one LiveData: success posts the parsed bean and failure posts
     * null, so an observer must check for null.
     */
    public void getRegionList() {
        request(HttpDataRepo.getRegionList(),
                response -> regionLiveData.setValue(GsonUtils.fromJson(response.getData(), RegionRespBean.class)),
                e -> regionLiveData.setValue(null));
    }
}
