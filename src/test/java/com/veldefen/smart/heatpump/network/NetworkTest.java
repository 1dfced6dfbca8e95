package com.veldefen.smart.heatpump.network;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.SPStaticUtils;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.WritableMap;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.thread.EventThread;
import com.veldefen.smart.base.utils.netmonitor.NetworkMonitor;
import com.veldefen.smart.heatpump.CloudTestCase;
import com.veldefen.smart.heatpump.app.HeatPumpApplication;
import com.veldefen.smart.heatpump.model.constant.HttpPathConstant;
import com.veldefen.smart.heatpump.model.repository.HttpDataRepo;
import com.veldefen.smart.heatpump.react.DotReactActivity;
import com.veldefen.smart.retrofit.R;
import com.veldefen.smart.retrofit.model.DataResponse;
import com.veldefen.smart.retrofit.model.events.RefreshTokenExpiredEvent;
import com.veldefen.smart.retrofit.model.exception.RefreshTokenExpiredException;
import com.veldefen.smart.retrofit.model.exception.ServerHttpException;
import com.veldefen.smart.retrofit.retrofit.RetrofitSDK;
import com.veldefen.smart.retrofit.utils.HttpUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import cloud.CloudServer;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.observers.TestObserver;
import io.reactivex.rxjava3.schedulers.Schedulers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = HeatPumpApplication.class)
public class NetworkTest {

    /**
     * Phone-style account. The other number, 13800000002, is never added, which is how the
     * server-error test gets rejected.
     */
    private static final String ACCOUNT = "13800000001";

    private CloudServer server;
    private Context context;

    @Before
    public void setUp() throws Exception {
        context = RuntimeEnvironment.getApplication();
        server = CloudTestCase.startServer();
    }

    @After
    public void tearDown() throws Exception {
        RetrofitSDK.getInstance().setMockMode(false);
        server.shutdown();
    }

    /**
     * await waits at most 10 s and ignores whether it timed out. A hung request then shows up as a
     * failed assertion on the returned observer.
     */
    private static <T> TestObserver<T> await(Observable<T> observable) throws InterruptedException {
        TestObserver<T> observer = observable.subscribeOn(Schedulers.io()).test();
        observer.await(10, TimeUnit.SECONDS);
        return observer;
    }

    public static class EventListener {
        /**
         * The count is raised on the main thread, so tests idle the main looper before reading it.
         */
        int refreshTokenExpired;

        @Subscribe(thread = EventThread.MAIN_THREAD)
        public void onRefreshTokenExpiredEvent(RefreshTokenExpiredEvent event) {
            refreshTokenExpired++;
        }
    }

    private EventListener listenForEvents() {
        EventListener listener = new EventListener();
        RxBus.get().register(listener);
        return listener;
    }

    @Test
    public void expiredAccessTokenIsRefreshedAndTheRequestRetried() throws Exception {
        server.addAccount(ACCOUNT);
        await(HttpDataRepo.loginByPwd(ACCOUNT, "encrypted")).assertComplete();
        // The token the login stored, kept to prove a new one replaces it.
        String firstAuthorization = SPStaticUtils.getString("accessToken");
        // The server now rejects the current access token, so getUserProfile must refresh and then
        // retry the request.
        server.expireAccessTokens();

        TestObserver<DataResponse> profile = await(HttpDataRepo.getUserProfile());

        profile.assertComplete();
        assertEquals(ACCOUNT, JSON.parseObject(profile.values().get(0).getData()).getString("account"));
        String newAuthorization = SPStaticUtils.getString("accessToken");
        assertNotEquals(firstAuthorization, newAuthorization);
        // The refreshed token must be both stored and set as the live Authorization value;
        // otherwise later requests would send the old one.
        assertEquals(newAuthorization, RetrofitSDK.getInstance().getAuthorization());
    }

    @Test
    public void expiredRefreshTokenClearsTheTokensAndPostsTheEvent() throws Exception {
        server.addAccount(ACCOUNT);
        await(HttpDataRepo.loginByPwd(ACCOUNT, "encrypted")).assertComplete();
        server.expireAccessTokens();
        // With both tokens expired the refresh itself fails, so the request ends in
        // RefreshTokenExpiredException.
        server.expireRefreshTokens();
        EventListener listener = listenForEvents();

        await(HttpDataRepo.getUserProfile()).assertError(RefreshTokenExpiredException.class);
        // Idling delivers the main-thread event; without it the count would still read 0.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("", SPStaticUtils.getString("accessToken"));
        assertEquals("", SPStaticUtils.getString("refreshToken"));
        assertEquals(1, listener.refreshTokenExpired);
        RxBus.get().unregister(listener);
    }

