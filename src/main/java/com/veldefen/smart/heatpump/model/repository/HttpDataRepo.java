/*
 * Wraps each server endpoint in a static call that builds the request and goes through the
 * ApiService held by RetrofitSDK. GET calls pass a query map, and user POST calls pass a JSON body
 * with an empty header map. Engineering calls put the engineering token into an Authorization
 * header instead. The sign-in calls, autoLogin and getUserProfile add a doOnNext that writes the
 * response into UserCacheBean before any subscriber sees it.
 */
package com.veldefen.smart.heatpump.model.repository;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.veldefen.smart.heatpump.model.bean.cache.UserCacheBean;
import com.veldefen.smart.heatpump.model.constant.HttpPathConstant;
import com.veldefen.smart.heatpump.view.activity.eng.EngModeData;
import com.veldefen.smart.retrofit.model.DataResponse;
import com.veldefen.smart.retrofit.retrofit.ApiService;
import com.veldefen.smart.retrofit.retrofit.RetrofitSDK;

import com.veldefen.smart.retrofit.upload.UploadProgressCallback;
import com.veldefen.smart.retrofit.upload.UploadRequestBody;

import io.reactivex.rxjava3.core.Observable;

import java.io.File;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * One static method per endpoint of HttpPathConstant. Each returns a cold Observable with no
 * scheduler; callers choose their own. Bodies are JSON objects, reads are GET with query parameters.
 */
public class HttpDataRepo {

    /**
     * The service is looked up each time a request is built, so the ApiService that RetrofitSDK
     * holds at that moment is used.
     */
    private static ApiService api() {
        return RetrofitSDK.getInstance().getApiService();
    }

    /**
     * The map becomes the query string, e.g. {houseId: 5} is sent as houseId=5; an empty map sends
     * no parameters.
     */
    private static Observable<DataResponse> get(String path, Map<String, Object> params) {
        return api().get(path, params);
    }

