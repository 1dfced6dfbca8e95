/*
 * Manages the members of the current house, which is taken from the cache rather than an intent.
 * Ownership is computed once in initData and decides whether the edit toggle and invite button
 * appear. Members always load into the adapter through getHouseMembersLiveData. Deleting the
 * house, inviting and removing a member each open a loading dialog that the matching success or
 * failure observer closes. A successful delete drops the house from the cache and posts
 * HouseDeletedEvent, so subscribers such as HouseManagerActivity reload, and then closes this
 * screen.
 */
package com.veldefen.smart.heatpump.view.activity.house;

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
import com.veldefen.smart.heatpump.databinding.ActivityMemberManagerBinding;
import com.veldefen.smart.heatpump.model.bean.cache.UserCacheBean;
import com.veldefen.smart.heatpump.model.event.HouseDeletedEvent;
import com.veldefen.smart.heatpump.utils.MapUtils;
import com.veldefen.smart.heatpump.view.activity.base.BaseVMActivity;
import com.veldefen.smart.heatpump.view.adapter.HouseMemberAdapter;
import com.veldefen.smart.heatpump.vm.house.MemberManagerViewModel;
import com.hwangjr.rxbus.RxBus;

import java.util.HashMap;

public class MemberManagerActivity extends BaseVMActivity<MemberManagerViewModel, ActivityMemberManagerBinding> implements OnItemDragListener {

    private HouseMemberAdapter memberAdapter;
    private long houseId;
    /**
     * Becomes true only when the cached "isOwner" value equals 1.
     */
    private boolean isOwner = false;

    @Override
    protected void setActionBar() {
        super.setActionBar();
        setDarkBar();
        rightTitleView.setText(LangUtils.getString("edit"));
    }

    @Override
    protected void initData() {
        super.initData();
        // Every request on this screen uses this id, the cache's current house.
        houseId = UserCacheBean.HouseListBean.getInstance().getCurrentHouseId();
        isOwner = 1 == MapUtils.getInt("isOwner", UserCacheBean.HouseListBean.getInstance().getHouseById(houseId));
    }

