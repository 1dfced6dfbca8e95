/*
 * Tests the gesture verify screen for an email account whose stored pattern is the L from
 * GestureLockSetupTest. setUp turns gesture mode on and stores the encoded pattern before building
 * the screen. tearDown turns the mode off again, because it is kept in static preferences. The
 * right pattern finishes the screen. After five wrong ones, a dialog's confirm button leads to the
 * password entry that HomeCloud fills, and its cancel button signs out. The count of wrong tries
 * outlives a single screen instance.
 */
package com.veldefen.smart.heatpump.view.activity.settings;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import com.veldefen.smart.heatpump.CloudTestCase;
import com.veldefen.smart.heatpump.R;
import com.veldefen.smart.heatpump.SignedInCloud;
import com.veldefen.smart.heatpump.home.HomeCloud;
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


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class GestureVerifyTest {

    private SignedInCloud cloud;
    private GestureVerifyActivity activity;
    private LockPatternView lockPattern;

    @Before
    public void setUp() throws Exception {
        cloud = new SignedInCloud("me@example.com");
        SecuritySettingUtils.setSecurityMode(SecurityMode.SECURITY_MODE_GESTURE);
        // GestureLockSetupTest.L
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
        GestureLockSetupTest.draw(lockPattern, cells);
    }

    /**
     * Five wrong patterns lead to the dialog offering the login password.
     */
    private Dialog failFiveTimes() {
        // The first four misses must show no dialog: either none exists yet, or the newest one is
        // not showing.
        for (int i = 0; i < 4; i++) {
            draw(GestureLockSetupTest.Z);
            assertFalse(ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        }
        // The fifth miss is the one that opens the offer.
        draw(GestureLockSetupTest.Z);
        Dialog offer = ShadowDialog.getLatestDialog();
        assertTrue(offer.isShowing());
        return offer;
    }

    @Test
    public void rightPatternUnlocks() {
        draw(GestureLockSetupTest.L);

        assertTrue(activity.isFinishing());
    }

    @Test
    public void afterFiveWrongPatternsTheLoginPasswordOfAnEmailAccountUnlocks() throws Exception {
        failFiveTimes().findViewById(R.id.rx_dialog_sure).performClick();
        // The login password entered after confirming unlocks the screen through the cloud.
        HomeCloud.enter("secret1");

        CloudTestCase.waitFor(activity::isFinishing);
        // The server still holds a session after the password unlock.
        assertFalse(cloud.server.state.sessions.isEmpty());
    }

    @Test
    public void wrongPatternsStillCountAfterTheLockScreenIsRelaunched() throws Exception {
        for (int i = 0; i < 4; i++) {
            draw(GestureLockSetupTest.Z);
        }
        // A new screen is built after four misses; one more miss opening the dialog on it shows
        // the count is kept outside the activity.
        activity = Robolectric.buildActivity(GestureVerifyActivity.class).setup().get();
        lockPattern = activity.findViewById(R.id.lock_pattern);
        shadowOf(Looper.getMainLooper()).idle();

        draw(GestureLockSetupTest.Z);

        Dialog offer = ShadowDialog.getLatestDialog();
        assertTrue(offer != null && offer.isShowing());
        // the password unlocks and gives the counters back
        offer.findViewById(R.id.rx_dialog_sure).performClick();
        HomeCloud.enter("secret1");
        CloudTestCase.waitFor(activity::isFinishing);
    }

    @Test
    public void switchingAccountLogsOut() throws Exception {
        // Cancel on the offer takes the switch-account path.
        failFiveTimes().findViewById(R.id.rx_dialog_cancel).performClick();

        CloudTestCase.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent main = shadowOf(activity).getNextStartedActivity();
        assertEquals(VeldefenMainActivity.class.getName(), main.getComponent().getClassName());
        // The main screen gets intent_action 1, and the server's sessions are emptied, as in the
        // other sign-out flows.
        assertEquals(1, main.getIntExtra("intent_action", 0));
        assertTrue(cloud.server.state.sessions.isEmpty());
        assertTrue(activity.isFinishing());
    }
}
