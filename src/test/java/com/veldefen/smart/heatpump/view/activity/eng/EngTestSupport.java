package com.veldefen.smart.heatpump.view.activity.eng;

import com.veldefen.smart.heatpump.CloudTestCase;

import cloud.CloudServer;
import cloud.DeviceConfigData;

/**
 * The cloud stand-in with one engineering account, project and product, and the app's network
 * started on it as the splash screen does.
 */
class EngTestSupport {
    static final String ENG_ACCOUNT = "installer1";
    static final String ENG_PASSWORD = "pw-1";

    static CloudServer startCloud() throws Exception {
        CloudServer server = CloudTestCase.startServer();
        // engData is static and outlives a test, so a login from an earlier test would otherwise
        // still count.
        EngModeData.engData = null;
        synchronized (server.state) {
            DeviceConfigData data = server.state.part(DeviceConfigData.class);
            data.engAccounts.put(ENG_ACCOUNT, ENG_PASSWORD);
            data.engProjects.add(com.alibaba.fastjson.JSONObject.parseObject("{\"id\":\"pr1\",\"deptName\":\"North site\"}"));
            // DeviceCodeInputTest expects "Heat pump 100" to be the selected product.
            data.addProduct("hp-100", 1, "Heat pump 100", 1, "pk-hp");
        }
        return server;
    }
}
