/*
 * Inflates the gesture lock setup layout and registers the test itself as the LockPatternView's
 * pattern listener. Synthetic touches aimed at cell centres are fed in, and the callback counts
 * plus the string patternToString builds from the detected cells are checked. JUnit makes a new
 * instance per test, so the callback fields start fresh each time.
 */
package com.veldefen.smart.heatpump.view.widget.gesture;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.MotionEvent;

import androidx.appcompat.app.AppCompatActivity;

import com.veldefen.smart.heatpump.databinding.ActivityGestureLockSetupBinding;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LockPatternViewTest implements LockPatternView.OnPatternListener {
    private LockPatternView lockPattern;
    private boolean started;
    private int cellsAdded;
    private List<LockPatternView.Cell> detected;

    @Before
    public void setUp() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        ActivityGestureLockSetupBinding binding = ActivityGestureLockSetupBinding.inflate(activity.getLayoutInflater());
        activity.setContentView(binding.getRoot());
        // Idling lets layout run so the view has a real width and height before touch coordinates
        // are derived from them.
        shadowOf(Looper.getMainLooper()).idle();
        lockPattern = binding.lockPattern;
        lockPattern.setOnPatternListener(this);
    }

    @Test
    public void drawnPatternReachesTheListenerInDrawnOrder() {
        touch(MotionEvent.ACTION_DOWN, 1, 2);
        touch(MotionEvent.ACTION_MOVE, 1, 1);
        touch(MotionEvent.ACTION_MOVE, 0, 1);
        touch(MotionEvent.ACTION_MOVE, 0, 0);
        touch(MotionEvent.ACTION_UP, 0, 0);

        assertTrue(started);
        assertEquals(4, cellsAdded);
        // Cells are numbered row * 3 + column, so (1,2), (1,1), (0,1), (0,0) become 5, 4, 1, 0.
        assertEquals("5410", LockPatternView.patternToString(detected));
    }

    @Test
    public void straightJumpTakesTheDotInBetween() {
        touch(MotionEvent.ACTION_DOWN, 0, 0);
        // A single move from corner to corner crosses the centre cell, which the view adds between
        // them, giving 0, 4, 8.
        touch(MotionEvent.ACTION_MOVE, 2, 2);
        touch(MotionEvent.ACTION_UP, 2, 2);

        assertEquals("048", LockPatternView.patternToString(detected));
    }

    private void touch(int action, int row, int column) {
        // Maps a grid row and column to the cell centre. For a 300-pixel-wide view, column 1 gives
        // (1 + 0.5) * 300 / 3 = 150.
        float x = (column + 0.5f) * lockPattern.getWidth() / 3f;
        float y = (row + 0.5f) * lockPattern.getHeight() / 3f;
        MotionEvent event = MotionEvent.obtain(0, 0, action, x, y, 0);
        lockPattern.dispatchTouchEvent(event);
        event.recycle();
    }

    @Override
    public void onPatternStart() {
        started = true;
    }

    @Override
    public void onPatternCleared() {
    }

    @Override
    public void onPatternCellAdded(List<LockPatternView.Cell> pattern) {
        cellsAdded++;
    }

    @Override
    public void onPatternDetected(List<LockPatternView.Cell> pattern) {
        detected = new ArrayList<>(pattern);
    }
}
