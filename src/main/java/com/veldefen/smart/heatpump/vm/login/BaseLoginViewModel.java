/*
 * Two request paths post results for the sign-in screens. getSMSCode posts an Integer, and each
 * login request goes through login, which posts a Boolean. loginByPwd builds the password request
 * and hands it to login, and subclasses can pass other login requests the same way.
 */
package com.veldefen.smart.heatpump.vm.login;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.SPStaticUtils;
import com.veldefen.smart.heatpump.model.constant.SPConstant;
import com.veldefen.smart.heatpump.model.repository.HttpDataRepo;
import com.veldefen.smart.heatpump.vm.base.BaseViewModel;
import com.veldefen.smart.retrofit.model.BaseObserver;
import com.veldefen.smart.retrofit.model.DataResponse;

import io.reactivex.rxjava3.core.Observable;

/**
 * What the sign-in screens share: asking for a verification code and signing in. The session is
 * stored by HttpDataRepo; a successful login also remembers the account for the login forms.
 */
public class BaseLoginViewModel extends BaseViewModel {
    private final MutableLiveData<Integer> getSmsResultLiveData = new MutableLiveData<>();
    private final MutableLiveData<Boolean> loginResultLiveData = new MutableLiveData<>();

    public BaseLoginViewModel(@NonNull Application application) {
        super(application);
    }

    public MutableLiveData<Integer> getGetSmsResultLiveData() {
        return getSmsResultLiveData;
    }

    public MutableLiveData<Boolean> getLoginResultLiveData() {
        return loginResultLiveData;
    }

    /**
     * Emits the type of the code the server sent.
     */
    public void getSMSCode(String account, int codeType) {
        // getIntValue reads a missing "type" as 0, and any failure posts -1, so observers
        // recognise a failure by that value.
        request(HttpDataRepo.getSMSCode(account, codeType),
                response -> getSmsResultLiveData.setValue(JSONObject.parseObject(response.getData()).getIntValue("type")),
                e -> getSmsResultLiveData.setValue(-1));
    }

    public void loginByPwd(String account, String encryptedPwd) {
        // encryptedPwd is passed to HttpDataRepo unchanged; no encryption happens here.
        login(account, HttpDataRepo.loginByPwd(account, encryptedPwd));
    }

    /**
     * account is used only for storage after success; the login Observable must already carry it
     * in its request.
     */
    protected void login(String account, Observable<DataResponse> login) {
        request(login, new BaseObserver<DataResponse>() {
            @Override
            public void onNext(DataResponse response) {
                // The account is written before true is posted, so a screen reacting to success
                // already finds it under LAST_LOGIN_USER. A failure leaves the stored account as
                // it was.
                SPStaticUtils.put(SPConstant.LAST_LOGIN_USER, account);
                loginResultLiveData.setValue(true);
            }

            @Override
            public void onPostError(Throwable e) {
                loginResultLiveData.setValue(false);
            }
        });
    }
}
