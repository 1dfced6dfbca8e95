/*
 * Keeps the signed-in user's profile and the house, room and device lists in memory as JSON text.
 * Each kind has its own lazily created singleton, nested inside an outer singleton. Every query
 * re-parses the stored string with fastjson, and every edit parses it, changes that parsed copy
 * and writes the serialized text back, so objects and maps handed out are fresh copies rather than
 * the cache itself. Login data enters through setUserProfileAfterLogin, which moves the token
 * fields into SharedPreferences (via SPStaticUtils) and the Retrofit client; the profile's user id
 * then keys the stored current house. Device state pushed over a websocket patches the cached
 * "onoff" service value of the matching device.
 */
package com.veldefen.smart.heatpump.model.bean.cache;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.SPStaticUtils;
import com.veldefen.smart.base.utils.JsonUtils;
import com.veldefen.smart.heatpump.utils.MapUtils;
import com.veldefen.smart.retrofit.model.DataResponse;
import com.veldefen.smart.retrofit.retrofit.RetrofitSDK;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 用户【缓存】数据结构
 */
public class UserCacheBean {
    /**
     * Created on the first getInstance call and shared afterwards; the outer object keeps no state
     * of its own.
     */
    private static UserCacheBean sInstance;

    /**
     * The unlocked null check skips locking once the instance exists; the second check inside the
     * lock stops two racing first callers from each building one.
     */
    public static UserCacheBean getInstance() {
        if (sInstance == null) {
            synchronized (UserCacheBean.class) {
                if (sInstance == null) {
                    sInstance = new UserCacheBean();
                }
            }
        }
        return sInstance;
    }

    /**
     * Resets tokens and all four caches together. The empty "{}" and "[]" keep later parse calls
     * returning empty containers instead of null. The stored "user_profile" preference and the
     * per-user current house keys are left as they are.
     */
    public void clearAllCache() {
        SPStaticUtils.put("accessToken", "");
        SPStaticUtils.put("refreshToken", "");
        UserInfoBean.getInstance().setUserProfile("{}");
        HouseListBean.getInstance().setHouseList("[]");
        RoomListBean.getInstance().setRoomList("[]");
        DeviceListBean.getInstance().setDeviceList("[]");
    }


    /**
     * 用户基本信息
     */
    public static class UserInfoBean {

        private static UserInfoBean sInstance;
        /**
         * Starts as an empty object, so the getters return null and getUserId returns 0 until a
         * profile is set.
         */
        private String userProfile = "{}";

        public static UserInfoBean getInstance() {
            if (sInstance == null) {
                synchronized (UserInfoBean.class) {
                    if (sInstance == null) {
                        sInstance = new UserInfoBean();
                    }
                }
            }
            return sInstance;
        }

        public String getUserProfile() {
            return userProfile;
        }

        /**
         * Each call parses a new object; changing it does not reach the cache, so use
         * updateUserProfile or setUserEmail for edits.
         */
        public JSONObject getUserProfileJSON() {
            return JSONObject.parseObject(userProfile);
        }

        public void setUserProfile(String userInfo) {
            this.userProfile = userInfo;
        }

        //不登录不入缓存
        public void setUserProfileAfterLogin(DataResponse loginDR) {
            // Token fields are saved before the merge, so a failure later in this block leaves new
            // tokens stored but the profile unchanged. Any exception, such as missing or malformed
            // data, is swallowed.
            try {
                JSONObject afterLoginJO = JSONObject.parseObject(loginDR.getData());

                //登录后要更新令牌信息
                if (afterLoginJO.containsKey("accessToken")) {
                    String accessToken = afterLoginJO.getString("accessToken");
                    // The header value is tokenType, a space, then the token, e.g. "Bearer" and
                    // "abc" give "Bearer abc"; a missing tokenType is concatenated as "null abc".
                    String authorization = afterLoginJO.getString("tokenType") + " " + accessToken;
                    SPStaticUtils.put("accessToken", authorization);
                    RetrofitSDK.getInstance().setAuthorization(authorization);

                    SPStaticUtils.put("refreshToken", afterLoginJO.getString("refreshToken"));
                    //用户信息不需要令牌信息
                    afterLoginJO.remove("accessToken");
                    afterLoginJO.remove("refreshToken");
                    afterLoginJO.remove("tokenType");
                }

                //合并其外用户信息
                JSONObject mergedUserProfileJO = JSONObject.parseObject(UserInfoBean.getInstance().getUserProfile());
                // Keys from the response overwrite matching keys and the rest are kept:
                // {"userId":5,"email":"a"} merged with {"email":"b"} gives
                // {"userId":5,"email":"b"}.
                mergedUserProfileJO.putAll(afterLoginJO);

                setUserProfile(mergedUserProfileJO.toString());
                // Only this path persists the profile; setUserProfile, updateUserProfile and
                // setUserEmail change only the in-memory copy.
                SPStaticUtils.put("user_profile", getUserProfile());
            } catch (Exception e) {

            }

        }


