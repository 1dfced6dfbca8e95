package com.veldefen.smart.heatpump.view.activity.eng;

import android.os.Looper;

import com.blankj.utilcode.util.Utils;
import com.veldefen.smart.heatpump.network.HttpDataProxyHandler;
import com.veldefen.smart.heatpump.utils.LanguageUtil;
import com.veldefen.smart.retrofit.retrofit.RetrofitManager;
import com.veldefen.smart.retrofit.retrofit.RetrofitSDK;

import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

import cloud.CloudServer;
import cloud.DeviceConfigData;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The cloud stand-in with one engineering account, project and product, and the app's network
 * started on it as the splash screen does.
 */
class EngTestSupport {
    static final String ENG_ACCOUNT = "installer1";
    static final String ENG_PASSWORD = "pw-1";

    static CloudServer startCloud() throws Exception {
        Utils.init(RuntimeEnvironment.getApplication());
        RetrofitSDK.getInstance().init(RuntimeEnvironment.getApplication(), HttpDataProxyHandler::new);
        CloudServer server = new CloudServer().start();
        server.saveRegion();
        RetrofitManager.getInstance().setBaseUrl(LanguageUtil.getRegion().getBaseUrl());
        RetrofitSDK.getInstance().setTenantId(LanguageUtil.getRegion().getTenantId());
        RetrofitSDK.getInstance().setAuthorization("");
        EngModeData.engData = null;
        synchronized (server.state) {
            DeviceConfigData data = server.state.part(DeviceConfigData.class);
            data.engAccounts.put(ENG_ACCOUNT, ENG_PASSWORD);
            data.engProjects.add(com.alibaba.fastjson.JSONObject.parseObject("{\"id\":\"pr1\",\"deptName\":\"North site\"}"));
            data.addProduct("hp-100", 1, "Heat pump 100", 1, "pk-hp");
        }
        return server;
    }

    /**
     * Runs the main looper until the condition holds (requests run on io threads), at most 10 s.
     */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("condition not reached", condition.getAsBoolean());
    }

}
