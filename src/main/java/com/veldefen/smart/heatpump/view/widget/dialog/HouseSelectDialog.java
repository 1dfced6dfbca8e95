/*
 * Drops a house picker down from the top of the window, listing house maps through
 * HouseSelectAdapter with a house-management row beneath. Callers fill it with setData, mark the
 * current house with setChecked, then call show(anchor) so the list starts just below the anchor.
 * Taps on a house go to the listener without closing the dialog, while the management row closes
 * it before notifying.
 */
package com.veldefen.smart.heatpump.view.widget.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.veldefen.smart.base.utils.LangUtils;
import com.veldefen.smart.base.view.widget.dialog.RxDialog;
import com.veldefen.smart.heatpump.R;
import com.veldefen.smart.heatpump.view.adapter.HouseSelectAdapter;

import java.util.HashMap;
import java.util.List;

public class HouseSelectDialog extends RxDialog {
    private final HouseSelectAdapter houseSelectAdapter = new HouseSelectAdapter(R.layout.item_house_select, null);
    private OnItemClickListener onItemClickListener;
    private View contentView;
    private RecyclerView recyclerView;


    public HouseSelectDialog(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public void setData(List<HashMap<String, Object>> houseList) {
        // Replaces the adapter's whole list rather than appending to it.
        houseSelectAdapter.setNewInstance(houseList);
    }

    public void setChecked(long houseId) {
        houseSelectAdapter.setChecked(houseId);
    }

    public void show(View anchor) {
        // The cast holds because initView passes MarginLayoutParams to setContentView. The margin
        // pushes the content down by the anchor's height, e.g. a 48 px anchor gives a 48 px top
        // margin, and an anchor not yet laid out has height 0.
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) contentView.getLayoutParams();
        layoutParams.topMargin = anchor.getHeight();
        contentView.setLayoutParams(layoutParams);
        show();
    }

    private void initView(Context context) {
        contentView = LayoutInflater.from(context).inflate(R.layout.dialog_home_select, null);
        TextView tvHouseManager = contentView.findViewById(R.id.tv_house_manage);
        tvHouseManager.setText(LangUtils.getString("home_manager_title"));
        recyclerView = contentView.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(houseSelectAdapter);
        houseSelectAdapter.setOnItemClickListener((adapter, view, position) -> {
            // The item is looked up by position from the adapter, so the listener gets that row's
            // current map.
            if (onItemClickListener != null) onItemClickListener.onItemClick(houseSelectAdapter.getItem(position), position);
        });

        contentView.findViewById(R.id.ll_home_manager).setOnClickListener(view -> {
            dismiss();
            if (onItemClickListener != null) onItemClickListener.onManagerViewClick();
        });

        Window window = getWindow();
        // The window wraps its content and hugs the top edge; the vertical offset comes only from
        // the margin set in show.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.TOP;
        window.setAttributes(params);

        ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        setContentView(contentView, layoutParams);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(HashMap<String, Object> item, int position);

        void onManagerViewClick();

        void onCreateViewClick();
    }
}
