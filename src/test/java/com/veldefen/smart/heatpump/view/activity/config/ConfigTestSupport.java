package com.veldefen.smart.heatpump.view.activity.config;

import android.os.Looper;

import com.veldefen.smart.heatpump.CloudTestCase;
import com.veldefen.smart.heatpump.model.bean.cache.UserCacheBean;
import com.veldefen.smart.heatpump.model.constant.ConnectType;
import com.veldefen.smart.heatpump.model.repository.HttpDataRepo;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import cloud.CloudServer;
import cloud.DeviceConfigData;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The cloud stand-in with a small catalogue and three devices (a Wi-Fi heat pump with hotspot
 * WIFI-0001, a BLE one named BLE-0002, a cellular one with code GPRS-0003), and the app signed in
 * to it as a user, as the splash and login screens leave it.
 */
public class ConfigTestSupport {
    /**
     * Scan codes and lookup keys for the three seeded devices.
     */
    public static final String WIFI_MAC = "AA:BB:CC:00:00:01";
    public static final String BLE_MAC = "AA:BB:CC:00:00:02";
    public static final String GPRS_MAC = "AA:BB:CC:00:00:03";

    /**
     * Signs in through the normal password login before seeding the catalogue, so later requests
     * run as this user.
     */
    public static CloudServer startCloudSignedIn() throws Exception {
        CloudServer server = CloudTestCase.startServer();
        server.addAccount("13800000009");
        HttpDataRepo.loginByPwd("13800000009", "any").blockingFirst();
        // In these tests every access to server.state holds its lock.
        synchronized (server.state) {
            DeviceConfigData data = server.state.part(DeviceConfigData.class);
            data.addCategory(1, -1, "Heat pumps");
            data.addCategory(2, 1, "Air to water");
            // hp-100 is the only Wi-Fi product; the catalogue and scan tests expect connect type 1
            // for it.
            data.addProduct("hp-100", 2, "Heat pump 100", ConnectType.WIFI.getType(), "pk-hp", "Hold the reset key for 5 s", "The light blinks fast");
            data.addProduct("hp-200", 2, "Heat pump 200", ConnectType.BLE_WIFI.getType(), "pk-hp2", "Power it on");
            data.addProduct("hp-300", 2, "Heat pump 300", ConnectType.GPRS.getType(), "pk-hp3");
            data.addDevice(WIFI_MAC, "WIFI-0001", "hp-100");
            data.addDevice(BLE_MAC, "BLE-0002", "hp-200");
            data.addDevice(GPRS_MAC, "GPRS-0003", "hp-300");
        }
        return server;
    }

    /**
     * The signed-in user's id as cached after login.
     */
    public static long userId() {
        return UserCacheBean.UserInfoBean.getInstance().getUserId();
    }

    /**
     * Looks a device up by MAC under the state lock.
     */
    public static DeviceConfigData.Device device(CloudServer server, String mac) {
        synchronized (server.state) {
            return server.state.part(DeviceConfigData.class).deviceBy("mac", mac);
        }
    }

    /**
     * Runs the main looper, its clock stepping stepMillis a round, until the condition holds; at
     * most 200 rounds.
     */
    public static void waitFor(BooleanSupplier condition, long stepMillis) throws InterruptedException {
        // The condition is checked before each round, so one that already holds advances no time.
        // The looper limit is 200 times stepMillis, e.g. 100 ms steps give 20 s; the 30 ms real
        // sleep lets worker threads post their results.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(stepMillis));
            Thread.sleep(30);
        }
        // A final idle runs anything posted during the last round before the check.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("condition not reached", condition.getAsBoolean());
    }
}
