/*
 * Opens DeviceBindActivity with a product key and device name in the intent and lets it bind
 * against the signed-in cloud. With a pair that the catalogue knows, the cloud must record the
 * user on the device and a dialog must appear. After HomeCloud.confirm() the activity must start
 * the main screen and finish. With an unknown pair, the activity must finish on
 * DeviceConfigFailedActivity and pass the cloud's reason.
 */
package com.veldefen.smart.heatpump.view.activity.device;

import android.content.Intent;

import com.veldefen.smart.heatpump.home.HomeCloud;
import com.veldefen.smart.heatpump.view.activity.config.ConfigTestSupport;
import com.veldefen.smart.heatpump.view.activity.config.DeviceConfigFailedActivity;
import com.veldefen.smart.heatpump.view.activity.main.VeldefenMainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import cloud.CloudServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * J7: a gateway is bound by its product key and device name.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceBindTest {
    private CloudServer server;

    @Before
    public void setUp() throws Exception {
        server = ConfigTestSupport.startCloudSignedIn();
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    /**
     * Puts the two values under the extras productKey and deviceName and builds the activity
     * through resume.
     */
    private DeviceBindActivity bind(String productKey, String deviceName) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DeviceBindActivity.class);
        intent.putExtra("productKey", productKey);
        intent.putExtra("deviceName", deviceName);
        return Robolectric.buildActivity(DeviceBindActivity.class, intent).setup().get();
    }

    @Test
    public void gatewayIsBoundAndTheUserGoesHome() throws Exception {
        // pk-hp3 is the key of product hp-300, and GPRS-0003 is its device, with GPRS_MAC.
        DeviceBindActivity activity = bind("pk-hp3", "GPRS-0003");
        // The binding result is checked only once a dialog is showing, so the cloud call has
        // returned by then.
        ConfigTestSupport.waitFor(() -> ShadowDialog.getLatestDialog() != null, 100);
        assertTrue(ConfigTestSupport.device(server, ConfigTestSupport.GPRS_MAC).users.contains(ConfigTestSupport.userId()));

        HomeCloud.confirm();
        assertEquals(VeldefenMainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void unknownGatewayEndsOnConfigFailedWithTheReason() throws Exception {
        // Neither pk-none nor gw-9 is in the catalogue.
        DeviceBindActivity activity = bind("pk-none", "gw-9");
        ConfigTestSupport.waitFor(activity::isFinishing, 100);
        Intent failed = shadowOf(activity).getNextStartedActivity();
        assertEquals(DeviceConfigFailedActivity.class.getName(), failed.getComponent().getClassName());
        // The reason combines the key and name as "no device key/name".
        assertEquals("no device pk-none/gw-9", failed.getStringExtra("fail_info"));
    }
}
