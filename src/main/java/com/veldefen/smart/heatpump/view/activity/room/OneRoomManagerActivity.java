/*
 * Shows one room's settings and lets the house owner rename or delete it. initData reads the house
 * id, room id and room name from the intent and sets isOwner from the cached house entry; initView
 * depends on that flag to hide the delete action and block the rename dialog for non-owners. Each
 * dialog shows a loading indicator and calls the view model. The observers clear that indicator,
 * update the shown name, and post RxBus events so list screens reload; after a delete the screen
 * closes.
 */
package com.veldefen.smart.heatpump.view.activity.room;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.veldefen.smart.base.utils.LangUtils;
import com.veldefen.smart.base.view.widget.dialog.RxDialogEditSureCancel;
import com.veldefen.smart.base.view.widget.dialog.RxDialogSureCancel;
import com.veldefen.smart.heatpump.R;
import com.veldefen.smart.heatpump.databinding.ActivityOneRoomManagerBinding;
import com.veldefen.smart.heatpump.model.bean.cache.UserCacheBean;
import com.veldefen.smart.heatpump.model.event.RoomDeletedEvent;
import com.veldefen.smart.heatpump.model.event.RoomNameUpdateEvent;
import com.veldefen.smart.heatpump.utils.MapUtils;
import com.veldefen.smart.heatpump.view.activity.base.BaseVMActivity;
import com.veldefen.smart.heatpump.vm.room.OneRoomManagerViewModel;
import com.hwangjr.rxbus.RxBus;

import java.util.Map;

public class OneRoomManagerActivity extends BaseVMActivity<OneRoomManagerViewModel, ActivityOneRoomManagerBinding> {

    /**
     * Filled from the intent with -1 when the extra is missing; used here only to look up
     * ownership in the house cache.
     */
    private Long houseId;
    private long roomId;
    private String roomName;
    /**
     * True only when the cached house's isOwner value equals 1; it gates both the delete action
     * and renaming.
     */
    private boolean isOwner = false;

    @Override
    protected void setActionBar() {
        super.setActionBar();
        setDarkBar();
        // The right title acts as the delete button and opens the confirmation dialog through
        // onRightTitleClick.
        rightTitleView.setText(LangUtils.getString("delete"));
    }

    @Override
    protected void initData() {
        super.initData();
        houseId = getIntent().getLongExtra("houseId", -1);
        roomId = getIntent().getLongExtra("roomId", -1);
        roomName = getIntent().getStringExtra("roomName");
        Map<String, Object> houseMap = UserCacheBean.HouseListBean.getInstance().getHouseById(houseId);
        isOwner = MapUtils.getInt("isOwner", houseMap) == 1;
    }

    @Override
    protected void initView() {
        super.initView();
        viewBinding.tvDeviceSpaceLabel.setText(LangUtils.getString("room_name"));
        if (!isOwner){
            // INVISIBLE keeps the title's layout space, so the centered title does not shift for
            // non-owners.
            rightTitleView.setVisibility(View.INVISIBLE);
            viewBinding.ivRightArrow2.setVisibility(View.GONE);
        }
        centerTitleView.setText(LangUtils.getString("room_setting"));
        viewBinding.clRoomManager.setOnClickListener(v -> {
            // The row stays clickable for everyone, so the ownership check has to happen inside
            // the listener.
            if (!isOwner){
                return;
            }
            showEditRoomNameDialog();
        });
        viewBinding.tvRoomName.setText(roomName);
    }

    @Override
    protected void loadDataAsync() {
        super.loadDataAsync();
    }

    @Override
    protected void onRightTitleClick(TextView rightTitle) {
        super.onRightTitleClick(rightTitle);
        showDeleteRoomDialog();
    }

    @Override
    protected void initObserver() {
        super.initObserver();
        // After a successful delete, RoomDeletedEvent lets subscribed screens such as the room
        // list reload, and finish closes a screen whose room no longer exists.
        viewModel.getDeleteRoomLiveData().observe(this, data -> {
            dismissLoadingDialog();
            RxBus.get().post(new RoomDeletedEvent());
            finish();
        });
        // Failures only dismiss the loading dialog; no message is shown from here.
        viewModel.getDeleteRoomFailedLiveData().observe(this, data -> {
            dismissLoadingDialog();
        });
        viewModel.getUpdateRoomLiveData().observe(this, data -> {
            dismissLoadingDialog();
            // data is the saved name; storing it keeps the unchanged-name check and the dialog's
            // prefilled text current.
            roomName = data;
            viewBinding.tvRoomName.setText(roomName);
            RxBus.get().post(new RoomNameUpdateEvent());
        });
        viewModel.getUpdateRoomFailedLiveData().observe(this, data -> {
            dismissLoadingDialog();
        });
    }

    @Override
    protected boolean isStatusBarDarkFont() {
        return false;
    }

    private void showDeleteRoomDialog() {
        new RxDialogSureCancel(this)
                .setTitle(LangUtils.getString("warning"))
                .setTitleColor(getResources().getColor(R.color.colorWarning))
                .setContent(LangUtils.getString("delete_room_warning"))
                .setSure(LangUtils.getString("delete"))
                .setSureListener((v, dialog) -> {
                    showLoadingDialog();
                    // The house id sent is the cached current house, not the houseId extra.
                    viewModel.deleteRoom(UserCacheBean.HouseListBean.getInstance().getCurrentHouseId(), roomId);
                })
                .show();
    }

    private void showEditRoomNameDialog() {
        new RxDialogEditSureCancel(this)
                .setTitle(LangUtils.getString("room_name"))
                .setInput(roomName)
                .setSureListener((v , text, dialog) -> {
                    // With empty input, a toast is shown and no request is sent.
                    if (TextUtils.isEmpty(text)){
                        ToastUtils.showShort(LangUtils.getString("input_room_name"));
                        return;
                    }
                    // If the name is unchanged, the request is skipped so no network call is made.
                    if (roomName.equals(text)){
                        return;
                    }
                    showLoadingDialog();
                    viewModel.updateRoomName(UserCacheBean.HouseListBean.getInstance().getCurrentHouseId(), roomId, text);
                })
                .show();
    }

}
