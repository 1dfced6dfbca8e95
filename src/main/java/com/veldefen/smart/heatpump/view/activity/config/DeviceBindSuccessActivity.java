/*
 * Final step after a device is bound. It shows the product image and the current house's rooms as
 * selectable tags, and on confirm moves the device into the chosen room through the view model.
 * Device data arrives as a JSON string extra parsed into deviceMap. Whether the room update
 * succeeds or fails, the screen opens the main activity with ACTION_BIND_DEVICE_SUCCESS and the
 * selected room id, and posts DeviceBindSuccessEvent on RxBus.
 */
package com.veldefen.smart.heatpump.view.activity.config;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.veldefen.smart.base.utils.JsonUtils;
import com.veldefen.smart.base.utils.LangUtils;
import com.veldefen.smart.heatpump.R;
import com.veldefen.smart.heatpump.databinding.ActivityDeviceBindSuccessBinding;
import com.veldefen.smart.heatpump.model.bean.cache.UserCacheBean;
import com.veldefen.smart.heatpump.model.constant.IntentAction;
import com.veldefen.smart.heatpump.model.event.DeviceBindSuccessEvent;
import com.veldefen.smart.heatpump.service.UpdateDeviceSpaceService;
import com.veldefen.smart.heatpump.utils.LogUtils;
import com.veldefen.smart.heatpump.utils.MapUtils;
import com.veldefen.smart.heatpump.view.activity.base.BaseVMActivity;
import com.veldefen.smart.heatpump.view.activity.main.VeldefenMainActivity;
import com.veldefen.smart.heatpump.view.widget.flowlayout.FlowLayout;
import com.veldefen.smart.heatpump.view.widget.flowlayout.TagAdapter;
import com.veldefen.smart.heatpump.vm.config.DeviceBindSuccessViewModel;
import com.hwangjr.rxbus.RxBus;

import java.util.HashMap;
import java.util.Set;

public class DeviceBindSuccessActivity extends BaseVMActivity<DeviceBindSuccessViewModel, ActivityDeviceBindSuccessBinding> {

    private String productImageUrl;
    /**
     * This map is parsed from the "device" JSON extra. Its "id" and "deviceName" entries are sent
     * in the room update, and "id" is also passed to UpdateDeviceSpaceService.
     */
    HashMap<String, Object> deviceMap;
    private long selectRoomId = 0;

    @Override
    protected void setActionBar() {
        super.setActionBar();
        centerTitleView.setText(LangUtils.getString("add_device"));
    }

    @Override
    protected void initData() {
        super.initData();
        if (getIntent() != null) {
            productImageUrl = getIntent().getStringExtra("product_image_url");
            deviceMap = JsonUtils.fromJson2Map(getIntent().getStringExtra("device"));
        }
    }

    @Override
    protected void initView() {
        super.initView();
        viewBinding.tvRoomSelectLabel.setText(LangUtils.getString("select_space"));
        viewBinding.btnComplete.setText(LangUtils.getString("ok"));
        Glide.with(this)
                .load(productImageUrl)
                .into(viewBinding.ivProduct);

        viewBinding.btnComplete.setOnClickListener(v -> {
            // Only the first element of the selected position set is used, and it indexes the
            // adapter's room maps. For example, a selection of {2} takes adapter item 2 and sends
            // its "id" as the room id. An empty or null selection shows a toast and sends nothing.
            Set<Integer> selectedList = viewBinding.tagFlowLayout.getSelectedList();
            if (selectedList != null && selectedList.size() > 0) {
                int selectPosition = selectedList.iterator().next();
                HashMap selectRoom = (HashMap) viewBinding.tagFlowLayout.getAdapter().getItem(selectPosition);
                showLoadingDialog();
                // The house id comes from the cached user singleton. The loading dialog shown
                // above is dismissed by either update observer.
                viewModel.updateDeviceRoom(UserCacheBean.HouseListBean.getInstance().getCurrentHouseId(), MapUtils.getLong("id", selectRoom), MapUtils.getString("id", deviceMap), MapUtils.getString("deviceName", deviceMap));
            } else {
                ToastUtils.showShort(LangUtils.getString("select_space"));
            }
        });
    }

