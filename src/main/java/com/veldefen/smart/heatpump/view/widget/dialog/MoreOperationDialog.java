/*
 * Shows a small top-right menu with two fixed actions, add device and scan, each a map holding a
 * localized title and an icon resource. initData must run before initViews because the adapter is
 * built over mOperateList. Callers register a listener, then show(anchor) drops the menu 30 px
 * below the anchor, and picking an entry closes the menu before the listener is told.
 */
package com.veldefen.smart.heatpump.view.widget.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.veldefen.smart.base.utils.LangUtils;
import com.veldefen.smart.base.view.widget.dialog.RxDialog;
import com.veldefen.smart.heatpump.R;
import com.veldefen.smart.heatpump.view.adapter.MoreOperationAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MoreOperationDialog extends RxDialog {
    List<HashMap<String, Object>> mOperateList;
    private MoreOperationAdapter mAdapter;
    private RecyclerView mRecyclerView;
    private View mContentView;

    public MoreOperationDialog(@NonNull Context context) {
        super(context);
        initData();
        initViews();
    }

    private void initData(){
        mOperateList = new ArrayList<>();
        // Each entry uses the keys title (String) and icon (drawable resource id). Titles are
        // resolved once here, so a later language change shows only in a newly built dialog.
        HashMap<String, Object> addItem = new HashMap<>();
        addItem.put("title",LangUtils.getString("add_device"));
        addItem.put("icon", R.drawable.ic_add);
        mOperateList.add(addItem);

        HashMap<String, Object> scanAddItem = new HashMap<>();
        scanAddItem.put("title",LangUtils.getString("scan"));
        scanAddItem.put("icon", R.drawable.ic_add_by_scan_selected);
        mOperateList.add(scanAddItem);

    }
    private void initViews() {

        mContentView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_more_operation, null);
        mRecyclerView = mContentView.findViewById(R.id.rv_more_operation);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        mAdapter = new MoreOperationAdapter(R.layout.item_more_operation, mOperateList);
        mRecyclerView.setAdapter(mAdapter);

        Window window = getWindow();
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.TOP;
        window.setAttributes(params);

        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.RIGHT;

        setContentView(mContentView, layoutParams);
    }

    public void setOnOperateItemClickedListener(OnOperateItemClickedListener listener) {
        // A null listener is ignored and leaves any earlier click handler in place; a non-null one
        // replaces it.
        if (listener != null) {
            mAdapter.setOnItemClickListener((adapter, view, position) -> {
                dismiss();
                listener.onOperateItemClicked(mAdapter.getItem(position), position);
            });
        }
    }

    public void show(View anchor) {
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mContentView.getLayoutParams();
        // The offset is the anchor height plus 30 raw pixels, not dp, so a 48 px anchor gives a 78
        // px top margin. The cast holds because initView set FrameLayout params.
        layoutParams.topMargin = anchor.getHeight() + 30;
        mContentView.setLayoutParams(layoutParams);
        show();
    }

    @Override
    protected boolean isShowDefaultAnimation() {
        return false;
    }

    public interface OnOperateItemClickedListener {
        void onOperateItemClicked(HashMap<String, Object> data, int position);
    }
}
