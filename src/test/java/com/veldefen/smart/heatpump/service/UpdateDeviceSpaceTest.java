package com.veldefen.smart.heatpump.service;

import android.Manifest;
import android.content.Intent;

import com.baidu.location.Address;
import com.baidu.location.LocationClient;
import com.veldefen.smart.heatpump.view.activity.config.ConfigTestSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cloud.CloudServer;
import cloud.DeviceConfigData;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * J6: a newly bound device's location is reported to the server.
 */
@RunWith(RobolectricTestRunner.class)
public class UpdateDeviceSpaceTest {
    private CloudServer server;
    private DeviceConfigData.Device device;

    @Before
    public void setUp() throws Exception {
        server = ConfigTestSupport.startCloudSignedIn();
        device = ConfigTestSupport.device(server, ConfigTestSupport.WIFI_MAC);
        // Locks the same object that guards the rest of the server's state.
        synchronized (server.state) {
            device.users.add(ConfigTestSupport.userId());
        }
        // The permission is granted before any start, so both runs of the service have it.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
    }

    @After
    public void tearDown() throws Exception {
        LocationClient.clearCurrentPosition();
        server.shutdown();
    }

    private void startService() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UpdateDeviceSpaceService.class);
        intent.putExtra("deviceId", device.id);
        // create and then startCommand with flags 0 and start id 1, the calls the system makes for
        // a started service.
        Robolectric.buildService(UpdateDeviceSpaceService.class, intent).create().startCommand(0, 1);
    }

    private String space() {
        synchronized (server.state) {
            // Returns null until the service has reported; otherwise a JSON string copy taken
            // under the lock.
            return device.space == null ? null : device.space.toJSONString();
        }
    }

    /**
     * One test: BaiduLocUtils is a process-wide singleton, so a second test method would start
     * from the state the first one left.
     */
    @Test
    public void reportsWhereTheDeviceIsOrTheDefaultAreaWithoutAFix() throws Exception {
        startService();
        ConfigTestSupport.waitFor(() -> space() != null, 1000);
        synchronized (server.state) {
            assertEquals("440113", device.space.getJSONObject("address").getString("adcode"));
            // Without a position the record has no latitude, only the default area.
            assertEquals(null, device.space.get("latitude"));
            // Cleared so the next wait is satisfied only by the second report.
            device.space = null;
        }

        // The adcode matches the default area, so only the latitude and city can show that this
        // position was used.
        LocationClient.setCurrentPosition(23.1, 113.3, new Address("China", "Guangdong", "Guangzhou", "Panyu", "Road 1", "440113"));
        // The service is started again for the same device, now with the position set.
        startService();
        ConfigTestSupport.waitFor(() -> space() != null, 100);
        synchronized (server.state) {
            assertEquals(23.1, device.space.getDoubleValue("latitude"), 0.0001);
            assertEquals("Guangzhou", device.space.getJSONObject("address").getString("city"));
        }
    }
}
