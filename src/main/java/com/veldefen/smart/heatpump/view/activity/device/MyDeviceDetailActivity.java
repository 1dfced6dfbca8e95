/*
 * Shows a read-only list of one device's details. initData finds the device map in the cached
 * device list by the "device_id" extra. initView titles the screen with the device name and fills
 * a SimpleLabelAdapter with rows built by parseDeviceMap. Each row is a map holding "label",
 * "label_value" and "no_more_operation" set to true. House and room names are resolved from their
 * cached lists using the device's ids.
 */
package com.veldefen.smart.heatpump.view.activity.device;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.veldefen.smart.heatpump.R;
import com.veldefen.smart.heatpump.databinding.ActivityMyDeviceDetailBinding;
import com.veldefen.smart.heatpump.model.bean.cache.UserCacheBean;
import com.veldefen.smart.heatpump.utils.MapUtils;
import com.veldefen.smart.heatpump.view.activity.base.BaseVMActivity;
import com.veldefen.smart.heatpump.view.adapter.SimpleLabelAdapter;
import com.veldefen.smart.heatpump.vm.device.MyDeviceDetailViewModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MyDeviceDetailActivity extends BaseVMActivity<MyDeviceDetailViewModel, ActivityMyDeviceDetailBinding> {

    private SimpleLabelAdapter simpleLabelAdapter;
    /**
     * Read by initView and parseDeviceMap, so initData must set it before they run.
     */
    private HashMap<String,Object> deviceMap;

    @Override
    protected void initData() {
        super.initData();
        String deviceId = getIntent().getStringExtra("device_id");
        deviceMap = UserCacheBean.DeviceListBean.getInstance().getDeviceById(deviceId);

    }

    @Override
    protected void initView() {
        super.initView();
        centerTitleView.setText(MapUtils.getString("deviceName",deviceMap));
        simpleLabelAdapter = new SimpleLabelAdapter(R.layout.item_simple_label,parseDeviceMap());
        viewBinding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        viewBinding.recyclerView.setAdapter(simpleLabelAdapter);
    }

    /**
     * Builds four rows in fixed order: device name, house, room, then product name. The product
     * name comes from the nested "detail" map, not from the top level of the device map.
     */
    private List<HashMap<String,Object>> parseDeviceMap(){
        List<HashMap<String,Object>> objectList = new ArrayList<>();
       //设备名称
        HashMap<String,Object> deviceNameRow = new HashMap<>();
        deviceNameRow.put("label","设备名称");
        deviceNameRow.put("label_value", MapUtils.getString("deviceName",deviceMap));
        deviceNameRow.put("no_more_operation",true);
        objectList.add(deviceNameRow);

        //所属家庭
        HashMap<String,Object> houseRow = new HashMap<>();
        houseRow.put("label","所属家庭");
        // houseId is read as a long and turned into a name through the cached house list. The room
        // row works the same way with roomId and the room list.
        houseRow.put("label_value",UserCacheBean.HouseListBean.getInstance().getHouseNameById(MapUtils.getLong("houseId",deviceMap)));
        houseRow.put("no_more_operation",true);
        objectList.add(houseRow);

        //所在房间
        HashMap<String,Object> roomRow = new HashMap<>();
        roomRow.put("label","所在房间");
        roomRow.put("label_value",UserCacheBean.RoomListBean.getInstance().getRoomNameById(MapUtils.getLong("roomId",deviceMap)));
        roomRow.put("no_more_operation",true);
        objectList.add(roomRow);

        //产品名称
        HashMap<String,Object> productNameRow = new HashMap<>();
        productNameRow.put("label","产品名称");
        productNameRow.put("label_value", MapUtils.getString("productName",MapUtils.getMap("detail",deviceMap)));
        productNameRow.put("no_more_operation",true);
        objectList.add(productNameRow);
        return objectList;
    }
}
