/*
 * Checks the About Us screen against a signed-in test cloud. The update row asks the server for
 * the published release and either shows a dialog with the newer version's notes or reports the
 * app as current. The agreement and privacy rows open pages whose url extras come from the current
 * region. Each test gets a fresh SignedInCloud and activity, and tearDown shuts the cloud down.
 */
package com.veldefen.smart.heatpump.view.activity.me;

import android.app.Dialog;
import android.widget.TextView;

import com.veldefen.smart.base.utils.LangUtils;
import com.veldefen.smart.heatpump.CloudTestCase;
import com.veldefen.smart.heatpump.R;
import com.veldefen.smart.heatpump.SignedInCloud;
import com.veldefen.smart.heatpump.utils.LanguageUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import cloud.ReleaseData;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AboutUsTest {

    private SignedInCloud cloud;
    private AboutUsActivity activity;

    @Before
    public void setUp() throws Exception {
        cloud = new SignedInCloud("13800000001");
        activity = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
    }

    @After
    public void tearDown() throws Exception {
        cloud.shutdown();
    }

    /**
     * The update row is an included label layout; its value text ends up showing either the
     * version found or the latest_version label.
     */
    private TextView updateValue() {
        return activity.findViewById(R.id.layout_update).findViewById(R.id.tv_label_value);
    }

    @Test
    public void newerPublishedVersionIsOffered() throws Exception {
        // Publishes a release with identifier 8 and version 1.0.1, which this test expects the app
        // to treat as newer than itself.
        cloud.server.state.part(ReleaseData.class).app.put("versionIdentify", 8);
        cloud.server.state.part(ReleaseData.class).app.put("versionNo", "1.0.1");
        cloud.server.state.part(ReleaseData.class).app.put("versionContent", "Faster start");

        activity.findViewById(R.id.layout_update).performClick();

        // The row changing to 1.0.1 signals that the reply has arrived, and only then is the
        // latest dialog checked for the release notes.
        CloudTestCase.waitFor(() -> "1.0.1".equals(updateValue().getText().toString()));
        Dialog update = ShadowDialog.getLatestDialog();
        assertTrue(update.isShowing());
        assertEquals("Faster start", ((TextView) update.findViewById(R.id.update_info_describe)).getText().toString());
    }

    @Test
    public void sameVersionIsReportedAsLatest() throws Exception {
        // ReleaseData is left untouched, so the server's default release must count as the
        // installed version.
        activity.findViewById(R.id.layout_update).performClick();

        CloudTestCase.waitFor(() -> LangUtils.getString("already_latest_version").equals(CloudTestCase.latestToast()));
        assertEquals(LangUtils.getString("latest_version"), updateValue().getText().toString());
    }

    @Test
    public void agreementAndPrivacyOpenTheirOwnPages() {
        activity.findViewById(R.id.layout_agreement).performClick();
        // getNextStartedActivity consumes each intent, so the second check sees only the page
        // opened by the privacy row.
        assertEquals(LanguageUtil.getRegion().getServiceUrl(), shadowOf(activity).getNextStartedActivity().getStringExtra("url"));

        activity.findViewById(R.id.layout_privacy).performClick();
        assertEquals(LanguageUtil.getRegion().getPrivacyUrl(), shadowOf(activity).getNextStartedActivity().getStringExtra("url"));
    }
}
