/*
 * Opens three device screens on their own, with no intent extras. For two of them it taps a row
 * and checks which dialog type is showing, and for the third it only checks that it does not
 * finish on open. Utils.init gives the blankj utilities the application before each test.
 */
package com.veldefen.smart.heatpump.view.activity.device;

import android.app.Dialog;
import android.widget.TextView;

import com.blankj.utilcode.util.Utils;
import com.veldefen.smart.heatpump.R;
import com.veldefen.smart.base.view.widget.dialog.RxDialogEditSureCancel;
import com.veldefen.smart.base.view.widget.dialog.RxDialogSureCancel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * J31–J33: the device screens that are still shells open and show their dialogs.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceStubScreensTest {

    @Before
    public void setUp() {
        Utils.init(RuntimeEnvironment.getApplication());
    }

    @Test
    public void renameDeviceOpensTheNameDialog() {
        // Beyond the title text, only the dialog type and its showing state are checked, not its
        // content.
        DeviceSettingActivity activity = Robolectric.buildActivity(DeviceSettingActivity.class).setup().get();
        // The title is read from the shared base_center_title view, so this checks the text that
        // DeviceSettingActivity puts there.
        TextView title = activity.findViewById(R.id.base_center_title);
        assertEquals("更多设置", title.getText().toString());
        // ShadowDialog.getLatestDialog returns the most recently shown dialog, which must be the
        // one that this click opened.
        activity.viewBinding.vNameBg.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof RxDialogEditSureCancel);
        assertTrue(dialog.isShowing());
    }

    @Test
    public void resetElectrodeAsksForConfirmation() {
        DeviceElectrodeActivity activity = Robolectric.buildActivity(DeviceElectrodeActivity.class).setup().get();
        // Tapping the electrode row must open a confirm/cancel dialog rather than act at once.
        activity.viewBinding.vElectrodeBg.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof RxDialogSureCancel);
        assertTrue(dialog.isShowing());
    }

    @Test
    public void domainDevicePageOpens() {
        DomainDeviceActivity activity = Robolectric.buildActivity(DomainDeviceActivity.class).setup().get();
        // isFinishing is false if the activity did not close itself during create, start or
        // resume.
        assertFalse(activity.isFinishing());
    }
}
