/*
 * Lists the rooms of one house, lets the owner add rooms and reorder them by dragging, and opens a
 * room's detail screen on tap. loadDataAsync asks the view model for the list, and the list
 * LiveData replaces the adapter contents each time. The activity is registered on RxBus from
 * onCreate to onDestroy, so delete and rename events posted by the detail screen trigger a reload.
 * The right title toggles sort mode. Leaving sort mode sends the current row order as roomId/sort
 * pairs, and after create, delete or rename the list is fetched again and an event is posted.
 */
package com.veldefen.smart.heatpump.view.activity.room;

import android.animation.ValueAnimator;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.listener.OnItemDragListener;
import com.veldefen.smart.base.utils.LangUtils;
import com.veldefen.smart.base.view.widget.dialog.RxDialogEditSureCancel;
import com.veldefen.smart.heatpump.R;
import com.veldefen.smart.heatpump.databinding.ActivityRoomManagerBinding;
import com.veldefen.smart.heatpump.model.bean.cache.UserCacheBean;
import com.veldefen.smart.heatpump.model.event.RoomCreatedEvent;
import com.veldefen.smart.heatpump.model.event.RoomDeletedEvent;
import com.veldefen.smart.heatpump.model.event.RoomNameUpdateEvent;
import com.veldefen.smart.heatpump.model.event.RoomOrderChangedEvent;
import com.veldefen.smart.heatpump.utils.MapUtils;
import com.veldefen.smart.heatpump.view.activity.base.BaseVMActivity;
import com.veldefen.smart.heatpump.view.adapter.RoomListAdapter;
import com.veldefen.smart.heatpump.vm.room.RoomManagerViewModel;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.thread.EventThread;

import java.util.Map;

public class RoomManagerActivity extends BaseVMActivity<RoomManagerViewModel, ActivityRoomManagerBinding> {

