// Part of the cloud server's stand-in (see CloudServer).
package cloud;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Published plugins (psId, pluginIdentify, versionCompare, versionIdentify) and the latest app
 * release (versionIdentify, versionNo, versionContent, isForce).
 */
public class ReleaseData {

    public final List<JSONObject> plugins = new ArrayList<>();
    public final JSONObject app = new JSONObject();

    public ReleaseData() {
        addPlugin(1, "plugin_heatpump", 1);
        app.put("versionIdentify", 7);
        app.put("versionNo", "1.0.7");
        app.put("versionContent", "");
        app.put("isForce", 0);
    }

    public JSONObject addPlugin(int psId, String pluginIdentify, int versionCompare) {
        JSONObject plugin = new JSONObject();
        plugin.put("psId", psId);
        plugin.put("pluginIdentify", pluginIdentify);
        plugin.put("versionCompare", versionCompare);
        plugin.put("versionIdentify", "1.0." + versionCompare);
        plugins.add(plugin);
        return plugin;
    }

    /**
     * The app file's bytes; they follow the version so a new release is a new file.
     */
    public byte[] appFile() {
        byte[] bytes = new byte[64 * 1024];
        int seed = app.getIntValue("versionIdentify");
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) (i * 31 + seed);
        }
        return bytes;
    }
}
