// Part of the cloud server's stand-in (see CloudServer).
package cloud;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.veldefen.smart.heatpump.model.constant.HttpPathConstant;

import java.util.ArrayList;

import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okhttp3.mockwebserver.MockResponse;

/**
 * Devices of the user's houses: list, power control (relayed to the device and pushed as a status
 * frame to every user of the house over /webSocket/<userId>), removal.
 */
public class DeviceApi extends CloudApi {

    /**
     * These codes travel in the envelope's code field, not as the HTTP status. DEVICE_NOT_FOUND
     * answers a deviceId missing from the device map, and DEVICE_OFFLINE answers control of a
     * device whose online is not 1.
     */
    public static final int DEVICE_NOT_FOUND = 1301;
    public static final int DEVICE_OFFLINE = 1302;

    /**
     * Both come from state.part, which makes one instance per class, so every API sharing this
     * CloudState works on the same device and house data. DeviceConfigApi.updateRoom adds to this
     * same DeviceData.
     */
    private final DeviceData devices;
    private final HouseData houses;

    public DeviceApi(CloudState state) {
        super(state);
        devices = state.part(DeviceData.class);
        houses = state.part(HouseData.class);
        on(HttpPathConstant.deviceListUrl, this::deviceList);
        on(HttpPathConstant.controlDeviceUrl, this::control);
        // accessibleDevice runs all its checks before the removal. The answer carries null data.
        on(HttpPathConstant.deleteDeviceUrl, request -> {
            devices.devices.remove(accessibleDevice(request).deviceId);
            return null;
        });
        // The raw handler takes any path that starts with "/webSocket/". It gets no envelope and
        // no Tenant-Id check. The user id is the last path segment, so "/webSocket/10001" gives
        // 10001. A segment that is not a number makes parseLong throw.
        onRaw("/webSocket/", recorded -> {
            String path = recorded.getRequestUrl().encodedPath();
            long userId = Long.parseLong(path.substring(path.lastIndexOf('/') + 1));
            return new MockResponse().withWebSocketUpgrade(new SocketListener(userId));
        });
    }

    /**
     * houseId 0 or absent: every house of the user.
     */
    private Object deviceList(CloudRequest request) {
        // The sign-in check comes first, so a bad token answers 401 before houseId is looked at.
        long userId = state.signedIn(request).userId;
        // getLongValue gives 0 when houseId is absent, which picks the every-house case below.
        long houseId = request.params.getLongValue("houseId");
        // Only a named house is checked here; its result is not used. With houseId 0, each device
        // is filtered by hasAccess instead.
        if (houseId > 0) {
            houses.accessible(houseId, userId);
        }
        JSONArray list = new JSONArray();
        for (DeviceData.Device device : devices.devices.values()) {
            HouseData.House house = houses.houses.get(device.houseId);
            // A device whose house is not in the house map is skipped. With houseId 7, only
            // devices whose houseId is 7 are listed; with houseId 0, devices from every house the
            // user can reach are listed.
            if (house != null && house.hasAccess(userId) && (houseId <= 0 || houseId == device.houseId)) {
                list.add(deviceJson(device));
            }
        }
        return list;
    }

    private JSONObject deviceJson(DeviceData.Device device) {
        HouseData.Room room = houses.rooms.get(device.roomId);
        JSONObject onoff = new JSONObject();
        onoff.put("code", "onoff");
        // In the list, onoff is a string ("0" or "1"). The status frame sent by control carries it
        // as a number.
        onoff.put("value", String.valueOf(device.onoff));
        JSONArray services = new JSONArray();
        services.add(onoff);
        JSONObject detail = new JSONObject();
        detail.put("deviceIcon", "");
        detail.put("online", device.online);
        detail.put("deviceStatus", device.status);
        detail.put("appPluginId", device.appPluginId);
        detail.put("productName", device.productName);
        detail.put("services", services);
        JSONObject json = new JSONObject();
        json.put("deviceId", device.deviceId);
        json.put("deviceName", device.deviceName);
        json.put("productKey", device.productKey);
        json.put("houseId", device.houseId);
        json.put("roomId", device.roomId);
        json.put("roomName", room == null ? "" : room.name);
        json.put("nodeType", device.nodeType);
        json.put("detail", detail);
        return json;
    }

    /**
     * require comes first, so a missing deviceId answers 400. The lookup comes before signedIn, so
     * an unknown deviceId answers 1301 even when the token is invalid.
     */
    private DeviceData.Device accessibleDevice(CloudRequest request) {
        DeviceData.Device device = devices.devices.get(request.require("deviceId"));
        if (device == null) {
            throw new CloudException(DEVICE_NOT_FOUND, "device not found");
        }
        houses.accessible(device.houseId, state.signedIn(request).userId);
        return device;
    }

    /**
     * params: {onoff: 0/1}. The new state goes out to the owner and members of the house.
     */
    private Object control(CloudRequest request) {
        DeviceData.Device device = accessibleDevice(request);
        // Only the value 1 counts as online.
        if (device.online != 1) {
            throw new CloudException(DEVICE_OFFLINE, "device offline");
        }
        // The body nests the new state, as in {"deviceId":"d1","params":{"onoff":1}}.
        JSONObject params = request.params.getJSONObject("params");
        if (params == null || !params.containsKey("onoff")) {
            throw new CloudException(400, "params.onoff is required");
        }
        // The new state is stored before it is pushed, so a later deviceList shows it.
        device.onoff = params.getIntValue("onoff");
        JSONObject id = new JSONObject();
        id.put("deviceId", device.deviceId);
        JSONObject status = new JSONObject();
        status.put("onoff", device.onoff);
        JSONObject data = new JSONObject();
        data.put("device", id);
        data.put("params", status);
        // The frame is {"data":{"device":{"deviceId":...},"params":{"onoff":n}}}. The same text
        // goes to the house owner and then to each member.
        JSONObject frame = new JSONObject();
        frame.put("data", data);
        HouseData.House house = houses.houses.get(device.houseId);
        String text = frame.toJSONString();
        devices.send(house.ownerId, text);
        for (long memberId : house.memberIds) {
            devices.send(memberId, text);
        }
        return null;
    }

    /**
     * There is one listener per WebSocket upgrade, tied to the userId from the path. The sockets
     * map keeps a list per user, so one user can have several sockets open at once.
     */
    private class SocketListener extends WebSocketListener {
        private final long userId;

        SocketListener(long userId) {
            this.userId = userId;
        }

        @Override
        public void onOpen(WebSocket webSocket, Response response) {
            // Listener callbacks run outside CloudServer.answer, so they take the same state lock
            // that guards the sockets map while control reads it.
            synchronized (state) {
                devices.sockets.computeIfAbsent(userId, id -> new ArrayList<>()).add(webSocket);
            }
        }

        /**
         * The socket is dropped from the map, then the close is answered with the peer's code to
         * finish the close handshake.
         */
        @Override
        public void onClosing(WebSocket webSocket, int code, String reason) {
            closed(webSocket);
            webSocket.close(code, null);
        }

        /**
         * On failure the socket is only dropped; no close is sent.
         */
        @Override
        public void onFailure(WebSocket webSocket, Throwable t, Response response) {
            closed(webSocket);
        }

        private void closed(WebSocket webSocket) {
            synchronized (state) {
                // A user who never opened a socket has no list, so nothing is removed.
                if (devices.sockets.containsKey(userId)) {
                    devices.sockets.get(userId).remove(webSocket);
                }
            }
        }
    }
}
