/*
 * Drives the account security screen against a signed-in cloud session. Turning the gesture lock
 * on goes through the setup screen. Turning it off asks for the login password, and the cloud
 * checks it. The security mode lives in static preferences, so setUp and tearDown both reset it to
 * none and no test starts with a lock. The turnOff helper clicks the row, enters the password
 * through HomeCloud, then waits until the newest dialog stops showing before anything is asserted.
 */
package com.veldefen.smart.heatpump.view.activity.settings;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.veldefen.smart.heatpump.CloudTestCase;
import com.veldefen.smart.heatpump.R;
import com.veldefen.smart.heatpump.SignedInCloud;
import com.veldefen.smart.heatpump.home.HomeCloud;
import com.veldefen.smart.heatpump.model.constant.SecurityMode;
import com.veldefen.smart.heatpump.utils.SecuritySettingUtils;
import com.veldefen.smart.heatpump.view.activity.main.VeldefenMainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AccountSecurityTest {

    private static final String LOGIN = "me@example.com";

    /**
     * Built fresh for each test and shut down in tearDown; tests change its account profile
     * directly.
     */
    private SignedInCloud cloud;

    @Before
    public void setUp() throws Exception {
        cloud = new SignedInCloud(LOGIN);
        SecuritySettingUtils.setSecurityMode(SecurityMode.SECURITY_MODE_NONE);
    }

    @After
    public void tearDown() throws Exception {
        SecuritySettingUtils.setSecurityMode(SecurityMode.SECURITY_MODE_NONE);
        cloud.shutdown();
    }

    /**
     * Taps the lock row and confirms the password dialog, then waits for the cloud's answer.
     */
    private void turnOff(View row, String password) throws Exception {
        row.performClick();
        HomeCloud.enter(password);
        // Taken right after the password is entered, so the wait tracks the dialog opened by
        // confirming; polling isShowing lets the cloud answer at any speed.
        Dialog loading = ShadowDialog.getLatestDialog();
        CloudTestCase.waitFor(() -> !loading.isShowing());
    }

    @Test
    public void gestureLockIsSetFromTheSecurityScreenAndTurnedOffWithThePassword() throws Exception {
        // setup() creates, starts and resumes the screen, so the row already shows the mode that
        // setUp forced to none.
        ActivityController<AccountSecurityActivity> controller = Robolectric.buildActivity(AccountSecurityActivity.class).setup();
        View row = controller.get().findViewById(R.id.item_gesture_lock);
        TextView state = row.findViewById(R.id.tv_label_value);
        assertEquals("Off", state.getText().toString());

        // While the lock is off, tapping the row leaves the mode unchanged and starts the setup
        // screen, whose intent is replayed below.
        row.performClick();
        Intent setUp = shadowOf(controller.get()).getNextStartedActivity();
        GestureLockSetupActivity setup = Robolectric.buildActivity(GestureLockSetupActivity.class, setUp).setup().get();
        // The same pattern drawn twice is what the setup screen needs before it saves anything.
        GestureLockSetupTest.draw(setup.findViewById(R.id.lock_pattern), GestureLockSetupTest.L);
        GestureLockSetupTest.draw(setup.findViewById(R.id.lock_pattern), GestureLockSetupTest.L);
        // Pausing and resuming makes the screen show the mode that the setup screen just saved.
        controller.pause().resume();
        assertEquals("On", state.getText().toString());

        // the app opened again, not from sign-in, asks for the pattern
        VeldefenMainActivity main = Robolectric.buildActivity(VeldefenMainActivity.class).setup().get();
        // With the lock on, a freshly built main screen starts the verify screen by action rather
        // than by class.
        assertEquals("com.veldefen.smart.heatpump.gesture_verify", shadowOf(main).getNextStartedActivity().getAction());

        // The stand-in can't read the encrypted password, so its refusal here is for an account that
        // has since changed its email elsewhere.
        cloud.account.profile.put("account", "new@example.com");
        turnOff(row, "secret1");
        assertEquals("not the signed-in account", CloudTestCase.latestToast());
        // A refused password must leave the gesture lock in place, both in preferences and on the
        // row's label.
        assertEquals(SecurityMode.SECURITY_MODE_GESTURE, SecuritySettingUtils.getCurrentSecurityMode());
        assertEquals("On", state.getText().toString());

        // Restoring the signed-in login lets the same password succeed on the next attempt.
        cloud.account.profile.put("account", LOGIN);

        turnOff(row, "secret1");
        assertEquals(SecurityMode.SECURITY_MODE_NONE, SecuritySettingUtils.getCurrentSecurityMode());
        assertEquals("Off", state.getText().toString());
    }
}
