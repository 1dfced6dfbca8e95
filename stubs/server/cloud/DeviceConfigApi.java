// Part of the cloud server's stand-in (see CloudServer).
package cloud;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.veldefen.smart.heatpump.model.constant.HttpPathConstant;

import java.util.UUID;

/**
 * Adding devices: the catalogue, looking devices up by MAC or code, binding one once it has
 * reported the app's random code, its room and location; and the engineering side (login with its
 * own token, projects, products, registering a MAC).
 */
public class DeviceConfigApi extends CloudApi {

    /**
     * DEVICE_NOT_FOUND here is 400, the same code require uses for a missing parameter, so the
     * code alone does not tell the two apart. DeviceApi's constant of the same name is 1301.
     * ENG_TOKEN_INVALID answers the engineering endpoints.
     */
    public static final int DEVICE_NOT_FOUND = 400;
    public static final int ENG_TOKEN_INVALID = 403;

    public DeviceConfigApi(CloudState state) {
        super(state);
        // The catalogue is answered as stored, once the user's access token passes.
        on(HttpPathConstant.getDeviceCategoryUrl, request -> signedIn(request).categories);
        on(HttpPathConstant.deviceModelListUrl, this::productsOfCategory);
        on(HttpPathConstant.getDeviceConfigInstructionUrl, this::instruction);
        on(HttpPathConstant.getMacListByCode, this::macListByCode);
        on(HttpPathConstant.getDetailByMacUrl, this::detailByMac);
        on(HttpPathConstant.findDeviceByDeviceKey, this::findByProductKey);
        on(HttpPathConstant.getBindRandomUrl, this::bindByRandomCode);
        on(HttpPathConstant.bindByRandomCodUrl, this::pairSubDevice);
        on(HttpPathConstant.updateDeviceRoomUrl, this::updateRoom);
        on(HttpPathConstant.updateDeviceSpaceUrl, this::updateSpace);
        on(HttpPathConstant.engLogin, this::engLogin);
        on(HttpPathConstant.getEngProjectList, request -> engSignedIn(request).engProjects);
        on(HttpPathConstant.getEngProductList, this::engProducts);
        on(HttpPathConstant.postDeviceCode, this::createMac);
    }

    /**
     * The account is checked and then dropped, so what these endpoints answer is the same for
     * every signed-in user.
     */
    private DeviceConfigData signedIn(CloudRequest request) {
        state.signedIn(request);
        return state.part(DeviceConfigData.class);
    }

    private Object productsOfCategory(CloudRequest request) {
        // A missing categoryId reads as 0. It then matches only products whose categoryId is 0 or
        // absent.
        int categoryId = request.params.getIntValue("categoryId");
        JSONArray models = new JSONArray();
        for (JSONObject product : signedIn(request).products) {
            if (product.getIntValue("categoryId") == categoryId) {
                models.add(product);
            }
        }
        return models;
    }

    /**
     * A product without image or steps answers those keys as null.
     */
    private Object instruction(CloudRequest request) {
        JSONObject product = signedIn(request).product(request.require("productId"));
        if (product == null) {
            throw new CloudException(DEVICE_NOT_FOUND, "no such product");
        }
        JSONObject setting = new JSONObject();
        setting.put("image", product.getString("image"));
        setting.put("steps", product.getJSONArray("steps"));
        return setting;
    }

    /**
     * The code is required before the sign-in check, so a missing code answers 400 even without a
     * token. An empty match gives a 400 error, not an empty list.
     */
    private Object macListByCode(CloudRequest request) {
        String code = request.require("code");
        JSONArray list = new JSONArray();
        for (DeviceConfigData.Device device : signedIn(request).devices) {
            if (device.code.equals(code)) {
                JSONObject entry = new JSONObject();
                entry.put("mac", device.mac);
                entry.put("code", device.code);
                entry.put("productId", device.product.getString("id"));
                entry.put("deviceIcon", device.product.getString("deviceIcon"));
                list.add(entry);
            }
        }
        if (list.isEmpty()) {
            throw new CloudException(DEVICE_NOT_FOUND, "no device with this code");
        }
        return list;
    }

    /**
     * The whole product object is embedded in the detail.
     */
    private Object detailByMac(CloudRequest request) {
        DeviceConfigData.Device device = known(signedIn(request).deviceBy("mac", request.require("mac")));
        JSONObject detail = new JSONObject();
        detail.put("mac", device.mac);
        detail.put("code", device.code);
        detail.put("product", device.product);
        return detail;
    }

