/*
 * Exercises the house list, single-house and member screens against a cloud built by HomeCloud
 * with one house named Home, signed in as its owner, and with the house list cached before each
 * test. Tests act through views, answer dialogs with HomeCloud.enter or HomeCloud.confirm right
 * after the click that opens them, and then check the view model LiveData. They also check the
 * server's house, member and message records and the events posted. Tests that switch the
 * signed-in account with signIn do so before opening screens, and re-cache houses where the screen
 * reads the cache.
 */
package com.veldefen.smart.heatpump.view.activity.house;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.veldefen.smart.base.utils.LangUtils;
import com.veldefen.smart.heatpump.CloudTestCase;
import com.veldefen.smart.heatpump.R;
import com.veldefen.smart.heatpump.home.HomeCloud;
import com.veldefen.smart.heatpump.model.bean.cache.UserCacheBean;
import com.veldefen.smart.heatpump.model.event.HouseCreatedEvent;
import com.veldefen.smart.heatpump.model.event.HouseDeletedEvent;
import com.veldefen.smart.heatpump.model.event.HouseNameUpdateEvent;
import com.veldefen.smart.heatpump.vm.house.HouseMemberManagerViewModel;
import com.veldefen.smart.retrofit.model.exception.ServerHttpException;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import cloud.CloudState;
import cloud.HouseApi;
import cloud.MessageData;

import static com.veldefen.smart.heatpump.CloudTestCase.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * J17-J23: houses and their members.
 */
@RunWith(RobolectricTestRunner.class)
public class HouseJobsTest {

    /**
     * Gives access to the server, the house store and the seeded home record, which assertions
     * read directly.
     */
    private HomeCloud cloud;

    @Before
    public void setUp() throws Exception {
        cloud = new HomeCloud();
        // Puts the house list into the app's cache before any screen opens; tests that change the
        // signed-in account call it again.
        cloud.cacheHouses();
    }

    @After
    public void tearDown() throws Exception {
        cloud.shutdown();
    }