        public long getUserId() {
            // A profile without userId gives 0, and that 0 is then used in the per-user house
            // preference key.
            Long id = JSONObject.parseObject(userProfile).getLong("userId");
            return null == id ? 0 : id;
        }

        /**
         * Shallow merge: each given key replaces the whole value under that key, and keys not
         * given are kept. The result is not persisted.
         */
        public void updateUserProfile(Map<String, Object> partUserProfileMap) {
            JSONObject userProfileJO = JSONObject.parseObject(userProfile);
            for (Map.Entry<String, Object> entry : partUserProfileMap.entrySet()) {
                userProfileJO.put(entry.getKey(), entry.getValue());
            }
            userProfile = userProfileJO.toString();
        }

        /**
         * These getters return null when the key is absent from the profile.
         */
        public String getUserAccount() {
            return JSONObject.parseObject(userProfile).getString("account");
        }

        public String getUserPhone() {
            return JSONObject.parseObject(userProfile).getString("mobile");
        }

        public String getUserEmail() {
            return JSONObject.parseObject(userProfile).getString("email");
        }

        /**
         * Rewrites the in-memory profile only; the saved "user_profile" preference keeps its old
         * email.
         */
        public void setUserEmail(String newEmail) {
            JSONObject userProfileJO = JSONObject.parseObject(userProfile);
            userProfileJO.put("email", newEmail);
            userProfile = userProfileJO.toJSONString();
        }
    }


    /**
     * 住宅列表JSON数组
     */
    public static class HouseListBean {

        private static HouseListBean sInstance;
        /**
         * Starts as an empty array so that lookups find nothing instead of failing on a null
         * parse.
         */
        private String houseList = "[]";

        public static HouseListBean getInstance() {
            if (sInstance == null) {
                synchronized (HouseListBean.class) {
                    if (sInstance == null) {
                        sInstance = new HouseListBean();
                    }
                }
            }
            return sInstance;
        }

        public void setHouseList(String houseList) {
            this.houseList = houseList;
        }


        public String getHouseList() {
            return houseList;
        }

        /**
         * Returns "" when no house matches. Every entry needs a numeric houseId, because the Long
         * is unboxed for the == comparison.
         */
        public String getHouseNameById(long houseId) {
            String houseName = "";
            JSONArray houseListJA = JSONArray.parseArray(houseList);
            for (int i = 0; i < houseListJA.size(); i++) {
                JSONObject jsonObject = houseListJA.getJSONObject(i);
                if (jsonObject.getLong("houseId") == houseId) {
                    houseName = jsonObject.getString("houseName");
                    break;
                }
            }
            return houseName;
        }

        /**
         * Returns an empty map, never null, when no house has the id; a match is converted through
         * JsonUtils.fromJson2Map.
         */
        public HashMap<String, Object> getHouseById(long houseId) {
            JSONArray houseListJA = JSONArray.parseArray(houseList);
            HashMap<String, Object> map = new HashMap<>();
            for (int i = 0; i < houseListJA.size(); i++) {
                JSONObject jsonObject = houseListJA.getJSONObject(i);
                if (jsonObject.getLong("houseId") == houseId) {
                    map = JsonUtils.fromJson2Map(jsonObject.toString());
                    break;
                }
            }
            return map;
        }

        /**
         * Only the first matching house is renamed. The list is re-serialized even without a
         * match, which leaves it unchanged.
         */
        public void updateHouseName(long houseId, String newHouseName) {
            JSONArray houseListJA = JSONArray.parseArray(houseList);
            for (int i = 0; i < houseListJA.size(); i++) {
                JSONObject jsonObject = houseListJA.getJSONObject(i);
                if (jsonObject.getLong("houseId") == houseId) {
                    jsonObject.put("houseName", newHouseName);
                    break;
                }
            }
            houseList = houseListJA.toString();
        }

        ///当前新的住宅ID
        public long getCurrentHouseId() {
            // The key is per user, e.g. userId 42 gives "userid_42_houseid"; -1 means no house was
            // chosen for that user.
            String key = String.format("userid_%d_houseid", UserInfoBean.getInstance().getUserId());
            return SPStaticUtils.getLong(key, -1L);
        }


