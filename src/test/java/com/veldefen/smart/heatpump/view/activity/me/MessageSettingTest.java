/*
 * Tests the message settings screen against a signed-in test cloud. setUp seeds the server with
 * system messages off, opens the screen and waits until its two switches show the loaded values.
 * Turning notices off must be saved as openNotice 0, a failed change must turn the switch back on,
 * and clearing must delete only the signed-in user's messages.
 */
package com.veldefen.smart.heatpump.view.activity.me;


import com.kyleduo.switchbutton.SwitchButton;
import com.veldefen.smart.base.utils.LangUtils;
import com.veldefen.smart.heatpump.CloudTestCase;
import com.veldefen.smart.heatpump.R;
import com.veldefen.smart.heatpump.SignedInCloud;
import com.veldefen.smart.heatpump.home.HomeCloud;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import cloud.MeData;
import cloud.MessageData;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MessageSettingTest {

    private SignedInCloud cloud;
    private MessageSettingActivity activity;
    private SwitchButton notice;

    @Before
    public void setUp() throws Exception {
        cloud = new SignedInCloud("13800000001");
        // openSys is set to 0 before the screen opens, so the loaded state differs per switch:
        // notices on, system off.
        cloud.server.state.part(MeData.class).settingsOf(cloud.account.userId).put("openSys", 0);
        activity = Robolectric.buildActivity(MessageSettingActivity.class).setup().get();
        notice = activity.findViewById(R.id.sb_notice_message);
        SwitchButton system = activity.findViewById(R.id.sb_system_message);
        CloudTestCase.waitFor(() -> notice.isChecked() && !system.isChecked());
    }

    @After
    public void tearDown() throws Exception {
        cloud.shutdown();
    }

    @Test
    public void turningNoticesOffIsSaved() throws Exception {
        notice.setChecked(false);

        // Turning the switch off is written to the server settings as openNotice 0.
        CloudTestCase.waitFor(() -> cloud.server.state.part(MeData.class).settingsOf(cloud.account.userId).getIntValue("openNotice") == 0);
        assertEquals(false, notice.isChecked());
    }

    @Test
    public void switchTurnsBackWhenTheChangeFails() throws Exception {
        // With the server down the change fails, so the switch must turn itself back to checked.
        cloud.server.shutdown();

        notice.setChecked(false);

        CloudTestCase.waitFor(notice::isChecked);
    }

    @Test
    public void clearingRemovesEveryMessageOfTheUser() throws Exception {
        MessageData messages = cloud.server.state.part(MessageData.class);
        messages.add(cloud.server.state, cloud.account.userId, "notice", "Service", "Maintenance on Sunday");
        // A message for userId + 1 belongs to another user and must survive the clear.
        messages.add(cloud.server.state, cloud.account.userId + 1, "notice", "Service", "For someone else");

        activity.findViewById(R.id.btn_clear).performClick();
        // Accepts the confirmation dialog that the clear button opens.
        HomeCloud.confirm();

        CloudTestCase.waitFor(() -> LangUtils.getString("success").equals(CloudTestCase.latestToast()));
        // Exactly one message remains, and it is not the signed-in user's.
        assertEquals(1, messages.messages.size());
        assertTrue(messages.messages.get(0).userId != cloud.account.userId);
    }
}
