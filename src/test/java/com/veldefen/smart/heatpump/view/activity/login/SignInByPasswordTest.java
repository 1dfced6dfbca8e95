/*
 * Covers password sign-in against CloudTestCase's server. fillIn builds the login screen with an
 * account, the password secret1 and the agreement box set as requested, but does not click. A
 * successful sign-in opens the main screen marked as coming from login, finishes the login screen
 * and keeps the account, token and user info. The failures tested leave the form open, and the
 * unknown account stores no account or token.
 */
package com.veldefen.smart.heatpump.view.activity.login;

import android.content.Intent;

import com.blankj.utilcode.util.SPStaticUtils;
import com.veldefen.smart.base.utils.LangUtils;
import com.veldefen.smart.heatpump.CloudTestCase;
import com.veldefen.smart.heatpump.model.bean.cache.UserCacheBean;
import com.veldefen.smart.heatpump.view.activity.main.VeldefenMainActivity;
import com.veldefen.smart.retrofit.retrofit.RetrofitSDK;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SignInByPasswordTest extends CloudTestCase {

    private LoginByPasswordActivity fillIn(String account, boolean agreed) {
        LoginByPasswordActivity activity = Robolectric.buildActivity(LoginByPasswordActivity.class).setup().get();
        activity.viewBinding.etPhoneNumber.setInput(account);
        activity.viewBinding.etPassword.setInput("secret1");
        activity.viewBinding.cbProtocol.setChecked(agreed);
        return activity;
    }

    @Test
    public void signInOpensMainAndKeepsTheSession() throws Exception {
        server.addAccount(ACCOUNT);
        LoginByPasswordActivity activity = fillIn(ACCOUNT, true);

        activity.viewBinding.btnNext.performClick();
        // Waits for any started activity, which comes only after the server accepts the account.
        waitFor(() -> nextStarted(activity) != null);

        Intent main = shadowOf(activity).getNextStartedActivity();
        assertEquals(VeldefenMainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals("login", main.getStringExtra("from"));
        assertTrue(activity.isFinishing());
        assertEquals(ACCOUNT, SPStaticUtils.getString("last_login_user"));
        // The token saved in preferences is the one set on the shared Retrofit client, so later
        // requests use this session.
        assertEquals(SPStaticUtils.getString("accessToken"), RetrofitSDK.getInstance().getAuthorization());
        assertEquals(ACCOUNT, UserCacheBean.UserInfoBean.getInstance().getUserAccount());
        // the next visit offers the account again
        LoginByPasswordActivity again = Robolectric.buildActivity(LoginByPasswordActivity.class).setup().get();
        assertEquals(ACCOUNT, again.viewBinding.etPhoneNumber.getText());
    }

    @Test
    public void agreementAndTheRegionsAccountFormatComeFirst() throws Exception {
        LoginByPasswordActivity activity = fillIn(ACCOUNT, false);
        activity.viewBinding.btnNext.performClick();
        // With the agreement box unchecked, the click shows the check_agreement toast.
        assertEquals(LangUtils.getString("check_agreement"), latestToast());

        // outside China the account is an email address: the button stays off for anything else
        activity.viewBinding.etPhoneNumber.setInput("13800000001");
        assertFalse(activity.viewBinding.btnNext.isEnabled());

        // Switching to the region of the Chinese language changes the account format, so the email
        // account is refused with the toast asserted below and nothing is started.
        useRegionOfLanguage("zh-CN_中文_1.0.0");
        LoginByPasswordActivity china = fillIn(ACCOUNT, true);
        china.viewBinding.btnNext.performClick();
        assertEquals("请输入正确的手机号", latestToast());
        assertNull(nextStarted(china));
    }

    @Test
    public void unknownAccountStaysOnTheForm() throws Exception {
        LoginByPasswordActivity activity = fillIn(ACCOUNT, true);

        activity.viewBinding.btnNext.performClick();
        // The server's not-registered message appears as the toast.
        waitFor(() -> "account not registered".equals(latestToast()));

        assertNull(nextStarted(activity));
        assertFalse(activity.isFinishing());
        // Empty strings for the last user and the token show that nothing was saved for this
        // failed attempt.
        assertEquals("", SPStaticUtils.getString("last_login_user"));
        assertEquals("", SPStaticUtils.getString("accessToken"));
    }
}
