package com.veldefen.smart.heatpump.model.repository;

import com.alibaba.fastjson.JSONObject;
import com.veldefen.smart.heatpump.model.bean.cache.UserCacheBean;
import com.veldefen.smart.heatpump.model.constant.HttpPathConstant;
import com.veldefen.smart.heatpump.view.activity.eng.EngModeData;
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

    // ---- adding devices, engineering mode ----

    public static Observable<DataResponse> getDeviceCategoryList() {
        return get(HttpPathConstant.getDeviceCategoryUrl, new HashMap<String, Object>());
    }

    public static Observable<DataResponse> getDeviceModelList(int categoryId) {
        Map<String, Object> params = new HashMap<>();
        params.put("categoryId", categoryId);
        return get(HttpPathConstant.deviceModelListUrl, params);
    }

    public static Observable<DataResponse> getDeviceConfigInstruction(String productId) {
        Map<String, Object> params = new HashMap<>();
        params.put("productId", productId);
        return get(HttpPathConstant.getDeviceConfigInstructionUrl, params);
    }

    /**
     * code: the device's code (its hotspot or BLE name).
     */
    public static Observable<DataResponse> getMacListByCode(String code) {
        Map<String, Object> params = new HashMap<>();
        params.put("code", code);
        return get(HttpPathConstant.getMacListByCode, params);
    }

    public static Observable<DataResponse> getDetailByMac(String mac) {
        Map<String, Object> params = new HashMap<>();
        params.put("mac", mac);
        return get(HttpPathConstant.getDetailByMacUrl, params);
    }

    public static Observable<DataResponse> findDeviceByDeviceKey(String deviceKey) {
        Map<String, Object> params = new HashMap<>();
        params.put("deviceKey", deviceKey);
        return get(HttpPathConstant.findDeviceByDeviceKey, params);
    }

    /**
     * Binds the device known by product key and device name (a gateway) to the signed-in user.
     */
    public static Observable<DataResponse> bindDevice(String productKey, String deviceName) {
        JSONObject body = new JSONObject();
        body.put("productKey", productKey);
        body.put("deviceName", deviceName);
        return post(HttpPathConstant.findDeviceByDeviceKey, body);
    }

    /**
     * Asks the gateway to take in a sub-device; answers the bind key of the pairing.
     */
    public static Observable<DataResponse> notifyAddSubDevice(String productKey, String deviceName) {
        JSONObject body = new JSONObject();
        body.put("productKey", productKey);
        body.put("deviceName", deviceName);
        return post(HttpPathConstant.bindByRandomCodUrl, body);
    }

    /**
     * Answers the device once it has reported randomCode, and binds it to the signed-in user;
     * null data until then.
     */
    public static Observable<DataResponse> bindByRandomCode(String randomCode, String code) {
        JSONObject body = new JSONObject();
        body.put("randomCode", randomCode);
        body.put("code", code);
        return post(HttpPathConstant.getBindRandomUrl, body);
    }

    public static Observable<DataResponse> updateDeviceRoom(long houseId, long roomId, String deviceId, String deviceName) {
        JSONObject body = new JSONObject();
        body.put("houseId", houseId);
        body.put("roomId", roomId);
        body.put("deviceId", deviceId);
        body.put("deviceName", deviceName);
        return post(HttpPathConstant.updateDeviceRoomUrl, body);
    }

    public static Observable<DataResponse> getRoomList(long houseId) {
        Map<String, Object> params = new HashMap<>();
        params.put("houseId", houseId);
        return get(HttpPathConstant.getRoomListUrl, params);
    }

    public static Observable<DataResponse> engLogin(String account, String password) {
        JSONObject body = new JSONObject();
        body.put("username", account);
        body.put("password", password);
        return post(HttpPathConstant.engLogin, body);
    }

    public static Observable<DataResponse> getEngProjectList() {
        return engPost(HttpPathConstant.getEngProjectList, new JSONObject());
    }

    public static Observable<DataResponse> getEngProductList() {
        return engPost(HttpPathConstant.getEngProductList, new JSONObject());
    }

    public static Observable<DataResponse> postDeviceCode(String barcode, String mac, String productId, String projectId) {
        JSONObject body = new JSONObject();
        body.put("barcode", barcode);
        body.put("mac", mac);
        body.put("productId", productId);
        body.put("projectId", projectId);
        return engPost(HttpPathConstant.postDeviceCode, body);
    }

    /**
     * Engineering requests carry the engineering token instead of the user's.
     */
    private static Observable<DataResponse> engPost(String path, Map<String, Object> body) {
        Map<String, Object> headers = new HashMap<>();
        headers.put("Authorization", EngModeData.getAccessToken());
        return api().post(path, body, headers);
    }
}
