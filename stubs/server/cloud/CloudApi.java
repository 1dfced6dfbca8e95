package cloud;

import java.util.HashMap;
import java.util.Map;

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

    protected final CloudState state;
    private final Map<String, Handler> handlers = new HashMap<>();

    protected CloudApi(CloudState state) {
        this.state = state;
    }

    protected void on(String path, Handler handler) {
        handlers.put(path, handler);
    }

    Handler handlerFor(String path) {
        return handlers.get(path);
    }
}