    /**
     * Starts with no data; each item is a map read through MapUtils with "id" and "name" keys.
     */
    private final RoomListAdapter roomListAdapter = new RoomListAdapter(R.layout.item_room_manager, null);
    /**
     * -1 when the intent carries no houseId.
     */
    private long houseId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration is what makes the @Subscribe methods below receive events; the matching
        // unregister in onDestroy stops delivery to a destroyed activity.
        RxBus.get().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        RxBus.get().unregister(this);
    }

    @Override
    protected void setActionBar() {
        super.setActionBar();
        setDarkBar();
        centerTitleView.setText(LangUtils.getString("room_manager"));
        rightTitleView.setText(LangUtils.getString("sort"));
    }

    @Override
    protected void initData() {
        super.initData();
        houseId = getIntent().getLongExtra("houseId", -1);
    }

    @Override
    protected void initView() {
        super.initView();
        viewBinding.btnNewRoom.setText(LangUtils.getString("add_space"));
        rightTitleView.setOnClickListener(v -> {
            // A click while already in sort mode means "save". The adapter's current order becomes
            // the sort index. For example, after dragging room 3 above room 7 the data reads [3,
            // 7] and sends [{roomId:3,sort:0},{roomId:7,sort:1}]. An empty list skips the request
            // but still leaves sort mode.
            if (roomListAdapter.isSortMode() && roomListAdapter.getData().size() > 0) {
                JSONArray jsonArray = new JSONArray();
                for (int i = 0 ; i < roomListAdapter.getData().size() ; i ++) {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("roomId", MapUtils.getInt("id", roomListAdapter.getData().get(i)));
                    jsonObject.put("sort", i);
				    jsonArray.add(jsonObject);
			    }
                showLoadingDialog();
                viewModel.saveRoomsOrder(jsonArray);
            }
            // Flipping the mode after the save check makes one button serve as both "sort" and
            // "save"; dragging is enabled only while in sort mode.
            roomListAdapter.setSortMode(!roomListAdapter.isSortMode());
            rightTitleView.setText(roomListAdapter.isSortMode() ? LangUtils.getString("save") : LangUtils.getString("sort"));
            roomListAdapter.getDraggableModule().setDragEnabled(roomListAdapter.isSortMode());
        });
        Map<String, Object> houseMap = UserCacheBean.HouseListBean.getInstance().getHouseById(houseId);
        // Non-owners lose sorting and adding but can still tap rooms; the detail screen applies
        // its own owner check.
        if (MapUtils.getInt("isOwner", houseMap) != 1){
            rightTitleView.setVisibility(View.GONE);
            viewBinding.btnNewRoom.setVisibility(View.GONE);
        }

        // Dragging starts disabled so rows cannot be moved until sort mode is entered.
        roomListAdapter.getDraggableModule().setDragEnabled(false);
        roomListAdapter.getDraggableModule().setOnItemDragListener(listener);
        viewBinding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        viewBinding.recyclerView.setAdapter(roomListAdapter);
        roomListAdapter.setOnItemClickListener((adapter, view, position) -> {
            Intent roomManagerIntent = new Intent(this, OneRoomManagerActivity.class);
            // houseId is passed along so the detail screen can look up ownership in the cache.
            roomManagerIntent.putExtra("roomId", MapUtils.getLong("id", roomListAdapter.getItem(position)));
            roomManagerIntent.putExtra("roomName", MapUtils.getString("name", roomListAdapter.getItem(position)));
            roomManagerIntent.putExtra("houseId", houseId);
            startActivity(roomManagerIntent);
        });

        viewBinding.btnNewRoom.setOnClickListener(v -> new RxDialogEditSureCancel(this)
                .setTitle(LangUtils.getString("add_space"))
                .setInputHint(LangUtils.getString("room_name"))
                .filterSpecCharacter()
                .setSureListener((sureView, text, dialog) -> {
                    // With an empty name, a toast is shown and no create request is sent.
                    if(TextUtils.isEmpty(text)){
                        ToastUtils.showShort(LangUtils.getString("room_name"));
                        return;
                    }
                    showLoadingDialog();
                    viewModel.createRoom(text, houseId);
                })
                .show());
    }

    @Override
    protected void loadDataAsync() {
        super.loadDataAsync();
        viewModel.getRoomList(houseId);
    }

    @Override
    protected boolean isStatusBarDarkFont() {
        return false;
    }

    @Override
    protected void initObserver() {
        super.initObserver();
        // setNewInstance swaps in the whole new list instead of merging it with the old one.
        viewModel.getRoomListLiveData().observe(this, roomListAdapter::setNewInstance);
        viewModel.getCreateRoomLiveData().observe(this, data -> {
            dismissLoadingDialog();
            // After a create, the list is fetched again to show the new room, and RoomCreatedEvent
            // informs other screens.
            viewModel.getRoomList(houseId);
            RxBus.get().post(new RoomCreatedEvent());
        });
        viewModel.getCreateRoomFailedLiveData().observe(this, data -> {
            dismissLoadingDialog();
        });
        viewModel.getDeleteRoomLiveData().observe(this, data -> {
            dismissLoadingDialog();
            viewModel.getRoomList(houseId);
            RxBus.get().post(new RoomDeletedEvent());
        });
        viewModel.getDeleteRoomFailedLiveData().observe(this, data -> {
            dismissLoadingDialog();
        });
        viewModel.getUpdateRoomNameLiveData().observe(this, data -> {
            dismissLoadingDialog();
            viewModel.getRoomList(houseId);
            RxBus.get().post(new RoomNameUpdateEvent());
        });
        viewModel.getUpdateRoomNameFailedLiveData().observe(this, data -> {
            dismissLoadingDialog();
        });
        // No reload follows a saved order, because the adapter already shows the dragged order;
        // only the event is posted.
        viewModel.getSaveRoomsOrderLiveData().observe(this, data -> {
            dismissLoadingDialog();
            RxBus.get().post(new RoomOrderChangedEvent());
        });
    }

    /**
     * OneRoomManagerActivity posts this event after a delete, so the list is fetched again when
     * the user returns.
     */
    @Subscribe(thread = EventThread.MAIN_THREAD)
	public void onRoomDeletedEvent(RoomDeletedEvent event) {
		viewModel.getRoomList(houseId);
	}

    /**
     * Posted after a rename on the detail screen, so the changed name shows on return.
     */
    @Subscribe(thread = EventThread.MAIN_THREAD)
    public void onRoomNameUpdateEvent(RoomNameUpdateEvent event) {
        viewModel.getRoomList(houseId);
    }

    /**
     * The listener only logs and animates row backgrounds; it does not change the adapter data.
     */
    private OnItemDragListener listener = new OnItemDragListener() {
        @Override
        public void onItemDragStart(RecyclerView.ViewHolder viewHolder, int pos) {
            LogUtils.d("drag start");
            View itemView = roomListAdapter.getViewByPosition(pos, R.id.cl_item_container);
            // Nothing is animated when no view is found for the position.
            if (itemView == null){
                return;
            }
            // The row background fades from white to light gray (245,245,245) over 300 ms to mark
            // the lifted row; ofArgb blends the colors channel by channel.
            ValueAnimator valueAnimator = ValueAnimator.ofArgb(Color.WHITE, Color.rgb(245, 245, 245));
            valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    itemView.setBackgroundColor((Integer) animation.getAnimatedValue());
                }
            });
            valueAnimator.setDuration(300);
            valueAnimator.start();
        }

        @Override
        public void onItemDragMoving(RecyclerView.ViewHolder source, int from, RecyclerView.ViewHolder target, int to) {
            LogUtils.d("move from: " + source.getAdapterPosition() + " to: " + target.getAdapterPosition());
        }

        @Override
        public void onItemDragEnd(RecyclerView.ViewHolder viewHolder, int pos) {
            LogUtils.d("drag end");
            View itemView = roomListAdapter.getViewByPosition(pos, R.id.cl_item_container);
            if (itemView == null){
                return;
            }
            // This reverses the start animation, fading back to white once the row is dropped.
            ValueAnimator valueAnimator = ValueAnimator.ofArgb(Color.rgb(245, 245, 245), Color.WHITE);
            valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    itemView.setBackgroundColor((Integer) animation.getAnimatedValue());
                }
            });
            valueAnimator.setDuration(300);
            valueAnimator.start();
        }
    };

}