    @Test
    public void aRefreshedTokenRejectedAgainIsRefreshedOnceMore() throws Exception {
        server.addAccount(ACCOUNT);
        await(HttpDataRepo.loginByPwd(ACCOUNT, "encrypted")).assertComplete();
        server.expireAccessTokens();
        // The token issued by the first refresh is rejected too. The request completes only if the
        // layer refreshes a second time.
        server.expireNextAccessToken();

        TestObserver<DataResponse> profile = await(HttpDataRepo.getUserProfile());

        profile.assertComplete();
        assertEquals(ACCOUNT, JSON.parseObject(profile.values().get(0).getData()).getString("account"));
    }

    @Test
    public void rejectedTokenWithoutRefreshTokenPostsTheEvent() throws Exception {
        // An empty refresh token plus an unknown Bearer value leaves nothing to refresh with, so
        // any error is accepted as long as the event is posted once.
        SPStaticUtils.put("refreshToken", "");
        RetrofitSDK.getInstance().setAuthorization("Bearer unknown");
        EventListener listener = listenForEvents();

        await(HttpDataRepo.getUserProfile()).assertError(Throwable.class);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, listener.refreshTokenExpired);
        RxBus.get().unregister(listener);
    }

    @Test
    public void serverErrorReachesTheObserverWithItsCodeAndMessage() throws Exception {
        // The account was never added. The server's code 1001 and message must reach the observer
        // unchanged.
        TestObserver<DataResponse> login = await(HttpDataRepo.loginByPwd("13800000002", "encrypted"));

        login.assertError(e -> e instanceof ServerHttpException
                && ((ServerHttpException) e).getErrorCode() == 1001
                && "account not registered".equals(e.getMessage()));
    }

    @Test
    public void noNetworkFailsWithMinus1009() throws Exception {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network info the request fails before sending, with code -1009 and the
        // retrofit module's no_network_tips text (R is imported from that module).
        shadowOf(manager).setActiveNetworkInfo(null);

        TestObserver<DataResponse> profile = await(HttpDataRepo.getUserProfile());

        String tips = context.getString(R.string.no_network_tips);
        profile.assertError(e -> e instanceof ServerHttpException
                && ((ServerHttpException) e).getErrorCode() == -1009 && tips.equals(e.getMessage()));
    }

    @Test
    public void mockModeAnswersTheHouseListFromTheAsset() throws Exception {
        // The server is stopped first, so a successful answer can only come from mock mode.
        server.shutdown();
        HttpUtils.mockResponseContent = new HttpMockResponse();
        RetrofitSDK.getInstance().setMockMode(true);

        TestObserver<DataResponse> houses = await(RetrofitSDK.getInstance().getApiService()
                .get(HttpPathConstant.getHouseListUrl, new HashMap<String, Object>()));

        String asset;
        try (InputStream in = context.getAssets().open("house_list_mock.json")) {
            asset = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        houses.assertComplete();
        // The two sides are compared as parsed JSON arrays, so differences in whitespace or
        // formatting do not matter.
        assertEquals(JSON.parseArray(asset), JSON.parseArray(houses.values().get(0).getData()));
    }

    @Test
    public void aPanelHearsTheNetworkLostAndBack() {
        // The monitor is one per process; a panel an earlier test left open may still hold it.
        NetworkMonitor.getInstance().stopMonitoring();
        ActivityController<DotReactActivity> panel = Robolectric.buildActivity(DotReactActivity.class,
                new Intent(context, DotReactActivity.class).putExtra("plugin_id", 1)).setup();
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The current network and its info are captured before being cleared, so the same objects
        // can be restored and passed to onAvailable.
        Network network = manager.getActiveNetwork();
        NetworkInfo info = manager.getActiveNetworkInfo();

        shadowOf(manager).setActiveNetworkInfo(null);
        // Callbacks are invoked by hand after the info is cleared, so anything the panel reads
        // during onLost already sees no network.
        shadowOf(manager).getNetworkCallbacks().forEach(callback -> callback.onLost(network));
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(manager).setActiveNetworkInfo(info);
        shadowOf(manager).getNetworkCallbacks().forEach(callback -> callback.onAvailable(network));
        // Idling after each change delivers the emits in order: lost, then available.
        shadowOf(Looper.getMainLooper()).idle();

        List<String> heard = new ArrayList<>();
        for (ReactContext.EmittedEvent event : panel.get().getReactInstanceManager().getCurrentReactContext().getEmittedEvents()) {
            if (event.eventName.equals("onNetworkChanged")) {
                heard.add(((WritableMap) event.data).getString("data"));
            }
        }
        // Exactly two emits, 0 for lost and then 1 for available; a duplicate or a missing emit
        // fails the test.
        assertEquals(Arrays.asList("{\"network_status\":0}", "{\"network_status\":1}"), heard);
        // The panel is torn down so a later test does not find it still holding the monitor.
        panel.pause().stop().destroy();
    }
}
