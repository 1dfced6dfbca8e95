// Part of the cloud server's stand-in (see CloudServer).
package cloud;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * What DeviceConfigApi keeps: the product catalogue, the devices made (known by MAC and code),
 * who they are bound to and where they are, and the engineering side (accounts, projects,
 * registered MACs). Callers hold the CloudState lock.
 */
public class DeviceConfigData {

    public static class Device {
        public final String id;
        public final String mac;
        public final String code;
        public final JSONObject product;
        public String deviceName;
        /**
         * The random code the device last reported (it got it from the app while being set up).
         */
        public String reportedCode;
        public final Set<Long> users = new LinkedHashSet<>();
        public long houseId = -1;
        public long roomId = -1;
        public JSONObject space;

        Device(String id, String mac, String code, JSONObject product) {
            this.id = id;
            this.mac = mac;
            this.code = code;
            this.product = product;
            deviceName = product.getString("name");
        }
    }

    /**
     * Categories: id, pid (-1 for a top category), name, img.
     */
    public final JSONArray categories = new JSONArray();
    /**
     * Products: id, categoryId, name, brand, deviceIcon, connectType, productKey, image, steps.
     */
    public final List<JSONObject> products = new ArrayList<>();
    public final List<Device> devices = new ArrayList<>();
    public final Map<String, String> engAccounts = new HashMap<>();
    public final Set<String> engTokens = new LinkedHashSet<>();
    public final JSONArray engProjects = new JSONArray();

    public JSONObject addCategory(int id, int pid, String name) {
        JSONObject category = new JSONObject();
        category.put("id", id);
        category.put("pid", pid);
        category.put("name", name);
        category.put("img", "");
        categories.add(category);
        return category;
    }

    public JSONObject addProduct(String id, int categoryId, String name, int connectType, String productKey, String... steps) {
        JSONObject product = new JSONObject();
        product.put("id", id);
        product.put("categoryId", categoryId);
        product.put("name", name);
        product.put("brand", "Brand of " + name);
        product.put("deviceIcon", "");
        product.put("image", "");
        product.put("connectType", connectType);
        product.put("productKey", productKey);
        product.put("steps", JSONArray.parseArray(JSONArray.toJSONString(steps)));
        products.add(product);
        return product;
    }

    public JSONObject product(String id) {
        for (JSONObject product : products) {
            if (product.getString("id").equals(id)) {
                return product;
            }
        }
        return null;
    }

    /**
     * A device made with this MAC and code (its hotspot "WIFI-..." or BLE name).
     */
    public Device addDevice(String mac, String code, String productId) {
        Device device = new Device("d" + (devices.size() + 1), mac, code, product(productId));
        devices.add(device);
        return device;
    }

    /**
     * A device reports in with the random code the app sent it; nothing happens when no device has
     * the code.
     */
    public void report(String code, String randomCode) {
        Device device = deviceBy("code", code);
        if (device != null) {
            device.reportedCode = randomCode;
        }
    }

    public Device deviceBy(String field, String value) {
        for (Device device : devices) {
            String own = field.equals("mac") ? device.mac : field.equals("code") ? device.code : device.id;
            if (own.equals(value)) {
                return device;
            }
        }
        return null;
    }
}
