/*
 * Checks the debug settings screens with developer mode already on. setUp first clears every
 * static preference, so no value from another test leaks in. One test follows the React Native
 * server setting from the settings screen, through its confirm button, to the bundle source of a
 * panel. The other checks that the log upload switch survives a new screen and that the title's
 * right button leaves developer mode.
 */
package com.veldefen.smart.heatpump.view.activity.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.Switch;

import com.blankj.utilcode.util.SPStaticUtils;
import com.veldefen.smart.heatpump.R;
import com.veldefen.smart.heatpump.react.DotReactActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * J36, J37: the developer's debug settings. The React Native debug server set there is where a
 * device panel then loads its bundle from; the log upload switch keeps its state; leaving developer
 * mode closes the screen.
 */
@RunWith(RobolectricTestRunner.class)
public class DebugSettingTest {

    @Before
    public void setUp() {
        SPStaticUtils.clear();
        SPStaticUtils.put("developer_mode", true);
    }

    @Test
    public void debugServerIsWherePanelsLoadFrom() {
        DebugSettingActivity debug = Robolectric.buildActivity(DebugSettingActivity.class).setup().get();
        debug.findViewById(R.id.ll_rn_debug_setting).performClick();
        // The started intent is replayed to build the server settings screen, so the real
        // navigation is followed.
        Intent next = shadowOf(debug).getNextStartedActivity();
        RNDebugSettingActivity rn = Robolectric.buildActivity(RNDebugSettingActivity.class, next).setup().get();
        ((Switch) rn.findViewById(R.id.debug_switch)).setChecked(true);

        rn.findViewById(R.id.btn_confirm).performClick();
        assertFalse("no address, nothing saved", SPStaticUtils.getBoolean("rn_server_debug_switch"));

        ((EditText) rn.findViewById(R.id.et_ip_input)).setText("127.0.0.1:8081");
        // With an address typed, confirm saves the switch as on.
        rn.findViewById(R.id.btn_confirm).performClick();
        assertTrue(SPStaticUtils.getBoolean("rn_server_debug_switch"));

        // The panel gets only a plugin id, and its bundle source is built from the saved host and
        // port as an http URL for index.bundle with platform android.
        Intent panel = new Intent(RuntimeEnvironment.getApplication(), DotReactActivity.class).putExtra("plugin_id", 1);
        DotReactActivity react = Robolectric.buildActivity(DotReactActivity.class, panel).setup().get();
        assertEquals("http://127.0.0.1:8081/index.bundle?platform=android", react.getReactInstanceManager().getJSBundleSource());
    }

    @Test
    public void logUploadStaysOnAndLeavingDeveloperModeCloses() {
        DebugSettingActivity debug = Robolectric.buildActivity(DebugSettingActivity.class).setup().get();
        ((Switch) debug.findViewById(R.id.switch_log_upload)).setChecked(true);
        debug.finish();

        // A second screen is built after the first finishes, so the checked switch is read back
        // from storage, not from the old view.
        debug = Robolectric.buildActivity(DebugSettingActivity.class).setup().get();
        assertTrue(((Switch) debug.findViewById(R.id.switch_log_upload)).isChecked());
        // The right title button turns developer mode off and closes the screen.
        debug.findViewById(R.id.base_right_title).performClick();
        assertFalse(SPStaticUtils.getBoolean("developer_mode"));
        assertTrue(debug.isFinishing());
    }
}
