/*
 * Fills the room tag layout from the bind-success screen with three names through an anonymous
 * TagAdapter. It then checks single selection by tapping children: the selected set holds
 * positions, a tap on another tag moves the selection, and a second tap on the selected tag clears
 * it.
 */
package com.veldefen.smart.heatpump.view.widget.flowlayout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.veldefen.smart.heatpump.R;
import com.veldefen.smart.heatpump.databinding.ActivityDeviceBindSuccessBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class TagFlowLayoutTest {

    @Test
    public void tappingATagSelectsItAndReportsItsPosition() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        ActivityDeviceBindSuccessBinding binding = ActivityDeviceBindSuccessBinding.inflate(activity.getLayoutInflater());
        TagFlowLayout tags = binding.tagFlowLayout;
        // setAdapter makes one child per item in order, so child index equals adapter position.
        // The binding is never attached to a window, so taps go straight to the children.
        tags.setAdapter(new TagAdapter<String>(Arrays.asList("Living room", "Bedroom", "Kitchen")) {
            @Override
            public View getView(FlowLayout parent, int position, String room) {
                TextView tv = (TextView) activity.getLayoutInflater().inflate(R.layout.item_room_flow, tags, false);
                tv.setText(room);
                return tv;
            }
        });

        tags.getChildAt(1).performClick();
        // getSelectedList holds positions, not items; the item text is read through the adapter.
        assertEquals(Collections.singleton(1), tags.getSelectedList());
        assertEquals("Bedroom", tags.getAdapter().getItem(1));
        assertTrue(tags.getChildAt(1).isSelected());

        // choosing another room replaces the first choice; tapping it again clears it
        tags.getChildAt(2).performClick();
        assertEquals(Collections.singleton(2), tags.getSelectedList());
        assertFalse(tags.getChildAt(1).isSelected());
        tags.getChildAt(2).performClick();
        assertTrue(tags.getSelectedList().isEmpty());
    }
}
