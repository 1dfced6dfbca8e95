/*
 * The downloads are made up in memory: a plugin zip holds one bundle file whose only line names
 * the plugin and its version, and the app file is ReleaseData's generated bytes, so neither is a
 * real plugin or package.
 */
package cloud;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.veldefen.smart.heatpump.model.constant.HttpPathConstant;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

/**
 * Latest plugin and app versions with their files (the app file honours Range), and the weather of
 * a city, worked out from the city's name.
 */
public class ReleaseApi extends CloudApi {

    private static final String PLUGIN_FILES = "/files/plugins/";
    private static final String APP_FILES = "/files/app/";
    private static final String[] WEATHER = {"Sunny", "Cloudy", "Overcast", "Light rain", "Snow"};
    private static final String[] AIR_QUALITY = {"Excellent", "Good", "Light pollution"};

    private final ReleaseData releases;

    public ReleaseApi(CloudState state) {
        super(state);
        releases = state.part(ReleaseData.class);
        on(HttpPathConstant.getPluginLatestVersionUrl, request -> {
            state.signedIn(request);
            JSONArray list = new JSONArray();
            for (JSONObject plugin : releases.plugins) {
                JSONObject json = (JSONObject) plugin.clone();
                json.put("downUrl", "http://" + request.header("Host") + PLUGIN_FILES + plugin.getIntValue("psId") + ".zip");
                list.add(json);
            }
            return list;
        });
        on(HttpPathConstant.getAppLatestVersionUrl, request -> {
            JSONObject json = (JSONObject) releases.app.clone();
            json.put("downUrl", "http://" + request.header("Host") + APP_FILES + releases.app.getString("versionNo") + ".apk");
            return json;
        });
        on(HttpPathConstant.getAreaWeatherUrl, request -> weather(request.require("area")));
        onRaw(PLUGIN_FILES, this::pluginFile);
        onRaw(APP_FILES, this::appFile);
    }

    /**
     * showapi_res_body.now: temperature, weather, weather_pic, sd (humidity), aqiDetail.quality.
     */
    private static JSONObject weather(String city) {
        // Unlike a real weather service, every value comes from the city's name alone, so a given
        // name gets the same answer every time: temperature from -5 to 29, one of five skies, one
        // of three air qualities, humidity from 30% to 89% and an empty weather_pic.
        int hash = Math.abs(city.hashCode());
        JSONObject aqiDetail = new JSONObject();
        aqiDetail.put("quality", AIR_QUALITY[hash % AIR_QUALITY.length]);
        JSONObject now = new JSONObject();
        now.put("temperature", String.valueOf(hash % 35 - 5));
        now.put("weather", WEATHER[hash % WEATHER.length]);
        now.put("weather_pic", "");
        now.put("sd", (30 + hash % 60) + "%");
        now.put("aqiDetail", aqiDetail);
        JSONObject body = new JSONObject();
        body.put("city", city);
        body.put("now", now);
        JSONObject result = new JSONObject();
        result.put("showapi_res_body", body);
        return result;
    }

    /**
     * A zip holding the plugin's bundle.
     */
    private MockResponse pluginFile(RecordedRequest recorded) {
        String path = recorded.getRequestUrl().encodedPath();
        int psId = Integer.parseInt(path.substring(PLUGIN_FILES.length(), path.length() - ".zip".length()));
        for (JSONObject plugin : releases.plugins) {
            if (plugin.getIntValue("psId") == psId) {
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
                    zip.putNextEntry(new ZipEntry("index.android.bundle"));
                    zip.write(("// " + plugin.getString("pluginIdentify") + " " + plugin.getString("versionIdentify"))
                            .getBytes(StandardCharsets.UTF_8));
                    zip.closeEntry();
                } catch (IOException e) {
                    throw new IllegalStateException(e);
                }
                return new MockResponse().setHeader("Content-Type", "application/zip")
                        .setBody(new Buffer().write(bytes.toByteArray()));
            }
        }
        return new MockResponse().setResponseCode(404);
    }

    /**
     * "Range: bytes=N-" gives 206 from byte N, or 416 when N is past the end.
     */
    private MockResponse appFile(RecordedRequest recorded) {
        byte[] file = releases.appFile();
        String range = recorded.getHeader("Range");
        if (range == null || !range.startsWith("bytes=")) {
            return new MockResponse().setHeader("Content-Type", "application/vnd.android.package-archive")
                    .setBody(new Buffer().write(file));
        }
        // Only the start of the range is read, so bytes=100-199 is still answered with 206 from
        // byte 100 to the last byte, where an HTTP server honouring the range would stop at byte
        // 199.
        int start = Integer.parseInt(range.substring("bytes=".length(), range.indexOf('-')));
        if (start >= file.length) {
            return new MockResponse().setResponseCode(416).setHeader("Content-Range", "bytes */" + file.length);
        }
        return new MockResponse().setResponseCode(206)
                .setHeader("Content-Type", "application/vnd.android.package-archive")
                .setHeader("Content-Range", "bytes " + start + "-" + (file.length - 1) + "/" + file.length)
                .setBody(new Buffer().write(file, start, file.length - start));
    }
}
