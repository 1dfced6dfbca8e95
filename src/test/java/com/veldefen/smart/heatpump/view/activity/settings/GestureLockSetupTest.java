/*
 * Draws patterns on the gesture lock setup screen with synthetic touch events and checks what it
 * stores. setUp gives the cached profile a user id and resets the security mode before building
 * the screen. It then idles the main looper, so posted work has run before any drawing. A pattern
 * is saved only when it is drawn twice the same way with at least four dots; then the mode becomes
 * gesture and the screen finishes. The static draw helper and the L and Z patterns are shared with
 * the other lock tests.
 */
package com.veldefen.smart.heatpump.view.activity.settings;

import android.os.Looper;
import android.view.MotionEvent;

import com.alibaba.fastjson.JSONObject;
import com.veldefen.smart.heatpump.R;
import com.veldefen.smart.heatpump.model.bean.cache.UserCacheBean;
import com.veldefen.smart.heatpump.model.constant.SecurityMode;
import com.veldefen.smart.heatpump.utils.SecuritySettingUtils;
import com.veldefen.smart.heatpump.view.widget.gesture.LockPatternView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class GestureLockSetupTest {

    /**
     * An L: down the left column, then along the bottom row ("03678").
     */
    static final int[][] L = {{0, 0}, {1, 0}, {2, 0}, {2, 1}, {2, 2}};
    /**
     * A Z: along the top row, then diagonally down to the bottom-left corner, giving cells 0, 1,
     * 2, 4 and 6; it starts like L but differs from the second cell.
     */
    static final int[][] Z = {{0, 0}, {0, 1}, {0, 2}, {1, 1}, {2, 0}};

    private GestureLockSetupActivity activity;
    private LockPatternView lockPattern;

    @Before
    public void setUp() {
        JSONObject profile = new JSONObject();
        profile.put("userId", 10001);
        UserCacheBean.UserInfoBean.getInstance().setUserProfile(profile.toJSONString());
        // settings outlive a test in utilcode's static preferences
        SecuritySettingUtils.setSecurityMode(SecurityMode.SECURITY_MODE_NONE);
        activity = Robolectric.buildActivity(GestureLockSetupActivity.class).setup().get();
        lockPattern = activity.findViewById(R.id.lock_pattern);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void draw(int[][] cells) {
        draw(lockPattern, cells);
    }

    /**
     * Draws the cells with the finger, then waits out the screen's pauses.
     */
    static void draw(LockPatternView lockPattern, int[][] cells) {
        for (int i = 0; i < cells.length; i++) {
            // The first cell is sent as the finger going down and the rest as moves, so the view
            // links the cells in order; the lift comes on the last cell.
            touch(lockPattern, i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, cells[i]);
        }
        touch(lockPattern, MotionEvent.ACTION_UP, cells[cells.length - 1]);
        // Two seconds of looper time let any delayed work the screen posted after the lift run
        // before the next draw.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    private static void touch(LockPatternView lockPattern, int action, int[] cell) {
        // Cells are row, column pairs on a 3 by 3 grid, and the touch lands at the cell's centre;
        // in a view 300 pixels wide, column 2 gives x = 2.5 * 300 / 3 = 250.
        float x = (cell[1] + 0.5f) * lockPattern.getWidth() / 3f;
        float y = (cell[0] + 0.5f) * lockPattern.getHeight() / 3f;
        // Down time and event time are both 0; the last argument is the meta state.
        MotionEvent event = MotionEvent.obtain(0, 0, action, x, y, 0);
        lockPattern.dispatchTouchEvent(event);
        event.recycle();
    }

    @Test
    public void patternDrawnTwiceBecomesTheLock() {
        draw(L);
        draw(L);

        assertTrue(activity.isFinishing());
        assertEquals(SecurityMode.SECURITY_MODE_GESTURE, SecuritySettingUtils.getCurrentSecurityMode());
        // A cell's index is row * 3 + column, so L gives 0, 3, 6, 7, 8.
        assertTrue(SecuritySettingUtils.verifyGestureCode("03678"));
    }

    @Test
    public void differentSecondPatternAsksAgainAndSavesNothing() {
        draw(L);
        draw(Z);

        assertFalse(activity.isFinishing());
        assertEquals(SecurityMode.SECURITY_MODE_NONE, SecuritySettingUtils.getCurrentSecurityMode());
        // After the mismatch the first L is still kept, so one more L is enough to finish.
        draw(L);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void patternOfFewerThanFourDotsIsRefused() {
        // Three dots in the top row, drawn twice, so a matching pair alone is shown not to be
        // enough.
        draw(new int[][]{{0, 0}, {0, 1}, {0, 2}});
        draw(new int[][]{{0, 0}, {0, 1}, {0, 2}});

        assertFalse(activity.isFinishing());
        assertEquals(SecurityMode.SECURITY_MODE_NONE, SecuritySettingUtils.getCurrentSecurityMode());
    }
}
