// Stands in for XPopup (com.lxj.xpopup), not served here: a popup across the bottom of the screen on
// a white sheet. Subclasses give getImplLayoutId() and may override onCreate().
package com.lxj.xpopup.core;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;

public abstract class BottomPopupView extends BasePopupView {

    public BottomPopupView(Context context) {
        super(context);
        setBackgroundColor(Color.WHITE);
    }

    @Override
    protected int getPopupGravity() {
        return Gravity.BOTTOM;
    }
}