    @Override
    protected void loadDataAsync() {
        super.loadDataAsync();
        viewModel.getRoomList();
    }

    @Override
    protected void initObserver() {
        super.initObserver();
        // Each emission installs a fresh adapter. Each room map becomes an item_room_flow TextView
        // showing its "name" entry.
        viewModel.getRoomListLiveData().observe(this, data -> {
            viewBinding.tagFlowLayout.setAdapter(new TagAdapter<HashMap<String, Object>>(data) {
                @Override
                public View getView(FlowLayout parent, int position, HashMap<String, Object> itemMap) {
                    TextView tv = (TextView) DeviceBindSuccessActivity.this.getLayoutInflater().inflate(R.layout.item_room_flow, viewBinding.tagFlowLayout, false);
                    tv.setText(MapUtils.getString("name", itemMap));
                    return tv;
                }
            });
        });
        viewModel.getUpdateDeviceRoomLiveData().observe(this, data -> {
            dismissLoadingDialog();
            Intent intent = new Intent(this, VeldefenMainActivity.class);
            intent.putExtra("intent_action", IntentAction.ACTION_BIND_DEVICE_SUCCESS);
            // The room id is read from the tag selection again when the response arrives rather
            // than kept from the click. If nothing is selected, select_room_id is simply omitted.
            Set<Integer> selectedList = viewBinding.tagFlowLayout.getSelectedList();
            if (selectedList != null && selectedList.size() > 0) {
                int selectPosition = selectedList.iterator().next();
                HashMap selectRoom = (HashMap) viewBinding.tagFlowLayout.getAdapter().getItem(selectPosition);
                long roomId = MapUtils.getLong("id", selectRoom);
                intent.putExtra("select_room_id", roomId);
            }

            // In the zh region, navigation waits for the location permission result. Both outcomes
            // open the main activity and post the event, but only a grant first starts
            // UpdateDeviceSpaceService.
            if (isZhRegion()) {
                PermissionUtils.permission(Manifest.permission.ACCESS_FINE_LOCATION).callback(new PermissionUtils.SimpleCallback() {
                    @Override
                    public void onGranted() {
                        //更新设备数据
                        try {
                            // Any exception from starting the service is swallowed, so the
                            // navigation and the event post below still happen.
                            Intent wifiDeviceSpaceIntent = new Intent(DeviceBindSuccessActivity.this, UpdateDeviceSpaceService.class);
                            wifiDeviceSpaceIntent.putExtra("deviceId", MapUtils.getString("id", deviceMap));
                            startService(wifiDeviceSpaceIntent);
                        }catch (Exception e) {

                        }
                        startActivity(intent);
                        RxBus.get().post(new DeviceBindSuccessEvent());
                    }

                    @Override
                    public void onDenied() {
                        LogUtils.d("ACCESS_FINE_LOCATION onDenied");
                        startActivity(intent);
                        RxBus.get().post(new DeviceBindSuccessEvent());
                    }
                }).request();
            } else {
                startActivity(intent);
                RxBus.get().post(new DeviceBindSuccessEvent());
            }

        });

        // The failure path builds the same intent and posts the same event as the success path.
        // The only difference is that it never requests location and never starts the service.
        viewModel.getUpdateDeviceRoomFailedLiveData().observe(this, data -> {
            dismissLoadingDialog();
            Intent intent = new Intent(this, VeldefenMainActivity.class);
            intent.putExtra("intent_action", IntentAction.ACTION_BIND_DEVICE_SUCCESS);
            Set<Integer> selectedList = viewBinding.tagFlowLayout.getSelectedList();
            if (selectedList != null && selectedList.size() > 0) {
                int selectPosition = selectedList.iterator().next();
                HashMap selectRoom = (HashMap) viewBinding.tagFlowLayout.getAdapter().getItem(selectPosition);
                long roomId = MapUtils.getLong("id", selectRoom);
                intent.putExtra("select_room_id", roomId);
            }

            startActivity(intent);
            RxBus.get().post(new DeviceBindSuccessEvent());
        });
    }
}
