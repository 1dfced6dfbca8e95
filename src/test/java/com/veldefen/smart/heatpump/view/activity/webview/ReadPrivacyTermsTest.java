/*
 * Opens PrivateProtocolActivity with a region's privacy or service address and checks the address
 * loaded into its WebView and the title shown. It also checks which addresses passed to callNative
 * finish the screen. The open helper puts the address under the "url" extra, so every test depends
 * on the activity reading that key. A custom WebView shadow records the process-wide remote
 * debugging switch for the last test.
 */
package com.veldefen.smart.heatpump.view.activity.webview;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.veldefen.smart.heatpump.CloudTestCase;
import com.veldefen.smart.heatpump.R;
import com.veldefen.smart.heatpump.utils.LanguageUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowWebView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ReadPrivacyTermsTest extends CloudTestCase {

    private PrivateProtocolActivity open(String url) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PrivateProtocolActivity.class);
        intent.putExtra("url", url);
        return Robolectric.buildActivity(PrivateProtocolActivity.class, intent).setup().get();
    }

    @Test
    public void regionPrivacyPageLoadsUnderItsTitle() {
        String url = LanguageUtil.getRegion().getPrivacyUrl();

        PrivateProtocolActivity activity = open(url);

        // Both are read straight after setup, so the page must be loaded and the title set while
        // the activity is created.
        assertEquals(url, shadowOf(activity.viewBinding.webView).getLastLoadedUrl());
        assertEquals(activity.getString(R.string.privacy),
                ((TextView) activity.findViewById(R.id.base_center_title)).getText().toString());
    }

    @Test
    public void thePageClosesTheScreenOnlyWithItsCloseCommands() {
        // The service address gets the agreement title, where the privacy address gets the privacy
        // title.
        PrivateProtocolActivity activity = open(LanguageUtil.getRegion().getServiceUrl());
        assertEquals(activity.getString(R.string.agreement),
                ((TextView) activity.findViewById(R.id.base_center_title)).getText().toString());

        // An ordinary page address must leave the screen open.
        activity.callNative(activity.viewBinding.webView, "https://region.example/help");
        assertFalse(activity.isFinishing());
        // This jsbridge address carries a percent-encoded command, and passing it must finish the
        // screen.
        activity.callNative(activity.viewBinding.webView,
                "jsbridge://x?%7B%22actionName%22%3A%22commandInterface%22%2C%22params%22%3A%7B%22operation%22%3A%22backToApp%22%7D%7D");
        assertTrue(activity.isFinishing());
    }

    @Test
    public void anAddressWithAStrayPercentSignIsStillChecked() {
        PrivateProtocolActivity activity = open(LanguageUtil.getRegion().getServiceUrl());

        // A '%' not followed by two hex digits can't be percent-decoded, yet the address must
        // still be checked for its close path and finish the screen.
        activity.callNative(activity.viewBinding.webView, "https://region.example/100%/mc_close");

        assertTrue(activity.isFinishing());
    }

    /**
     * Records the process-wide remote debugging switch of WebView.
     */
    @Implements(WebView.class)
    public static class RecordingWebView extends ShadowWebView {
        /**
         * Static because setWebContentsDebuggingEnabled is static and applies to the whole
         * process; it holds the last value passed.
         */
        static boolean debuggingEnabled;

        @Implementation
        public static void setWebContentsDebuggingEnabled(boolean enabled) {
            debuggingEnabled = enabled;
        }
    }

    @Test
    @Config(shadows = RecordingWebView.class)
    public void anAppBuiltWithoutDebuggingKeepsItsPagesClosedToDebuggers() {
        open(LanguageUtil.getRegion().getPrivacyUrl());

        assertFalse(RecordingWebView.debuggingEnabled);
    }
}
