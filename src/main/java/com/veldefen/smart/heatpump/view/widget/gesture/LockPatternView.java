/*
 * Turns a drag across a 3x3 grid into an ordered list of cells. ACTION_DOWN clears the old pattern
 * and starts a new one. Each touch point, including the batched historical ones, is hit-tested
 * against the dot of its cell, and a reached cell is appended once, after any cell jumped over on
 * a straight line. The listener hears onPatternStart, onPatternCellAdded after each append,
 * onPatternDetected on lift, and onPatternCleared on cancel. onDraw joins the cells in order, adds
 * a trailing line to the finger while the drag lasts, and colours lines and reached dots by the
 * display mode.
 */
package com.veldefen.smart.heatpump.view.widget.gesture;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.veldefen.smart.heatpump.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A 3x3 grid of dots. Dragging a finger across the dots draws a pattern; the cells are reported to
 * the listener in the order they were reached.
 */
public class LockPatternView extends View {

    /**
     * One dot of the grid. There is a single instance per row and column, so lists of cells compare
     * equal when they hold the same cells in the same order.
     */
    public static final class Cell {
        /**
         * All nine cells are built once here, and addCell takes them from this table, so a given
         * row and column is always the same object.
         */
        private static final Cell[][] CELLS = new Cell[3][3];

        static {
            for (int row = 0; row < 3; row++) {
                for (int column = 0; column < 3; column++) {
                    CELLS[row][column] = new Cell(row, column);
                }
            }
        }

        private final int row;
        private final int column;

        private Cell(int row, int column) {
            this.row = row;
            this.column = column;
        }

        /**
         * Row first, then column: the middle of the right column prints as "(1,2)".
         */
        @Override
        public String toString() {
            return "(" + row + "," + column + ")";
        }
    }

    public enum DisplayMode {
        Correct, Wrong
    }

    public interface OnPatternListener {
        void onPatternStart();

        void onPatternCleared();

        void onPatternCellAdded(List<Cell> pattern);

        void onPatternDetected(List<Cell> pattern);
    }

    /**
     * pattern keeps the order of the cells, and drawn answers whether a cell is in it without a
     * search. The two are filled and cleared together.
     */
    private final List<Cell> pattern = new ArrayList<>();
    private final boolean[][] drawn = new boolean[3][3];
    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnPatternListener onPatternListener;
    /**
     * The mode only picks the colour of lines and reached dots.
     */
    private DisplayMode displayMode = DisplayMode.Correct;
    private boolean inputEnabled = true;
    /**
     * True from ACTION_DOWN until the lift or clear. Moves are ignored while it is false, and the
     * trailing line is drawn only while it is true.
     */
    private boolean inProgress;
    /**
     * The last finger position, used as the loose end of the trailing line.
     */
    private float touchX;
    private float touchY;

    public LockPatternView(Context context) {
        this(context, null);
    }

    public LockPatternView(Context context, AttributeSet attrs) {
        super(context, attrs);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeCap(Paint.Cap.ROUND);
        // The line is 4 dp wide: at density 2 it is 8 px.
        linePaint.setStrokeWidth(getResources().getDisplayMetrics().density * 4);
    }

    public void setOnPatternListener(OnPatternListener onPatternListener) {
        this.onPatternListener = onPatternListener;
    }

    public void setDisplayMode(DisplayMode displayMode) {
        this.displayMode = displayMode;
        invalidate();
    }

    public void clearPattern() {
        pattern.clear();
        for (boolean[] row : drawn) {
            Arrays.fill(row, false);
        }
        // Clearing also returns the mode to Correct, so each new drag starts in the normal colour.
        displayMode = DisplayMode.Correct;
        inProgress = false;
        invalidate();
    }

    public void enableInput() {
        inputEnabled = true;
    }

    public void disableInput() {
        inputEnabled = false;
    }

