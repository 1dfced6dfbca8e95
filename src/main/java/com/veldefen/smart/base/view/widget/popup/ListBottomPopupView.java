/*
 * Builds one centered text row per item in onCreate, labelled with String.valueOf of the item's
 * "text" entry, so a missing entry shows "null". The list is kept as given, so rows reflect its
 * contents when the popup is created. A row tap closes the popup before calling the listener with
 * the item map and its index. The cancel row only closes it.
 */
package com.veldefen.smart.base.view.widget.popup;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ConvertUtils;
import com.lxj.xpopup.core.BottomPopupView;
import com.veldefen.smart.base.utils.LangUtils;
import com.veldefen.smart.heatpump.R;

import java.util.HashMap;
import java.util.List;

/**
 * Bottom sheet listing the items' "text" values and a cancel row; a tap on an item closes the
 * sheet and reports the item and its position.
 */
public class ListBottomPopupView extends BottomPopupView {
    private final List<HashMap<String, Object>> items;
    private OnItemSelectedListener onItemSelectedListener;

    public ListBottomPopupView(Context context, List<HashMap<String, Object>> items) {
        super(context);
        this.items = items;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_list_bottom;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        LinearLayout container = findViewById(R.id.popup_list_container);
        for (int i = 0; i < items.size(); i++) {
            HashMap<String, Object> item = items.get(i);
            // Copied into a final local so each click handler keeps its own index, e.g. the third
            // row reports 2.
            int position = i;
            TextView row = new TextView(getContext());
            row.setGravity(Gravity.CENTER);
            // 14 dp above and below, converted to pixels for the screen density.
            row.setPadding(0, ConvertUtils.dp2px(14), 0, ConvertUtils.dp2px(14));
            row.setTextSize(16);
            row.setText(String.valueOf(item.get("text")));
            row.setOnClickListener(v -> {
                dismiss();
                // The listener is read at click time, so it may be set after the popup was built.
                if (onItemSelectedListener != null) {
                    onItemSelectedListener.onItemSelected(item, position);
                }
            });
            container.addView(row);
        }
        TextView cancel = findViewById(R.id.popup_list_cancel);
        cancel.setText(LangUtils.getString("cancel"));
        cancel.setOnClickListener(v -> dismiss());
    }

    public void setOnItemSelectedListener(OnItemSelectedListener onItemSelectedListener) {
        this.onItemSelectedListener = onItemSelectedListener;
    }

    public interface OnItemSelectedListener {
        void onItemSelected(HashMap<String, Object> item, int position);
    }
}