        public boolean ifHouseExist(long houseId) {
            JSONArray houseListJA = JSONArray.parseArray(houseList);
            boolean result = false;
            for (int i = 0; i < houseListJA.size(); i++) {
                if (houseListJA.getJSONObject(i).getLong("houseId") == houseId) {
                    result = true;
                    break;
                }
            }
            return result;
        }


        /**
         * Only houses with isOwner equal to 1 count, and names must match exactly, case included.
         * Each entry needs isOwner, since it is unboxed to an int.
         */
        public boolean ifOwnerHouseNameExist(String newHouseName) {
            JSONArray houseListJA = JSONArray.parseArray(houseList);
            boolean result = false;
            for (int i = 0; i < houseListJA.size(); i++) {
                JSONObject houseJO = houseListJA.getJSONObject(i);
                int isOwner = houseJO.getInteger("isOwner");
                if (1 == isOwner) {
                    if (houseJO.getString("houseName").equals(newHouseName)) {
                        result = true;
                        break;
                    }
                }
            }
            return result;
        }

        public void setCurrentHouseId(long houseId) {
            // The key depends on the loaded profile; calling this before a profile with userId is
            // set stores the choice under "userid_0_houseid".
            String key = String.format("userid_%d_houseid", UserInfoBean.getInstance().getUserId());
            SPStaticUtils.put(key, houseId);
        }

        public String getCurrentHouseName() {
            String houseName = "";
            // Returns "" when no current house is stored (-1), when it is not in the list, or when
            // parsing fails.
            try {
                long currentHouseId = HouseListBean.getInstance().getCurrentHouseId();
                JSONArray houseListJA = JSONArray.parseArray(houseList);
                for (int i = 0; i < houseListJA.size(); i++) {
                    JSONObject jsonObject = houseListJA.getJSONObject(i);
                    if (currentHouseId == jsonObject.getLong("houseId")) {
                        houseName = jsonObject.getString("houseName");
                        break;
                    }
                }
            } catch (Exception e) {

            }
            return houseName;
        }


        public void removeHouseById(long houseId) {
            JSONArray houseArrayJA = JSONArray.parseArray(houseList);
            int index = -1;
            // parseArray can yield null for empty text, so the loop is skipped and nothing is
            // removed.
            if (null != houseArrayJA) {
                for (int i = 0; i < houseArrayJA.size(); i++) {
                    JSONObject houseJO = houseArrayJA.getJSONObject(i);
                    if (houseId == houseJO.getLong("houseId")) {
                        index = i;
                        break;
                    }
                }
            }
            // Only the first matching house is removed, and the text is rewritten only when a
            // house was found.
            if (-1 != index) {
                houseArrayJA.remove(index);
                houseList = houseArrayJA.toString();
            }
        }

        /**
         * Copies each given key into the first house with the id. Null entries are skipped, and
         * the list is written back whether or not a house matched.
         */
        public void updateHouse(long houseId, Map<String, Object> partHouseMap) {
            JSONArray houseArrayJA = JSONArray.parseArray(houseList);

            for (int i = 0; i < houseArrayJA.size(); i++) {
                JSONObject houseJO = houseArrayJA.getJSONObject(i);
                if (null != houseJO && houseId == houseJO.getLong("houseId")) {
                    for (Map.Entry<String, Object> entry : partHouseMap.entrySet()) {
                        houseJO.put(entry.getKey(), entry.getValue());
                    }
                    break;
                }
            }
            houseList = houseArrayJA.toString();
        }
    }


    /**
     * 房间列表JSON数组
     */
    public static class RoomListBean {
        //{"position":0,"id":16109,"houseId":16109,"name":"客厅"}

        private static RoomListBean sInstance;
        /**
         * Entries follow the shape in the example above, with id as the room key and name as the
         * label.
         */
        private String roomList = "[]";

        public static RoomListBean getInstance() {
            if (sInstance == null) {
                synchronized (RoomListBean.class) {
                    if (sInstance == null) {
                        sInstance = new RoomListBean();
                    }
                }
            }
            return sInstance;
        }

        public void setRoomList(String roomList) {
            this.roomList = roomList;
        }


        public String getRoomList() {
            return roomList;
        }

