/*
 * Draws an accent circle with a white check mark inside it. Every size is taken from the view's
 * shorter side, so the mark scales with the view and stays round in a view that is not square.
 */
package com.veldefen.smart.heatpump.view.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.veldefen.smart.heatpump.R;

/**
 * A filled circle with a white check mark: a step that is done.
 */
public class TickView extends View {
    private final Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint tickPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path tickPath = new Path();

    public TickView(Context context) {
        this(context, null);
    }

    public TickView(Context context, AttributeSet attrs) {
        super(context, attrs);
        circlePaint.setColor(getResources().getColor(R.color.colorAccent));
        tickPaint.setColor(getResources().getColor(R.color.white));
        tickPaint.setStyle(Paint.Style.STROKE);
        tickPaint.setStrokeCap(Paint.Cap.ROUND);
        tickPaint.setStrokeJoin(Paint.Join.ROUND);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The shorter side sets the size, and the circle is centred, so a wide view gets an empty
        // margin at the sides.
        float size = Math.min(getWidth(), getHeight());
        float centerX = getWidth() / 2f;
        float centerY = getHeight() / 2f;
        canvas.drawCircle(centerX, centerY, size / 2f, circlePaint);
        // The stroke is one twelfth of the size, so a 48 px view gets a 4 px check.
        tickPaint.setStrokeWidth(size / 12f);
        // The path is reused, so it must be reset before the check is rebuilt.
        tickPath.reset();
        // Points are offsets from the centre as fractions of the size, with y growing downward.
        // The short stroke goes down-right to (-0.05, +0.17), and the long stroke rises to (+0.24,
        // -0.15).
        tickPath.moveTo(centerX - size * 0.22f, centerY);
        tickPath.lineTo(centerX - size * 0.05f, centerY + size * 0.17f);
        tickPath.lineTo(centerX + size * 0.24f, centerY - size * 0.15f);
        canvas.drawPath(tickPath, tickPaint);
    }
}
