/*
 * Jitters a card view endlessly, rotating it between -0.8 and 0.8 degrees about a point at 80% of
 * its width and height, reversing every 120 ms.
 */
package com.veldefen.smart.heatpump.view.widget.anim;

import android.view.animation.Animation;
import android.view.animation.RotateAnimation;

public class CardShakeAnimation extends RotateAnimation {

    /**
     * 偏转度数
     */
    private static final float SHAKE_DEGREE = 0.8f;

    public CardShakeAnimation() {
        super(
                -SHAKE_DEGREE, SHAKE_DEGREE,
                Animation.RELATIVE_TO_SELF, SHAKE_DEGREE,
                Animation.RELATIVE_TO_SELF, SHAKE_DEGREE
        );
        setRepeatCount(Animation.INFINITE);
        setRepeatMode(Animation.REVERSE); //设置循环类型
        setDuration(120);
    }
}
