package cloud;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.veldefen.smart.heatpump.model.constant.HttpPathConstant;
import com.veldefen.smart.heatpump.utils.LanguageUtil;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

/**
 * Start-up and sign-in: service regions (all served by this server), the languages of the app's
 * own packs (src/main/assets), brands by scanned code, and password reset by verification code.
 */
public class LoginApi extends CloudApi {

    private static final File ASSETS = new File("src/main/assets");

    public LoginApi(CloudState state) {
        super(state);
        on(HttpPathConstant.getRegionList, this::regions);
        on(HttpPathConstant.getSupportLang, request -> languages());
        on(HttpPathConstant.getLangText, this::langText);
        on(HttpPathConstant.getBrandDetail, request -> state.part(LoginData.class).brands.get(request.require("code")));
        on(HttpPathConstant.resetPwdBySmsUrl, this::resetPassword);
    }

    /**
     * The app's built-in CN and EU regions, with this server's address as baseUrl and wss.
     */
    private Object regions(CloudRequest request) {
        String host = request.header("Host");
        JSONArray countries = new JSONArray();
        for (String json : new String[]{LanguageUtil.jsonCn, LanguageUtil.jsonEn}) {
            JSONObject region = JSON.parseObject(json);
            region.put("baseUrl", "http://" + host);
            region.put("wss", "ws://" + host + "/webSocket");
            countries.add(region);
        }
        JSONObject data = new JSONObject();
        data.put("countryList", countries);
        return data;
    }

    /**
     * One entry a pack; a pack's spKey is key_val_version.
     */
    private JSONArray languages() {
        JSONArray languages = new JSONArray();
        for (JSONObject pack : packs()) {
            String[] parts = pack.getString("spKey").split("_");
            JSONObject language = new JSONObject();
            language.put("key", parts[0]);
            language.put("val", parts[1]);
            language.put("andriodVersion", parts[2]);
            language.put("iosVersion", parts[2]);
            languages.add(language);
        }
        return languages;
    }

    private Object langText(CloudRequest request) {
        String key = request.require("key");
        for (JSONObject pack : packs()) {
            if (pack.getString("spKey").startsWith(key + "_")) {
                return pack;
            }
        }
        throw new CloudException(404, "no language " + key);
    }

    private JSONObject[] packs() {
        File[] files = ASSETS.listFiles((dir, name) -> name.matches("[a-z]+_[A-Za-z]+_[0-9.]+\\.json"));
        if (files == null) {
            return new JSONObject[0];
        }
        Arrays.sort(files);
        JSONObject[] packs = new JSONObject[files.length];
        try {
            for (int i = 0; i < packs.length; i++) {
                packs[i] = JSON.parseObject(new String(Files.readAllBytes(files[i].toPath()), StandardCharsets.UTF_8));
            }
        } catch (IOException e) {
            throw new CloudException(500, e.getMessage());
        }
        return packs;
    }

    /**
     * Passwords arrive RSA-encrypted and are not kept (see SessionApi); the code must be the last
     * one sent to the account.
     */
    private Object resetPassword(CloudRequest request) {
        String account = request.require("account");
        request.require("password");
        state.registeredAccount(account);
        state.checkCode(account, request.require("code"));
        return null;
    }
}
