/*
 * Binds device maps to rows showing the icon, the device name, and the names of the house and room
 * the device belongs to. The icon URL sits in a nested detail map. The house and room names come
 * from shared cache singletons looked up by the item's houseId and roomId, so the labels show
 * whatever those caches return for the ids.
 */
package com.veldefen.smart.heatpump.view.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.veldefen.smart.heatpump.R;
import com.veldefen.smart.heatpump.model.bean.cache.UserCacheBean;
import com.veldefen.smart.heatpump.utils.MapUtils;

import java.util.HashMap;
import java.util.List;

public class MyDevicesAdapter extends BaseQuickAdapter<HashMap<String, Object>, BaseViewHolder> {

    public MyDevicesAdapter(int layoutResId, List<HashMap<String, Object>> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HashMap<String, Object> item) {
        //设备图标
        ImageView ivDevice = helper.getView(R.id.iv_device);
        // Glide loads the icon asynchronously and sets it into the view when the load is done.
        Glide.with(getContext()).load(MapUtils.getString("deviceIcon",MapUtils.getMap("detail",item))).into(ivDevice);
        //设备名称
        helper.setText(R.id.tv_device_name,  MapUtils.getString("deviceName",item));
        //所属家庭
        helper.setText(R.id.tv_house_name,UserCacheBean.HouseListBean.getInstance().getHouseNameById(MapUtils.getLong("houseId",item)));
        //所属房间
        helper.setText(R.id.tv_room_name, UserCacheBean.RoomListBean.getInstance().getRoomNameById(MapUtils.getLong("roomId",item)));

    }
}
