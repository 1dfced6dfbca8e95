// Part of the cloud server's stand-in (see CloudServer).
package cloud;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartReader;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * A request as the handlers see it: its path, its headers, and its parameters (query and JSON body
 * merged into one object).
 */
public class CloudRequest {

    private static final Pattern FILE_NAME = Pattern.compile("filename=\"([^\"]*)\"");

    public final String path;
    public final JSONObject params = new JSONObject();
    private final RecordedRequest recorded;

    CloudRequest(RecordedRequest recorded) {
        this.recorded = recorded;
        HttpUrl url = recorded.getRequestUrl();
        path = url.encodedPath();
        for (String name : url.queryParameterNames()) {
            params.put(name, url.queryParameter(name));
        }
        String body = recorded.getBody().clone().readUtf8();
        String contentType = recorded.getHeader("Content-Type");
        if (!body.isEmpty() && contentType != null && contentType.startsWith("application/json")) {
            params.putAll(JSON.parseObject(body));
        }
    }

    public String header(String name) {
        return recorded.getHeader(name);
    }

    /**
     * The named parameter, or a 400 answer when it is missing or empty.
     */
    public String require(String name) {
        String value = params.getString(name);
        if (value == null || value.isEmpty()) {
            throw new CloudException(400, name + " is required");
        }
        return value;
    }

    /**
     * The file parts of a multipart body, by file name; none when the body is not multipart.
     */
    public Map<String, byte[]> files() {
        Map<String, byte[]> files = new LinkedHashMap<>();
        String contentType = header("Content-Type");
        String boundary = contentType == null ? null : MediaType.get(contentType).parameter("boundary");
        if (boundary == null) {
            return files;
        }
        try (MultipartReader reader = new MultipartReader(recorded.getBody(), boundary)) {
            for (MultipartReader.Part part = reader.nextPart(); part != null; part = reader.nextPart()) {
                Matcher name = FILE_NAME.matcher(part.headers().get("Content-Disposition"));
                if (name.find()) {
                    files.put(name.group(1), part.body().readByteArray());
                }
            }
        } catch (IOException e) {
            throw new CloudException(400, e.getMessage());
        }
        return files;
    }
}
