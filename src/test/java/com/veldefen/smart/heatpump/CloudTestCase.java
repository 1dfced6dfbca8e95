package com.veldefen.smart.heatpump;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPStaticUtils;
import com.blankj.utilcode.util.Utils;
import com.veldefen.smart.base.utils.LangUtils;
import com.veldefen.smart.heatpump.app.HeatPumpApplication;
import com.veldefen.smart.heatpump.network.HttpDataProxyHandler;
import com.veldefen.smart.heatpump.utils.LanguageUtil;
import com.veldefen.smart.retrofit.retrofit.RetrofitManager;
import com.veldefen.smart.retrofit.retrofit.RetrofitSDK;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

import cloud.CloudServer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A screen test against the cloud stand-in: the libraries started as after the privacy consent, the
 * region saved and applied as the splash screen does.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class CloudTestCase {
    protected static final String ACCOUNT = "user@example.com";

    protected CloudServer server;

    @Before
    public void startCloud() throws Exception {
        // utilcode keeps its SharedPreferences across tests
        SPStaticUtils.clear();
        // The static language text outlives a test, so it is reset before the libraries start
        // again.
        LangUtils.langText = null;
        HeatPumpApplication.getInstance().initLibs();
        server = new CloudServer().start();
        // The server has to be started first, since the region saved here comes from it.
        useRegionOfLanguage("en_English_1.0.0");
    }

    @After
    public void stopCloud() throws Exception {
        server.shutdown();
    }

    /**
     * The language's default region (zh-CN: CN, phone accounts; else EU, email accounts), served by
     * the stand-in.
     */
    protected void useRegionOfLanguage(String spKey) {
        SPStaticUtils.put("current_language", spKey);
        // Reset after the new key is stored, so the static field keeps nothing derived from the
        // earlier language.
        LangUtils.langText = null;
        server.saveRegion();
        useSavedRegion();
    }

    /**
     * A new cloud stand-in, its region saved, and the app's network started on it signed out, as
     * the splash screen leaves it.
     */
    public static CloudServer startServer() throws Exception {
        Utils.init(RuntimeEnvironment.getApplication());
        RetrofitSDK.getInstance().init(RuntimeEnvironment.getApplication(), HttpDataProxyHandler::new);
        CloudServer server = new CloudServer().start();
        server.saveRegion();
        useSavedRegion();
        return server;
    }

    private static void useSavedRegion() {
        // The base URL and the tenant id both come from the region that saveRegion stored.
        RetrofitManager.getInstance().setBaseUrl(LanguageUtil.getRegion().getBaseUrl());
        RetrofitSDK.getInstance().setTenantId(LanguageUtil.getRegion().getTenantId());
        // An empty authorization leaves the app signed out.
        RetrofitSDK.getInstance().setAuthorization("");
    }

    /**
     * Runs the main looper until the condition holds (requests answer on io threads); fails after
     * 10 s.
     */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // A 10000 ms deadline with a 20 ms sleep between checks, so the condition is checked about
        // 500 times.
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            // Idle before each check, so main-thread work posted by io threads runs before the
            // condition is read.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(20);
        }
        // One last idle and check after the deadline, so a condition that came true during the
        // final sleep still passes.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("timed out", condition.getAsBoolean());
    }

    public static String latestToast() {
        shadowOf(Looper.getMainLooper()).idle();
        // Null when no toast has been shown in this test.
        if (ShadowToast.getLatestToast() == null) {
            return null;
        }
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(android.R.id.message)).getText().toString();
    }

    /**
     * Lays the list out and taps its row.
     */
    public static void clickRow(RecyclerView list, int position) {
        // An exact 1080 x 1920 measure and layout make the RecyclerView bind its rows; without it
        // findViewHolderForAdapterPosition returns null. The row must be among those that fit on
        // that screen.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        // Runs whatever the click posted to the main thread.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The class name of the next activity the screen started, or null.
     */
    protected static String nextStarted(Activity activity) {
        Intent intent = shadowOf(activity).peekNextStartedActivity();
        // peek leaves the intent in place, so repeated calls return the same one.
        return intent == null ? null : intent.getComponent().getClassName();
    }
}
