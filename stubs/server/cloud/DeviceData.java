// Part of the cloud server's stand-in (see CloudServer).
package cloud;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.WebSocket;

/**
 * Bound devices with their house, room, online state, status and power, and the users' open
 * WebSockets that status frames go out on.
 */
public class DeviceData {

    public static class Device {
        public final String deviceId;
        public String deviceName;
        public String productKey = "";
        public String productName = "";
        public long houseId;
        public long roomId;
        public int nodeType;
        /**
         * 1 online.
         */
        public int online = 1;
        /**
         * 0 normal, 1 fault, 2 exception, 3 warning.
         */
        public int status;
        public int onoff;
        public int appPluginId;

        Device(String deviceId) {
            this.deviceId = deviceId;
        }
    }

    public final Map<String, Device> devices = new LinkedHashMap<>();
    public final Map<Long, List<WebSocket>> sockets = new HashMap<>();

    /**
     * Binds a device into a house's room; for the device-adding endpoints and tests.
     */
    public Device addDevice(String deviceId, String deviceName, long houseId, long roomId, int appPluginId) {
        Device device = new Device(deviceId);
        device.deviceName = deviceName;
        device.houseId = houseId;
        device.roomId = roomId;
        device.appPluginId = appPluginId;
        devices.put(deviceId, device);
        return device;
    }

    public void send(long userId, String frame) {
        List<WebSocket> open = sockets.get(userId);
        if (open != null) {
            for (WebSocket socket : new ArrayList<>(open)) {
                socket.send(frame);
            }
        }
    }
}
