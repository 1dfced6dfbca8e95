// Part of the cloud server's stand-in (see CloudServer).
package cloud;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * A request as the handlers see it: its path, its headers, and its parameters (query and JSON body
 * merged into one object).
 */
public class CloudRequest {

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
        String body = recorded.getBody().readUtf8();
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
}