    /**
     * Each cell becomes its index row * 3 + column, in drawn order: the top row left to right
     * gives "012".
     */
    public static String patternToString(List<Cell> pattern) {
        StringBuilder builder = new StringBuilder();
        if (pattern != null) {
            for (Cell cell : pattern) {
                // Cells (1,1), (0,2) and (2,0) give "426".
                builder.append(cell.row * 3 + cell.column);
            }
        }
        return builder.toString();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false leaves the touch unconsumed. If that happens on ACTION_DOWN, the rest of
        // that gesture does not reach this view.
        if (!inputEnabled || !isEnabled()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // The old pattern is cleared before onPatternStart, so the listener starts from an
                // empty list. The first dot may then be added at once by the down point.
                clearPattern();
                inProgress = true;
                if (onPatternListener != null) {
                    onPatternListener.onPatternStart();
                }
                addCellAt(event.getX(), event.getY());
                break;
            case MotionEvent.ACTION_MOVE:
                if (inProgress) {
                    // Historical points are the samples batched since the last move. Without them,
                    // a fast drag could skip a dot.
                    for (int i = 0; i < event.getHistorySize(); i++) {
                        addCellAt(event.getHistoricalX(i), event.getHistoricalY(i));
                    }
                    addCellAt(event.getX(), event.getY());
                }
                break;
            case MotionEvent.ACTION_UP:
                if (inProgress) {
                    inProgress = false;
                    // A lift that reached no dot reports nothing. The listener gets the view's own
                    // list, which the next ACTION_DOWN or clearPattern empties.
                    if (onPatternListener != null && !pattern.isEmpty()) {
                        onPatternListener.onPatternDetected(pattern);
                    }
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                clearPattern();
                if (onPatternListener != null) {
                    onPatternListener.onPatternCleared();
                }
                break;
            // Other actions, such as a second pointer, are consumed without a redraw.
            default:
                return true;
        }
        // The position is saved after the action is handled, so the trailing line follows the
        // finger.
        touchX = event.getX();
        touchY = event.getY();
        invalidate();
        return true;
    }

    private void addCellAt(float x, float y) {
        float cellWidth = getWidth() / 3f;
        float cellHeight = getHeight() / 3f;
        // The int cast truncates toward zero, so a point slightly left of or above the view would
        // map to index 0; the negative check below rejects it.
        int column = (int) (x / cellWidth);
        int row = (int) (y / cellHeight);
        if (x < 0 || y < 0 || row > 2 || column > 2) {
            return;
        }
        // only the inner part of a cell hits its dot, so a diagonal drag can pass between dots
        float dx = x - (column + 0.5f) * cellWidth;
        float dy = y - (row + 0.5f) * cellHeight;
        // Hits count only within 0.35 of the smaller cell side from the centre: 35 px in a 100 px
        // cell.
        float hitRadius = Math.min(cellWidth, cellHeight) * 0.35f;
        if (dx * dx + dy * dy > hitRadius * hitRadius || drawn[row][column]) {
            return;
        }
        if (!pattern.isEmpty()) {
            // a straight jump over a dot takes the dot in between as well
            Cell last = pattern.get(pattern.size() - 1);
            int rowDistance = row - last.row;
            int columnDistance = column - last.column;
            // In a 3x3 grid, even distances are only 0 or ±2, so this catches straight and
            // diagonal jumps over one dot. From (0,0) to (2,2), (1,1) is added first; a knight
            // move such as (0,0) to (1,2) has an odd distance and adds nothing. Java's -2 % 2 is
            // 0, so jumps in both directions match.
            if (rowDistance % 2 == 0 && columnDistance % 2 == 0) {
                int middleRow = last.row + rowDistance / 2;
                int middleColumn = last.column + columnDistance / 2;
                if (!drawn[middleRow][middleColumn]) {
                    addCell(middleRow, middleColumn);
                }
            }
        }
        addCell(row, column);
    }

    /**
     * The listener is called once per cell, including the cell in the middle, and gets the live
     * list.
     */
    private void addCell(int row, int column) {
        drawn[row][column] = true;
        pattern.add(Cell.CELLS[row][column]);
        if (onPatternListener != null) {
            onPatternListener.onPatternCellAdded(pattern);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cellWidth = getWidth() / 3f;
        float cellHeight = getHeight() / 3f;
        // The colour is chosen once per draw and shared by lines and reached dots.
        int color = getResources().getColor(displayMode == DisplayMode.Wrong
                ? R.color.security_error_color : R.color.security_normal_color);
        linePaint.setColor(color);
        for (int i = 1; i < pattern.size(); i++) {
            Cell from = pattern.get(i - 1);
            Cell to = pattern.get(i);
            canvas.drawLine((from.column + 0.5f) * cellWidth, (from.row + 0.5f) * cellHeight,
                    (to.column + 0.5f) * cellWidth, (to.row + 0.5f) * cellHeight, linePaint);
        }
        if (inProgress && !pattern.isEmpty()) {
            Cell last = pattern.get(pattern.size() - 1);
            // This line runs from the centre of the last cell to the saved finger position.
            canvas.drawLine((last.column + 0.5f) * cellWidth, (last.row + 0.5f) * cellHeight, touchX, touchY, linePaint);
        }
        // Dots are 0.12 of the smaller cell side and reached dots are 1.5 times that: 12 px and 18
        // px in a 100 px cell.
        float radius = Math.min(cellWidth, cellHeight) * 0.12f;
        for (int row = 0; row < 3; row++) {
            for (int column = 0; column < 3; column++) {
                dotPaint.setColor(drawn[row][column] ? color : getResources().getColor(R.color.font_color_999999));
                canvas.drawCircle((column + 0.5f) * cellWidth, (row + 0.5f) * cellHeight,
                        drawn[row][column] ? radius * 1.5f : radius, dotPaint);
            }
        }
    }
}
