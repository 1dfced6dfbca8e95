// Part of the cloud server's stand-in (see CloudServer).
package cloud;

import com.alibaba.fastjson.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Start-up data of the server: the brands printed as QR codes on the packaging, by code.
 */
public class LoginData {

    /**
     * code → {logo, brand}.
     */
    public final Map<String, JSONObject> brands = new HashMap<>();

    public void addBrand(String code, String brand, String logo) {
        JSONObject detail = new JSONObject();
        detail.put("brand", brand);
        detail.put("logo", logo);
        brands.put(code, detail);
    }
}