    /**
     * By deviceKey (the device's code): the device and who it is bound to. By productKey and
     * deviceName (a gateway): binds that device to the caller.
     */
    private Object findByProductKey(CloudRequest request) {
        // The mode depends on whether the productKey key is present, not on its value. An empty
        // productKey still picks the gateway mode, and then require answers 400.
        CloudState.Account account = state.signedIn(request);
        DeviceConfigData data = state.part(DeviceConfigData.class);
        if (!request.params.containsKey("productKey")) {
            // Looking a device up by deviceKey binds nobody.
            return view(known(data.deviceBy("code", request.require("deviceKey"))));
        }
        DeviceConfigData.Device gateway = gateway(data, request.require("productKey"), request.require("deviceName"));
        gateway.users.add(account.userId);
        return view(gateway);
    }

    /**
     * A mismatch answers success with null data. This includes a device that has not reported a
     * code yet, whose reportedCode is null. Only a match binds the caller and returns the device
     * view.
     */
    private Object bindByRandomCode(CloudRequest request) {
        CloudState.Account account = state.signedIn(request);
        String randomCode = request.require("randomCode");
        DeviceConfigData.Device device = known(state.part(DeviceConfigData.class).deviceBy("code", request.require("code")));
        if (!randomCode.equals(device.reportedCode)) {
            return null;
        }
        device.users.add(account.userId);
        return view(device);
    }

    /**
     * The gateway is told to take in a sub-device; answers the bind key of that pairing.
     */
    private Object pairSubDevice(CloudRequest request) {
        // The gateway must already be bound to the caller, for example through findByProductKey in
        // its gateway mode.
        CloudState.Account account = state.signedIn(request);
        DeviceConfigData data = state.part(DeviceConfigData.class);
        DeviceConfigData.Device gateway = gateway(data, request.require("productKey"), request.require("deviceName"));
        if (!gateway.users.contains(account.userId)) {
            throw new CloudException(DEVICE_NOT_FOUND, "gateway not bound to this user");
        }
        // The key is not stored, so each call answers a new 32-character hex string.
        String bindKey = UUID.randomUUID().toString().replace("-", "");
        return bindKey;
    }

    /**
     * Puts the device into the caller's house and room, binding it to the caller.
     */
    private Object updateRoom(CloudRequest request) {
        // Unlike own(), this method binds the caller without checking any earlier binding. A
        // missing houseId or roomId becomes 0.
        CloudState.Account account = state.signedIn(request);
        DeviceConfigData.Device device = known(state.part(DeviceConfigData.class).deviceBy("id", request.require("deviceId")));
        device.users.add(account.userId);
        device.houseId = request.params.getLongValue("houseId");
        device.roomId = request.params.getLongValue("roomId");
        // An absent or empty deviceName keeps the old name.
        if (request.params.getString("deviceName") != null && !request.params.getString("deviceName").isEmpty()) {
            device.deviceName = request.params.getString("deviceName");
        }
        // From now on the house's device list shows it.
        DeviceData.Device listed = state.part(DeviceData.class).addDevice(device.id, device.deviceName, device.houseId, device.roomId, 0);
        // The productKey and name are copied from the catalogue product so that DeviceApi's list
        // shows them. That list still shows the device only if its house exists and the caller can
        // reach it.
        listed.productKey = device.product.getString("productKey");
        listed.productName = device.product.getString("name");
        return null;
    }

    private Object updateSpace(CloudRequest request) {
        // The space takes every request parameter, from query and body alike, except deviceId. It
        // replaces any earlier space as a whole.
        DeviceConfigData.Device device = own(request);
        device.space = new JSONObject(request.params);
        device.space.remove("deviceId");
        return null;
    }

    /**
     * The caller must be signed in (401), the device must exist (400) and the caller must be among
     * its users (400).
     */
    private DeviceConfigData.Device own(CloudRequest request) {
        CloudState.Account account = state.signedIn(request);
        DeviceConfigData.Device device = known(state.part(DeviceConfigData.class).deviceBy("id", request.require("deviceId")));
        if (!device.users.contains(account.userId)) {
            throw new CloudException(DEVICE_NOT_FOUND, "device not bound to this user");
        }
        return device;
    }

