package com.veldefen.smart.heatpump.view.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * TextView whose text is drawn bold, whatever font the text has.
 */
public class BoldTextView extends AppCompatTextView {

    public BoldTextView(Context context) {
        this(context, null);
    }

    public BoldTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Set on the paint, so the glyphs are thickened at draw time whatever typeface the text
        // uses.
        getPaint().setFakeBoldText(true);
    }
}
