/*
 * Shows one house's settings: its name, room count and member list, with actions to rename the
 * house, invite or remove a member and delete the house. The house id comes from the launching
 * intent and goes with every request to OneHouseManagerViewModel. Answers come back through the
 * view model's live data. The observers registered in initObserver close the loading dialog and
 * refresh the views; after a deletion they also update the shared house cache and post a
 * HouseDeletedEvent. Owner status, read from the cached house entry, decides whether the name can
 * be edited.
 */
package com.veldefen.smart.heatpump.view.activity.house;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.listener.OnItemDragListener;
import com.veldefen.smart.base.utils.LangUtils;
import com.veldefen.smart.base.view.widget.dialog.RxDialogEditSureCancel;
import com.veldefen.smart.base.view.widget.dialog.RxDialogSureCancel;
import com.veldefen.smart.heatpump.R;
import com.veldefen.smart.heatpump.databinding.ActivityOneHouseManagerBinding;
import com.veldefen.smart.heatpump.model.bean.cache.UserCacheBean;
import com.veldefen.smart.heatpump.model.event.HouseDeletedEvent;
import com.veldefen.smart.heatpump.utils.MapUtils;
import com.veldefen.smart.heatpump.view.activity.base.BaseVMActivity;
import com.veldefen.smart.heatpump.view.adapter.HouseMemberAdapter;
import com.veldefen.smart.heatpump.vm.house.OneHouseManagerViewModel;
import com.hwangjr.rxbus.RxBus;

import java.util.HashMap;
import java.util.Map;

/**
 * one house manager
 *
 */
public class OneHouseManagerActivity extends BaseVMActivity<OneHouseManagerViewModel, ActivityOneHouseManagerBinding> implements OnItemDragListener {

    /**
     * Id of the house shown, from the "houseId" intent extra; it is -1 when the extra is missing,
     * and that value then goes unchanged into every cache lookup and request.
     */
    private long houseId;
    private HouseMemberAdapter memberAdapter;
    /**
     * True only when the cached house map holds 1 under "isOwner"; it is set once in initData and
     * not read again while the screen is open.
     */
    private boolean isOwner = false;

    /**
     * Request code for the member management screen; a RESULT_OK answer under it closes this
     * screen as well.
     */
    private static final int QUIT_HOUSE_REQUEST_CODE = 100;

    @Override
    protected void setActionBar() {
        super.setActionBar();
        setDarkBar();
        rightTitleView.setText(LangUtils.getString("delete"));
    }

    @Override
    protected void initData() {
        super.initData();
        houseId = getIntent().getLongExtra("houseId", -1);
        // Any "isOwner" value other than 1 leaves the user as a non-owner.
        isOwner = MapUtils.getInt("isOwner", UserCacheBean.HouseListBean.getInstance().getHouseById(houseId)) == 1;
    }

