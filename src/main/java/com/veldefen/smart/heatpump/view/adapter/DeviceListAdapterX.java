/*
 * Sectioned form of the device list. Each MapSectionEntity is either a header, which shows the
 * entity's "name", or a device row bound from its entity map. Device rows read "detail" for the
 * icon, online flag, "onoff" service and status, and top-level keys for the names and id. Online
 * text comes from LangUtils by key rather than from Android resources, and the delete icon is
 * removed from the layout outside edit mode. Positions from getPositionByDeviceId index the flat
 * data list, which includes header entries.
 */
package com.veldefen.smart.heatpump.view.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.veldefen.smart.base.utils.LangUtils;
import com.veldefen.smart.heatpump.R;
import com.veldefen.smart.heatpump.model.bean.MapSectionEntity;
import com.veldefen.smart.heatpump.utils.MapUtils;

import java.util.List;

public class DeviceListAdapterX extends BaseSectionQuickAdapter<MapSectionEntity, BaseViewHolder> {

    RequestOptions mOptions = new RequestOptions();
    private boolean editMode = false;

    /**
     * sectionHeadResId inflates the header rows and layoutResId inflates the device rows.
     */
    public DeviceListAdapterX(int sectionHeadResId,int layoutResId, List<MapSectionEntity> data) {
        super(sectionHeadResId, layoutResId, data);

        // The power switch and, in edit mode, the delete icon report child clicks.
        addChildClickViewIds(R.id.fl_power_switch, R.id.iv_delete);

        mOptions.placeholder(R.drawable.image_placeholder);
    }

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
        // Rebinds all rows so each delete icon follows the new mode.
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder holder, MapSectionEntity item) {
        //加载设备图标
        String iconUrl = "";
        try {
            // If the "detail" lookup throws, iconUrl stays "" and the placeholder options still
            // apply.
            iconUrl = MapUtils.getString("deviceIcon", MapUtils.getMap("detail", item.entity));
        } catch (Exception e) {
            e.printStackTrace();
        }
        ImageView ivDevice = holder.getView(R.id.iv_device);
        Glide.with(getContext()).applyDefaultRequestOptions(mOptions).load(iconUrl).into(ivDevice);

        //设置设备在线下线状态
        int onlineStatus = MapUtils.getInt("online", MapUtils.getMap("detail", item.entity));
        // The strings are looked up by key name, so these keys must exist in LangUtils' tables.
        holder.setText(R.id.tv_online_status, onlineStatus == 1 ? LangUtils.getString("device_online") : LangUtils.getString("device_offline"));
        holder.setTextColorRes(R.id.tv_online_status, onlineStatus == 1 ? R.color.grey_8c333333 : R.color.colorWarning);
        holder.setTextColorRes(R.id.tv_device_name, onlineStatus == 1 ? R.color.black_181818 : R.color.black_66181818);
        holder.setTextColorRes(R.id.tv_room_name, onlineStatus == 1 ? R.color.grey_8c333333 : R.color.grey_4d333333);
        holder.setText(R.id.tv_device_name, MapUtils.getString("deviceName", item.entity));
        holder.setText(R.id.tv_room_name, MapUtils.getString("roomName", item.entity));

        // The power icon shows off unless the last "onoff" service entry has the value "1"; any
        // exception while reading services leaves "0".
        String onoff = "0";
        try {
            JSONArray services = (JSONArray) MapUtils.getMap("detail", item.entity).get("services");
            for (int i = 0; i < services.size(); i++) {
                JSONObject jsonObject = services.getJSONObject(i);
                if ("onoff".equals(jsonObject.getString("code"))) {
                    onoff = jsonObject.getString("value");
                }
            }
        } catch (Exception e) {
        }

        try {
            int deviceStatus = MapUtils.getInt("deviceStatus", MapUtils.getMap("detail", item.entity));
            // -1 is mapped to 0, and both end up in the normal branch of the two status helpers.
            deviceStatus = deviceStatus == -1 ? 0 : deviceStatus;

            holder.setText(R.id.tv_device_status, getDeviceStatusDesc(deviceStatus));
            holder.setTextColor(R.id.tv_device_status, getDeviceStatusColor(deviceStatus));
        } catch (Exception e) {
        }

        holder.setImageResource(R.id.iv_power_switch, "1".equals(onoff) ? R.drawable.ic_power_on : R.drawable.ic_power_off);
        // GONE removes the icon's space, so the row reflows when edit mode changes.
        holder.getView(R.id.iv_delete).setVisibility(editMode ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void convertHeader(BaseViewHolder helper, MapSectionEntity item) {
        // Header rows show only the section's "name".
        helper.setText(R.id.tv_label, MapUtils.getString("name", item.entity));
    }


    /**
     * Scans the flat list, headers included, and returns the first index whose entity "deviceId"
     * matches the argument. It returns -1 for an empty id or no match; for example, [header, a, b]
     * with "b" gives 2.
     */
    public int getPositionByDeviceId(String deviceId) {
        if (TextUtils.isEmpty(deviceId)) return -1;
        for (int i = 0; i < getData().size(); i++) {
            if (deviceId.equals(MapUtils.getString("deviceId", getData().get(i).entity))) {
                return i;
            }
        }
        return -1;
    }

    /**
     * 1, 2 and 3 pick the fault, exception and error colours; any other value picks normal.
     */
    private int getDeviceStatusColor(int deviceStatus) {
        return 1 == deviceStatus ? getContext().getResources().getColor(R.color.device_status_color_fault)
                : 2 == deviceStatus ? getContext().getResources().getColor(R.color.device_status_color_exception)
                : 3 == deviceStatus ? getContext().getResources().getColor(R.color.device_status_color_error)
                : getContext().getResources().getColor(R.color.device_status_color_normal);
    }

    /**
     * 1, 2 and 3 map to the fault, abnormal and warning labels; any other value maps to normal.
     */
    private String getDeviceStatusDesc(int deviceStatus) {
        return 1 == deviceStatus ? "故障"
                : 2 == deviceStatus ? "异常"
                : 3 == deviceStatus ? "预警"
                : "正常";
    }
}
