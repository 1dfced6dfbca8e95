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
    private HashMap<String,Object> deviceMap;

    @Override
    protected void initData() {
        super.initData();
        String deviceId = getIntent().getStringExtra("device_id");
        // Looks up the device in the user cache by the id passed in the intent. The map may not be
        // found, and it is read both by the title and by parseDeviceMap.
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
     * Builds read-only label rows in a fixed order: device name, home, room, product name. Every
     * row sets no_more_operation to true, so none of them offers a follow-up action.
     */
    private List<HashMap<String,Object>> parseDeviceMap(){
        List<HashMap<String,Object>> objectList = new ArrayList<>();
       //设备名称
        HashMap<String,Object> objectHashMap1 = new HashMap<>();
        objectHashMap1.put("label","设备名称");
        objectHashMap1.put("label_value", MapUtils.getString("deviceName",deviceMap));
        objectHashMap1.put("no_more_operation",true);
        objectList.add(objectHashMap1);

        //所属家庭
        HashMap<String,Object> objectHashMap2 = new HashMap<>();
        objectHashMap2.put("label","所属家庭");
        // houseId and roomId are only stored as ids on the device, so their display names are
        // looked up from the cached house and room lists.
        objectHashMap2.put("label_value",UserCacheBean.HouseListBean.getInstance().getHouseNameById(MapUtils.getLong("houseId",deviceMap)));
        objectHashMap2.put("no_more_operation",true);
        objectList.add(objectHashMap2);

        //所在房间
        HashMap<String,Object> objectHashMap3 = new HashMap<>();
        objectHashMap3.put("label","所在房间");
        objectHashMap3.put("label_value",UserCacheBean.RoomListBean.getInstance().getRoomNameById(MapUtils.getLong("roomId",deviceMap)));
        objectHashMap3.put("no_more_operation",true);
        objectList.add(objectHashMap3);

        //产品名称
        HashMap<String,Object> objectHashMap4 = new HashMap<>();
        objectHashMap4.put("label","产品名称");
        // The product name is taken from the nested "detail" map, not from the top level of the
        // device map.
        objectHashMap4.put("label_value", MapUtils.getString("productName",MapUtils.getMap("detail",deviceMap)));
        objectHashMap4.put("no_more_operation",true);
        objectList.add(objectHashMap4);
        return objectList;
    }
}
