/*
 * Drives VeldefenHomePageViewModel, DeviceListViewModel and VeldefenMainActivity against a
 * HomeCloud backend built fresh for each test. setUp adds a second house with one room and spreads
 * three devices over both houses. A typical test calls a view model method, waits for the matching
 * LiveData or listener callback through waitFor, then checks the posted value or the backend's
 * state. UserCacheBean and PluginCacheBean singletons carry the current house, device and plugin
 * data between the view models and the screens. Static registries such as the WebSocket and
 * download listeners are cleaned up inside each test.
 */
package com.veldefen.smart.heatpump.vm.main;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSONObject;
import com.baidu.location.Address;
import com.baidu.location.LocationClient;
import com.blankj.utilcode.util.RegexUtils;
import com.veldefen.smart.heatpump.R;
import com.veldefen.smart.heatpump.home.HomeCloud;
import com.veldefen.smart.heatpump.model.bean.MapSectionEntity;
import com.veldefen.smart.heatpump.model.bean.cache.PluginCacheBean;
import com.veldefen.smart.heatpump.model.bean.cache.UserCacheBean;
import com.veldefen.smart.heatpump.service.DownloadService;
import com.veldefen.smart.heatpump.service.WebSocketService;
import com.veldefen.smart.heatpump.utils.PluginUpdateUtils;
import com.veldefen.smart.heatpump.utils.RNPluginUtils;
import com.veldefen.smart.heatpump.view.activity.main.VeldefenMainActivity;
import com.veldefen.smart.heatpump.view.adapter.RoomPagerAdapter;
import com.veldefen.smart.heatpump.vm.DeviceListViewModel;
import com.veldefen.smart.retrofit.download.DownloadEntity;
import com.veldefen.smart.retrofit.download.DownloadState;
import com.veldefen.smart.retrofit.download.RxDownload;
import com.veldefen.smart.retrofit.model.exception.ServerHttpException;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import cloud.DeviceApi;
import cloud.DeviceData;
import cloud.HouseData;
import cloud.MessageData;
import cloud.ReleaseData;

import static com.veldefen.smart.heatpump.CloudTestCase.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * J8-J16: the home page's houses, rooms, devices, live status, badge and updates, through the view
 * models the home page and its room pages observe; the weather where the phone is, on the home page.
 */
@RunWith(RobolectricTestRunner.class)
public class HomePageJobsTest {

    /**
     * Backend seeded in setUp and shut down in tearDown.
     */
    private HomeCloud cloud;
    private Application app;
    /**
     * The two view models share the test application and stand for the home page and one room
     * page.
     */
    private VeldefenHomePageViewModel home;
    private DeviceListViewModel roomPage;
    /**
     * The second house, holding the Sauna room and hp3.
     */
    private HouseData.House cabin;

    @Before
    public void setUp() throws Exception {
        cloud = new HomeCloud();
        app = RuntimeEnvironment.getApplication();
        home = new VeldefenHomePageViewModel(app);
        roomPage = new DeviceListViewModel(app);
        cabin = cloud.houses.addHouse(cloud.server.state.nextId(), "Cabin", cloud.owner.userId);
        cloud.houses.addRoom(cloud.server.state.nextId(), cabin.id, "Sauna");
        // hp1 and hp2 go to the default house's living room and bedroom; hp3 goes to the cabin
        // with room id 0.
        cloud.devices.addDevice("hp1", "Heat pump", cloud.home.id, cloud.livingRoom.id, 1);
        cloud.devices.addDevice("hp2", "Bedroom pump", cloud.home.id, cloud.bedroom.id, 1);
        cloud.devices.addDevice("hp3", "Sauna pump", cabin.id, 0, 1);
    }

    @After
    public void tearDown() throws Exception {
        // The fixed location is static state, so it is cleared before the next test.
        LocationClient.clearCurrentPosition();
        cloud.shutdown();
    }

