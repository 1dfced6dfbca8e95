/*
 * Drives APDeviceConfigProgressActivity against a CloudServer that is signed in and already holds
 * the catalogue from ConfigTestSupport. setUp reports an active Wi-Fi connection and stores the
 * home Wi-Fi name and password in SPStaticUtils. Each test opens a DevicePeers.ApDevice in
 * try-with-resources, so it is closed when the test ends, and starts the progress screen for a
 * hotspot name. The tests then check what the device received, the binding the cloud recorded, and
 * which screen or service the activity started next, or that it is still running after a long
 * stretch of looper time.
 */
package com.veldefen.smart.heatpump.view.activity.config;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.SPStaticUtils;
import com.veldefen.smart.heatpump.service.UpdateDeviceSpaceService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.time.Duration;

import cloud.CloudServer;
import cloud.DeviceConfigData;
import device.DevicePeers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * J2: a Wi-Fi device is added through its own hotspot.
 */
@RunWith(RobolectricTestRunner.class)
public class ApDeviceConfigTest {
    private CloudServer server;

    @Before
    public void setUp() throws Exception {
        // Starts the server and signs in; tearDown shuts this server down after each test.
        server = ConfigTestSupport.startCloudSignedIn();
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A connected Wi-Fi network is reported as the active network before any activity is
        // built.
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        // These stored values are what the device is later expected to receive as ssid and pwd.
        SPStaticUtils.put("home_wifi_ssid", "Home");
        SPStaticUtils.put("home_wifi_pwd", "home-pass");
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    /**
     * Builds the intent with product hp-100, an empty image URL and the given hotspot name;
     * setup() takes the activity through create, start and resume.
     */
    private APDeviceConfigProgressActivity startProgress(String hotName) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), APDeviceConfigProgressActivity.class);
        intent.putExtra("product_id", "hp-100");
        intent.putExtra("product_image_url", "");
        intent.putExtra("hot_name", hotName);
        return Robolectric.buildActivity(APDeviceConfigProgressActivity.class, intent).setup().get();
    }

    @Test
    public void deviceOnItsHotspotIsBoundToTheUser() throws Exception {
        try (DevicePeers.ApDevice device = new DevicePeers.ApDevice(server, "WIFI-0001")) {
            APDeviceConfigProgressActivity activity = startProgress("WIFI-0001");
            // With a 500 ms step and at most 200 rounds, the looper clock can advance up to 100 s
            // before waitFor asserts.
            ConfigTestSupport.waitFor(activity::isFinishing, 500);

            assertEquals("Home", device.received.getString("ssid"));
            assertEquals("home-pass", device.received.getString("pwd"));
            // Only the length of the code is checked: it must have 32 characters.
            assertEquals(32, device.received.getString("code").length());
            // The device is looked up by WIFI_MAC, the MAC that ConfigTestSupport gives to
            // WIFI-0001.
            DeviceConfigData.Device bound = ConfigTestSupport.device(server, ConfigTestSupport.WIFI_MAC);
            assertTrue(bound.users.contains(ConfigTestSupport.userId()));

            // getNextStartedService and getNextStartedActivity each take the oldest queued entry,
            // so every started item is read once, in the order it was started.
            Intent space = shadowOf(activity).getNextStartedService();
            assertEquals(UpdateDeviceSpaceService.class.getName(), space.getComponent().getClassName());
            assertEquals(bound.id, space.getStringExtra("deviceId"));
            Intent success = shadowOf(activity).getNextStartedActivity();
            assertEquals(DeviceBindSuccessActivity.class.getName(), success.getComponent().getClassName());
            // The extra is a JSON string, and its id must match the id the cloud bound.
            assertEquals(bound.id, JSONObject.parseObject(success.getStringExtra("device")).getString("id"));
        }
    }

    @Test
    public void unknownHotspotCodeEndsOnDeviceNotFound() throws Exception {
        // WIFI-9999 matches none of the device names that ConfigTestSupport adds, so the cloud
        // cannot find this device.
        try (DevicePeers.ApDevice device = new DevicePeers.ApDevice(server, "WIFI-9999")) {
            APDeviceConfigProgressActivity activity = startProgress("WIFI-9999");
            ConfigTestSupport.waitFor(activity::isFinishing, 500);

            Intent next = shadowOf(activity).getNextStartedActivity();
            assertEquals(DeviceCodeNotFoundActivity.class.getName(), next.getComponent().getClassName());
        }
    }

    @Test
    public void aDeviceThatAnswersTwiceIsPolledUntilTheOverallTimeout() throws Exception {
        try (DevicePeers.ApDevice device = new DevicePeers.ApDevice(server, null, 2)) {
            APDeviceConfigProgressActivity activity = startProgress("WIFI-0001");
            // Waits until the device has received something before the long clock run starts.
            ConfigTestSupport.waitFor(() -> device.received != null, 100);

            // Runs 40 rounds of 3 s each, which advances the looper clock by 120 s; the 30 ms
            // sleep lets other threads run between rounds.
            for (int second = 0; second < 120; second += 3) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
                Thread.sleep(30);
            }
            // After the full 120 s the activity must still be running.
            assertFalse(activity.isFinishing());
        }
    }
}