    /**
     * The first device whose product has this productKey and whose code equals deviceName wins.
     * For example, "pk1" and "GW01" match a device with code "GW01" under a product whose
     * productKey is "pk1".
     */
    private static DeviceConfigData.Device gateway(DeviceConfigData data, String productKey, String deviceName) {
        for (DeviceConfigData.Device device : data.devices) {
            if (productKey.equals(device.product.getString("productKey")) && deviceName.equals(device.code)) {
                return device;
            }
        }
        throw new CloudException(DEVICE_NOT_FOUND, "no device " + productKey + "/" + deviceName);
    }

    /**
     * This turns a failed lookup into a 400 answer.
     */
    private static DeviceConfigData.Device known(DeviceConfigData.Device device) {
        if (device == null) {
            throw new CloudException(DEVICE_NOT_FOUND, "device not found");
        }
        return device;
    }

    /**
     * Users are listed as {userId} objects under bandUsers, in the order the device's users
     * iterate.
     */
    private static JSONObject view(DeviceConfigData.Device device) {
        JSONObject view = new JSONObject();
        view.put("id", device.id);
        view.put("deviceName", device.deviceName);
        view.put("mac", device.mac);
        view.put("code", device.code);
        JSONArray users = new JSONArray();
        for (long userId : device.users) {
            JSONObject user = new JSONObject();
            user.put("userId", userId);
            users.add(user);
        }
        view.put("bandUsers", users);
        view.put("productInfo", device.product);
        return view;
    }

    /**
     * Engineering logins are separate from user sessions. An unknown username and a wrong password
     * get the same answer. Each login adds a new token to engTokens, and the shown code never
     * removes one.
     */
    private Object engLogin(CloudRequest request) {
        DeviceConfigData data = state.part(DeviceConfigData.class);
        String password = data.engAccounts.get(request.require("username"));
        if (password == null || !password.equals(request.require("password"))) {
            throw new CloudException(400, "wrong account or password");
        }
        String token = UUID.randomUUID().toString().replace("-", "");
        data.engTokens.add(token);
        JSONObject answer = new JSONObject();
        answer.put("accessToken", token);
        answer.put("tokenType", "bearer");
        return answer;
    }

    private DeviceConfigData engSignedIn(CloudRequest request) {
        DeviceConfigData data = state.part(DeviceConfigData.class);
        String authorization = request.header("Authorization");
        // The prefix must be the lowercase "bearer ", as engLogin's tokenType says. "Bearer abc"
        // answers 403.
        if (authorization == null || !authorization.startsWith("bearer ")
                || !data.engTokens.contains(authorization.substring("bearer ".length()))) {
            throw new CloudException(ENG_TOKEN_INVALID, "engineering login required");
        }
        return data;
    }

    /**
     * Only the id and name of each product are exposed.
     */
    private Object engProducts(CloudRequest request) {
        JSONArray list = new JSONArray();
        for (JSONObject product : engSignedIn(request).products) {
            JSONObject entry = new JSONObject();
            entry.put("id", product.getString("id"));
            entry.put("name", product.getString("name"));
            list.add(entry);
        }
        return list;
    }

    /**
     * Registers a MAC (and optional barcode, which becomes the device's code) to a product of a
     * project.
     */
    private Object createMac(CloudRequest request) {
        // The checks run in this order: engineering token (403), mac (400), product (400), project
        // (400), then duplicate MAC (409).
        DeviceConfigData data = engSignedIn(request);
        String mac = request.require("mac");
        String barcode = request.params.getString("barcode");
        if (data.product(request.require("productId")) == null) {
            throw new CloudException(400, "no such product");
        }
        // The loop has no early exit. Because projectId is required inside the loop, an empty
        // project list answers "no such project" even when projectId is missing.
        boolean project = false;
        for (int i = 0; i < data.engProjects.size(); i++) {
            project |= data.engProjects.getJSONObject(i).getString("id").equals(request.require("projectId"));
        }
        if (!project) {
            throw new CloudException(400, "no such project");
        }
        if (data.deviceBy("mac", mac) != null) {
            throw new CloudException(409, "MAC already registered");
        }
        // The code is the barcode when one is given, else the MAC. So mac "AA:BB" with no barcode
        // gets code "AA:BB", the value later matched by macListByCode and bindByRandomCode.
        data.addDevice(mac, barcode == null || barcode.isEmpty() ? mac : barcode, request.require("productId"));
        return null;
    }
}