    /**
     * What the home page does with the house list, then with the rooms and devices of the current
     * house.
     */
    private void loadHome() throws InterruptedException {
        home.getHouseList(false);
        waitFor(() -> home.getHouseListLiveData().getValue() != null);
        // If no house is current yet (id -1), the default house is chosen so rooms and devices are
        // requested for a known house.
        if (UserCacheBean.HouseListBean.getInstance().getCurrentHouseId() == -1) {
            UserCacheBean.HouseListBean.getInstance().setCurrentHouseId(cloud.home.id);
        }
        home.getRoomList();
        home.getDeviceList(UserCacheBean.HouseListBean.getInstance().getCurrentHouseId());
        // Rooms and devices load independently, so the wait covers both.
        waitFor(() -> home.getRoomListLiveData().getValue() != null && home.getDeviceListLiveData().getValue() != null);
    }

    /**
     * Flattens sections to one list: a header becomes "# " plus its room name, any other entry its
     * device name. Room order and device order can then be compared in one assertion.
     */
    private static List<Object> names(List<MapSectionEntity> sections) {
        List<Object> names = new ArrayList<>();
        for (MapSectionEntity section : sections) {
            names.add(section.isHeader() ? "# " + section.entity.get("name") : section.entity.get("deviceName"));
        }
        return names;
    }

    @Test
    public void theCurrentHouseShowsItsRoomsAndDevices() throws Exception {
        loadHome();

        Map<String, Object> houses = home.getHouseListLiveData().getValue();
        // With false passed to getHouseList, the posted map has onlyHouseList false and both
        // houses.
        assertEquals(false, houses.get("onlyHouseList"));
        assertEquals(2, ((List<?>) houses.get("houseList")).size());
        List<HashMap<String, Object>> rooms = home.getRoomListLiveData().getValue();
        // The room list starts with an entry of id 0 (a Long) ahead of the named rooms, so two
        // named rooms give 3 entries.
        assertEquals(0L, rooms.get(0).get("id"));
        assertEquals("Living room", rooms.get(1).get("name"));
        assertEquals(3, rooms.size());
        // Two devices: hp1 and hp2 of the current house, not the cabin's hp3.
        assertEquals(2, home.getDeviceListLiveData().getValue().size());

        // Room id 0 gives every room as a header followed by its devices; a named room's id gives
        // just its devices with no header.
        roomPage.getRoomDeviceList(0);
        assertEquals(java.util.Arrays.asList("# Living room", "Heat pump", "# Bedroom", "Bedroom pump"),
                names(roomPage.getDeviceListLiveData().getValue()));
        roomPage.getRoomDeviceList(cloud.bedroom.id);
        assertEquals(java.util.Collections.singletonList("Bedroom pump"), names(roomPage.getDeviceListLiveData().getValue()));
    }

    @Test
    public void switchingTheHouseLoadsItsRoomsAndDevices() throws Exception {
        loadHome();

        // The cached current house is switched first, then rooms and devices are reloaded. The
        // cabin gives the id-0 entry plus Sauna, and the single device hp3.
        UserCacheBean.HouseListBean.getInstance().setCurrentHouseId(cabin.id);
        home.getRoomList();
        home.getDeviceList(cabin.id);

        waitFor(() -> home.getRoomListLiveData().getValue().size() == 2 && home.getDeviceListLiveData().getValue().size() == 1);
        assertEquals("Sauna", home.getRoomListLiveData().getValue().get(1).get("name"));
        // The device load also refreshes the device cache, so hp3 can be found by id.
        assertEquals("Sauna pump", UserCacheBean.DeviceListBean.getInstance().getDeviceById("hp3").get("deviceName"));
    }

    @Test
    public void theHousePickerChecksTheCurrentHouseWhateverItsId() throws Exception {
        // 5,000,000,000 exceeds Integer.MAX_VALUE (2,147,483,647), so the check passes only if the
        // id stays a long all the way to the picker.
        HouseData.House villa = cloud.houses.addHouse(5_000_000_000L, "Villa", cloud.owner.userId);
        UserCacheBean.HouseListBean.getInstance().setCurrentHouseId(villa.id);
        VeldefenMainActivity main = Robolectric.buildActivity(VeldefenMainActivity.class).setup().get();
        TextView title = main.findViewById(R.id.tv_title);
        waitFor(() -> "Villa".contentEquals(title.getText()));

        title.performClick();
        RecyclerView picker = ShadowDialog.getLatestDialog().findViewById(R.id.recycler_view);
        // Three rows: the default house, the cabin and the villa; exactly one of them, the villa,
        // must show the check mark.
        waitFor(() -> picker.getChildCount() == 3);
        List<Object> checked = new ArrayList<>();
        for (int i = 0; i < picker.getChildCount(); i++) {
            View row = picker.getChildAt(i);
            if (row.findViewById(R.id.iv_checked).getVisibility() == View.VISIBLE) {
                checked.add(((TextView) row.findViewById(R.id.tv_home_name)).getText().toString());
            }
        }
        assertEquals(Collections.singletonList("Villa"), checked);
    }

