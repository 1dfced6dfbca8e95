/*
 * Drives the SMS sign-in screen under Robolectric against the test cloud server and the ACCOUNT
 * constant inherited from CloudTestCase. A known account signs straight in. An unknown one passes
 * through the set-password and personal-info screens before reaching the main screen. A wrong code
 * stops both paths, and accounts in the wrong format for the region never get a code. Most
 * scenarios begin with askForCode, so the server's lastCode for the account is ready to be typed
 * back.
 */
package com.veldefen.smart.heatpump.view.activity.login;

import android.content.Intent;
import android.view.View;

import com.blankj.utilcode.util.SPStaticUtils;
import com.veldefen.smart.base.utils.LangUtils;
import com.veldefen.smart.heatpump.CloudTestCase;
import com.veldefen.smart.heatpump.R;
import com.veldefen.smart.heatpump.view.activity.main.VeldefenMainActivity;
import com.veldefen.smart.heatpump.view.widget.edittext.DotEditText;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SignInBySmsTest extends CloudTestCase {

    /**
     * Builds a fresh sign-in screen and ticks the protocol box before asking for a code. It
     * returns only after the get-code result LiveData holds a value, so the caller can read the
     * code the server sent.
     */
    private LoginBySmsActivity askForCode(String account) throws Exception {
        LoginBySmsActivity activity = Robolectric.buildActivity(LoginBySmsActivity.class).setup().get();
        activity.viewBinding.cbProtocol.setChecked(true);
        activity.viewBinding.etPhoneNumber.setInput(account);
        activity.viewBinding.tvSmsGet.performClick();
        waitFor(() -> activity.viewModel.getGetSmsResultLiveData().getValue() != null);
        return activity;
    }

    @Test
    public void knownAccountSignsInWithTheCodeSent() throws Exception {
        server.addAccount(ACCOUNT);
        LoginBySmsActivity activity = askForCode(ACCOUNT);
        // The server already knows ACCOUNT, so the button reads sign_in; the new-account test
        // expects next instead, and the label shows which path the screen chose. The get-code
        // button is disabled once a code has gone out.
        assertEquals(LangUtils.getString("sign_in"), activity.viewBinding.btnLogin.getText().toString());
        assertFalse(activity.viewBinding.tvSmsGet.isEnabled());

        activity.viewBinding.etSmsInput.setInput(server.lastCode(ACCOUNT));
        activity.viewBinding.btnLogin.performClick();
        // Waits until the screen has started another activity; the intent is then taken with
        // getNextStartedActivity and checked for the main screen, the "login" origin extra and the
        // stored last_login_user.
        waitFor(() -> nextStarted(activity) != null);

        Intent main = shadowOf(activity).getNextStartedActivity();
        assertEquals(VeldefenMainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals("login", main.getStringExtra("from"));
        assertEquals(ACCOUNT, SPStaticUtils.getString("last_login_user"));
    }

    @Test
    public void newAccountRegistersWithPasswordHomeAndRoomsThenSignsIn() throws Exception {
        // No addAccount call here, so the server does not know ACCOUNT and the same button leads
        // into registration.
        LoginBySmsActivity sms = askForCode(ACCOUNT);
        assertEquals(LangUtils.getString("next"), sms.viewBinding.btnLogin.getText().toString());
        sms.viewBinding.etSmsInput.setInput(server.lastCode(ACCOUNT));
        sms.viewBinding.btnLogin.performClick();
        waitFor(() -> nextStarted(sms) != null);

        Intent toPassword = shadowOf(sms).getNextStartedActivity();
        assertEquals("register_set_password", toPassword.getStringExtra("type"));
        // Each later screen is built from the intent the previous one started, which chains the
        // registration steps without a real back stack.
        SetPasswordActivity password = Robolectric.buildActivity(SetPasswordActivity.class, toPassword).setup().get();
        password.viewBinding.etPassword.setInput("secret1");
        password.viewBinding.btnConfirm.performClick();

        Intent toInfo = shadowOf(password).getNextStartedActivity();
        SetPersonalInfoActivity info = Robolectric.buildActivity(SetPersonalInfoActivity.class, toInfo).setup().get();
        // The nickname field sits inside an included row, so it is reached through the input
        // helper below; one room is added before confirming.
        input(info, R.id.fl_nickname).setInput("Alex");
        info.viewBinding.tvAddRoom.performClick();
        info.viewBinding.btnConfirm.performClick();
        waitFor(() -> nextStarted(info) != null);

        Intent main = shadowOf(info).getNextStartedActivity();
        assertEquals(VeldefenMainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals("login", main.getStringExtra("from"));
        assertTrue(info.isFinishing());
        // Registration must reach the server's profile, remember the user locally and leave a
        // non-empty access token in preferences.
        assertEquals("Alex", server.state.accounts.get(ACCOUNT).profile.getString("nickname"));
        assertEquals(ACCOUNT, SPStaticUtils.getString("last_login_user"));
        assertFalse(SPStaticUtils.getString("accessToken").isEmpty());
    }

    /**
     * Personal-info rows share a layout, so the editable field is found by the shared id
     * et_label_value inside the row chosen by rowId.
     */
    private static DotEditText input(SetPersonalInfoActivity activity, int rowId) {
        View row = activity.findViewById(rowId);
        return row.findViewById(R.id.et_label_value);
    }

    @Test
    public void wrongCodeNeitherSignsInNorRegisters() throws Exception {
        server.addAccount(ACCOUNT);
        LoginBySmsActivity known = askForCode(ACCOUNT);
        // Types a code that cannot match the one sent: 111111 if the server sent 000000, otherwise
        // 000000.
        known.viewBinding.etSmsInput.setInput("000000".equals(server.lastCode(ACCOUNT)) ? "111111" : "000000");
        known.viewBinding.btnLogin.performClick();
        // Waits for an explicit false login result, not just any value, then expects the server's
        // error text as a toast and no screen change.
        waitFor(() -> Boolean.FALSE.equals(known.viewModel.getLoginResultLiveData().getValue()));
        assertEquals("wrong verification code", latestToast());
        assertNull(nextStarted(known));

        String newAccount = "new@example.com";
        LoginBySmsActivity unknown = askForCode(newAccount);
        unknown.viewBinding.etSmsInput.setInput("000000".equals(server.lastCode(newAccount)) ? "111111" : "000000");
        unknown.viewBinding.btnLogin.performClick();
        // For an unknown account the failure arrives on a separate LiveData, and the server must
        // not have created the account.
        waitFor(() -> unknown.viewModel.getVerifyRegisterCodeFailedLiveData().getValue() != null);
        assertNull(nextStarted(unknown));
        assertFalse(server.state.accounts.containsKey(newAccount));
    }

    @Test
    public void codeIsAskedOnlyForAnAccountInTheRegionsFormat() throws Exception {
        LoginBySmsActivity activity = Robolectric.buildActivity(LoginBySmsActivity.class).setup().get();
        // With no account typed, the get-code click only shows the empty-account toast.
        activity.viewBinding.tvSmsGet.performClick();
        assertEquals(LangUtils.getString("get_sms_code_phone_empty"), latestToast());

        // In the default region a phone-style number is refused with invalid_email, so that region
        // expects email addresses.
        activity.viewBinding.etPhoneNumber.setInput("13800000001");
        activity.viewBinding.tvSmsGet.performClick();
        assertEquals(LangUtils.getString("invalid_email"), latestToast());

        // Switching the region makes the email account invalid instead, shown with a phone-number
        // message. The empty outbox proves none of the three attempts sent a code.
        useRegionOfLanguage("zh-CN_中文_1.0.0");
        LoginBySmsActivity china = Robolectric.buildActivity(LoginBySmsActivity.class).setup().get();
        china.viewBinding.etPhoneNumber.setInput(ACCOUNT);
        china.viewBinding.tvSmsGet.performClick();
        assertEquals("请输入正确的手机号", latestToast());
        assertTrue(server.state.outbox.isEmpty());
    }
}
