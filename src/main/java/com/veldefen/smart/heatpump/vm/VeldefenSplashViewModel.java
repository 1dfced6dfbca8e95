/*
 * Backs the splash screen with a region refresh, a brand lookup and an auto-login flag.
 * getRegionList writes any matching entry into LanguageUtil's saved region and posts nothing.
 * getBrandDetail posts either the server's text or null, so one observer handles both outcomes.
 * autoLoginLiveData and brandCallback are only stored and exposed here.
 */
package com.veldefen.smart.heatpump.vm;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.blankj.utilcode.util.GsonUtils;
import com.veldefen.smart.heatpump.model.bean.RegionRespBean;
import com.veldefen.smart.heatpump.model.repository.HttpDataRepo;
import com.veldefen.smart.heatpump.utils.LanguageUtil;
import com.veldefen.smart.heatpump.vm.base.BaseViewModel;
import com.veldefen.smart.retrofit.model.BaseObserver;
import com.veldefen.smart.retrofit.model.DataResponse;

public class VeldefenSplashViewModel extends BaseViewModel {

    public interface BrandCallback {
        /**
         * data: JSON text {logo, brand}.
         */
        void onBrand(String data);
    }

    /**
     * JSON text {logo, brand}; null when the code names no brand or the request failed.
     */
    public final MutableLiveData<String> brandDetailLiveData = new MutableLiveData<>();
    private final MutableLiveData<Boolean> autoLoginLiveData = new MutableLiveData<>();
    private BrandCallback brandCallback;

    public VeldefenSplashViewModel(@NonNull Application application) {
        super(application);
    }

    public MutableLiveData<Boolean> getAutoLoginLiveData() {
        return autoLoginLiveData;
    }

    public void setBrandCallback(BrandCallback brandCallback) {
        this.brandCallback = brandCallback;
    }

    /**
     * Refreshes the saved region (SP current_region) with the server's entry of the same country.
     */
    public void getRegionList() {
        request(HttpDataRepo.getRegionList(), new BaseObserver<DataResponse>() {
            @Override
            public void onNext(DataResponse response) {
                RegionRespBean regions = GsonUtils.fromJson(response.getData(), RegionRespBean.class);
                // The country code is taken from the region saved earlier, so the server list is
                // matched against what is already stored.
                String countryCode = LanguageUtil.getRegion().getCountryCode();
                for (RegionRespBean.CountryList region : regions.getCountryList()) {
                    // equals is exact, so letter case must match; if several entries share the
                    // code, each is saved in turn and the last one wins.
                    if (region.getCountryCode().equals(countryCode)) {
                        LanguageUtil.saveRegion(region);
                    }
                }
            }
        });
    }

    public void getBrandDetail(String code) {
        // Posting null on failure means an observer cannot tell a failed request from a code that
        // names no brand.
        request(HttpDataRepo.getBrandDetail(code),
                response -> brandDetailLiveData.setValue(response.getData()), e -> brandDetailLiveData.setValue(null));
    }
}
