/*
 * Registers a single React Native view manager that backs the JS component with an Android
 * NumberPicker. React calls createViewInstance once for each component and then the @ReactProp
 * setters whenever props change. The items prop rebuilds the range and the labels, and
 * selectedIndex moves the selection within that range.
 */
package com.veldefen.smart.react.rnpicker;

import android.widget.NumberPicker;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.uimanager.ViewManager;
import com.facebook.react.uimanager.annotations.ReactProp;

import java.util.Collections;
import java.util.List;

/**
 * Gives JS the "WheelPicker" component: a NumberPicker showing the items prop, on the selectedIndex
 * prop.
 */
public class WheelPickerPackage implements ReactPackage {

    @Override
    public List<ViewManager> createViewManagers(ReactApplicationContext reactContext) {
        return Collections.singletonList(new WheelPickerManager());
    }

    public static class WheelPickerManager extends ViewManager<NumberPicker> {

        @Override
        public String getName() {
            return "WheelPicker";
        }

        @Override
        public NumberPicker createViewInstance(ReactContext reactContext) {
            NumberPicker picker = new NumberPicker(reactContext);
            // With wrapping off, scrolling stops at the first and last item instead of cycling
            // round.
            picker.setWrapSelectorWheel(false);
            return picker;
        }

        @ReactProp(name = "items")
        public void setItems(NumberPicker picker, ReadableArray items) {
            String[] values = new String[items.size()];
            for (int i = 0; i < values.length; i++) {
                values[i] = items.getString(i);
            }
            // The old labels go first: the picker refuses a range longer than the labels it holds.
            picker.setDisplayedValues(null);
            picker.setMinValue(0);
            // Three items give the range 0..2; an empty list keeps 0..0, because the maximum
            // cannot drop below the minimum.
            picker.setMaxValue(Math.max(values.length - 1, 0));
            // With no items the labels stay null, so the picker shows the plain number 0 instead
            // of a label.
            picker.setDisplayedValues(values.length > 0 ? values : null);
        }

        @ReactProp(name = "selectedIndex")
        public void setSelectedIndex(NumberPicker picker, int selectedIndex) {
            // NumberPicker clamps a value outside min..max when wrapping is off. If this prop
            // arrives before a longer items list, it is clamped to the old range.
            picker.setValue(selectedIndex);
        }
    }
}
