// Part of the cloud server's stand-in (see CloudServer).
package cloud;

import java.util.HashMap;
import java.util.Map;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * One area of the server's API (session, houses, devices ...). A subclass binds its paths with on()
 * in its constructor and reads and writes the shared CloudState.
 */
public abstract class CloudApi {

    /**
     * Returns the envelope's data (JSONObject, JSONArray, String, number or null); throws
     * CloudException to answer with another code.
     */
    public interface Handler {
        Object handle(CloudRequest request);
    }

    /**
     * Answers a request whose path starts with a prefix as it is (files, WebSocket upgrades), with
     * no envelope and no tenant check.
     */
    public interface RawHandler {
        MockResponse handle(RecordedRequest recorded);
    }

    protected final CloudState state;
    private final Map<String, Handler> handlers = new HashMap<>();
    private final Map<String, RawHandler> rawHandlers = new HashMap<>();

    protected CloudApi(CloudState state) {
        this.state = state;
    }

    protected void on(String path, Handler handler) {
        handlers.put(path, handler);
    }

    Handler handlerFor(String path) {
        return handlers.get(path);
    }

    protected void onRaw(String pathPrefix, RawHandler handler) {
        rawHandlers.put(pathPrefix, handler);
    }

    RawHandler rawHandlerFor(String path) {
        for (Map.Entry<String, RawHandler> entry : rawHandlers.entrySet()) {
            if (path.startsWith(entry.getKey())) {
                return entry.getValue();
            }
        }
        return null;
    }
}
