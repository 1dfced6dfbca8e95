package com.veldefen.smart.heatpump.view.widget.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * A FlowLayout of tags from a TagAdapter. Tapping a tag selects it (and deselects the one chosen
 * before); tapping the selected tag again deselects it. The selected positions are read back with
 * getSelectedList.
 */
public class TagFlowLayout extends FlowLayout {
    private TagAdapter tagAdapter;
    private final Set<Integer> selectedPositions = new LinkedHashSet<>();

    public TagFlowLayout(Context context) {
        this(context, null);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @SuppressWarnings("unchecked")
    public void setAdapter(TagAdapter adapter) {
        tagAdapter = adapter;
        // A new adapter starts with nothing selected.
        selectedPositions.clear();
        removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            View tagView = adapter.getView(this, i, adapter.getItem(i));
            final int position = i;
            tagView.setOnClickListener(v -> toggle(position));
            addView(tagView);
        }
    }

    public TagAdapter getAdapter() {
        return tagAdapter;
    }

    public Set<Integer> getSelectedList() {
        // A copy, so changes by the caller leave the selection alone.
        return new LinkedHashSet<>(selectedPositions);
    }

    private void toggle(int position) {
        // Single choice: the set holds at most one position after this method.
        boolean select = !selectedPositions.contains(position);
        for (int selected : selectedPositions) {
            // Child index equals adapter position, because setAdapter adds one view per item in
            // order.
            getChildAt(selected).setSelected(false);
        }
        selectedPositions.clear();
        if (select) {
            selectedPositions.add(position);
            getChildAt(position).setSelected(true);
        }
    }
}