    @Override
    protected void initView() {
        super.initView();

        viewBinding.tvHomeNameLabel.setText(LangUtils.getString("home_name_label"));
        viewBinding.tvDeviceSpaceLabel.setText(LangUtils.getString("device_space_label"));
        viewBinding.tvEditAction.setText(LangUtils.getString("edit"));
        viewBinding.btnInviteMember.setText(LangUtils.getString("invite_member"));
        viewBinding.tvMember.setText(LangUtils.getString("home_member"));

        rightTitleView.setVisibility(View.GONE);
        centerTitleView.setText(UserCacheBean.HouseListBean.getInstance().getHouseNameById(houseId));

        viewBinding.tvHomeName.setText(UserCacheBean.HouseListBean.getInstance().getHouseNameById(houseId));
        viewBinding.clHomeName.setOnClickListener(v -> {
            // For non-owners a tap on the name row does nothing; only owners get the rename
            // dialog.
            if (!isOwner) {
                return;
            }
            showEditHomeNameDialog();
        });
        viewBinding.clRoomManager.setOnClickListener(v -> {
        });

        viewBinding.btnInviteMember.setOnClickListener(v -> showInviteMemberDialog());
        // Opens member management for the same house; when it returns RESULT_OK, onActivityResult
        // finishes this screen too.
        viewBinding.tvMember.setOnClickListener(v -> startActivityForResult(new Intent(this, HouseMemberManagerActivity.class)
                .putExtra("houseId", houseId), QUIT_HOUSE_REQUEST_CODE));

        viewBinding.homeMemberRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter starts empty; the house-members observer fills it once getHouseMembers
        // answers.
        memberAdapter = new HouseMemberAdapter(R.layout.item_house_member, null);
        // A click on any child view of a member row asks for confirmation, then removes the member
        // at the position the click reported.
        memberAdapter.setOnItemChildClickListener((adapter, view, position) -> new RxDialogSureCancel(OneHouseManagerActivity.this)
                .setSure(LangUtils.getString("confirm")).setTitle(LangUtils.getString("warning"))
                .setContent(LangUtils.getString("delete_member_tips"))
                .setSureListener((v, dialog) -> {
                    doRemoveMemberAction(position);
                }).show());


        viewBinding.homeMemberRecyclerView.setAdapter(memberAdapter);

        viewBinding.tvEditAction.setOnClickListener(v -> {
            // The label then reads "save" while in edit mode and "edit" otherwise, so it names the
            // action the next tap performs.
            memberAdapter.setEditMode(!memberAdapter.isEditMode());
            viewBinding.tvEditAction.setText(LangUtils.getString(memberAdapter.isEditMode() ? "save" : "edit"));
        });

    }


    @Override
    protected void loadDataAsync() {
        super.loadDataAsync();
        // Both requests are sent at once; their answers arrive separately on the room-list and
        // member live data.
        viewModel.getRoomList(houseId);
        viewModel.getHouseMembers(houseId);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other request code or result leaves this screen open.
        if (requestCode == QUIT_HOUSE_REQUEST_CODE && resultCode == RESULT_OK) {
            finish();
        }
    }

    @Override
    protected boolean isStatusBarDarkFont() {
        return false;
    }

    @Override
    protected void onRightTitleClick(TextView rightTitle) {
        super.onRightTitleClick(rightTitle);
        new RxDialogSureCancel(OneHouseManagerActivity.this)
                .setTitle(LangUtils.getString("warning"))
                .setTitleColor(getResources().getColor(R.color.colorWarning))
                .setContent(LangUtils.getString("delete_home_warning"))
                .setSure(LangUtils.getString("delete"))
                .setSureListener((v, dialog) -> {
                    // The loading dialog stays up until deleteHouse answers on either the success
                    // or the failure live data, and both of them dismiss it.
                    showLoadingDialog();
                    viewModel.deleteHouse(houseId);
                }).show();
    }

    @Override
    protected void initObserver() {
        super.initObserver();
        viewModel.getDeleteHouseLiveData().observe(this, s -> {
            dismissLoadingDialog();

            // The house leaves the shared cache before the event is posted, so anything that reads
            // the cache on HouseDeletedEvent already sees the list without it.
            UserCacheBean.HouseListBean.getInstance().removeHouseById(houseId);
            RxBus.get().post(new HouseDeletedEvent(houseId));

            finish();
        });
        viewModel.getDeleteHouseFailedLiveData().observe(this, throwable -> dismissLoadingDialog());

        // The lambda's houseId is the value the update delivers, and it hides the field of the
        // same name; the title and the name row are both read back from the cache for that id.
        viewModel.getUpdateHouseLiveData().observe(this, houseId -> {
            dismissLoadingDialog();
            centerTitleView.setText(UserCacheBean.HouseListBean.getInstance().getHouseNameById(houseId));
            viewBinding.tvHomeName.setText(UserCacheBean.HouseListBean.getInstance().getHouseNameById(houseId));
        });
        viewModel.getUpdateHouseFailedLiveData().observe(this, throwable -> dismissLoadingDialog());

        viewModel.getShareHouseLiveData().observe(this, s -> {
            dismissLoadingDialog();
            // A successful invite only shows a short confirmation; the member list is not fetched
            // again here.
            ToastUtils.showShort(LangUtils.getString("done"));
        });
        viewModel.getShareHouseFailedLiveData().observe(this, throwable -> dismissLoadingDialog());


        viewModel.getRoomListLiveData().observe(this, roomsBeans -> {
            // room_count is a format string whose placeholder receives the number of rooms; a list
            // of 3 rooms puts 3 into it.
            viewBinding.tvRoomNumber.setText(String.format(LangUtils.getString("room_count"), roomsBeans.size()));
        });

        viewModel.getHouseMembersLiveData().observe(this, shareeBeans -> {
            // setNewInstance replaces the adapter's whole list with the fetched members.
            memberAdapter.setNewInstance(shareeBeans);
        });

        viewModel.getRemoveHouseMemberLiveData().observe(this, o -> {
            dismissLoadingDialog();
            // After a removal the member list is fetched again instead of being edited locally, so
            // the adapter shows the list exactly as returned after the change.
            viewModel.getHouseMembers(houseId);
        });

        viewModel.getRemoveHouseMemberFailedLiveData().observe(this, exception -> dismissLoadingDialog());
    }


