/*
 * Binds device rows from HashMap entries. The top-level keys "deviceName", "roomName" and
 * "deviceId" sit beside a nested "detail" map that holds "deviceIcon", "online", "services" and
 * "deviceStatus". The online flag chooses the status text and dims the row colours. The "onoff"
 * entry in services chooses the power icon, and deviceStatus chooses a status label and colour.
 * The power switch and delete icon report child clicks, and the delete icon shows only while
 * editMode is on.
 */
package com.veldefen.smart.heatpump.view.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.veldefen.smart.heatpump.R;
import com.veldefen.smart.heatpump.utils.MapUtils;

import java.util.HashMap;
import java.util.List;

public class DeviceListAdapter extends BaseQuickAdapter<HashMap<String, Object>, BaseViewHolder> {

    /**
     * The placeholder is shown in the device icon while each icon loads.
     */
    RequestOptions mOptions = new RequestOptions();
    private boolean editMode = false;

    public DeviceListAdapter(int layoutResId, List<HashMap<String, Object>> list) {
        super(layoutResId, list);

        addChildClickViewIds(R.id.fl_power_switch);
        addChildClickViewIds(R.id.iv_delete);

        mOptions.placeholder(R.drawable.image_placeholder);
    }

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
        // Rebinds every row so that each delete icon follows the new mode.
        notifyDataSetChanged();
    }

    /**
     * Linear search that returns the first row whose "deviceId" equals the argument. It returns -1
     * for null data, an empty id or no match; for example, ids [a, b, c] and "b" give 1.
     */
    public int getPositionByDeviceId(String deviceId) {
        if (getData() == null) return -1;
        if (TextUtils.isEmpty(deviceId)) return -1;
        for (int i = 0; i < getData().size(); i++) {
            if (deviceId.equals(MapUtils.getString("deviceId", getData().get(i)))) {
                return i;
            }
        }
        return -1;
    }

    @Override
    protected void convert(BaseViewHolder holder, HashMap<String, Object> item) {

        //加载设备图标
        String iconUrl = "";
        try {
            // If the lookup throws, iconUrl stays "" and Glide is still asked to load it.
            iconUrl = MapUtils.getString("deviceIcon", MapUtils.getMap("detail", item));
        } catch (Exception e) {
            e.printStackTrace();
        }
        ImageView ivDevice = holder.getView(R.id.iv_device);
        Glide.with(getContext()).applyDefaultRequestOptions(mOptions).load(iconUrl).into(ivDevice);

        //设置设备在线下线状态
        int onlineStatus = MapUtils.getInt("online", MapUtils.getMap("detail", item));
        // Only 1 counts as online; any other value shows the offline text and dimmer colours.
        holder.setText(R.id.tv_online_status, onlineStatus == 1 ? getContext().getString(R.string.device_online) : getContext().getString(R.string.device_offline));
        holder.setTextColorRes(R.id.tv_online_status, onlineStatus == 1 ? R.color.grey_8c333333 : R.color.colorWarning);
        holder.setTextColorRes(R.id.tv_device_name, onlineStatus == 1 ? R.color.black_181818 : R.color.black_66181818);
        holder.setTextColorRes(R.id.tv_room_name, onlineStatus == 1 ? R.color.grey_8c333333 : R.color.grey_4d333333);
        holder.setText(R.id.tv_device_name, MapUtils.getString("deviceName", item));
        holder.setText(R.id.tv_room_name, MapUtils.getString("roomName", item));

        // Stays "0", and so shows the power-off icon, when there is no "onoff" service or reading
        // services throws.
        String onoff = "0";
        try {
            JSONArray services = (JSONArray) MapUtils.getMap("detail", item).get("services");
            // The loop does not stop at a match, so the last "onoff" entry wins.
            for (int i = 0; i < services.size(); i++) {
                JSONObject jsonObject = services.getJSONObject(i);
                if ("onoff".equals(jsonObject.getString("code"))) {
                    onoff = jsonObject.getString("value");
                }
            }
        } catch (Exception e) {
        }

        try {
            int deviceStatus = MapUtils.getInt("deviceStatus", MapUtils.getMap("detail", item));
            // -1 becomes 0; both fall through to the normal label and colour.
            deviceStatus = deviceStatus == -1 ? 0 : deviceStatus;

            holder.setText(R.id.tv_device_status, getDeviceStatusDesc(deviceStatus));
            holder.setTextColor(R.id.tv_device_status, getDeviceStatusColor(deviceStatus));
        } catch (Exception e) {
        }

        holder.setImageResource(R.id.iv_power_switch, "1".equals(onoff) ? R.drawable.ic_power_on : R.drawable.ic_power_off);
        // INVISIBLE keeps the icon's space, so switching edit mode does not shift the row layout.
        holder.getView(R.id.iv_delete).setVisibility(editMode ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * 1, 2 and 3 select the fault, exception and error colours; any other value selects the normal
     * colour.
     */
    private int getDeviceStatusColor(int deviceStatus) {
        return 1 == deviceStatus ? getContext().getResources().getColor(R.color.device_status_color_fault)
                : 2 == deviceStatus ? getContext().getResources().getColor(R.color.device_status_color_exception)
                : 3 == deviceStatus ? getContext().getResources().getColor(R.color.device_status_color_error)
                : getContext().getResources().getColor(R.color.device_status_color_normal);
    }

    /**
     * 1, 2 and 3 give the fault, abnormal and warning labels; any other value gives the normal
     * label.
     */
    private String getDeviceStatusDesc(int deviceStatus) {
        return 1 == deviceStatus ? "故障"
                : 2 == deviceStatus ? "异常"
                : 3 == deviceStatus ? "预警"
                : "正常";
    }
}
