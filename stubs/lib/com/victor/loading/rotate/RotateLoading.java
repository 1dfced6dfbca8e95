// Stands in for the RotateLoading library's view (not served by a registry): a plain spinning
// progress indicator.
package com.victor.loading.rotate;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

public class RotateLoading extends ProgressBar {

    public RotateLoading(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Always spins here; the library's RotateLoading draws nothing until start().
        setIndeterminate(true);
    }
}
