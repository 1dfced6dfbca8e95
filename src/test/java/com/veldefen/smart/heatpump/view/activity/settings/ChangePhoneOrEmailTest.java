/*
 * Exercises changing the account's phone or email, where the type extra 1 picks the phone and 2
 * the email. change() runs the new-value screen end to end. It types the value, asks the cloud for
 * a code, reads that code back from the server, enters it or a one-digit-off copy, and confirms.
 * Changing the phone that a phone account signs in with replaces the login and signs out. Adding a
 * secondary phone or email only updates the cache and profile and closes the screen. Each test
 * builds its own cloud because the kind of login differs; tearDown shuts it down.
 */
package com.veldefen.smart.heatpump.view.activity.settings;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.blankj.utilcode.util.SPStaticUtils;
import com.veldefen.smart.base.utils.LangUtils;
import com.veldefen.smart.heatpump.CloudTestCase;
import com.veldefen.smart.heatpump.R;
import com.veldefen.smart.heatpump.SignedInCloud;
import com.veldefen.smart.heatpump.model.bean.cache.UserCacheBean;
import com.veldefen.smart.heatpump.model.constant.HttpPathConstant;
import com.veldefen.smart.heatpump.view.activity.main.VeldefenMainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import io.reactivex.rxjava3.schedulers.Schedulers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ChangePhoneOrEmailTest {

    private SignedInCloud cloud;

    @After
    public void tearDown() throws Exception {
        cloud.shutdown();
    }

    /**
     * Each input is a compound view whose EditText has the id et_common, so the outer field id is
     * looked up first.
     */
    private static void type(Activity activity, int field, String text) {
        ((EditText) activity.findViewById(field).findViewById(R.id.et_common)).setText(text);
    }

    /**
     * On the new-value screen: asks for a code to the new value, enters it (or a wrong one) and
     * confirms.
     */
    private SetPhoneOrEmailActivity change(Intent intent, String newValue, boolean sentCode) throws Exception {
        SetPhoneOrEmailActivity activity = Robolectric.buildActivity(SetPhoneOrEmailActivity.class, intent).setup().get();
        type(activity, R.id.et_new_phone_or_email, newValue);
        activity.findViewById(R.id.tv_sms_get).performClick();
        // The code is read from the server once it records one for the new value, so no real
        // message is needed.
        CloudTestCase.waitFor(() -> cloud.server.lastCode(newValue) != null);
        String code = cloud.server.lastCode(newValue);
        // A wrong code changes only the first digit: a leading 1 becomes 2 and anything else
        // becomes 1. For example, 123456 becomes 223456 and 512345 becomes 112345, so the length
        // stays the same.
        type(activity, R.id.et_code_input, sentCode ? code : (code.charAt(0) == '1' ? "2" : "1") + code.substring(1));
        activity.findViewById(R.id.btn_ok).performClick();
        return activity;
    }

    /**
     * Only the type extra is set; Robolectric builds the activity class directly, so no component
     * is needed.
     */
    private static Intent ofType(int type) {
        return new Intent().putExtra("type", type);
    }

    @Test
    public void phoneOfAPhoneAccountChangesAfterTheOldNumberIsProvedAndSignsOut() throws Exception {
        cloud = new SignedInCloud("13800000001");
        VerifyOldPhoneOrEmailActivity verify = Robolectric.buildActivity(VerifyOldPhoneOrEmailActivity.class, ofType(1)).setup().get();
        // Checks only that the old number's first digits appear in the tips.
        assertTrue(((TextView) verify.findViewById(R.id.tv_tips)).getText().toString().contains("138"));
        verify.findViewById(R.id.tv_sms_get).performClick();
        CloudTestCase.waitFor(() -> cloud.server.lastCode("13800000001") != null);
        type(verify, R.id.et_code_input, cloud.server.lastCode("13800000001"));
        // Proving the old value starts the new-value screen and finishes the verify screen.
        verify.findViewById(R.id.btn_next).performClick();
        CloudTestCase.waitFor(() -> shadowOf(verify).peekNextStartedActivity() != null);
        Intent next = shadowOf(verify).getNextStartedActivity();
        assertEquals(SetPhoneOrEmailActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(verify.isFinishing());

        SetPhoneOrEmailActivity activity = change(next, "13900000002", true);

        CloudTestCase.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent main = shadowOf(activity).getNextStartedActivity();
        assertEquals(VeldefenMainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals(1, main.getIntExtra("intent_action", 0));
        assertEquals(LangUtils.getString("login_with_new_account"), CloudTestCase.latestToast());
        // Accounts are keyed by login on the server, so the old key disappears and the new one
        // takes its place.
        assertTrue(cloud.server.state.accounts.containsKey("13900000002"));
        assertFalse(cloud.server.state.accounts.containsKey("13800000001"));
        assertEquals("", SPStaticUtils.getString("accessToken"));
    }

    @Test
    public void aLogoutThatGetsNoAnswerStillSignsOutWithoutAnUnhandledError() throws Exception {
        cloud = new SignedInCloud("13800000001");
        // The server answers no logout request, so the sign-out has to complete without the
        // server's reply.
        cloud.server.drop(HttpPathConstant.logoutUrl);
        // RxJava's global handler, which crashes the app by default; requests run on the calling
        // thread, so the logout has failed once the main screen is started
        List<Throwable> unhandled = new ArrayList<>();
        RxJavaPlugins.setErrorHandler(unhandled::add);
        RxJavaPlugins.setIoSchedulerHandler(io -> Schedulers.trampoline());
        try {
            SetPhoneOrEmailActivity activity = change(ofType(1), "13900000002", true);

            CloudTestCase.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
            assertEquals("", SPStaticUtils.getString("accessToken"));
            // An empty list means the failed logout was handled inside its chain and never reached
            // the global handler.
            assertEquals(new ArrayList<Throwable>(), unhandled);
        } finally {
            // Reset in finally, so the error and scheduler hooks do not leak into other tests,
            // even when an assertion fails.
            RxJavaPlugins.reset();
        }
    }

    @Test
    public void emailOfAPhoneAccountIsAddedWithoutSigningOut() throws Exception {
        cloud = new SignedInCloud("13800000001");

        SetPhoneOrEmailActivity activity = change(ofType(2), "me@example.com", true);

        CloudTestCase.waitFor(activity::isFinishing);
        // Adding an email to a phone account updates both the cache and the cloud profile, while
        // the login stays the phone number.
        assertEquals("me@example.com", UserCacheBean.UserInfoBean.getInstance().getUserEmail());
        assertEquals("me@example.com", cloud.account.profile.getString("email"));
        assertEquals("13800000001", cloud.account.profile.getString("account"));
    }

    @Test
    public void phoneOfAnEmailAccountIsCachedAndTheScreenCloses() throws Exception {
        cloud = new SignedInCloud("me@example.com");

        SetPhoneOrEmailActivity activity = change(ofType(1), "13900000002", true);

        CloudTestCase.waitFor(activity::isFinishing);
        // A phone added to an email account is only cached and stored in the profile; no sign-out
        // follows.
        assertEquals("13900000002", UserCacheBean.UserInfoBean.getInstance().getUserPhone());
        assertEquals("13900000002", cloud.account.profile.getString("mobile"));
    }

    @Test
    public void wrongCodeChangesNothing() throws Exception {
        cloud = new SignedInCloud("13800000001");

        SetPhoneOrEmailActivity activity = change(ofType(2), "me@example.com", false);

        // The toast is awaited first, so the checks below run after the cloud has refused the
        // code.
        CloudTestCase.waitFor(() -> "wrong verification code".equals(CloudTestCase.latestToast()));
        assertFalse(activity.isFinishing());
        assertEquals(null, cloud.account.profile.getString("email"));
    }
}
