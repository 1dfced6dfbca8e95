/*
 * Tests deleting the signed-in account by SMS code against a signed-in test cloud. The delete
 * helper checks that confirm stays disabled until a code has been sent, then types either the sent
 * code or a code that differs in the first digit, and confirms the warning. The right code removes
 * the account on the server, clears the stored token and returns to the main screen. A wrong code
 * leaves everything in place.
 */
package com.veldefen.smart.heatpump.view.activity.settings;

import android.content.Intent;
import android.widget.EditText;

import com.blankj.utilcode.util.SPStaticUtils;
import com.veldefen.smart.heatpump.CloudTestCase;
import com.veldefen.smart.heatpump.R;
import com.veldefen.smart.heatpump.SignedInCloud;
import com.veldefen.smart.heatpump.home.HomeCloud;
import com.veldefen.smart.heatpump.view.activity.main.VeldefenMainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AccountLogicDeleteTest {

    /**
     * The login is both the signed-in account and the key for reading the sent code from the
     * server.
     */
    private static final String LOGIN = "13800000001";

    private SignedInCloud cloud;
    private AccountLogicDeleteActivity activity;

    @Before
    public void setUp() throws Exception {
        cloud = new SignedInCloud(LOGIN);
        activity = Robolectric.buildActivity(AccountLogicDeleteActivity.class).setup().get();
    }

    @After
    public void tearDown() throws Exception {
        cloud.shutdown();
    }

    /**
     * Asks for a code, enters it (or another one) and confirms the warning.
     */
    private void delete(boolean sentCode) throws Exception {
        EditText codeField = activity.findViewById(R.id.et_sms_input).findViewById(R.id.et_common);
        // a code typed before one was sent does not enable confirm
        codeField.setText("123456");
        assertFalse(activity.findViewById(R.id.btn_confirm).isEnabled());
        activity.findViewById(R.id.tv_sms_get).performClick();
        // The get-code button turning disabled shows a code has gone out, so lastCode is ready.
        CloudTestCase.waitFor(() -> !activity.findViewById(R.id.tv_sms_get).isEnabled());
        String sent = cloud.server.lastCode(LOGIN);
        // A wrong code changes only the first digit and keeps the length; for example 123456
        // becomes 223456 and 654321 becomes 154321.
        codeField.setText(sentCode ? sent : (sent.charAt(0) == '1' ? "2" : "1") + sent.substring(1));
        assertTrue(activity.findViewById(R.id.btn_confirm).isEnabled());
        activity.findViewById(R.id.btn_confirm).performClick();
        // Accepts the warning dialog that confirm opens.
        HomeCloud.confirm();
    }

    @Test
    public void accountIsDeletedWithTheCodeSentToIt() throws Exception {
        delete(true);

        CloudTestCase.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent main = shadowOf(activity).getNextStartedActivity();
        assertEquals(VeldefenMainActivity.class.getName(), main.getComponent().getClassName());
        // The main screen is started with intent_action 1, the server no longer has the account,
        // and the access token is now an empty string.
        assertEquals(1, main.getIntExtra("intent_action", 0));
        assertFalse(cloud.server.state.accounts.containsKey(LOGIN));
        assertEquals("", SPStaticUtils.getString("accessToken"));
    }

    @Test
    public void wrongCodeKeepsTheAccount() throws Exception {
        delete(false);

        CloudTestCase.waitFor(() -> "wrong verification code".equals(CloudTestCase.latestToast()));
        // No screen was started, and the server still holds the account.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertTrue(cloud.server.state.accounts.containsKey(LOGIN));
    }
}
