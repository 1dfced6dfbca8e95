/*
 * Exercises the splash screen's start-up decisions on top of CloudTestCase. Each test seeds
 * SPStaticUtils keys and camera permission, then builds a fresh VeldefenSplashActivity. It then
 * reads the latest dialog, the next started activity or the stored brand values. The brand screen
 * is built from the intent the splash itself started, so it gets what the splash sent. The scan
 * helper consumes that pending intent, so later nextStarted checks see only the launches that
 * follow the brand step.
 */
package com.veldefen.smart.heatpump.view.activity.splash;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.SPStaticUtils;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.veldefen.smart.base.utils.LangUtils;
import com.veldefen.smart.heatpump.CloudTestCase;
import com.veldefen.smart.heatpump.R;
import com.veldefen.smart.heatpump.home.HomeCloud;
import com.veldefen.smart.heatpump.model.bean.cache.UserCacheBean;
import com.veldefen.smart.heatpump.view.activity.config.VeldefenBrandActivity;
import com.veldefen.smart.heatpump.view.activity.login.LoginBySmsActivity;
import com.veldefen.smart.heatpump.view.activity.main.VeldefenMainActivity;
import com.veldefen.smart.retrofit.retrofit.RetrofitSDK;

import org.junit.Test;

import java.util.ArrayList;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import cloud.LoginData;
import cn.bertsir.zbar.QRActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Privacy consent, brand binding by the code on the packaging (or skipping it), a saved session.
 */
public class StartUpTest extends CloudTestCase {

