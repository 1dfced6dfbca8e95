package com.veldefen.smart.heatpump.view.activity.config;

import android.Manifest;
import android.content.Intent;

import com.alibaba.fastjson.JSONObject;
import com.veldefen.smart.base.utils.LangUtils;
import com.veldefen.smart.heatpump.CloudTestCase;
import com.veldefen.smart.heatpump.model.bean.cache.UserCacheBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cloud.CloudServer;
import cloud.DeviceConfigData;

import cn.bertsir.zbar.QRActivity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * J4: a device is added by scanning its code.
 */
@RunWith(RobolectricTestRunner.class)
public class QrAddDeviceTest {
    private CloudServer server;

    @Before
    public void setUp() throws Exception {
        server = ConfigTestSupport.startCloudSignedIn();
        // Camera permission is granted so the scanner opens.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    /**
     * holdUp queues the code the scanner will read; the scanner then finishes and the screen it
     * started is returned.
     */
    private Intent scanTab(String code) throws Exception {
        QRActivity.holdUp(code);
        VeldefenQRActivity scanner = Robolectric.buildActivity(VeldefenQRActivity.class).setup().get();
        ConfigTestSupport.waitFor(scanner::isFinishing, 100);
        return shadowOf(scanner).getNextStartedActivity();
    }

    @Test
    public void scanTabSendsAWifiDeviceToWifiSetup() throws Exception {
        Intent next = scanTab(ConfigTestSupport.WIFI_MAC);
        assertEquals(InputHomeWifiActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("hp-100", next.getStringExtra("product_id"));
        // The scanned code leads to the Wi-Fi product hp-100 with connect type 1.
        assertEquals(1, next.getIntExtra("connect_type", -1));
    }

    @Test
    public void scanTabFindsACellularDeviceAndGoesToRoomChoice() throws Exception {
        // A cellular device needs no Wi-Fi setup, so it goes straight to room choice carrying its
        // id and product name.
        Intent next = scanTab(ConfigTestSupport.GPRS_MAC);
        assertEquals(DeviceBindSuccessActivity.class.getName(), next.getComponent().getClassName());
        JSONObject device = JSONObject.parseObject(next.getStringExtra("device"));
        assertEquals(ConfigTestSupport.device(server, ConfigTestSupport.GPRS_MAC).id, device.getString("id"));
        assertEquals("Heat pump 300", device.getString("deviceName"));
    }

    @Test
    public void unknownCodeEndsOnDeviceNotFound() throws Exception {
        // This code matches no seeded device.
        Intent next = scanTab("00:00:00:00:00:00");
        assertEquals(DeviceCodeNotFoundActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void modelListScanPutsACellularDeviceIntoTheFirstRoom() throws Exception {
        // House 5 and a room list whose first real room is 7, listed after the entry with id 0.
        UserCacheBean.HouseListBean.getInstance().setCurrentHouseId(5);
        UserCacheBean.RoomListBean.getInstance().setRoomList("[{\"id\":0,\"name\":\"All\"},{\"id\":7,\"name\":\"Living room\"}]");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SelectDeviceCategoryActivity.class);
        intent.putExtra("category_id", 2);
        SelectDeviceCategoryActivity modelList = Robolectric.buildActivity(SelectDeviceCategoryActivity.class, intent).setup().get();
        QRActivity.holdUp(ConfigTestSupport.GPRS_MAC);
        modelList.viewBinding.ivScan.performClick();
        // Opens the tab-less scanner the model list started, which reads the same queued code.
        Robolectric.buildActivity(VeldefenQRActivityNoTabs.class, shadowOf(modelList).getNextStartedActivity()).setup();

        DeviceConfigData.Device device = ConfigTestSupport.device(server, ConfigTestSupport.GPRS_MAC);
        // Reads device fields under the state lock, since the server updates them on its own
        // threads.
        ConfigTestSupport.waitFor(() -> {
            synchronized (server.state) {
                return device.roomId == 7;
            }
        }, 100);
        // The device must land in the current house as well as the first room.
        assertEquals(5, device.houseId);
        // The bind-success toast confirms that the flow finished.
        ConfigTestSupport.waitFor(() -> LangUtils.getString("bind_success").equals(CloudTestCase.latestToast()), 100);
    }
}
