// Part of the cloud server's stand-in (see CloudServer).
package cloud;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Per-user settings, the data exports mailed so far and the files uploaded.
 */
public class MeData {

    /**
     * By user id: openNotice, openSys, collectDeviceLog (1 on, 0 off).
     */
    public final Map<Long, JSONObject> settings = new HashMap<>();
    /**
     * Each export: the address it went to and the profile it carried.
     */
    public final List<JSONObject> exports = new ArrayList<>();
    /**
     * Each uploaded file's bytes by its address.
     */
    public final Map<String, byte[]> uploads = new HashMap<>();
    public JSONObject settingsOf(long userId) {
        JSONObject setting = settings.get(userId);
        if (setting == null) {
            setting = new JSONObject();
            setting.put("openNotice", 1);
            setting.put("openSys", 1);
            setting.put("collectDeviceLog", 0);
            settings.put(userId, setting);
        }
        return setting;
    }
}
