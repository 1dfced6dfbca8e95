/*
 * Shows the members of one house, chosen by the "houseId" intent extra, and adapts the screen to
 * whether the user owns that house. Ownership comes from the cached house map: "isOwner" equal to
 * 1 means owner. An owner gets an invite button and a member list with an edit mode for removing
 * people. A non-owner gets a quit button and no list. Each action shows a loading dialog and calls
 * the view model; the matching success or failure LiveData in initObserver closes the dialog.
 * Quitting also drops the house from the cache and broadcasts HouseDeletedEvent.
 */
package com.veldefen.smart.heatpump.view.activity.house;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.ToastUtils;
import com.veldefen.smart.base.view.widget.dialog.RxDialogEditSureCancel;
import com.veldefen.smart.base.view.widget.dialog.RxDialogSureCancel;
import com.veldefen.smart.heatpump.R;
import com.veldefen.smart.heatpump.databinding.ActivityHouseMemberManagerBinding;
import com.veldefen.smart.heatpump.model.bean.cache.UserCacheBean;
import com.veldefen.smart.heatpump.model.event.HouseDeletedEvent;
import com.veldefen.smart.heatpump.utils.MapUtils;
import com.veldefen.smart.heatpump.view.activity.base.BaseVMActivity;
import com.veldefen.smart.heatpump.view.activity.main.VeldefenMainActivity;
import com.veldefen.smart.heatpump.view.adapter.HouseMemberAdapter;
import com.veldefen.smart.heatpump.vm.house.HouseMemberManagerViewModel;
import com.hwangjr.rxbus.RxBus;

public class HouseMemberManagerActivity extends BaseVMActivity<HouseMemberManagerViewModel, ActivityHouseMemberManagerBinding> {
    /**
     * Filled only by getHouseMembersLiveData, so it stays empty for non-owners, whose member
     * request is skipped in loadDataAsync.
     */
    HouseMemberAdapter houseMemberAdapter = new HouseMemberAdapter(R.layout.item_house_member, null);
    /**
     * Set to -1 when the extra is missing; initView, loadDataAsync and the observers all read it,
     * so initData has to have set it first.
     */
    long houseId;

    @Override
    protected void initData() {
        super.initData();
        this.houseId = getIntent().getLongExtra("houseId", -1L);
    }

    @Override
    protected void setActionBar() {
        super.setActionBar();
        centerTitleView.setText("家庭成员");
    }

