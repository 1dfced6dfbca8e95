/*
 * Checks the app settings list against a signed-in cloud. Logging out ends the server session and
 * clears the stored token and the HTTP client's authorization, then asks the main screen for
 * sign-in. Developer mode adds a third row whose switch writes collectDeviceLog to the cloud's
 * per-user settings. The open helper hands the activity back through a one-element array, so it
 * can also return the list. tearDown clears developer_mode because utilcode's preferences are
 * static and outlive a test.
 */
package com.veldefen.smart.heatpump.view.activity.settings;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPStaticUtils;
import com.kyleduo.switchbutton.SwitchButton;
import com.veldefen.smart.heatpump.CloudTestCase;
import com.veldefen.smart.heatpump.R;
import com.veldefen.smart.heatpump.SignedInCloud;
import com.veldefen.smart.heatpump.view.activity.main.VeldefenMainActivity;
import com.veldefen.smart.retrofit.retrofit.RetrofitSDK;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import cloud.MeData;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AppSettingTest {

    private SignedInCloud cloud;

    @Before
    public void setUp() throws Exception {
        cloud = new SignedInCloud("13800000001");
    }

    @After
    public void tearDown() throws Exception {
        SPStaticUtils.put("developer_mode", false);
        cloud.shutdown();
    }

    private RecyclerView open(AppSettingActivity[] activity, int rows) throws Exception {
        activity[0] = Robolectric.buildActivity(AppSettingActivity.class).setup().get();
        RecyclerView list = activity[0].findViewById(R.id.recycler_view);
        // Both counts are awaited, so the rows are bound children before
        // findViewHolderForAdapterPosition is used on them.
        CloudTestCase.waitFor(() -> list.getAdapter().getItemCount() == rows && list.getChildCount() == rows);
        return list;
    }

    @Test
    public void logOutEndsTheSessionAndReturnsToSignIn() throws Exception {
        AppSettingActivity[] activity = new AppSettingActivity[1];
        // Without developer mode the list has two rows.
        open(activity, 2);

        activity[0].findViewById(R.id.tv_logout).performClick();

        CloudTestCase.waitFor(() -> shadowOf(activity[0]).peekNextStartedActivity() != null);
        Intent main = shadowOf(activity[0]).getNextStartedActivity();
        assertEquals(VeldefenMainActivity.class.getName(), main.getComponent().getClassName());
        // intent_action 1 is the value every sign-out flow in these tests sends to the main
        // screen.
        assertEquals(1, main.getIntExtra("intent_action", 0));
        assertTrue(cloud.server.state.sessions.isEmpty());
        // Both the stored token and the client's header end empty, so no old credential is left
        // for later requests.
        assertEquals("", SPStaticUtils.getString("accessToken"));
        assertEquals("", RetrofitSDK.getInstance().getAuthorization());
    }

    @Test
    public void developerModeAddsTheDebugRowWhoseSwitchCollectsDeviceLogs() throws Exception {
        SPStaticUtils.put("developer_mode", true);
        AppSettingActivity[] activity = new AppSettingActivity[1];
        // With developer mode on there are three rows, and the debug row is the last, at position
        // 2.
        RecyclerView list = open(activity, 3);

        SwitchButton collect = list.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.switch_button);
        collect.performClick();
        // Each click writes through to the cloud; the wait polls the stored value, 1 after
        // switching on and 0 after switching off.
        CloudTestCase.waitFor(() -> cloud.server.state.part(MeData.class).settingsOf(cloud.account.userId).getIntValue("collectDeviceLog") == 1);
        assertTrue(collect.isChecked());

        collect.performClick();
        CloudTestCase.waitFor(() -> cloud.server.state.part(MeData.class).settingsOf(cloud.account.userId).getIntValue("collectDeviceLog") == 0);

        // Clicking the row body, not its switch, opens the debug settings screen.
        list.findViewHolderForAdapterPosition(2).itemView.performClick();
        assertEquals(DebugSettingActivity.class.getName(), shadowOf(activity[0]).getNextStartedActivity().getComponent().getClassName());
    }
}
