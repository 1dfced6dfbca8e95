/*
 * Drops a language list down from the top of the window, right-aligned, using LangSelectAdapter
 * over JSONObject rows. setData replaces the rows, notifyLangChanged rebinds them all, and
 * show(anchor) offsets the list below the anchor. Taps are passed to the listener with the row's
 * object and position, and the dialog stays open.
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

import com.alibaba.fastjson.JSONObject;
import com.veldefen.smart.base.view.widget.dialog.RxDialog;
import com.veldefen.smart.heatpump.R;
import com.veldefen.smart.heatpump.view.adapter.LangSelectAdapter;

import java.util.List;

public class LanguageSelectDialog extends RxDialog {
    /**
     * Reuses the house picker's item layout for each language row.
     */
    private final LangSelectAdapter langSelectAdapter = new LangSelectAdapter(R.layout.item_house_select, null);
    private OnItemClickListener onItemClickListener;
    private View contentView;


    public LanguageSelectDialog(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public void setData(List<JSONObject> dataList) {
        langSelectAdapter.setNewInstance(dataList);

    }

    public void notifyLangChanged() {
        // Rebinds every row from the current list, so changes made to the row objects in place
        // become visible.
        langSelectAdapter.notifyDataSetChanged();
    }
    public void show(View anchor) {
        // FrameLayout.LayoutParams extends MarginLayoutParams, so the cast holds for the params
        // set in initView; the top margin equals the anchor's height.
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) contentView.getLayoutParams();
        layoutParams.topMargin = anchor.getHeight();
        contentView.setLayoutParams(layoutParams);
        show();
    }

    private void initView(Context context) {
        contentView = LayoutInflater.from(context).inflate(R.layout.dialog_language_select, null);
        RecyclerView recyclerView = contentView.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(langSelectAdapter);
        langSelectAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (onItemClickListener != null) onItemClickListener.onItemClick(langSelectAdapter.getItem(position), position);
        });

        Window window = getWindow();
        // The window wraps the list and sits at the top; the drop-down offset comes from the
        // margin in show.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.TOP;
        window.setAttributes(params);

        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // RIGHT gravity right-aligns the list inside the dialog's content frame.
        layoutParams.gravity = Gravity.RIGHT;

        setContentView(contentView, layoutParams);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(JSONObject item, int position);
    }
}
