/*
 * Binds a device into a chosen room and checks that the home page follows. The test first creates
 * a house named Home with the rooms Hall and Kitchen on the server, makes it the current house,
 * and opens VeldefenMainActivity until its room pager has loaded. It then opens
 * DeviceBindSuccessActivity for the cellular device, picks the second room tag and completes. The
 * test checks the intent sent back to the main screen and the device record on the server. Finally
 * it delivers that intent to the running main activity and checks that the Kitchen page is
 * selected and lists the device.
 */
package com.veldefen.smart.heatpump.view.activity.config;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSONObject;
import com.veldefen.smart.heatpump.R;
import com.veldefen.smart.heatpump.model.bean.cache.UserCacheBean;
import com.veldefen.smart.heatpump.view.activity.main.VeldefenMainActivity;
import com.veldefen.smart.heatpump.view.adapter.DeviceListAdapterX;
import com.veldefen.smart.heatpump.view.adapter.RoomPagerAdapter;
import com.veldefen.smart.heatpump.view.widget.flowlayout.TagFlowLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import cloud.CloudServer;
import cloud.DeviceConfigData;
import cloud.DeviceData;
import cloud.HouseData;

/**
 * J5: a newly bound device goes into the room the user picks, and the home page then shows that
 * room's page with the device on it.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceRoomTest {
    private CloudServer server;

    @Before
    public void setUp() throws Exception {
        server = ConfigTestSupport.startCloudSignedIn();
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void pickedRoomHoldsTheNewDevice() throws Exception {
        HouseData.House home;
        HouseData.Room kitchen;
        // Server data is changed while holding the lock on server.state; nextId() supplies each
        // new id.
        synchronized (server.state) {
            HouseData houses = server.state.part(HouseData.class);
            home = houses.addHouse(server.state.nextId(), "Home", ConfigTestSupport.userId());
            houses.addRoom(server.state.nextId(), home.id, "Hall");
            kitchen = houses.addRoom(server.state.nextId(), home.id, "Kitchen");
        }
        // The cached current house decides which house's rooms the main screen loads.
        UserCacheBean.HouseListBean.getInstance().setCurrentHouseId(home.id);
        ActivityController<VeldefenMainActivity> main = Robolectric.buildActivity(VeldefenMainActivity.class).setup();
        ViewPager roomPages = main.get().findViewById(R.id.smart_refresh_layout).findViewById(R.id.view_pager);
        // Three pages for two rooms: Kitchen, added last, is at position 2, which the end of the
        // test relies on.
        ConfigTestSupport.waitFor(() -> roomPages.getAdapter() != null && roomPages.getAdapter().getCount() == 3, 100);
        DeviceConfigData.Device device = ConfigTestSupport.device(server, ConfigTestSupport.GPRS_MAC);
        // The device extra needs only the id and the chosen name, passed as a JSON string.
        JSONObject bound = new JSONObject();
        bound.put("id", device.id);
        bound.put("deviceName", "Pool pump");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DeviceBindSuccessActivity.class).putExtra("device", bound.toJSONString());
        DeviceBindSuccessActivity activity = Robolectric.buildActivity(DeviceBindSuccessActivity.class, intent).setup().get();
        TagFlowLayout rooms = activity.findViewById(R.id.tag_flow_layout);
        // Two tags appear, one for each room of the house, in the order they were added, so index
        // 1 is Kitchen.
        ConfigTestSupport.waitFor(() -> rooms.getChildCount() == 2, 100);

        rooms.getChildAt(1).performClick();
        activity.findViewById(R.id.btn_complete).performClick();

        // peekNextStartedActivity leaves the intent in the queue, so getNextStartedActivity can
        // still read it below.
        ConfigTestSupport.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null, 100);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(VeldefenMainActivity.class.getName(), next.getComponent().getClassName());
        // -1 is returned if the extra is missing, which no room id equals.
        assertEquals(kitchen.id, next.getLongExtra("select_room_id", -1));
        synchronized (server.state) {
            // The server's DeviceData record shows that the room and the new name reached the
            // cloud, not only the screen.
            DeviceData.Device listed = server.state.part(DeviceData.class).devices.get(device.id);
            assertEquals(kitchen.id, listed.roomId);
            assertEquals("Pool pump", listed.deviceName);
        }

        // newIntent delivers the intent to the main activity that already exists instead of
        // starting a new one.
        main.newIntent(next);
        // The page's fragment is taken from the adapter at position 2, and its own RecyclerView
        // holds that room's devices.
        RecyclerView kitchenPage = ((RoomPagerAdapter) roomPages.getAdapter()).getFragmentByPosition(2).getView().findViewById(R.id.recycler_view);
        // Exactly one device, the one just placed, must be listed in Kitchen.
        ConfigTestSupport.waitFor(() -> kitchenPage.getAdapter().getItemCount() == 1, 100);
        assertEquals("Kitchen", roomPages.getAdapter().getPageTitle(roomPages.getCurrentItem()));
        assertEquals("Pool pump", ((DeviceListAdapterX) kitchenPage.getAdapter()).getItem(0).entity.get("deviceName"));
    }
}
