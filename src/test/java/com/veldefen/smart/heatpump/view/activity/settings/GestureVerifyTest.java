package com.veldefen.smart.heatpump.view.activity.settings;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.widget.EditText;

import com.veldefen.smart.heatpump.CloudTestCase;
import com.veldefen.smart.heatpump.R;
import com.veldefen.smart.heatpump.SignedInCloud;
import com.veldefen.smart.heatpump.model.constant.SecurityMode;
import com.veldefen.smart.heatpump.utils.SecuritySettingUtils;
import com.veldefen.smart.heatpump.view.activity.main.VeldefenMainActivity;
import com.veldefen.smart.heatpump.view.widget.gesture.LockPatternView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class GestureVerifyTest {

    /**
     * "03678", the lock set for the user.
     */
    private static final int[][] L = {{0, 0}, {1, 0}, {2, 0}, {2, 1}, {2, 2}};
    private static final int[][] Z = {{0, 0}, {0, 1}, {0, 2}, {1, 1}, {2, 0}};

    private SignedInCloud cloud;
    private GestureVerifyActivity activity;
    private LockPatternView lockPattern;

    @Before
    public void setUp() throws Exception {
        cloud = new SignedInCloud("me@example.com");
        SecuritySettingUtils.setSecurityMode(SecurityMode.SECURITY_MODE_GESTURE);
        SecuritySettingUtils.setGesturePattern(SecuritySettingUtils.encodePatternCode("03678"));
        activity = Robolectric.buildActivity(GestureVerifyActivity.class).setup().get();
        lockPattern = activity.findViewById(R.id.lock_pattern);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void tearDown() throws Exception {
        SecuritySettingUtils.setSecurityMode(SecurityMode.SECURITY_MODE_NONE);
        cloud.shutdown();
    }

    private void draw(int[][] cells) {
        for (int i = 0; i < cells.length; i++) {
            touch(i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, cells[i]);
        }
        touch(MotionEvent.ACTION_UP, cells[cells.length - 1]);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private void touch(int action, int[] cell) {
        float x = (cell[1] + 0.5f) * lockPattern.getWidth() / 3f;
        float y = (cell[0] + 0.5f) * lockPattern.getHeight() / 3f;
        MotionEvent event = MotionEvent.obtain(0, 0, action, x, y, 0);
        lockPattern.dispatchTouchEvent(event);
        event.recycle();
    }

    /**
     * Five wrong patterns lead to the dialog offering the login password.
     */
    private Dialog failFiveTimes() {
        for (int i = 0; i < 4; i++) {
            draw(Z);
            assertFalse(ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        }
        draw(Z);
        Dialog offer = ShadowDialog.getLatestDialog();
        assertTrue(offer.isShowing());
        return offer;
    }

    @Test
    public void rightPatternUnlocks() {
        draw(L);

        assertTrue(activity.isFinishing());
    }

    @Test
    public void afterFiveWrongPatternsTheLoginPasswordOfAnEmailAccountUnlocks() throws Exception {
        failFiveTimes().findViewById(R.id.rx_dialog_sure).performClick();
        Dialog password = ShadowDialog.getLatestDialog();
        ((EditText) password.findViewById(R.id.rx_dialog_edit)).setText("secret1");
        password.findViewById(R.id.rx_dialog_sure).performClick();

        CloudTestCase.waitFor(activity::isFinishing);
        assertFalse(cloud.server.state.sessions.isEmpty());
    }

    @Test
    public void switchingAccountLogsOut() throws Exception {
        failFiveTimes().findViewById(R.id.rx_dialog_cancel).performClick();

        CloudTestCase.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent main = shadowOf(activity).getNextStartedActivity();
        assertEquals(VeldefenMainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals(1, main.getIntExtra("intent_action", 0));
        assertTrue(cloud.server.state.sessions.isEmpty());
        assertTrue(activity.isFinishing());
    }
}
