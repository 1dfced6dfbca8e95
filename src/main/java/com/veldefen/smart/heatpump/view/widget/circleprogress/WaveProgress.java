/*
 * Draws a light circle and, clipped to it, a body of water whose height follows the value, clamped
 * to 0 to 100 by setValue. Above it, the whole-number percentage is drawn in the centre. The wave
 * surface is rebuilt in every draw from fixed proportions of the radius, with no phase that
 * changes over time, so the wave is still between value changes.
 */
package com.veldefen.smart.heatpump.view.widget.circleprogress;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.veldefen.smart.heatpump.R;

/**
 * A round gauge filled with water up to the value (0 to 100); the water's surface is a wave. The
 * percentage is drawn in the middle.
 */
public class WaveProgress extends View {
    private static final float MAX_VALUE = 100f;
    private final Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint wavePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path circlePath = new Path();
    private final Path wavePath = new Path();
    private float value;

    public WaveProgress(Context context) {
        this(context, null);
    }

    public WaveProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        circlePaint.setColor(getResources().getColor(R.color.blue_light));
        wavePaint.setColor(getResources().getColor(R.color.colorAccent));
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setColor(getResources().getColor(R.color.font_color_primary));
    }

    public void setValue(float value) {
        // Clamping keeps the water level inside the circle: 120 is drawn as 100.
        this.value = Math.max(0, Math.min(MAX_VALUE, value));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float radius = Math.min(getWidth(), getHeight()) / 2f;
        float centerX = getWidth() / 2f;
        float centerY = getHeight() / 2f;
        canvas.drawCircle(centerX, centerY, radius, circlePaint);

        // The surface height is the circle's bottom minus a share of its diameter. With radius 100
        // and centreY 100, a value of 25 gives 200 - 50 = 150, and 0 or 100 put it at the bottom
        // or the top.
        float level = centerY + radius - 2 * radius * value / MAX_VALUE;
        float amplitude = radius / 12f;
        float waveLength = radius;
        wavePath.reset();
        wavePath.moveTo(centerX - radius, level);
        // Each pass draws one full wavelength as two relative half-wave curves, up then down,
        // starting from the left edge. With the wavelength equal to the radius, two passes span
        // the diameter.
        for (float x = centerX - radius; x < centerX + radius; x += waveLength) {
            wavePath.rQuadTo(waveLength / 4f, -amplitude, waveLength / 2f, 0);
            wavePath.rQuadTo(waveLength / 4f, amplitude, waveLength / 2f, 0);
        }
        // The path is closed along the bottom of the bounding square, and the circle clip then
        // trims it to round.
        wavePath.lineTo(centerX + radius, centerY + radius);
        wavePath.lineTo(centerX - radius, centerY + radius);
        wavePath.close();
        circlePath.reset();
        circlePath.addCircle(centerX, centerY, radius, Path.Direction.CW);
        // save and restore limit the circular clip to the water, so the text that follows is not
        // clipped.
        canvas.save();
        canvas.clipPath(circlePath);
        canvas.drawPath(wavePath, wavePaint);
        canvas.restore();

        // A radius of 100 px gives 40 px text, centred by shifting the baseline by half of ascent
        // plus descent.
        textPaint.setTextSize(radius / 2.5f);
        canvas.drawText((int) value + "%", centerX, centerY - (textPaint.ascent() + textPaint.descent()) / 2f, textPaint);
    }
}
