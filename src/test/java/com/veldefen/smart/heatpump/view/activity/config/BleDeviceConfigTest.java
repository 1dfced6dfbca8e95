/*
 * Walks the BLE path from scanning to binding. A BlePeer is put in range under a device name and
 * MAC, and BleDeviceScanActivity must show it, open InputHomeWifiActivity when its row is tapped,
 * and pass on the BleDevice. The test then builds the progress activity with the extras that
 * screen would send, and waits for DevicePeers.bleDeviceReports to return the Wi-Fi settings. It
 * then checks that the cloud binds the device to the user. A second test checks that an empty scan
 * shows the no-device fragment and that pressing retry scans again.
 */
package com.veldefen.smart.heatpump.view.activity.config;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.FragmentUtils;
import com.blankj.utilcode.util.SPStaticUtils;
import com.clj.fastble.BlePeer;
import com.clj.fastble.data.BleDevice;
import com.veldefen.smart.heatpump.R;
import com.veldefen.smart.heatpump.view.fragment.config.BleDeviceScannedFragment;
import com.veldefen.smart.heatpump.view.fragment.config.BleDeviceScanningFragment;
import com.veldefen.smart.heatpump.view.fragment.config.NoDeviceScannedFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cloud.CloudServer;
import device.DevicePeers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * J3: a device is found over BLE, given the home Wi-Fi over BLE and bound once it reports in.
 */
@RunWith(RobolectricTestRunner.class)
public class BleDeviceConfigTest {
    private CloudServer server;

    @Before
    public void setUp() throws Exception {
        server = ConfigTestSupport.startCloudSignedIn();
        // Fine location is granted before any activity starts, and the default Bluetooth adapter
        // is enabled.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        SPStaticUtils.put("home_wifi_ssid", "Home");
        SPStaticUtils.put("home_wifi_pwd", "home-pass");
        BluetoothAdapter.getDefaultAdapter().enable();
    }

    @After
    public void tearDown() throws Exception {
        // BlePeer.putInRange is static, so BlePeer.clear() is called after each test, before the
        // server is shut down.
        BlePeer.clear();
        server.shutdown();
    }

    /**
     * Returns the fragment on top of the support fragment manager's stack; the tests use it to
     * tell which scan state is showing.
     */
    private static Fragment top(BleDeviceScanActivity activity) {
        return FragmentUtils.getTop(activity.getSupportFragmentManager());
    }

    @Test
    public void scannedDeviceIsProvisionedAndBound() throws Exception {
        // BLE-0002 is the device that ConfigTestSupport attaches to product hp-200, which is why
        // hp-200 is expected in the intent.
        BlePeer peer = BlePeer.putInRange("BLE-0002", ConfigTestSupport.BLE_MAC);
        BleDeviceScanActivity scan = Robolectric.buildActivity(BleDeviceScanActivity.class).setup().get();
        // A row holder exists only once the scanned fragment's list has been laid out, so both
        // conditions are needed before the click.
        ConfigTestSupport.waitFor(() -> top(scan) instanceof BleDeviceScannedFragment
                && ((RecyclerView) scan.findViewById(R.id.recycler_view)).findViewHolderForAdapterPosition(0) != null, 100);
        ((RecyclerView) scan.findViewById(R.id.recycler_view)).findViewHolderForAdapterPosition(0).itemView.performClick();
        ConfigTestSupport.waitFor(scan::isFinishing, 100);

        Intent wifi = shadowOf(scan).getNextStartedActivity();
        assertEquals(InputHomeWifiActivity.class.getName(), wifi.getComponent().getClassName());
        assertEquals("ble", wifi.getStringExtra("from"));
        // The product id comes from the device matched in the catalogue and not from the scan
        // activity's own intent, which has no extras.
        assertEquals("hp-200", wifi.getStringExtra("product_id"));
        BleDevice bleDevice = wifi.getParcelableExtra("ble_device");
        assertEquals(ConfigTestSupport.BLE_MAC, bleDevice.getMac());

        // InputHomeWifiActivity hands these on when from is "ble"
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BleDeviceConfigProgressActivity.class);
        intent.putExtra("ble_device", bleDevice);
        intent.putExtra("product_id", "hp-200");
        intent.putExtra("product_image_url", "");
        BleDeviceConfigProgressActivity progress = Robolectric.buildActivity(BleDeviceConfigProgressActivity.class, intent).setup().get();
        JSONObject[] received = new JSONObject[1];
        // The assignment inside the lambda stores the report while testing it, so the last
        // non-null value is available after waitFor returns.
        ConfigTestSupport.waitFor(() -> (received[0] = DevicePeers.bleDeviceReports(server, peer, "BLE-0002")) != null, 100);
        assertEquals("Home", received[0].getString("ssid"));
        assertEquals("home-pass", received[0].getString("pwd"));
        // Provisioning can take several rounds, so this waits with 500 ms steps, up to 100 s of
        // looper time.
        ConfigTestSupport.waitFor(progress::isFinishing, 500);

        // The device is looked up by BLE_MAC, and its user list must now include the signed-in
        // user.
        assertTrue(ConfigTestSupport.device(server, ConfigTestSupport.BLE_MAC).users.contains(ConfigTestSupport.userId()));
        Intent success = shadowOf(progress).getNextStartedActivity();
        assertEquals(DeviceBindSuccessActivity.class.getName(), success.getComponent().getClassName());
    }

    @Test
    public void emptyScanShowsNoDeviceAndRetryScansAgain() throws Exception {
        BleDeviceScanActivity scan = Robolectric.buildActivity(BleDeviceScanActivity.class).setup().get();
        // No peer is in range, so each step is 1000 ms, allowing up to 200 s of looper time for
        // the scan to give up.
        ConfigTestSupport.waitFor(() -> top(scan) instanceof NoDeviceScannedFragment, 1000);

        // The peer is added only after the empty result, so the device can appear only through the
        // retry.
        BlePeer.putInRange("BLE-0002", ConfigTestSupport.BLE_MAC);
        scan.findViewById(R.id.btn_retry).performClick();
        ConfigTestSupport.waitFor(() -> top(scan) instanceof BleDeviceScannedFragment, 100);
        // Once a device is found, the scanning fragment must not still be on top.
        assertTrue(!(top(scan) instanceof BleDeviceScanningFragment));
    }
}
