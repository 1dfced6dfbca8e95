/*
 * Clips the image to a rounded rectangle that fills the view whenever a corner radius above zero
 * has been set, then lets AppCompatImageView draw as usual. With a radius of zero or less, the
 * clip is skipped and the image draws with square corners.
 */
package com.veldefen.smart.heatpump.view.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * ImageView clipped to a rounded rectangle.
 */
public class CornerImageView extends AppCompatImageView {
    private final Path clipPath = new Path();
    private int roundCorner;

    public CornerImageView(Context context) {
        this(context, null);
    }

    public CornerImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The radius is in pixels, not dp; invalidate makes the next onDraw use it.
     */
    public void setRoundCorner(int px) {
        roundCorner = px;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (roundCorner > 0) {
            // The shared path is reset on each draw so it follows the current size; without the
            // reset, the rectangles would pile up.
            clipPath.reset();
            clipPath.addRoundRect(new RectF(0, 0, getWidth(), getHeight()), roundCorner, roundCorner, Path.Direction.CW);
            canvas.clipPath(clipPath);
        }
        super.onDraw(canvas);
    }
}