        /**
         * Returns 0 for a list without rooms. Otherwise it returns the id of the first room in list
         * order, after the "all" page (id 0) that the home page caches in front.
         */
        public long getFirstRoomId() {
            JSONArray roomListJA = JSONArray.parseArray(roomList);
            // Examples: [{"id":0},{"id":7}] gives first=1 and returns 7; [{"id":0}] gives first=1
            // but size 1, so it returns 0; [{"id":7}] returns 7. getLongValue reads a missing id
            // as 0, so such an entry is also skipped.
            int first = null != roomListJA && roomListJA.size() > 0 && 0 == roomListJA.getJSONObject(0).getLongValue("id") ? 1 : 0;
            return null != roomListJA && roomListJA.size() > first ? roomListJA.getJSONObject(first).getLong("id") : 0;
        }

        public String getRoomNameById(long roomId) {
            String roomName = "";
            JSONArray roomListJA = JSONArray.parseArray(roomList);
            for (int i = 0; i < roomListJA.size(); i++) {
                JSONObject jsonObject = roomListJA.getJSONObject(i);
                if (jsonObject.getLong("id") == roomId) {
                    roomName = jsonObject.getString("name");
                    break;
                }
            }
            return roomName;
        }

        /**
         * Like getHouseById, returns an empty map rather than null when no room matches.
         */
        public HashMap<String, Object> getRoomById(long roomId) {
            JSONArray roomListJA = JSONArray.parseArray(roomList);
            HashMap<String, Object> map = new HashMap<>();
            for (int i = 0; i < roomListJA.size(); i++) {
                JSONObject jsonObject = roomListJA.getJSONObject(i);
                if (jsonObject.getLong("id") == roomId) {
                    map = JsonUtils.fromJson2Map(jsonObject.toString());
                    break;
                }
            }

            return map;
        }

        /**
         * The position counts any leading id-0 "all" entry, so the first real room may be at 1; -1
         * means not found.
         */
        public int getRoomPositionId(long roomId) {
            JSONArray roomListJA = JSONArray.parseArray(roomList);
            int index = -1;
            for (int i = 0; i < roomListJA.size(); i++) {
                JSONObject jsonObject = roomListJA.getJSONObject(i);
                if (jsonObject.getLong("id") == roomId) {
                    index = i;
                    break;
                }
            }
            return index;
        }

        /**
         * Renames only the first room with the id. The list is rewritten in memory even when
         * nothing matched.
         */
        public void updateRoomNameById(long roomId, String newRoomName) {
            JSONArray roomListJA = JSONArray.parseArray(roomList);
            for (int i = 0; i < roomListJA.size(); i++) {
                JSONObject jsonObject = roomListJA.getJSONObject(i);
                if (jsonObject.getLong("id") == roomId) {
                    jsonObject.put("name", newRoomName);
                    break;
                }
            }
            roomList = roomListJA.toJSONString();
        }

        /**
         * Checks every entry, including an id-0 entry if one is cached. Each entry needs a name,
         * since equals is called on it.
         */
        public boolean ifRoomNameExist(String newRoomName) {
            JSONArray roomListJA = JSONArray.parseArray(roomList);
            boolean result = false;
            for (int i = 0; i < roomListJA.size(); i++) {
                JSONObject roomJO = roomListJA.getJSONObject(i);
                if (roomJO.getString("name").equals(newRoomName)) {
                    result = true;
                    break;
                }
            }
            return result;
        }

    }

    /**
     * Caches the device array and answers room filtering, gateway lookups and id lookups, and
     * applies websocket on/off pushes.
     */
    public static class DeviceListBean {
        private static DeviceListBean sInstance;
        private String deviceList = "[]";

        public static DeviceListBean getInstance() {
            if (sInstance == null) {
                synchronized (DeviceListBean.class) {
                    if (sInstance == null) {
                        sInstance = new DeviceListBean();
                    }
                }
            }
            return sInstance;
        }

        public String getDeviceList() {
            return deviceList;
        }

        /**
         * A roomId of 0 returns every device; any other id keeps the devices whose roomId matches.
         * Any exception leaves the list empty or partly filled.
         */
        public List<HashMap<String, Object>> getDeviceList(long roomId) {
            List<HashMap<String, Object>> newDeviceList = new ArrayList<>();

            try {
                List<HashMap<String, Object>> transformedDeviceList = JsonUtils.fromJson2ListMap(deviceList);

                if (0 == roomId) {
                    newDeviceList = transformedDeviceList;
                } else {
                    if (null != transformedDeviceList) {
                        for (HashMap<String, Object> deviceMap : transformedDeviceList) {
                            if (MapUtils.getLong("roomId", deviceMap) == roomId) {
                                newDeviceList.add(deviceMap);
                            }
                        }
                    }
                }
            } catch (Exception e) {

            }

            return newDeviceList;
        }