    private void doRemoveMemberAction(int position) {
        // The member id is read from the item's "id" key.
        Map<String, Object> item = memberAdapter.getItem(position);
        // For a null item neither the loading dialog nor a request is started.
        if (item == null) {
            return;
        }

        showLoadingDialog();
        // The member id is read as a long from the item map and is sent together with the house
        // id.
        viewModel.removeHouseMember(MapUtils.getLong("id", item), houseId);
    }

    private void showEditHomeNameDialog() {
        // The dialog is prefilled with the cached name and accepts at most 30 characters.
        new RxDialogEditSureCancel(OneHouseManagerActivity.this)
                .setTitle(LangUtils.getString("home_name_label"))
                .setSure(LangUtils.getString("confirm"))
                .setInput(UserCacheBean.HouseListBean.getInstance().getHouseNameById(houseId))
                .setInputMaxNum(30)
                .setSureListener((v, s, dialog) -> {
                    // The current name is read again when Confirm is pressed, not when the dialog
                    // opened.
                    String preName = UserCacheBean.HouseListBean.getInstance()
                            .getHouseNameById(houseId);
                    if (TextUtils.isEmpty(s)) {
                        ToastUtils.showShort(LangUtils.getString("add_home_name_empty"));
                        return;
                    }
                    // An unchanged name sends nothing; equals is called on preName, so the cached
                    // name must not be null at this point.
                    if (preName.equals(s)) {
                        return;
                    }
                    showLoadingDialog();
                    // Only the name is sent, under the key "name".
                    HashMap<String, Object> params = new HashMap<>();
                    params.put("name", s);
                    viewModel.updateHouse(houseId, params);
                }).show();
    }

    private void showInviteMemberDialog() {
        // The hint asks for a phone number in the zh region and an email elsewhere; the typed text
        // is sent along with the house's cached name.
        new RxDialogEditSureCancel(OneHouseManagerActivity.this)
                .setTitle(LangUtils.getString("invite_member"))
                .setSure(LangUtils.getString("confirm"))
                .setInputHint(LangUtils.getString(isZhRegion() ? "phone" : "email"))
                .setSureListener((v, s, dialog) -> {
                    showLoadingDialog();
                    viewModel.shareHouseName(houseId, UserCacheBean.HouseListBean.getInstance().getHouseNameById(houseId), s);
                }).show();
    }

    /**
     * All three drag callbacks have empty bodies.
     */
    @Override
    public void onItemDragStart(RecyclerView.ViewHolder viewHolder, int pos) {

    }

    @Override
    public void onItemDragMoving(RecyclerView.ViewHolder source, int from, RecyclerView.ViewHolder target, int to) {

    }

    @Override
    public void onItemDragEnd(RecyclerView.ViewHolder viewHolder, int pos) {

    }
}
