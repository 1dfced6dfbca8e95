package com.veldefen.smart.heatpump.model.repository;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.veldefen.smart.heatpump.model.bean.cache.UserCacheBean;
import com.veldefen.smart.heatpump.model.constant.HttpPathConstant;
import com.veldefen.smart.retrofit.model.DataResponse;
import com.veldefen.smart.retrofit.retrofit.ApiService;
import com.veldefen.smart.retrofit.retrofit.RetrofitSDK;

import io.reactivex.rxjava3.core.Observable;

import java.util.HashMap;
import java.util.Map;

/**
 * One static method per endpoint of HttpPathConstant. Each returns a cold Observable with no
 * scheduler; callers choose their own. Bodies are JSON objects, reads are GET with query parameters.
 */
public class HttpDataRepo {

    private static ApiService api() {
        return RetrofitSDK.getInstance().getApiService();
    }

    private static Observable<DataResponse> get(String path, Map<String, Object> params) {
        return api().get(path, params);
    }

    private static Observable<DataResponse> post(String path, Map<String, Object> body) {
        return api().post(path, body, new HashMap<String, Object>());
    }

    // ---------------------------------------------------------------------------------------------
    // Session: sign-in, token refresh, sign-out, profile.
    // A response carrying tokens is stored (SP accessToken/refreshToken, the authorization in use
    // and the cached profile) before it reaches the caller.
    // ---------------------------------------------------------------------------------------------

    /**
     * password is LoginEncryptUtils.encryptPassword(account, raw).
     */
    public static Observable<DataResponse> loginByPwd(String account, String password) {
        JSONObject body = new JSONObject();
        body.put("account", account);
        body.put("password", password);
        return post(HttpPathConstant.loginBySmsOrPwdUrl, body).doOnNext(HttpDataRepo::saveSession);
    }

    public static Observable<DataResponse> loginBySms(String account, String code) {
        JSONObject body = new JSONObject();
        body.put("account", account);
        body.put("code", code);
        return post(HttpPathConstant.loginBySmsOrPwdUrl, body).doOnNext(HttpDataRepo::saveSession);
    }

    /**
     * Fails with RefreshTokenExpiredException when the server no longer accepts refreshToken.
     */
    public static Observable<DataResponse> autoLogin(String refreshToken) {
        JSONObject body = new JSONObject();
        body.put("refreshToken", refreshToken);
        return post(HttpPathConstant.autoLoginUrl, body).doOnNext(HttpDataRepo::saveSession);
    }

    public static Observable<DataResponse> logout() {
        return post(HttpPathConstant.logoutUrl, new JSONObject());
    }

    public static Observable<DataResponse> getUserProfile() {
        return get(HttpPathConstant.getUserProfileUrl, new HashMap<String, Object>());
    }

    private static void saveSession(DataResponse response) {
        UserCacheBean.UserInfoBean.getInstance().setUserProfileAfterLogin(response);
    }

    // ---- start-up and sign-in ----

    /**
     * data: {countryList: [RegionRespBean.CountryList]}.
     */
    public static Observable<DataResponse> getRegionList() {
        return get(HttpPathConstant.getRegionList, new HashMap<String, Object>());
    }

    /**
     * data: [{key, val, andriodVersion, iosVersion}].
     */
    public static Observable<DataResponse> getSupportLang() {
        return get(HttpPathConstant.getSupportLang, new HashMap<String, Object>());
    }

    /**
     * data: {spKey, text} for the language key (e.g. zh-CN).
     */
    public static Observable<DataResponse> getLangText(String langKey) {
        Map<String, Object> params = new HashMap<>();
        params.put("key", langKey);
        return get(HttpPathConstant.getLangText, params);
    }

    /**
     * data: {logo, brand} of the brand whose code is on the packaging, or null.
     */
    public static Observable<DataResponse> getBrandDetail(String code) {
        Map<String, Object> params = new HashMap<>();
        params.put("code", code);
        return get(HttpPathConstant.getBrandDetail, params);
    }

    /**
     * type is an SMSCodeType; data: {type}, the type of the code sent (1 when a login code goes to
     * an account that must register first).
     */
    public static Observable<DataResponse> getSMSCode(String account, int type) {
        JSONObject body = new JSONObject();
        body.put("account", account);
        body.put("type", type);
        return post(HttpPathConstant.getSmsCodeUrl, body);
    }

    public static Observable<DataResponse> verifySMSCode(String account, String code, int type) {
        JSONObject body = new JSONObject();
        body.put("account", account);
        body.put("code", code);
        body.put("type", type);
        return post(HttpPathConstant.verifySMSCodeUrl, body);
    }

    public static Observable<DataResponse> verifyRegisterCode(String account, String code) {
        JSONObject body = new JSONObject();
        body.put("account", account);
        body.put("code", code);
        return post(HttpPathConstant.verifyRegisterCodeUrl, body);
    }

    /**
     * Makes the account with its first home and rooms; password as for loginByPwd.
     */
    public static Observable<DataResponse> registerBySms(String nickname, String account, String code, String password,
                                                         String homeName, JSONArray roomNames) {
        JSONObject body = new JSONObject();
        body.put("nickname", nickname);
        body.put("account", account);
        body.put("code", code);
        body.put("password", password);
        body.put("homeName", homeName);
        body.put("roomNames", roomNames);
        return post(HttpPathConstant.registerBySmsUrl, body);
    }

    public static Observable<DataResponse> resetPwdBySms(String account, String code, String password) {
        JSONObject body = new JSONObject();
        body.put("account", account);
        body.put("code", code);
        body.put("password", password);
        return post(HttpPathConstant.resetPwdBySmsUrl, body);
    }

    // ---------------------------------------------------------------------------------------------
    // Devices
    // ---------------------------------------------------------------------------------------------

    /**
     * body: the location fields plus deviceId.
     */
    public static Observable<DataResponse> updateDeviceSpace(JSONObject body) {
        return post(HttpPathConstant.updateDeviceSpaceUrl, body);
    }

    // ---------------------------------------------------------------------------------------------
    // Messages
    // ---------------------------------------------------------------------------------------------

    /**
     * body: the message's attributes plus status (1 accept/read, 2 reject).
     */
    public static Observable<DataResponse> handleMessage(JSONObject body) {
        return post(HttpPathConstant.handleMessageUrl, body);
    }
}