        public boolean isEmpty() {
            JSONArray deviceListJA = JSONArray.parseArray(deviceList);
            // Unparseable-to-null text and an empty array both count as empty.
            return null == deviceListJA || deviceListJA.size() <= 0;
        }

        public void setDeviceList(String deviceList) {
            this.deviceList = deviceList;
        }


        /**
         * A gateway is an entry with nodeType 1. An entry without nodeType throws during unboxing,
         * which ends the search with false even if a later entry is a gateway.
         */
        public boolean hasGateway() {
            boolean result = false;
            try {
                JSONArray deviceListJA = JSONArray.parseArray(deviceList);
                for (int i = 0; i < deviceListJA.size(); i++) {
                    JSONObject deviceJO = deviceListJA.getJSONObject(i);
                    if (1 == deviceJO.getInteger("nodeType")) {
                        result = true;
                        break;
                    }
                }

            } catch (Exception e) {

            }
            return result;
        }


        /**
         * Returns the first nodeType 1 entry or null. The object comes from a fresh parse, so
         * edits to it are not cached.
         */
        public JSONObject getFirstGateway() {
            JSONObject result = null;
            try {
                JSONArray deviceListJA = JSONArray.parseArray(deviceList);
                for (int i = 0; i < deviceListJA.size(); i++) {
                    JSONObject deviceJO = deviceListJA.getJSONObject(i);
                    if (1 == deviceJO.getInteger("nodeType")) {
                        result = deviceJO;
                        break;
                    }
                }

            } catch (Exception e) {

            }
            return result;
        }


        /**
         * Returns null both when no device has the id and when parsing or a field lookup throws.
         */
        public HashMap<String, Object> getDeviceById(String deviceId) {
            try {
                List<HashMap<String, Object>> newDeviceList = JsonUtils.fromJson2ListMap(deviceList);

                for (HashMap<String, Object> deviceMap : newDeviceList) {
                    if (MapUtils.getString("deviceId", deviceMap).equals(deviceId)) {
                        return deviceMap;
                    }
                }
            } catch (Exception e) {

            }
            return null;
        }

        /**
         * Expects {"data":{"device":{"deviceId":...},"params":{...}}}. Only an "onoff" param is
         * applied: it sets each service whose code is "onoff" to that value as text, e.g. 1
         * becomes "1". Returns the matched index, or -1 when no device matched.
         */
        public int updateDeviceStatus(String webSocketMsg) {
            int index = -1;
            JSONArray deviceListJA;
            try {
                JSONObject wbDataJO = JSONObject.parseObject(webSocketMsg).getJSONObject("data");
                JSONObject deviceIdJO = wbDataJO.getJSONObject("device");
                String deviceId = deviceIdJO.getString("deviceId");
                JSONObject paramsJO = wbDataJO.getJSONObject("params");

                deviceListJA = JSONArray.parseArray(deviceList);
                for (int i = 0; i < deviceListJA.size(); i++) {
                    JSONObject deviceJO = deviceListJA.getJSONObject(i);
                    if (deviceJO.getString("deviceId").equals(deviceId)) {
                        try {
                            for (Map.Entry<String, Object> entry : paramsJO.entrySet()) {
                                if (entry.getKey().equals("onoff")) {
                                    JSONArray servicesJA = deviceJO.getJSONObject("detail").getJSONArray("services");
                                    for (int j = 0; j < servicesJA.size(); j++) {
                                        JSONObject serviceJO = servicesJA.getJSONObject(j);
                                        if (serviceJO.containsKey("code") && "onoff".equals(serviceJO.getString("code"))) {
                                            serviceJO.put("value", paramsJO.getIntValue("onoff") + "");
                                        }
                                    }
                                }
                            }


                        } catch (Exception e) {
                            // a failed update is not written back
                            return i;
                        }
                        // Set only after the patch succeeded. The break means only the first
                        // device with that id is updated.
                        index = i;
                        break;
                    }
                }
            } catch (Exception e) {
                // Any failure before a device is patched (bad JSON, missing data, device or
                // params, or an entry without deviceId) returns -1 and writes nothing.
                return index;
            }

            try {
                // Also reached when no device matched; the list is then re-serialized unchanged.
                deviceList = deviceListJA.toJSONString();
            } catch (Exception e) {

            }

            return index;
        }

    }

}
