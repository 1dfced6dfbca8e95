package com.veldefen.smart.heatpump.home;

import android.app.Dialog;
import android.widget.EditText;

import com.blankj.utilcode.util.SPStaticUtils;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.thread.EventThread;
import com.veldefen.smart.heatpump.CloudTestCase;
import com.veldefen.smart.heatpump.R;
import com.veldefen.smart.heatpump.model.bean.cache.UserCacheBean;
import com.veldefen.smart.heatpump.model.repository.HttpDataRepo;

import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import cloud.CloudServer;
import cloud.CloudState;
import cloud.DeviceData;
import cloud.HouseData;
import io.reactivex.rxjava3.schedulers.Schedulers;

/**
 * The cloud stand-in with a signed-in owner whose home has a living room and a bedroom, the app
 * pointed at it as the splash screen does, and the RxBus events the home screens post.
 */
public class HomeCloud {

    public static final String OWNER = "owner@example.com";

    public final CloudServer server;
    public final CloudState.Account owner;
    public final HouseData houses;
    public final DeviceData devices;
    public final HouseData.House home;
    public final HouseData.Room livingRoom;
    public final HouseData.Room bedroom;
    /**
     * The subscribers run on the main thread, so an event appears here only after the main looper
     * has been idled.
     */
    public final List<Object> events = new ArrayList<>();

    public HomeCloud() throws Exception {
        // SPUtils keeps its preferences object between tests; no current house is left over.
        SPStaticUtils.clear();
        server = CloudTestCase.startServer();
        // Cleared after the server starts and before signIn, so the cache holds only this
        // fixture's login.
        UserCacheBean.getInstance().clearAllCache();
        owner = server.addAccount(OWNER);
        // These are the server's own records, which tests can seed and inspect directly.
        houses = server.state.part(HouseData.class);
        devices = server.state.part(DeviceData.class);
        home = houses.addHouse(server.state.nextId(), "Home", owner.userId);
        // Both rooms are added under home.id, so they belong to the house created just before.
        livingRoom = houses.addRoom(server.state.nextId(), home.id, "Living room");
        bedroom = houses.addRoom(server.state.nextId(), home.id, "Bedroom");
        signIn(OWNER);
        // Registration comes last, so events is still empty when the constructor returns.
        RxBus.get().register(this);
    }

    public void signIn(String account) {
        // "encrypted" is sent as the password value unchanged. awaitDone waits up to 10 s, and
        // assertComplete fails on an error or on a timeout.
        HttpDataRepo.loginByPwd(account, "encrypted").subscribeOn(Schedulers.io())
                .test().awaitDone(10, TimeUnit.SECONDS).assertComplete();
    }

    /**
     * Caches the house list (as the home page does) and makes home the current house.
     */
    public void cacheHouses() {
        // get(0) takes the first response and getData returns its raw JSON string. If the request
        // failed, values() is empty and get(0) throws.
        String list = HttpDataRepo.getHouseList().subscribeOn(Schedulers.io())
                .test().awaitDone(10, TimeUnit.SECONDS).values().get(0).getData();
        UserCacheBean.HouseListBean.getInstance().setHouseList(list);
        // Makes home.id, the house from the constructor, the current one.
        UserCacheBean.HouseListBean.getInstance().setCurrentHouseId(home.id);
    }

    public void shutdown() throws Exception {
        RxBus.get().unregister(this);
        server.shutdown();
    }

    /**
     * Types into the open edit dialog and presses its sure button.
     */
    public static void enter(String text) {
        // This is the most recently created dialog; if none was opened, the next line throws a
        // NullPointerException.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.rx_dialog_edit)).setText(text);
        // performClick runs the sure button's listener at once. Any work it posts still needs the
        // looper to run.
        dialog.findViewById(R.id.rx_dialog_sure).performClick();
    }

    public static void confirm() {
        ShadowDialog.getLatestDialog().findViewById(R.id.rx_dialog_sure).performClick();
    }

    public boolean posted(Class<?> type) {
        // Returns true for the first recorded event that is an instance of type, subclasses
        // included; false if none or the list is empty.
        for (Object event : events) {
            if (type.isInstance(event)) {
                return true;
            }
        }
        return false;
    }

    @Subscribe(thread = EventThread.MAIN_THREAD)
    public void onHouseCreated(com.veldefen.smart.heatpump.model.event.HouseCreatedEvent event) {
        // Like the other subscribers, it only records the event; tests assert on the list through
        // posted.
        events.add(event);
    }

    @Subscribe(thread = EventThread.MAIN_THREAD)
    public void onHouseDeleted(com.veldefen.smart.heatpump.model.event.HouseDeletedEvent event) {
        events.add(event);
    }

    @Subscribe(thread = EventThread.MAIN_THREAD)
    public void onHouseNameUpdate(com.veldefen.smart.heatpump.model.event.HouseNameUpdateEvent event) {
        events.add(event);
    }

    @Subscribe(thread = EventThread.MAIN_THREAD)
    public void onRoomCreated(com.veldefen.smart.heatpump.model.event.RoomCreatedEvent event) {
        events.add(event);
    }

    @Subscribe(thread = EventThread.MAIN_THREAD)
    public void onRoomNameUpdate(com.veldefen.smart.heatpump.model.event.RoomNameUpdateEvent event) {
        events.add(event);
    }

    @Subscribe(thread = EventThread.MAIN_THREAD)
    public void onRoomDeleted(com.veldefen.smart.heatpump.model.event.RoomDeletedEvent event) {
        events.add(event);
    }

    @Subscribe(thread = EventThread.MAIN_THREAD)
    public void onRoomOrderChanged(com.veldefen.smart.heatpump.model.event.RoomOrderChangedEvent event) {
        events.add(event);
    }

    @Subscribe(thread = EventThread.MAIN_THREAD)
    public void onDeviceDeleted(com.veldefen.smart.heatpump.model.event.DeviceDeleteSuccessEvent event) {
        events.add(event);
    }
}
