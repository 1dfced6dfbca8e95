/*
 * Checks the engineering login screen against the seeded cloud server. A correct account opens the
 * web portal with the issued engineering token and saves the account; a wrong password leaves the
 * screen in place. The login helper fills both fields and clicks without waiting, so each test
 * waits for the outcome it expects.
 */
package com.veldefen.smart.heatpump.view.activity.eng;

import android.content.Intent;

import com.blankj.utilcode.util.SPUtils;
import com.veldefen.smart.heatpump.CloudTestCase;
import com.veldefen.smart.heatpump.view.activity.webview.DotWebActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import cloud.CloudServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * J34: engineering-mode login opens the engineering portal with the engineering token.
 */
@RunWith(RobolectricTestRunner.class)
public class EngModeLoginTest {
    private CloudServer server;

    @Before
    public void setUp() throws Exception {
        server = EngTestSupport.startCloud();
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    private EngModeLoginActivity login(String account, String password) {
        EngModeLoginActivity activity = Robolectric.buildActivity(EngModeLoginActivity.class).setup().get();
        activity.viewBinding.etAccountInput.setInput(account);
        activity.viewBinding.etPwdInput.setInput(password);
        activity.viewBinding.btnLogin.performClick();
        return activity;
    }

    @Test
    public void loginOpensPortalWithEngineeringToken() throws Exception {
        EngModeLoginActivity activity = login(EngTestSupport.ENG_ACCOUNT, EngTestSupport.ENG_PASSWORD);
        // A finishing login activity marks success; only after that is the started portal intent
        // read.
        CloudTestCase.waitFor(activity::isFinishing);

        Intent portal = shadowOf(activity).getNextStartedActivity();
        assertEquals(DotWebActivity.class.getName(), portal.getComponent().getClassName());
        String token = EngModeData.getAccessTokenWithoutBearer();
        // The portal URL is the server base URL plus the /emp home route, lang=en and the token
        // without its Bearer prefix.
        assertEquals(server.baseUrl() + "/emp/#/home?lang=en&t=" + token, portal.getStringExtra("url"));
        // Server state is shared with the server's request handling, so it is read while holding
        // its lock; the token must be one the server issued.
        synchronized (server.state) {
            assertTrue(server.state.part(cloud.DeviceConfigData.class).engTokens.contains(token));
        }
        // The signed-in engineering account is kept in shared preferences under eng_account.
        assertEquals(EngTestSupport.ENG_ACCOUNT, SPUtils.getInstance().getString("eng_account"));
    }

    @Test
    public void wrongPasswordKeepsTheLoginScreen() throws Exception {
        EngModeLoginActivity activity = login(EngTestSupport.ENG_ACCOUNT, "wrong");
        // A value in the login failure LiveData marks the rejected request; after it, no activity
        // is started and engData stays null, as startCloud left it.
        CloudTestCase.waitFor(() -> activity.viewModel.getLoginFailedLiveData().getValue() != null);

        assertFalse(activity.isFinishing());
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertNull(EngModeData.engData);
    }
}
