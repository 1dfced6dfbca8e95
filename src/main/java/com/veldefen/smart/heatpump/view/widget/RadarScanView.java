/*
 * Draws three concentric rings and a beam made by rotating a sweep gradient around the centre.
 * Each draw while the view is shown advances the angle and asks for another animation frame, so
 * the view drives its own animation. The gradient shader is built in onSizeChanged because its
 * centre depends on the size.
 */
package com.veldefen.smart.heatpump.view.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.view.View;

import com.veldefen.smart.heatpump.R;

/**
 * Radar rings with a sweeping beam that turns while the view is shown (BLE scanning screen).
 */
public class RadarScanView extends View {
    private static final float DEGREES_PER_FRAME = 3f;
    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint beamPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float angle;

    public RadarScanView(Context context) {
        this(context, null);
    }

    public RadarScanView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setColor(getResources().getColor(R.color.colorAccent));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        int accent = getResources().getColor(R.color.colorAccent);
        // The gradient runs from transparent to the accent colour once around the centre, so the
        // beam fades out behind its leading edge.
        beamPaint.setShader(new SweepGradient(w / 2f, h / 2f, Color.TRANSPARENT, accent));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float centerX = getWidth() / 2f;
        float centerY = getHeight() / 2f;
        // The radius is half the shorter side, so the rings sit at one, two and three thirds of
        // it.
        float radius = Math.min(centerX, centerY);
        for (int ring = 1; ring <= 3; ring++) {
            canvas.drawCircle(centerX, centerY, radius * ring / 3f, ringPaint);
        }
        canvas.save();
        // Rotating the canvas turns the shader without rebuilding it; save and restore keep the
        // rotation from reaching later drawing.
        canvas.rotate(angle, centerX, centerY);
        canvas.drawCircle(centerX, centerY, radius, beamPaint);
        canvas.restore();
        // When the view is not shown, no frame is posted and the beam stops until something
        // invalidates the view again. At 60 frames a second, 3 degrees a frame makes one turn
        // every two seconds.
        if (isShown()) {
            angle = (angle + DEGREES_PER_FRAME) % 360;
            postInvalidateOnAnimation();
        }
    }
}