    @Override
    protected void initView() {
        super.initView();
        // The house name and owner flag come from the UserCacheBean house cache rather than a
        // fresh server call.
        String houseNameById = UserCacheBean.HouseListBean.getInstance().getHouseNameById(houseId);
        viewBinding.tvHouseName.setText(houseNameById);

        // Read once here and captured by the click lambda below, so later cache changes do not
        // alter which dialog the button opens.
        int isOwner = MapUtils.getInt("isOwner", UserCacheBean.HouseListBean.getInstance().getHouseById(houseId));
        // For non-owners the invite button becomes a quit button and the header label changes. The
        // edit toggle is hidden with INVISIBLE, which keeps its layout space, and the
        // no-permission text is shown.
        if (1 != isOwner) {
            viewBinding.btnInviteMember.setText("退出家庭");
            viewBinding.tvHomeType.setText("我加入的");
            viewBinding.tvSort.setVisibility(View.INVISIBLE);
            viewBinding.tvNoAuth.setVisibility(View.VISIBLE);
        }
        viewBinding.btnInviteMember.setOnClickListener(v -> {
            if (1 == isOwner) {
                RxDialogEditSureCancel rxDialogEditSureCancel = new RxDialogEditSureCancel(this);
                // The account input is capped at 11 characters; the text goes to shareHouseName
                // together with the cached house name.
                rxDialogEditSureCancel.setInputMaxNum(11);
                rxDialogEditSureCancel.setTitle("请输入邀请账号");
                rxDialogEditSureCancel.setSureListener((view, phone, dialog) -> {
                    if (TextUtils.isEmpty(phone)) {
                        ToastUtils.showShort("请输入邀请用户账号");
                        return;
                    }
                    showLoadingDialog();
                    viewModel.shareHouseName(houseId, UserCacheBean.HouseListBean.getInstance().getHouseNameById(houseId), phone);
                });
                rxDialogEditSureCancel.show();
            } else {
                RxDialogSureCancel sureCancel = new RxDialogSureCancel(this);
                sureCancel.setTitle("提示");
                sureCancel.setContent("是否退出该家庭");
                sureCancel.setSureListener(new RxDialogSureCancel.OnClickListener() {
                    @Override
                    public void onClick(View v, Dialog dialog) {
                        showLoadingDialog();
                        viewModel.quitHouse(houseId);
                    }
                });
                sureCancel.show();
            }
        });

        viewBinding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        viewBinding.recyclerView.setAdapter(houseMemberAdapter);
        houseMemberAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // Only the fl_delete child view reacts; clicks on any other child view are ignored.
            if (view.getId() == R.id.fl_delete) {
                RxDialogSureCancel sureCancel = new RxDialogSureCancel(this);
                sureCancel.setTitle("提示");
                sureCancel.setContent("确认是否将该成员从家庭中移除？");
                sureCancel.setSureListener(new RxDialogSureCancel.OnClickListener() {
                    @Override
                    public void onClick(View v, Dialog dialog) {
                        dialog.dismiss();
                        showLoadingDialog();
                        // The member id is read from the row map under "id", using the position
                        // captured at click time; on success the observer refetches the list.
                        viewModel.removeHouseMember(MapUtils.getLong("id", houseMemberAdapter.getItem(position)), houseId);
                    }
                });
                sureCancel.show();
            }
        });
        viewBinding.tvSort.setOnClickListener(v -> {
            // The label is set from the mode before it is toggled. Leaving edit mode shows the
            // edit label, and entering it shows the done label.
            viewBinding.tvSort.setText(houseMemberAdapter.isEditMode() ? "编辑" : "完成");
            houseMemberAdapter.setEditMode(!houseMemberAdapter.isEditMode());
        });
    }

    @Override
    protected void loadDataAsync() {
        super.loadDataAsync();
        // Ownership is read from the cache again here; members are requested only when the flag
        // equals 1.
        int isOwner = MapUtils.getInt("isOwner", UserCacheBean.HouseListBean.getInstance().getHouseById(houseId));
        if (1 == isOwner) {
            viewModel.getHouseMembers(houseId);
        }
    }

    @Override
    protected void initObserver() {
        super.initObserver();
        viewModel.getShareHouseLiveData().observe(this, data -> {
            dismissLoadingDialog();
            ToastUtils.showShort("邀请成功");
        });
        viewModel.getShareHouseFailedLiveData().observe(this, e -> dismissLoadingDialog());
        viewModel.getHouseMembersLiveData().observe(this, data -> houseMemberAdapter.setNewInstance(data));
        viewModel.getRemoveHouseMemberLiveData().observe(this, data -> {
            dismissLoadingDialog();
            // After a removal the whole member list is fetched again rather than dropping the row
            // locally.
            viewModel.getHouseMembers(houseId);
        });
        viewModel.getRemoveHouseMemberFailedLiveData().observe(this, e -> dismissLoadingDialog());
        viewModel.getQuitHouseMemberLiveData().observe(this, data -> {
            dismissLoadingDialog();
            // If the quit house was the current one, the app goes to VeldefenMainActivity;
            // otherwise the caller gets RESULT_OK. In both cases this screen finishes after
            // HouseDeletedEvent, which makes HouseManagerActivity reload its list.
            UserCacheBean.HouseListBean.getInstance().removeHouseById(houseId);
            long currentHouseId = UserCacheBean.HouseListBean.getInstance().getCurrentHouseId();
            RxBus.get().post(new HouseDeletedEvent(houseId));

            if (currentHouseId == houseId) {
                startActivity(VeldefenMainActivity.class);
            } else {
                setResult(Activity.RESULT_OK);
            }
            finish();
        });
        viewModel.getQuitHouseMemberFailedLiveData().observe(this, e -> dismissLoadingDialog());
    }

}
