package cloud;

import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.GsonUtils;
import com.veldefen.smart.heatpump.model.bean.RegionRespBean;
import com.veldefen.smart.heatpump.utils.LanguageUtil;

import java.io.IOException;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okhttp3.mockwebserver.SocketPolicy;

/**
 * Stand-in for the cloud server the app signs in to and works through (HTTP API and the per-user
 * WebSocket), on MockWebServer at 127.0.0.1. Answers come from the in-memory CloudState.
 */
public class CloudServer {

    public final CloudState state = new CloudState();
    private final MockWebServer server = new MockWebServer();
    private final List<CloudApi> apis = new ArrayList<>();
    private final Set<String> dropped = new HashSet<>();

    public CloudServer() {
        // One line per area of the API.
        apis.add(new SessionApi(state));
        apis.add(new HouseApi(state));
        apis.add(new DeviceApi(state));
        apis.add(new ReleaseApi(state));
        apis.add(new MeApi(state));
        apis.add(new MessageApi(state));
        apis.add(new LoginApi(state));
        apis.add(new DeviceConfigApi(state));
    }

    /**
     * Listens on a free port of 127.0.0.1.
     */
    public CloudServer start() throws IOException {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest recorded) {
                return answer(recorded);
            }
        });
        server.start(InetAddress.getByName("127.0.0.1"), 0);
        return this;
    }

    public void shutdown() throws IOException {
        server.shutdown();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getPort();
    }

    public String wssUrl() {
        return "ws://127.0.0.1:" + server.getPort() + "/webSocket";
    }

    /**
     * Saves SP current_region as the default region pointed at this server, as the region list does.
     */
    public void saveRegion() {
        RegionRespBean.CountryList region = GsonUtils.fromJson(LanguageUtil.getDefaultRegion(), RegionRespBean.CountryList.class);
        region.setBaseUrl(baseUrl());
        region.setWss(wssUrl());
        LanguageUtil.saveRegion(region);
    }

    public CloudState.Account addAccount(String account) {
        synchronized (state) {
            return state.addAccount(account);
        }
    }

    /**
     * The last verification code sent to the account, or null.
     */
    public String lastCode(String account) {
        synchronized (state) {
            return state.lastCode(account);
        }
    }

    /**
     * Requests with the access tokens issued so far are answered 401 from now on.
     */
    public void expireAccessTokens() {
        synchronized (state) {
            for (CloudState.Session session : state.sessions) {
                session.accessExpired = true;
            }
        }
    }

    /**
     * The next access token issued (sign-in or refresh) is answered 401 from the start.
     */
    public void expireNextAccessToken() {
        synchronized (state) {
            state.expireNextAccessToken = true;
        }
    }

    /**
     * The refresh tokens issued so far are answered 402 from now on.
     */
    public void expireRefreshTokens() {
        synchronized (state) {
            for (CloudState.Session session : state.sessions) {
                session.refreshExpired = true;
            }
        }
    }

    /**
     * Requests to the path are dropped unanswered from now on, as when the network is gone.
     */
    public void drop(String path) {
        synchronized (state) {
            dropped.add(path);
        }
    }

    /**
     * Every request must name its tenant (header Tenant-Id).
     */
    private MockResponse answer(RecordedRequest recorded) {
        synchronized (state) {
            if (dropped.contains(recorded.getRequestUrl().encodedPath())) {
                return new MockResponse().setSocketPolicy(SocketPolicy.DISCONNECT_AFTER_REQUEST);
            }
        }
        for (CloudApi api : apis) {
            CloudApi.RawHandler raw = api.rawHandlerFor(recorded.getRequestUrl().encodedPath());
            if (raw != null) {
                synchronized (state) {
                    return raw.handle(recorded);
                }
            }
        }
        CloudRequest request = new CloudRequest(recorded);
        synchronized (state) {
            try {
                if (request.header("Tenant-Id") == null) {
                    throw new CloudException(400, "tenant id is required");
                }
                for (CloudApi api : apis) {
                    CloudApi.Handler handler = api.handlerFor(request.path);
                    if (handler != null) {
                        return envelope(200, "success", handler.handle(request));
                    }
                }
                throw new CloudException(404, "no such endpoint: " + request.path);
            } catch (CloudException e) {
                return envelope(e.code, e.getMessage(), null);
            }
        }
    }

    private static MockResponse envelope(int code, String msg, Object data) {
        JSONObject body = new JSONObject();
        body.put("code", code);
        body.put("msg", msg);
        body.put("data", data);
        return new MockResponse().setHeader("Content-Type", "application/json").setBody(body.toJSONString());
    }
}
