/*
 * Binds device maps to rows that show a fixed air-conditioner icon and the "deviceName" value, and
 * shakes every row while sort mode is on. The flag is read on each bind, so setSortMode rebinds
 * all rows to start or stop the shake. DraggableModule lets the base adapter's drag module reorder
 * the items.
 */
package com.veldefen.smart.heatpump.view.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.DraggableModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.veldefen.smart.heatpump.R;
import com.veldefen.smart.heatpump.utils.MapUtils;
import com.veldefen.smart.heatpump.view.widget.anim.CardShakeAnimation;

import java.util.HashMap;
import java.util.List;

public class SortDeviceAdapter extends BaseQuickAdapter<HashMap<String, Object>, BaseViewHolder> implements DraggableModule {

    private Boolean sortMode = false;
    /**
     * A single animation instance is shared by every row, so all shaking rows run the same
     * animation object.
     */
    private CardShakeAnimation mAnimation = new CardShakeAnimation();

    public SortDeviceAdapter(int layoutResId, @Nullable List<HashMap<String, Object>> data) {
        super(layoutResId, data);
    }

    public void setSortMode(Boolean sortMode) {
        this.sortMode = sortMode;
        this.notifyDataSetChanged();
    }

    public Boolean getSortMode() {
        return sortMode;
    }

    @Override
    protected void convert(BaseViewHolder helper, HashMap<String, Object> item) {
        ImageView ivDeviceIcon = helper.getView(R.id.iv_device_icon);
        Glide.with(getContext()).load(R.drawable.ic_air_conditioner).into(ivDeviceIcon);
        helper.setText(R.id.tv_device_name, MapUtils.getString("deviceName",item));

        if (sortMode) {
            helper.itemView.startAnimation(mAnimation);
        } else {
            // Clearing is needed because a recycled view may still carry the shake from an earlier
            // bind made in sort mode.
            helper.itemView.clearAnimation();
        }
    }
}