    @Override
    protected void initView() {
        super.initView();

        viewBinding.btnInviteMember.setText(LangUtils.getString("invite_member"));
        // For non-owners the title-bar button is hidden with INVISIBLE, keeping its space, and the
        // invite button is removed from layout with GONE.
        if (!isOwner) {
            rightTitleView.setVisibility(View.INVISIBLE);
            viewBinding.btnInviteMember.setVisibility(View.GONE);
            rightTitleView.setVisibility(View.INVISIBLE);
        }
        centerTitleView.setText(LangUtils.getString("home_member_manager"));

        viewBinding.btnInviteMember.setOnClickListener(v -> showInviteMemberDialog());
        viewBinding.homeMemberRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        memberAdapter = new HouseMemberAdapter(R.layout.item_house_member, null);
        // Any child view click on a row opens the removal confirmation; the position captured here
        // is resolved in doRemoveMemberAction.
        memberAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            RxDialogSureCancel sureCancel = new RxDialogSureCancel(this);
            sureCancel.setSure(LangUtils.getString("confirm"));
            sureCancel.setTitle(LangUtils.getString("warning"));
            sureCancel.setContent(LangUtils.getString("delete_member_tips"));
            sureCancel.setSureListener((v, dialog) -> doRemoveMemberAction(position)).show();
        });
        viewBinding.homeMemberRecyclerView.setAdapter(memberAdapter);
        // The mode is toggled first and the label is read afterwards, so it reads save while
        // editing and edit otherwise.
        rightTitleView.setOnClickListener(v -> {
            memberAdapter.setEditMode(!memberAdapter.isEditMode());
            rightTitleView.setText(LangUtils.getString(memberAdapter.isEditMode() ? "save" : "edit"));
        });
    }

    @Override
    protected void loadDataAsync() {
        super.loadDataAsync();
        // Members are fetched for owners and non-owners alike.
        viewModel.getHouseMembers(houseId);
    }

    @Override
    protected void onRightTitleClick(TextView rightTitleView) {
        super.onRightTitleClick(rightTitleView);
        // Confirming shows the loading dialog and asks the view model to delete the whole house;
        // the result arrives through getDeleteHouseLiveData.
        RxDialogSureCancel sureCancel = new RxDialogSureCancel(this);
        sureCancel.setTitle(LangUtils.getString("warning"));
        sureCancel.setTitleColor(getResources().getColor(R.color.colorWarning));
        sureCancel.setContent(LangUtils.getString("delete_home_warning"));
        sureCancel.setSure(LangUtils.getString("delete"));
        sureCancel.setSureListener((v, dialog) -> {
            showLoadingDialog();
            viewModel.deleteHouse(houseId);
        }).show();
    }

    @Override
    protected void initObserver() {
        super.initObserver();
        viewModel.getDeleteHouseLiveData().observe(this, data -> {
            dismissLoadingDialog();
            // The steps run in order: the cached entry is removed, then subscribers are notified,
            // then the screen closes.
            UserCacheBean.HouseListBean.getInstance().removeHouseById(houseId);

            RxBus.get().post(new HouseDeletedEvent(houseId));
            finish();
        });
        viewModel.getDeleteHouseFailedLiveData().observe(this, e -> dismissLoadingDialog());

        viewModel.getShareHouseLiveData().observe(this, data -> {
            dismissLoadingDialog();
            ToastUtils.showShort(LangUtils.getString("done"));
        });
        viewModel.getShareHouseFailedLiveData().observe(this, e -> dismissLoadingDialog());
        viewModel.getHouseMembersLiveData().observe(this, data -> memberAdapter.setNewInstance(data));
        // A successful removal triggers a full refetch of the members with the same houseId.
        viewModel.getRemoveHouseMemberLiveData().observe(this, data -> {
            dismissLoadingDialog();
            viewModel.getHouseMembers(houseId);
        });
        viewModel.getRemoveHouseMemberFailedLiveData().observe(this, e -> dismissLoadingDialog());
    }

    private void doRemoveMemberAction(int position) {
        HashMap<String, Object> item = memberAdapter.getItem(position);
        // If the position no longer maps to an item, the method returns before the loading dialog
        // opens, so no dialog is left waiting.
        if (item == null) {
            return;
        }
        showLoadingDialog();
        viewModel.removeHouseMember(MapUtils.getLong("id", memberAdapter.getItem(position)), houseId);
    }

    private void showEditHomeNameDialog() {
        RxDialogEditSureCancel dialogEditSureCancel = new RxDialogEditSureCancel(this);
        // The input is prefilled with the cached house name and capped at 30 characters.
        dialogEditSureCancel.setTitle(LangUtils.getString("home_name_label")).setInput(UserCacheBean.HouseListBean.getInstance().getHouseNameById(houseId)).setInputMaxNum(30).setSureListener((v, input, dialog) -> {
            String houseNameById = UserCacheBean.HouseListBean.getInstance().getHouseNameById(houseId);
            if (TextUtils.isEmpty(input)) {
                ToastUtils.showShort(LangUtils.getString("add_home_name_empty"));
                return;
            }
            // An unchanged name sends nothing, so only a changed, non-empty name reaches
            // updateHouse, as a one-entry map keyed "name".
            if (houseNameById.equals(input)) {
                return;
            }
            showLoadingDialog();
            HashMap<String, Object> map = new HashMap<>();
            map.put("name", input);
            viewModel.updateHouse(houseId, map);
        }).show();
    }

    private void showInviteMemberDialog() {
        RxDialogEditSureCancel sureCancel = new RxDialogEditSureCancel(this);
        sureCancel.setTitle(LangUtils.getString("invite_member"));
        sureCancel.setSure(LangUtils.getString("confirm"));
        // The hint asks for a phone number when isZhRegion is true and an email otherwise. The
        // text goes as entered to shareHouseName, and success shows the done toast.
        sureCancel.setInputHint(LangUtils.getString(isZhRegion() ? "phone" : "email"));
        sureCancel.setSureListener((v, phone, dialog) -> {
            showLoadingDialog();
            viewModel.shareHouseName(houseId, UserCacheBean.HouseListBean.getInstance().getHouseNameById(houseId), phone);
        }).show();
    }

    @Override
    public void onItemDragMoving(RecyclerView.ViewHolder source, int from, RecyclerView.ViewHolder target, int to) {

    }

    @Override
    public void onItemDragEnd(RecyclerView.ViewHolder viewHolder, int pos) {
    }

    @Override
    public void onItemDragStart(RecyclerView.ViewHolder viewHolder, int pos) {

    }

    /**
     * Returns false, so the base class does not use dark status bar text, in line with setDarkBar
     * in setActionBar.
     */
    @Override
    protected boolean isStatusBarDarkFont() {
        return false;
    }
}
