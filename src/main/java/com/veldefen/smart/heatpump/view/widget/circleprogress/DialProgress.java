/*
 * setValue clamps the value to 0 to 100 and redraws. onDraw then paints a divider-coloured track
 * of 270 degrees, an accent arc over the same start whose sweep is in proportion to the value, and
 * the whole-number percentage in the centre. The start at 135 degrees (clockwise from three
 * o'clock) puts the track's ends at the lower left and lower right, with the gap at the bottom.
 */
package com.veldefen.smart.heatpump.view.widget.circleprogress;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.veldefen.smart.heatpump.R;

/**
 * A dial: a 270 degree track whose arc fills with the value (0 to 100), the percentage in the
 * middle.
 */
public class DialProgress extends View {
    private static final float MAX_VALUE = 100f;
    private static final float START_ANGLE = 135f;
    private static final float SWEEP_ANGLE = 270f;
    private final Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF arcBounds = new RectF();
    private float value;

    public DialProgress(Context context) {
        this(context, null);
    }

    public DialProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeCap(Paint.Cap.ROUND);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setColor(getResources().getColor(R.color.font_color_primary));
    }

    public void setValue(float value) {
        // Out-of-range input is clamped: 150 becomes 100 and -5 becomes 0.
        this.value = Math.max(0, Math.min(MAX_VALUE, value));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float size = Math.min(getWidth(), getHeight());
        float stroke = size / 14f;
        arcPaint.setStrokeWidth(stroke);
        // The square that holds the arc is centred and inset by one stroke width, so the thick
        // round-capped stroke stays inside the view. A 140 px square gives a stroke of 10 px and
        // an arc box of 120 px.
        arcBounds.set((getWidth() - size) / 2f + stroke, (getHeight() - size) / 2f + stroke,
                (getWidth() + size) / 2f - stroke, (getHeight() + size) / 2f - stroke);
        arcPaint.setColor(getResources().getColor(R.color.divider));
        canvas.drawArc(arcBounds, START_ANGLE, SWEEP_ANGLE, false, arcPaint);
        arcPaint.setColor(getResources().getColor(R.color.colorAccent));
        // The sweep is a share of 270 degrees. A value of 50 sweeps 135 degrees and ends at 270,
        // which is straight up.
        canvas.drawArc(arcBounds, START_ANGLE, SWEEP_ANGLE * value / MAX_VALUE, false, arcPaint);
        textPaint.setTextSize(size / 5f);
        // Moving the baseline by half of ascent plus descent centres the glyphs vertically. The
        // int cast truncates, so 99.9 shows as "99%".
        canvas.drawText((int) value + "%", getWidth() / 2f, getHeight() / 2f - (textPaint.ascent() + textPaint.descent()) / 2f, textPaint);
    }
}