    /**
     * Passes the id in the houseId extra and returns only once the members LiveData has a value,
     * so callers can read the member list at once.
     */
    private OneHouseManagerActivity openHouse(long houseId) throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OneHouseManagerActivity.class).putExtra("houseId", houseId);
        OneHouseManagerActivity activity = Robolectric.buildActivity(OneHouseManagerActivity.class, intent).setup().get();
        waitFor(() -> activity.viewModel.getHouseMembersLiveData().getValue() != null);
        return activity;
    }

    /**
     * Creates a server account and adds its user id to the home's member ids, giving the house a
     * second member without an invitation.
     */
    private CloudState.Account addMember(String account) {
        CloudState.Account member = cloud.server.addAccount(account);
        cloud.home.memberIds.add(member.userId);
        return member;
    }

    @Test
    public void listHousesAndCreateOne() throws Exception {
        HouseManagerActivity activity = Robolectric.buildActivity(HouseManagerActivity.class).setup().get();
        // The list starts with the one seeded house, so the new house is expected at index 1, with
        // isOwner 1 for the signed-in account.
        waitFor(() -> activity.houseManagerAdapter.getData().size() == 1);

        activity.viewBinding.btnCreateHome.performClick();
        HomeCloud.enter("Cabin");

        waitFor(() -> activity.houseManagerAdapter.getData().size() == 2);
        assertEquals("Cabin", activity.houseManagerAdapter.getData().get(1).get("houseName"));
        assertEquals(1, activity.houseManagerAdapter.getData().get(1).get("isOwner"));
        assertTrue(cloud.posted(HouseCreatedEvent.class));
    }

    @Test
    public void anEmptyHouseNameIsRefused() throws Exception {
        HouseManagerActivity activity = Robolectric.buildActivity(HouseManagerActivity.class).setup().get();
        activity.viewBinding.btnCreateHome.performClick();
        HomeCloud.enter("");

        // An empty name is refused in the app with a toast, so the server store still holds only
        // the seeded house.
        assertEquals(LangUtils.getString("add_home_name_empty"), CloudTestCase.latestToast());
        assertEquals(1, cloud.houses.houses.size());
    }

    @Test
    public void viewOneHouseWithItsRoomsAndMembers() throws Exception {
        addMember("member@example.com");
        OneHouseManagerActivity activity = openHouse(cloud.home.id);

        assertEquals("Home", activity.viewBinding.tvHomeName.getText().toString());
        waitFor(() -> activity.viewModel.getRoomListLiveData().getValue() != null);
        // Two rooms, and two members: the owner first and the added member at index 1.
        assertEquals(2, activity.viewModel.getRoomListLiveData().getValue().size());
        assertEquals(2, activity.viewModel.getHouseMembersLiveData().getValue().size());
        assertEquals("member@example.com", activity.viewModel.getHouseMembersLiveData().getValue().get(1).get("account"));
    }

    @Test
    public void renameAHouse() throws Exception {
        OneHouseManagerActivity activity = openHouse(cloud.home.id);

        activity.viewBinding.clHomeName.performClick();
        HomeCloud.enter("Villa");

        // The rename is checked in three places: the server record, the cached house list and the
        // posted HouseNameUpdateEvent.
        waitFor(() -> "Villa".equals(activity.viewBinding.tvHomeName.getText().toString()));
        assertEquals("Villa", cloud.home.name);
        assertEquals("Villa", UserCacheBean.HouseListBean.getInstance().getHouseNameById(cloud.home.id));
        assertTrue(cloud.posted(HouseNameUpdateEvent.class));
    }

    @Test
    public void aMemberCannotRenameTheHouse() throws Exception {
        CloudState.Account member = addMember("member@example.com");
        cloud.signIn("member@example.com");
        cloud.cacheHouses();
        OneHouseManagerActivity activity = openHouse(cloud.home.id);
        // Clears dialog tracking so that only a dialog opened by the click below would be seen;
        // null afterwards means the member gets no rename dialog.
        ShadowDialog.reset();

        activity.viewBinding.clHomeName.performClick();

        assertNull(ShadowDialog.getLatestDialog());
        // Confirms that the cached user is the member, so the missing dialog is not caused by a
        // stale sign-in.
        assertEquals(member.userId, UserCacheBean.UserInfoBean.getInstance().getUserId());
    }

    @Test
    public void deleteAHouse() throws Exception {
        OneHouseManagerActivity activity = openHouse(cloud.home.id);

        // The right title action is called directly with a null view; the confirm dialog it opens
        // is accepted next.
        activity.onRightTitleClick(null);
        HomeCloud.confirm();

        waitFor(activity::isFinishing);
        assertTrue(cloud.houses.houses.isEmpty());
        // After deletion the house is gone from the server store and from the cached list, and
        // HouseDeletedEvent has been posted.
        assertFalse(UserCacheBean.HouseListBean.getInstance().ifHouseExist(cloud.home.id));
        assertTrue(cloud.posted(HouseDeletedEvent.class));
    }

    @Test
    public void inviteAMember() throws Exception {
        CloudState.Account invitee = cloud.server.addAccount("friend@example.com");
        OneHouseManagerActivity activity = openHouse(cloud.home.id);

        activity.viewBinding.btnInviteMember.performClick();
        HomeCloud.enter("friend@example.com");

        waitFor(() -> activity.viewModel.getShareHouseLiveData().getValue() != null);
        // The invitation is the first message in the server's message store, addressed to the
        // invitee, with the house id and name in its extra; sending it does not yet give the
        // invitee access.
        MessageData.Message invitation = cloud.server.state.part(MessageData.class).messages.get(0);
        assertEquals(invitee.userId, invitation.userId);
        assertEquals(cloud.home.id, invitation.extra.getLongValue("houseId"));
        assertEquals("Home", invitation.extra.getString("houseName"));
        assertFalse(cloud.home.hasAccess(invitee.userId));
    }

    @Test
    public void invitingAnUnknownAccountFails() throws Exception {
        OneHouseManagerActivity activity = openHouse(cloud.home.id);

        activity.viewBinding.btnInviteMember.performClick();
        HomeCloud.enter("nobody@example.com");

        waitFor(() -> activity.viewModel.getShareHouseFailedLiveData().getValue() != null);
        // The failure is a ServerHttpException carrying the server's ACCOUNT_NOT_FOUND code, and
        // no message is stored.
        assertEquals(HouseApi.ACCOUNT_NOT_FOUND, ((ServerHttpException) activity.viewModel.getShareHouseFailedLiveData().getValue()).getErrorCode());
        assertTrue(cloud.server.state.part(MessageData.class).messages.isEmpty());
    }

    @Test
    public void removeAMember() throws Exception {
        CloudState.Account member = addMember("member@example.com");
        OneHouseManagerActivity activity = openHouse(cloud.home.id);
        assertEquals(2, activity.viewModel.getHouseMembersLiveData().getValue().size());

        activity.viewBinding.tvEditAction.performClick();
        RecyclerView list = activity.viewBinding.homeMemberRecyclerView;
        // The list is measured and laid out at 1000 by 2000 pixels so that its view holders exist;
        // without layout, findViewHolderForAdapterPosition returns null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 2000);
        // Position 1 is the added member, and edit mode is switched on before its delete control
        // is clicked.
        View delete = list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.fl_delete);
        delete.performClick();
        HomeCloud.confirm();

        // The member count drops from 2 to 1, and the server removes the member's access.
        waitFor(() -> activity.viewModel.getHouseMembersLiveData().getValue().size() == 1);
        assertFalse(cloud.home.hasAccess(member.userId));
    }

    @Test
    public void aMemberLeavesTheHouseButTheOwnerCannot() throws Exception {
        CloudState.Account member = addMember("member@example.com");
        cloud.signIn("member@example.com");
        HouseManagerActivity houses = Robolectric.buildActivity(HouseManagerActivity.class).setup().get();
        waitFor(() -> houses.houseManagerAdapter.getData().size() == 1);
        // Tapping the only row starts the single-house screen; the intent it started is then used
        // to build that screen.
        CloudTestCase.clickRow(houses.viewBinding.recyclerView, 0);
        OneHouseManagerActivity house = Robolectric.buildActivity(OneHouseManagerActivity.class, shadowOf(houses).getNextStartedActivity()).setup().get();

        // As a member, the member entry opens the member screen, where the invite button is
        // clicked and confirmed to leave the house.
        house.viewBinding.tvMember.performClick();
        Intent quit = shadowOf(house).getNextStartedActivity();
        HouseMemberManagerActivity members = Robolectric.buildActivity(HouseMemberManagerActivity.class, quit).setup().get();
        members.viewBinding.btnInviteMember.performClick();
        HomeCloud.confirm();
        waitFor(members::isFinishing);
        // Robolectric does not pass results between activities, so the member screen's result code
        // is handed to the house screen by hand; the house screen must finish on it.
        shadowOf(house).receiveResult(quit, shadowOf(members).getResultCode(), null);

        assertTrue(house.isFinishing());
        assertFalse(cloud.home.hasAccess(member.userId));

        // Signed in as the owner again, leaving through the view model must fail with
        // OWNER_CANNOT_LEAVE and keep the house on the server.
        cloud.signIn(HomeCloud.OWNER);
        HouseMemberManagerViewModel viewModel = new HouseMemberManagerViewModel(RuntimeEnvironment.getApplication());
        viewModel.quitHouse(cloud.home.id);
        waitFor(() -> viewModel.getQuitHouseMemberFailedLiveData().getValue() != null);
        assertEquals(HouseApi.OWNER_CANNOT_LEAVE, ((ServerHttpException) viewModel.getQuitHouseMemberFailedLiveData().getValue()).getErrorCode());
        assertTrue(cloud.houses.houses.containsKey(cloud.home.id));
    }

    @Test
    public void theCurrentHouseMembersScreenListsTheCurrentHouse() throws Exception {
        addMember("member@example.com");
        // Opened without a house id extra, it must still list both members of the seeded house.
        ActivityController<MemberManagerActivity> controller = Robolectric.buildActivity(MemberManagerActivity.class).setup();
        MemberManagerActivity activity = controller.get();
        waitFor(() -> activity.viewModel.getHouseMembersLiveData().getValue() != null);
        assertEquals(2, activity.viewModel.getHouseMembersLiveData().getValue().size());
    }
}
