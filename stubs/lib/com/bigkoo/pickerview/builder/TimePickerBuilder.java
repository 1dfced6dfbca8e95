// Stands in for Android-PickerView (com.bigkoo.pickerview), not served here: collects the options of
// a date picker and builds it.
package com.bigkoo.pickerview.builder;

import android.content.Context;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;

public class TimePickerBuilder {

    private final Context context;
    private final OnTimeSelectListener listener;
    private String titleText;

    public TimePickerBuilder(Context context, OnTimeSelectListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public TimePickerBuilder setTitleText(String titleText) {
        this.titleText = titleText;
        return this;
    }

    /**
     * Flags for year, month, day, hour, minute, second. This picker offers the date only, so the
     * time flags must be false.
     */
    public TimePickerBuilder setType(boolean[] type) {
        // Time flags throw here, while the real builder also offers hours, minutes and seconds.
        if (type[3] || type[4] || type[5]) {
            throw new UnsupportedOperationException("only a date can be picked");
        }
        return this;
    }

    /** Units are shown on the selected row only; the platform date picker has no unit labels. */
    public TimePickerBuilder isCenterLabel(boolean isCenterLabel) {
        return this;
    }

    public TimePickerView build() {
        return new TimePickerView(context, titleText, listener);
    }
}