    /**
     * Reads a TextView's text from whichever dialog was shown last. The id must name a TextView
     * there, and a NullPointerException follows if no dialog has been shown.
     */
    private static String dialogText(int id) {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(id)).getText().toString();
    }

    @Test
    public void consentIsAskedOnceAndAgreeingGoesOnToTheBrandScan() {
        VeldefenSplashActivity splash = Robolectric.buildActivity(VeldefenSplashActivity.class).setup().get();
        Dialog consent = ShadowDialog.getLatestDialog();
        assertEquals(LangUtils.getString("privacy_content"), dialogText(R.id.content));

        consent.findViewById(R.id.tv_agree).performClick();

        assertTrue(SPStaticUtils.getBoolean("if_agree_privacy"));
        assertFalse(consent.isShowing());
        // no camera yet: the app asks before scanning
        assertEquals("申请相机权限", dialogText(R.id.rx_dialog_title));
        // A second launch after agreeing shows the camera prompt again instead of the consent
        // dialog, because the stored flag skips consent.
        Robolectric.buildActivity(VeldefenSplashActivity.class).setup();
        assertEquals("申请相机权限", dialogText(R.id.rx_dialog_title));
    }

    @Test
    public void skippingTheBrandScanLeadsToSignIn() {
        VeldefenSplashActivity splash = Robolectric.buildActivity(VeldefenSplashActivity.class).setup().get();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_agree).performClick();
        HomeCloud.confirm();
        // Building VeldefenBrandActivity from the splash's own started intent hands it the extras
        // the splash sent.
        Intent scanner = shadowOf(splash).getNextStartedActivity();
        VeldefenBrandActivity brand = Robolectric.buildActivity(VeldefenBrandActivity.class, scanner).setup().get();

        ArrayList<View> skip = new ArrayList<>();
        // The skip control is found by its visible label, which findViewsWithText matches
        // case-insensitively as contained text, so renaming the label breaks this lookup.
        brand.getWindow().getDecorView().findViewsWithText(skip, "Skip", View.FIND_VIEWS_WITH_TEXT);
        skip.get(0).performClick();

        // Skipping stores brand 3, the same value the declined-camera path stores, whereas a
        // scanned brand stores 2.
        assertEquals(3, SPStaticUtils.getInt("select_brand"));
        assertEquals(LoginBySmsActivity.class.getName(), nextStarted(splash));
    }

    @Test
    public void refusingTheTermsCloses() {
        VeldefenSplashActivity splash = Robolectric.buildActivity(VeldefenSplashActivity.class).setup().get();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_exit).performClick();
        assertTrue(splash.isFinishing());
        // Exiting must finish the splash without writing the agreement flag.
        assertFalse(SPStaticUtils.getBoolean("if_agree_privacy"));
    }

    /**
     * Asserts that the pending intent targets the brand screen, passes the code to
     * QRActivity.holdUp, then builds the brand screen from that intent. getNextStartedActivity
     * removes the intent it returns.
     */
    private VeldefenBrandActivity scan(VeldefenSplashActivity splash, String code) {
        Intent scanner = shadowOf(splash).getNextStartedActivity();
        assertEquals(VeldefenBrandActivity.class.getName(), scanner.getComponent().getClassName());
        QRActivity.holdUp(code);
        return Robolectric.buildActivity(VeldefenBrandActivity.class, scanner).setup().get();
    }

    @Test
    public void scannedBrandIsKeptAndSignInFollows() throws Exception {
        // Stored consent and a granted camera let the splash start the brand screen without any
        // dialog.
        SPStaticUtils.put("if_agree_privacy", true);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        server.state.part(LoginData.class).addBrand("BRAND-7", "Northwind", "https://brand.example/logo.png");
        VeldefenSplashActivity splash = Robolectric.buildActivity(VeldefenSplashActivity.class).setup().get();

        scan(splash, "BRAND-7");
        // The brand lookup is asynchronous, so the test waits for the splash's next launch before
        // asserting.
        waitFor(() -> nextStarted(splash) != null);

        assertEquals(LoginBySmsActivity.class.getName(), nextStarted(splash));
        assertEquals("Northwind", SPStaticUtils.getString("brand_name"));
        assertEquals("https://brand.example/logo.png", SPStaticUtils.getString("brand_logo"));
        assertEquals(2, SPStaticUtils.getInt("select_brand"));
    }

    @Test
    public void unknownBrandOffersAnotherScanAndDecliningTheCameraSkips() throws Exception {
        SPStaticUtils.put("if_agree_privacy", true);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        VeldefenSplashActivity splash = Robolectric.buildActivity(VeldefenSplashActivity.class).setup().get();
        // An unregistered code must produce the not-exist dialog and no launch from the splash.
        scan(splash, "NO-SUCH-BRAND");
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertEquals(LangUtils.getString("brand_not_exist"), dialogText(R.id.rx_dialog_content));
        assertNull(nextStarted(splash));

        // With the camera now denied, a new splash shows the permission prompt, and cancelling it
        // takes the skip path: brand 3 and SMS sign-in.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CAMERA);
        VeldefenSplashActivity noCamera = Robolectric.buildActivity(VeldefenSplashActivity.class).setup().get();
        ShadowDialog.getLatestDialog().findViewById(R.id.rx_dialog_cancel).performClick();
        assertEquals(3, SPStaticUtils.getInt("select_brand"));
        assertEquals(LoginBySmsActivity.class.getName(), nextStarted(noCamera));
    }

    @Test
    public void savedSessionOpensMainWithoutSigningIn() {
        SPStaticUtils.put("if_agree_privacy", true);
        SPStaticUtils.put("select_brand", 3);
        SPStaticUtils.put("accessToken", "Bearer saved");
        // The profile is saved as JSON; its account is later expected in UserCacheBean.
        SPStaticUtils.put("user_profile", "{\"userId\":10001,\"account\":\"" + ACCOUNT + "\"}");

        VeldefenSplashActivity splash = Robolectric.buildActivity(VeldefenSplashActivity.class).setup().get();

        assertEquals(VeldefenMainActivity.class.getName(), nextStarted(splash));
        // The saved token becomes the RetrofitSDK authorization value, so requests are signed
        // without a new sign-in.
        assertEquals("Bearer saved", RetrofitSDK.getInstance().getAuthorization());
        assertEquals(ACCOUNT, UserCacheBean.UserInfoBean.getInstance().getUserAccount());
        SmartTabLayout tabs = Robolectric.buildActivity(VeldefenMainActivity.class).setup().get().findViewById(R.id.main_page_tab);
        assertEquals(LangUtils.getString("index"), ((TextView) tabs.getTabAt(0).findViewById(R.id.tv_tab_text)).getText().toString());
        assertEquals(LangUtils.getString("me"), ((TextView) tabs.getTabAt(1).findViewById(R.id.tv_tab_text)).getText().toString());

        // An empty token counts as signed out. With consent and brand still stored, the splash
        // goes to SMS sign-in instead of the main screen.
        SPStaticUtils.put("accessToken", "");
        VeldefenSplashActivity signedOut = Robolectric.buildActivity(VeldefenSplashActivity.class).setup().get();
        assertEquals(LoginBySmsActivity.class.getName(), nextStarted(signedOut));
    }
}