    /**
     * The third argument is the header map; it is left empty here, and only engPost fills one in.
     */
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
        // doOnNext runs saveSession on each emitted response before downstream onNext, so a
        // subscriber reading UserCacheBean there already sees the new session; if saveSession
        // throws, the stream ends in onError instead.
        return post(HttpPathConstant.loginBySmsOrPwdUrl, body).doOnNext(HttpDataRepo::saveSession);
    }

    public static Observable<DataResponse> loginBySms(String account, String code) {
        JSONObject body = new JSONObject();
        body.put("account", account);
        body.put("code", code);
        // Same path as loginByPwd; the body differs only in carrying code in place of password.
        return post(HttpPathConstant.loginBySmsOrPwdUrl, body).doOnNext(HttpDataRepo::saveSession);
    }

    /**
     * Fails with RefreshTokenExpiredException when the server no longer accepts refreshToken.
     */
    public static Observable<DataResponse> autoLogin(String refreshToken) {
        JSONObject body = new JSONObject();
        body.put("refreshToken", refreshToken);
        // The refresh token is the only body field; a successful answer is stored through
        // saveSession just like a fresh sign-in.
        return post(HttpPathConstant.autoLoginUrl, body).doOnNext(HttpDataRepo::saveSession);
    }

    public static Observable<DataResponse> logout() {
        // Sends an empty JSON object as body, and this call does not touch the stored session.
        return post(HttpPathConstant.logoutUrl, new JSONObject());
    }

    /**
     * The answer is merged into the cached profile, as at sign-in.
     */
    public static Observable<DataResponse> getUserProfile() {
        return get(HttpPathConstant.getUserProfileUrl, new HashMap<String, Object>()).doOnNext(HttpDataRepo::saveSession);
    }

    /**
     * Shared by the four session calls; it hands each emitted response, as a whole, to the
     * UserCacheBean.UserInfoBean singleton.
     */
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
        // The language key goes out as the query parameter key, e.g. key=zh-CN.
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
        // type is put as a JSON number, not as text.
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
        // roomNames is nested as a JSON array, e.g. ["Living room","Bedroom"] is sent as
        // "roomNames":["Living room","Bedroom"].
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

    // ---- home, houses, rooms, devices ----

    public static Observable<DataResponse> getHouseList() {
        return get(HttpPathConstant.getHouseListUrl, new HashMap<String, Object>());
    }

    public static Observable<DataResponse> createHouse(String name) {
        JSONObject body = new JSONObject();
        body.put("name", name);
        return post(HttpPathConstant.createHouseUrl, body);
    }

    /**
     * params: the fields to change, e.g. name.
     */
    public static Observable<DataResponse> updateHouse(long houseId, Map<String, Object> params) {
        // The body is built from the caller's fields and houseId is set afterwards, so a houseId
        // already in params is replaced by the argument.
        JSONObject body = new JSONObject(params);
        body.put("houseId", houseId);
        return post(HttpPathConstant.updateHouseUrl, body);
    }

    public static Observable<DataResponse> deleteHouse(long houseId) {
        JSONObject body = new JSONObject();
        body.put("houseId", houseId);
        return post(HttpPathConstant.deleteHouseUrl, body);
    }

    public static Observable<DataResponse> getHouseMembers(long houseId) {
        Map<String, Object> params = new HashMap<>();
        params.put("houseId", houseId);
        // houseId goes as a query parameter; it is not a path segment.
        return get(HttpPathConstant.houseMembersUrl, params);
    }

    /**
     * Invites the account (phone or email) into the house.
     */
    public static Observable<DataResponse> shareHouse(long houseId, String houseName, String account) {
        JSONObject body = new JSONObject();
        body.put("houseId", houseId);
        body.put("houseName", houseName);
        body.put("account", account);
        return post(HttpPathConstant.shareHouseUrl, body);
    }

    public static Observable<DataResponse> removeHouseMember(long memberId, long houseId) {
        JSONObject body = new JSONObject();
        body.put("memberId", memberId);
        body.put("houseId", houseId);
        return post(HttpPathConstant.removeHouseMemberUrl, body);
    }

    public static Observable<DataResponse> quitHouse(long houseId) {
        JSONObject body = new JSONObject();
        body.put("houseId", houseId);
        // Only the house id is sent; whom to remove is not passed, unlike removeHouseMember, which
        // also names memberId.
        return post(HttpPathConstant.quitHouseMemberUrl, body);
    }

    public static Observable<DataResponse> getRoomList(long houseId) {
        Map<String, Object> params = new HashMap<>();
        params.put("houseId", houseId);
        return get(HttpPathConstant.getRoomListUrl, params);
    }

    public static Observable<DataResponse> createRoom(String name, long houseId) {
        JSONObject body = new JSONObject();
        body.put("name", name);
        body.put("houseId", houseId);
        return post(HttpPathConstant.createRoomUrl, body);
    }

    public static Observable<DataResponse> updateRoom(long houseId, long roomId, String name) {
        JSONObject body = new JSONObject();
        body.put("houseId", houseId);
        body.put("roomId", roomId);
        body.put("name", name);
        return post(HttpPathConstant.updateRoomUrl, body);
    }

    public static Observable<DataResponse> deleteRoom(long houseId, long roomId) {
        JSONObject body = new JSONObject();
        body.put("houseId", houseId);
        body.put("roomId", roomId);
        return post(HttpPathConstant.deleteRoomUrl, body);
    }

    /**
     * order: [{roomId, sort}].
     */
    public static Observable<DataResponse> sortRoom(JSONArray order) {
        JSONObject body = new JSONObject();
        // The array is wrapped under roomSorts, e.g.
        // {"roomSorts":[{"roomId":7,"sort":1},{"roomId":3,"sort":2}]}.
        body.put("roomSorts", order);
        return post(HttpPathConstant.sortRoom, body);
    }

    /**
     * houseId 0 lists the devices of every house of the user.
     */
    public static Observable<DataResponse> getDeviceList(long houseId) {
        Map<String, Object> params = new HashMap<>();
        params.put("houseId", houseId);
        // houseId is always sent, 0 included, so the server receives houseId=0 rather than a
        // missing parameter.
        return get(HttpPathConstant.deviceListUrl, params);
    }

    public static Observable<DataResponse> controlDevice(String deviceId, JSONObject params) {
        JSONObject body = new JSONObject();
        body.put("deviceId", deviceId);
        // The command object is nested under params, e.g. controlDevice("d1", {"power":1}) sends
        // {"deviceId":"d1","params":{"power":1}}.
        body.put("params", params);
        return post(HttpPathConstant.controlDeviceUrl, body);
    }

    public static Observable<DataResponse> deleteDevice(String deviceId) {
        JSONObject body = new JSONObject();
        body.put("deviceId", deviceId);
        return post(HttpPathConstant.deleteDeviceUrl, body);
    }

    /**
     * Every plugin with its latest version and download address.
     */
    public static Observable<DataResponse> getPluginLatestVersion() {
        return get(HttpPathConstant.getPluginLatestVersionUrl, new HashMap<String, Object>());
    }

    // ---- me, messages, settings and security ----

    /**
     * type: 1 phone, 2 email; code is the one sent to the new value.
     */
    public static Observable<DataResponse> changePhoneOrEmail(String newValue, String code, int type) {
        JSONObject body = new JSONObject();
        // The new phone or email goes under account, the same key the sign-in calls use.
        body.put("account", newValue);
        body.put("code", code);
        body.put("type", type);
        return post(HttpPathConstant.changePhoneOrEmail, body);
    }

    public static Observable<DataResponse> deleteAccount(String account, String code) {
        JSONObject body = new JSONObject();
        body.put("account", account);
        body.put("code", code);
        return post(HttpPathConstant.deleteAccountBySmsUrl, body);
    }

    /**
     * password is LoginEncryptUtils.encryptPassword(account, raw).
     */
    public static Observable<DataResponse> verifyUserPassword(String account, String password) {
        JSONObject body = new JSONObject();
        body.put("account", account);
        body.put("password", password);
        return post(HttpPathConstant.verifyUserPwd, body);
    }

    public static Observable<DataResponse> updateUserProfile(Map<String, Object> fields) {
        // fields becomes the body as it is, with no keys added.
        return post(HttpPathConstant.updateUserProfileUrl, new JSONObject(fields));
    }

    /**
     * The answer's data is {avatar}: the new avatar's address.
     */
    public static Observable<DataResponse> uploadUserAvatar(File image, UploadProgressCallback callback) {
        RequestBody file = RequestBody.create(MediaType.parse("image/*"), image);
        // The multipart field is named file and carries the image's own file name; the callback is
        // passed into the UploadRequestBody that wraps the file's body.
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", image.getName(),
                new UploadRequestBody(file, image, 0, 1, callback));
        // upload takes a query map and a header map, both empty here, plus the list of parts,
        // which holds only the avatar.
        return api().upload(HttpPathConstant.uploadUserAvatarUrl, new HashMap<String, Object>(),
                new HashMap<String, Object>(), Collections.singletonList(part));
    }

    public static Observable<DataResponse> exportUserMsg(String email) {
        JSONObject body = new JSONObject();
        body.put("email", email);
        return post(HttpPathConstant.exportUserMsg, body);
    }

    /**
     * The answer's data is {openNotice, openSys, collectDeviceLog}, each 1 on or 0 off.
     */
    public static Observable<DataResponse> getUserSetting() {
        return get(HttpPathConstant.getUserSetting, new HashMap<String, Object>());
    }

    /**
     * body: the settings to change, e.g. {"openNotice": 0}.
     */
    public static Observable<DataResponse> updateUserSetting(JSONObject body) {
        return post(HttpPathConstant.updateUserSetting, body);
    }

    public static Observable<DataResponse> getUnreadMessageCount() {
        return get(HttpPathConstant.getUnreadMessageCountUrl, new HashMap<String, Object>());
    }

    /**
     * page from 1. The answer's data is {records: [{content, pushTime, extAttr}], total}, extAttr
     * being the JSON text of {type, id, status ...}.
     */
    public static Observable<DataResponse> getMessageList(int page, int size) {
        Map<String, Object> params = new HashMap<>();
        // The page goes out as current, e.g. page 2 with size 20 gives current=2&size=20.
        params.put("current", page);
        params.put("size", size);
        return get(HttpPathConstant.pushMessageListUrl, params);
    }

    public static Observable<DataResponse> clearMessage() {
        return post(HttpPathConstant.clearMessageUrl, new JSONObject());
    }

    public static Observable<DataResponse> getPublishMessageDetail(long id) {
        Map<String, Object> params = new HashMap<>();
        // The message id goes as the query parameter id.
        params.put("id", id);
        return get(HttpPathConstant.getPublishMessageDetailUrl, params);
    }

    public static Observable<DataResponse> getComplaintMessageDetail(long id) {
        Map<String, Object> params = new HashMap<>();
        params.put("id", id);
        return get(HttpPathConstant.getComplaintMessageDetailUrl, params);
    }

    public static Observable<DataResponse> submitSuggestion(String content) {
        JSONObject body = new JSONObject();
        body.put("content", content);
        return post(HttpPathConstant.submitSuggestionUrl, body);
    }

    /**
     * The answer's data is {versionIdentify, versionNo, versionContent, downUrl, isForce}.
     */
    public static Observable<DataResponse> getAppLatestVersion() {
        Map<String, Object> params = new HashMap<>();
        // The platform parameter is fixed to android for every call.
        params.put("platform", "android");
        return get(HttpPathConstant.getAppLatestVersionUrl, params);
    }

    public static Observable<DataResponse> getAreaWeather(String city) {
        Map<String, Object> params = new HashMap<>();
        // The city name is sent under the key area.
        params.put("area", city);
        return get(HttpPathConstant.getAreaWeatherUrl, params);
    }

    // ---- adding devices, engineering mode ----

    public static Observable<DataResponse> getDeviceCategoryList() {
        return get(HttpPathConstant.getDeviceCategoryUrl, new HashMap<String, Object>());
    }

    public static Observable<DataResponse> getDeviceModelList(int categoryId) {
        Map<String, Object> params = new HashMap<>();
        params.put("categoryId", categoryId);
        // categoryId is sent as a query parameter and presumably comes from an entry of
        // getDeviceCategoryList.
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
        // The code is passed as given, e.g. the hotspot or BLE name read during pairing.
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
        // Sends the target house and room together with the device's id and name in one request.
        return post(HttpPathConstant.updateDeviceRoomUrl, body);
    }

    public static Observable<DataResponse> engLogin(String account, String password) {
        JSONObject body = new JSONObject();
        // The account is sent under username, and the call goes through plain post with an empty
        // header map, unlike the engineering calls below, which carry the engineering token.
        body.put("username", account);
        body.put("password", password);
        return post(HttpPathConstant.engLogin, body);
    }

    public static Observable<DataResponse> getEngProjectList() {
        // An empty JSON body is sent together with the engineering Authorization header.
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
        // All four values go as strings; the token is whatever EngModeData holds when this method
        // runs.
        return engPost(HttpPathConstant.postDeviceCode, body);
    }

    /**
     * Engineering requests carry the engineering token instead of the user's.
     */
    private static Observable<DataResponse> engPost(String path, Map<String, Object> body) {
        Map<String, Object> headers = new HashMap<>();
        // The token is read when engPost builds the Observable, not when it is subscribed, so a
        // token changed in between is not picked up.
        headers.put("Authorization", EngModeData.getAccessToken());
        return api().post(path, body, headers);
    }
}
