/*
 * Gives each grid cell offsets so that gaps between columns and rows are equal and every column
 * keeps the same width. It does this by splitting the spacing between the two neighbours of each
 * gap by column index. The span index and size come from the cell's GridLayoutManager layout
 * params, and the row comes from the span lookup. endFromSize should be set before layout, because
 * it decides which trailing items get no offsets.
 */
package com.veldefen.smart.heatpump.view.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Even spacing between the cells of a GridLayoutManager list. With includeEdge the outer edges get
 * the spacing too. The last endFromSize items (footers) get no spacing.
 */
public class GridSpaceItemDecoration extends RecyclerView.ItemDecoration {
    private final int spacing;
    private final boolean includeEdge;
    private int endFromSize;

    public GridSpaceItemDecoration(int spacing, boolean includeEdge) {
        this.spacing = spacing;
        this.includeEdge = includeEdge;
    }

    public void setEndFromSize(int endFromSize) {
        this.endFromSize = endFromSize;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // A detached view, a footer among the last endFromSize items, or a layout manager other
        // than GridLayoutManager leaves outRect as RecyclerView passed it.
        if (position == RecyclerView.NO_POSITION || position >= state.getItemCount() - endFromSize
                || !(parent.getLayoutManager() instanceof GridLayoutManager)) {
            return;
        }
        GridLayoutManager layoutManager = (GridLayoutManager) parent.getLayoutManager();
        int spanCount = layoutManager.getSpanCount();
        GridLayoutManager.LayoutParams params = (GridLayoutManager.LayoutParams) view.getLayoutParams();
        int column = params.getSpanIndex();
        int columnsTaken = params.getSpanSize();
        boolean firstRow = layoutManager.getSpanSizeLookup().getSpanGroupIndex(position, spanCount) == 0;
        if (includeEdge) {
            // With spacing 30 and 3 spans, columns 0, 1 and 2 get left/right 30/10, 20/20 and
            // 10/30. Every inner gap sums to 30, and every cell loses 40.
            outRect.left = spacing - column * spacing / spanCount;
            outRect.right = (column + columnsTaken) * spacing / spanCount;
            outRect.top = firstRow ? spacing : 0;
            outRect.bottom = spacing;
        } else {
            // Without edges, the same grid gives 0/20, 10/10 and 20/0. Inner gaps are still 30,
            // and every cell loses 20.
            outRect.left = column * spacing / spanCount;
            outRect.right = spacing - (column + columnsTaken) * spacing / spanCount;
            // Only rows after the first get a top offset, so spacing appears between rows and
            // never above or below the grid.
            outRect.top = firstRow ? 0 : spacing;
        }
    }
}
