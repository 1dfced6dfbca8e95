/*
 * Walks the change-password path for a phone account, reading the verification code straight from
 * the server. The verify screen passes its purpose on to the password screen as a string extra.
 * The password screen is built from that intent, and its confirm button triggers the sign-out.
 * After that the test checks where control goes and what is left of the credentials.
 */
package com.veldefen.smart.heatpump.view.activity.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.blankj.utilcode.util.SPStaticUtils;
import com.veldefen.smart.heatpump.CloudTestCase;
import com.veldefen.smart.heatpump.R;
import com.veldefen.smart.heatpump.SignedInCloud;
import com.veldefen.smart.heatpump.view.activity.login.SetPasswordActivity;
import com.veldefen.smart.heatpump.view.activity.main.VeldefenMainActivity;
import com.veldefen.smart.retrofit.retrofit.RetrofitSDK;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * J32: a password set while signed in is proved with a code to the account, then the session ends
 * and the main screen is told to open the password sign-in.
 */
@RunWith(RobolectricTestRunner.class)
public class SetNewPasswordTest {
    private SignedInCloud cloud;

    @After
    public void tearDown() throws Exception {
        cloud.shutdown();
    }

    @Test
    public void newPasswordEndsTheSession() throws Exception {
        cloud = new SignedInCloud("13800000001");
        // Type 3 picks the password path, next to 1 for the phone and 2 for the email in
        // ChangePhoneOrEmailTest.
        VerifyOldPhoneOrEmailActivity verify = Robolectric.buildActivity(VerifyOldPhoneOrEmailActivity.class, new Intent().putExtra("type", 3)).setup().get();
        verify.findViewById(R.id.tv_sms_get).performClick();
        CloudTestCase.waitFor(() -> cloud.server.lastCode("13800000001") != null);
        ((EditText) verify.findViewById(R.id.et_code_input).findViewById(R.id.et_common)).setText(cloud.server.lastCode("13800000001"));
        verify.findViewById(R.id.btn_next).performClick();
        CloudTestCase.waitFor(() -> shadowOf(verify).peekNextStartedActivity() != null);
        Intent toPassword = shadowOf(verify).getNextStartedActivity();
        // The verify screen passes the purpose on as a string, not as the int type it was started
        // with.
        assertEquals("modify_password", toPassword.getStringExtra("type"));

        SetPasswordActivity password = Robolectric.buildActivity(SetPasswordActivity.class, toPassword).setup().get();
        ((EditText) password.findViewById(R.id.et_password).findViewById(R.id.et_common)).setText("newSecret");
        password.findViewById(R.id.btn_confirm).performClick();
        // The finish is awaited because the cloud request comes first; the main screen's intent is
        // read only afterwards.
        CloudTestCase.waitFor(password::isFinishing);

        Intent main = shadowOf(password).getNextStartedActivity();
        assertEquals(VeldefenMainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals(1, main.getIntExtra("intent_action", 0));
        assertEquals("", RetrofitSDK.getInstance().getAuthorization());
        // The stored token is empty as well as the client header, so no old credential remains.
        assertTrue(SPStaticUtils.getString("accessToken").isEmpty());
    }
}
