/*
 * Tests the room screens of the test home served by HomeCloud: listing rooms with device counts,
 * adding, reordering, renaming and deleting a room, and hiding the editing controls from a member.
 * openRooms opens the room manager for the home and waits for its room list. openRoom opens the
 * bedroom's own screen. Each change is checked on the fake server's house data and by the event
 * HomeCloud saw posted.
 */
package com.veldefen.smart.heatpump.view.activity.room;

import android.content.Intent;
import android.view.View;

import com.veldefen.smart.heatpump.R;
import com.veldefen.smart.heatpump.home.HomeCloud;
import com.veldefen.smart.heatpump.model.event.RoomCreatedEvent;
import com.veldefen.smart.heatpump.model.event.RoomDeletedEvent;
import com.veldefen.smart.heatpump.model.event.RoomNameUpdateEvent;
import com.veldefen.smart.heatpump.model.event.RoomOrderChangedEvent;
import com.veldefen.smart.heatpump.view.adapter.RoomListAdapter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import static com.veldefen.smart.heatpump.CloudTestCase.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * J24-J27: the rooms of a house.
 */
@RunWith(RobolectricTestRunner.class)
public class RoomJobsTest {

    private HomeCloud cloud;

    @Before
    public void setUp() throws Exception {
        cloud = new HomeCloud();
        // Runs cacheHouses before any screen opens; the member test runs it again after switching
        // user.
        cloud.cacheHouses();
    }

    @After
    public void tearDown() throws Exception {
        cloud.shutdown();
    }

    private RoomManagerActivity openRooms() throws InterruptedException {
        // The room manager is given the house through the houseId extra.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RoomManagerActivity.class).putExtra("houseId", cloud.home.id);
        RoomManagerActivity activity = Robolectric.buildActivity(RoomManagerActivity.class, intent).setup().get();
        waitFor(() -> activity.viewModel.getRoomListLiveData().getValue() != null);
        return activity;
    }

    private OneRoomManagerActivity openRoom() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OneRoomManagerActivity.class)
                .putExtra("houseId", cloud.home.id).putExtra("roomId", cloud.bedroom.id).putExtra("roomName", "Bedroom");
        return Robolectric.buildActivity(OneRoomManagerActivity.class, intent).setup().get();
    }

    @Test
    public void listRoomsWithTheirDevicesAndAddOne() throws Exception {
        // One device in the living room gives it a count of 1 at index 0, and the bedroom at index
        // 1 has 0.
        cloud.devices.addDevice("hp1", "Heat pump", cloud.home.id, cloud.livingRoom.id, 1);
        RoomManagerActivity activity = openRooms();
        List<HashMap<String, Object>> rooms = activity.viewModel.getRoomListLiveData().getValue();
        assertEquals("Living room", rooms.get(0).get("name"));
        assertEquals(1, rooms.get(0).get("deviceCount"));
        assertEquals(0, rooms.get(1).get("deviceCount"));

        activity.viewBinding.btnNewRoom.performClick();
        // Answers the name dialog with Kitchen; the new room is appended at index 2 and a
        // RoomCreatedEvent is posted.
        HomeCloud.enter("Kitchen");

        waitFor(() -> activity.viewModel.getRoomListLiveData().getValue().size() == 3);
        assertEquals("Kitchen", activity.viewModel.getRoomListLiveData().getValue().get(2).get("name"));
        assertTrue(cloud.posted(RoomCreatedEvent.class));
    }

    @Test
    public void reorderRooms() throws Exception {
        RoomManagerActivity activity = openRooms();
        View sort = activity.findViewById(R.id.base_right_title);
        RoomListAdapter adapter = (RoomListAdapter) activity.viewBinding.recyclerView.getAdapter();

        // The first click enters sort mode, swapping the adapter's data stands in for a drag, and
        // the second click saves the order. Afterwards bedroom has sort 0, living room has sort 1,
        // and roomsOf returns the bedroom first.
        sort.performClick();
        Collections.swap(adapter.getData(), 0, 1);
        sort.performClick();

        waitFor(() -> cloud.posted(RoomOrderChangedEvent.class));
        assertEquals(0, cloud.bedroom.sort);
        assertEquals(1, cloud.livingRoom.sort);
        assertEquals(cloud.bedroom, cloud.houses.roomsOf(cloud.home.id).get(0));
    }

    @Test
    public void renameARoom() throws Exception {
        OneRoomManagerActivity activity = openRoom();

        // Tapping the room row opens a name dialog answered with Guest room; the title, the
        // server's room name and the posted event must all follow.
        activity.viewBinding.clRoomManager.performClick();
        HomeCloud.enter("Guest room");

        waitFor(() -> "Guest room".equals(activity.viewBinding.tvRoomName.getText().toString()));
        assertEquals("Guest room", cloud.bedroom.name);
        assertTrue(cloud.posted(RoomNameUpdateEvent.class));
    }

    @Test
    public void deleteARoom() throws Exception {
        cloud.devices.addDevice("hp1", "Heat pump", cloud.home.id, cloud.bedroom.id, 1);
        OneRoomManagerActivity activity = openRoom();

        // The title's right button deletes after confirmation and the screen finishes. One room is
        // left, and the bedroom's device moves to roomId 0.
        activity.findViewById(R.id.base_right_title).performClick();
        HomeCloud.confirm();

        waitFor(activity::isFinishing);
        assertEquals(1, cloud.houses.roomsOf(cloud.home.id).size());
        assertEquals(0, cloud.devices.devices.get("hp1").roomId);
        assertTrue(cloud.posted(RoomDeletedEvent.class));
    }

    @Test
    public void aMemberSeesTheRoomsButCannotAddOrSort() throws Exception {
        // Adds a new account as a member of the home, signs in as that member and refreshes the
        // cache. The member sees both rooms, but the add and sort controls are gone.
        cloud.home.memberIds.add(cloud.server.addAccount("member@example.com").userId);
        cloud.signIn("member@example.com");
        cloud.cacheHouses();

        RoomManagerActivity activity = openRooms();

        assertEquals(2, activity.viewModel.getRoomListLiveData().getValue().size());
        assertEquals(View.GONE, activity.viewBinding.btnNewRoom.getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.base_right_title).getVisibility());
    }
}