    @Test
    public void aLongPressOnADeviceEntersEditModeWithoutOpeningIt() throws Exception {
        UserCacheBean.HouseListBean.getInstance().setCurrentHouseId(cloud.home.id);
        VeldefenMainActivity main = Robolectric.buildActivity(VeldefenMainActivity.class).setup().get();
        ViewPager rooms = main.findViewById(R.id.smart_refresh_layout).findViewById(R.id.view_pager);
        // Three pages for the default house: the id-0 page plus one per named room.
        waitFor(() -> rooms.getAdapter() != null && rooms.getAdapter().getCount() == 3);
        RecyclerView all = ((RoomPagerAdapter) rooms.getAdapter()).getFragmentByPosition(0).getView().findViewById(R.id.recycler_view);
        // Position 1 is the first device row, after the header at position 0.
        waitFor(() -> all.findViewHolderForAdapterPosition(1) != null);
        View row = all.findViewHolderForAdapterPosition(1).itemView;

        // A DOWN, then the looper idled for twice the system long-press timeout so the pending
        // long-click runs, then an UP carrying the same down time.
        long down = SystemClock.uptimeMillis();
        row.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 1, 1, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2L * ViewConfiguration.getLongPressTimeout()));
        row.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 1, 1, 0));
        shadowOf(Looper.getMainLooper()).idle();

        // The delete badge must appear, while no dialog opens and no screen starts, because the UP
        // after the long press must not count as a click.
        assertEquals(View.VISIBLE, all.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.iv_delete).getVisibility());
        assertNull(ShadowDialog.getLatestDialog());
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void turnADeviceOnButNotAnOfflineOne() throws Exception {
        // On success the LiveData gets the device id and the on/off value as strings, and the
        // backend's record is switched on.
        roomPage.controlDevicePower("hp1", 1);
        waitFor(() -> roomPage.getControlDevicePowerLiveData().getValue() != null);
        assertEquals("hp1", roomPage.getControlDevicePowerLiveData().getValue().get("deviceId"));
        assertEquals("1", roomPage.getControlDevicePowerLiveData().getValue().get("onOff"));
        assertEquals(1, cloud.devices.devices.get("hp1").onoff);

        // With hp2 marked offline on the backend, the failure LiveData gets a ServerHttpException
        // carrying DeviceApi.DEVICE_OFFLINE, and the device stays off.
        cloud.devices.devices.get("hp2").online = 0;
        roomPage.controlDevicePower("hp2", 1);
        waitFor(() -> roomPage.getControlDevicePowerFailedLiveData().getValue() != null);
        assertEquals(DeviceApi.DEVICE_OFFLINE, ((ServerHttpException) roomPage.getControlDevicePowerFailedLiveData().getValue()).getErrorCode());
        assertEquals(0, cloud.devices.devices.get("hp2").onoff);
    }

    @Test
    public void openADevicePanelFetchesThePluginVersions() throws Exception {
        // checkPluginUpdate runs only after this call has cached plugin 1's remote download url.
        roomPage.getPluginLatestVersion(1, "hp1");

        waitFor(() -> roomPage.getGetPluginLatestVersionLiveData().getValue() != null);
        assertEquals(1, roomPage.getGetPluginLatestVersionLiveData().getValue().get("psId"));
        assertEquals("hp1", roomPage.getGetPluginLatestVersionLiveData().getValue().get("deviceId"));
        assertTrue(PluginCacheBean.getInstance().getRemotePluginDownloadUrl(1).endsWith("/files/plugins/1.zip"));

        List<String> ready = new ArrayList<>();
        // Only errors and readiness are recorded. An error or unzip failure would arrive first
        // with its text; success leaves the bundle file in place and local version 1.
        PluginUpdateUtils.checkPluginUpdate(1, "hp1", new PluginUpdateUtils.PluginDownloadAndZipCallback() {
            public void onStart(DownloadEntity entity) { }
            public void onProgress(DownloadState state, long currentSize, long totalSize, float progress) { }
            public void onSuccess(DownloadEntity entity, String path) { }
            public void onError(Throwable e) { ready.add("error " + e); }
            public void onUnzipStart() { }
            public void onUnzipping() { }
            public void onUnzipSuccess() { }
            public void onUnzipFailed(Throwable e) { ready.add("unzip failed " + e); }
            public void onPluginReady(String deviceId, int psId) { ready.add(deviceId + " " + psId); }
        });
        waitFor(() -> !ready.isEmpty());
        assertEquals("hp1 1", ready.get(0));
        assertTrue(new File(RNPluginUtils.getPluginBundlePath(1)).exists());
        assertEquals(1, PluginCacheBean.getInstance().getLocalPluginVersion(1));
    }

    @Test
    public void deleteADevice() throws Exception {
        roomPage.deleteDevice("hp1");

        waitFor(() -> roomPage.getDeleteDeviceLiveData().getValue() != null);
        assertFalse(cloud.devices.devices.containsKey("hp1"));
    }

    @Test
    public void aStatusFrameOverTheWebSocketUpdatesTheCachedDevice() throws Exception {
        loadHome();
        // The listener goes into a static registry before the service starts, so the first frame
        // can't be missed.
        List<String> frames = new ArrayList<>();
        WebSocketService.WebSocketMessageListener listener = frames::add;
        WebSocketService.addWebSocketMessageListener(listener);
        Intent start = new Intent(app, WebSocketService.class).putExtra("userId", cloud.owner.userId);
        // started twice while the handshake is pending, as a retry may
        ServiceController<WebSocketService> service = Robolectric.buildService(WebSocketService.class, start).create()
                .startCommand(0, 1).startCommand(0, 2);
        try {
            // The socket map is read under the backend state's lock because the backend may change
            // it meanwhile. The wait ends once the owner has an open socket.
            waitFor(() -> {
                synchronized (cloud.server.state) {
                    return cloud.devices.sockets.containsKey(cloud.owner.userId) && !cloud.devices.sockets.get(cloud.owner.userId).isEmpty();
                }
            });

            roomPage.controlDevicePower("hp2", 1);
            waitFor(() -> !frames.isEmpty());
            synchronized (cloud.server.state) {
                // One socket and one frame: the double start must not leave a second connection
                // that repeats each status frame.
                assertEquals(1, cloud.devices.sockets.get(cloud.owner.userId).size());
            }
            assertEquals(1, frames.size());

            // The single frame updates one device, so its first service value in the cached detail
            // becomes "1".
            assertEquals(1, UserCacheBean.DeviceListBean.getInstance().updateDeviceStatus(frames.get(0)));
            HashMap<String, Object> device = UserCacheBean.DeviceListBean.getInstance().getDeviceById("hp2");
            assertEquals("1", ((JSONObject) device.get("detail")).getJSONArray("services").getJSONObject(0).getString("value"));
        } finally {
            // Destroyed in finally so the service stops even when a check fails.
            service.destroy();
        }
    }

    @Test
    public void theHomePageShowsTheWeatherWhereThePhoneIs() throws Exception {
        // A position and address are set on LocationClient, and fine location is granted, before
        // the main screen starts.
        LocationClient.setCurrentPosition(52.52, 13.4, new Address("Germany", "Berlin", "Berlin", "Mitte", "Unter den Linden", "11011"));
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);

        VeldefenMainActivity main = Robolectric.buildActivity(VeldefenMainActivity.class).setup().get();
        TextView temperature = main.findViewById(R.id.tv_temp);
        // The temperature is filled asynchronously; non-empty text means the screen's weather
        // request has finished.
        waitFor(() -> temperature.length() > 0);

        // The same city's weather is fetched through the view model to learn the expected values
        // under showapi_res_body.now.
        home.getAreaWeather("Berlin");
        waitFor(() -> home.getGetAreaWeatherDataLiveData().getValue() != null);
        JSONObject berlin = JSONObject.parseObject(home.getGetAreaWeatherDataLiveData().getValue()).getJSONObject("showapi_res_body").getJSONObject("now");
        assertEquals("Berlin", ((TextView) main.findViewById(R.id.tv_location)).getText().toString());
        // The label is the temperature followed by °C, e.g. 12 shows as "12°C".
        assertEquals(berlin.getString("temperature") + "°C", temperature.getText().toString());
        assertEquals(berlin.getString("weather"), ((TextView) main.findViewById(R.id.tv_temp_desc)).getText().toString());
    }

    @Test
    public void anInvitationCountsAsUnread() throws Exception {
        // A house owned by a second account is shared with the owner while signed in as that
        // account; the owner signs back in before counting.
        HouseData.House friends = cloud.houses.addHouse(cloud.server.state.nextId(), "Friends", cloud.server.addAccount("friend@example.com").userId);
        cloud.signIn("friend@example.com");
        new com.veldefen.smart.heatpump.vm.house.OneHouseManagerViewModel(app).shareHouseName(friends.id, "Friends", HomeCloud.OWNER);
        waitFor(() -> !cloud.server.state.part(MessageData.class).messages.isEmpty());
        cloud.signIn(HomeCloud.OWNER);

        home.getUnreadMessageCount();

        waitFor(() -> home.getGetUnreadMessageCount().getValue() != null);
        // The one invitation message is the only unread item.
        assertEquals(Integer.valueOf(1), home.getGetUnreadMessageCount().getValue());
    }

    @Test
    public void aNewerAppReleaseIsOffered() throws Exception {
        // The backend release is given versionIdentify 8, which must come back unchanged with a
        // well-formed download url.
        cloud.server.state.part(ReleaseData.class).app.put("versionIdentify", 8);

        // This one call yields both the app release and the remote plugin data, as both are
        // awaited afterwards.
        home.getPluginLatestVersion();

        waitFor(() -> home.getGetAppLatestVersionLiveData().getValue() != null);
        JSONObject release = JSONObject.parseObject(home.getGetAppLatestVersionLiveData().getValue());
        assertEquals(8, release.getIntValue("versionIdentify"));
        assertTrue(RegexUtils.isURL(release.getString("downUrl")));
        waitFor(() -> PluginCacheBean.getInstance().getRemotePlugin(1) != null);

        List<String> download = new ArrayList<>();
        DownloadService.OnDownloadListener listener = new DownloadService.OnDownloadListener() {
            public void onDownloadStart() { }
            public void onDownloadProgress(int progress) { }
            public void onDownloadComplete() { download.add("complete"); }
            public void onDownloadFailed(Throwable e) { download.add("failed " + e); }
        };
        // The listener registry is static, so the listener is removed in finally to stay out of
        // later tests.
        DownloadService.addOnDownloadListener(listener);
        Intent update = new Intent(app, DownloadService.class).putExtra("apk_url", release.getString("downUrl"));
        ServiceController<DownloadService> service = Robolectric.buildService(DownloadService.class, update).create().startCommand(0, 1);
        try {
            waitFor(() -> !download.isEmpty());
            assertEquals("complete", download.get(0));
            // once more, with the file already finished
            service.startCommand(0, 2);
            // The repeat start must report complete again instead of failing on the finished file,
            // giving two entries.
            waitFor(() -> download.size() > 1);
            assertEquals(Arrays.asList("complete", "complete"), download);
        } finally {
            DownloadService.removeOnDownloadListener(listener);
            service.destroy();
        }
    }

    @Test
    public void aRemovedUnfinishedDownloadLeavesNoPartialFile() throws Exception {
        DownloadEntity entity = new DownloadEntity();
        // The partial file is the local path plus the ".$downloading" suffix and is created before
        // removal.
        entity.setServerUrl(cloud.server.baseUrl() + "/files/app/1.0.7.apk");
        entity.setLocalUrl(app.getCacheDir() + "/update.apk");
        File partial = new File(entity.getLocalUrl() + ".$downloading");
        assertTrue(partial.createNewFile());

        // Passing true is expected to delete the unfinished file along with the download.
        RxDownload.getInstance().removeDownload(entity, true);

        assertFalse(partial.exists());
    }
}
