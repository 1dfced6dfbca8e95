/*
 * Covers password reset against CloudTestCase's server, starting from the password login screen's
 * forgot-password link, which passes the typed account to the reset screen. A reset requests a
 * code, enters the server's last code for the account and moves to the set-password screen with
 * the account as an extra. It then sets the new password, and the reset screen finishes on the
 * RESULT_OK it receives. Other tests check an account typed on the reset screen, a short email
 * address, and refusals for an unknown account and a wrong code.
 */
package com.veldefen.smart.heatpump.view.activity.login;

import android.app.Activity;
import android.content.Intent;

import com.veldefen.smart.heatpump.CloudTestCase;
import com.veldefen.smart.heatpump.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ForgotPasswordTest extends CloudTestCase {

    /**
     * Builds the login screen, types the account and clicks the forgot link, then builds the reset
     * screen from the intent that click started, so the reset screen gets exactly what login
     * passed on.
     */
    private ForgetPasswordActivity openFromLogin(String account) {
        LoginByPasswordActivity login = Robolectric.buildActivity(LoginByPasswordActivity.class).setup().get();
        login.viewBinding.etPhoneNumber.setInput(account);
        login.viewBinding.tvForgetPassword.performClick();
        Intent intent = shadowOf(login).getNextStartedActivity();
        return Robolectric.buildActivity(ForgetPasswordActivity.class, intent).setup().get();
    }

    @Test
    public void newPasswordIsSetWithTheCodeSentToTheAccount() throws Exception {
        server.addAccount(ACCOUNT);
        ForgetPasswordActivity forget = openFromLogin(ACCOUNT);
        assertEquals(ACCOUNT, forget.viewBinding.etPhoneNumber.getText());

        forget.viewBinding.tvSmsGet.performClick();
        // The code button showing 60 means the countdown started, which happens after the code
        // request succeeds.
        waitFor(() -> "60".equals(forget.viewBinding.tvSmsGet.getText().toString()));
        assertEquals(2, server.state.outbox.get(0).type);
        // The code is read back from the server, so the test does not depend on how it is
        // generated.
        forget.viewBinding.etSmsInput.setInput(server.lastCode(ACCOUNT));
        forget.viewBinding.btnNextStep.performClick();
        waitFor(() -> nextStarted(forget) != null);

        Intent toPassword = shadowOf(forget).getNextStartedActivity();
        assertEquals(ACCOUNT, toPassword.getStringExtra("account"));
        SetPasswordActivity password = Robolectric.buildActivity(SetPasswordActivity.class, toPassword).setup().get();
        password.viewBinding.etPassword.setInput("newSecret");
        password.viewBinding.btnConfirm.performClick();
        waitFor(password::isFinishing);

        assertEquals(password.getString(R.string.login_with_new_password), latestToast());
        assertEquals(Activity.RESULT_OK, shadowOf(password).getResultCode());
        // Robolectric does not pass results between activities, so the set-password result is
        // delivered to the reset screen by hand; the reset screen must finish on RESULT_OK.
        shadowOf(forget).receiveResult(toPassword, Activity.RESULT_OK, null);
        assertTrue(forget.isFinishing());
    }

    @Test
    public void typedAccountIsTheOneReset() throws Exception {
        server.addAccount(ACCOUNT);
        // Login passes an empty account, so the account typed on the reset screen is the one that
        // gets the code and is forwarded.
        ForgetPasswordActivity forget = openFromLogin("");
        forget.viewBinding.etPhoneNumber.setInput(ACCOUNT);
        forget.viewBinding.tvSmsGet.performClick();
        waitFor(() -> server.lastCode(ACCOUNT) != null);
        forget.viewBinding.etSmsInput.setInput(server.lastCode(ACCOUNT));

        forget.viewBinding.btnNextStep.performClick();
        waitFor(() -> nextStarted(forget) != null);

        assertEquals(ACCOUNT, shadowOf(forget).getNextStartedActivity().getStringExtra("account"));
    }

    @Test
    public void anEmailOfUnderElevenCharactersCanGoOnOnceTheCodeIsIn() throws Exception {
        server.addAccount("jo@gmx.de");
        ForgetPasswordActivity forget = openFromLogin("jo@gmx.de");
        forget.viewBinding.tvSmsGet.performClick();
        waitFor(() -> server.lastCode("jo@gmx.de") != null);

        forget.viewBinding.etSmsInput.setInput(server.lastCode("jo@gmx.de"));

        // The nine-character email address still enables the next button once the code is entered,
        // so no eleven-character minimum applies to it.
        assertTrue(forget.viewBinding.btnNextStep.isEnabled());
    }

    @Test
    public void unknownAccountGetsNoCodeAndAWrongCodeGoesNoFurther() throws Exception {
        ForgetPasswordActivity unknown = openFromLogin("nobody@example.com");
        unknown.viewBinding.tvSmsGet.performClick();
        waitFor(() -> "account not registered".equals(latestToast()));
        // The code button stays enabled after the unregistered account is refused, so no countdown
        // started.
        assertTrue(unknown.viewBinding.tvSmsGet.isEnabled());

        server.addAccount(ACCOUNT);
        ForgetPasswordActivity forget = openFromLogin(ACCOUNT);
        forget.viewBinding.tvSmsGet.performClick();
        waitFor(() -> server.lastCode(ACCOUNT) != null);
        // Picks a code that surely differs from the real one: 111111 if the server sent 000000,
        // otherwise 000000.
        forget.viewBinding.etSmsInput.setInput("000000".equals(server.lastCode(ACCOUNT)) ? "111111" : "000000");
        forget.viewBinding.btnNextStep.performClick();
        // A FALSE verification value marks the rejected code, and no next screen is started after
        // it.
        waitFor(() -> Boolean.FALSE.equals(forget.viewModel.getVerifyCodeLiveData().getValue()));
        assertNull(nextStarted(forget));
    }
}
