/*
 * Tests what tapping a pushed message opens, using a signed-in test cloud. openPush puts a
 * FeedbackActivity in front, converts the message's extAttr into string push extras, opens the
 * notification and returns the intent that was started. A feedback reply or a notice opens the
 * detail screen, which is then built from that intent. A share invitation opens the message
 * center, whether a screen is in front or not. A non-JSON extAttr still shows the general message
 * layout.
 */
package com.veldefen.smart.heatpump.view.activity.me;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.alibaba.sdk.android.push.MessageReceiver;
import com.veldefen.smart.heatpump.CloudTestCase;
import com.veldefen.smart.heatpump.R;
import com.veldefen.smart.heatpump.SignedInCloud;
import com.veldefen.smart.heatpump.view.activity.settings.FeedbackActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;

import cloud.MessageData;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MessageDetailTest {

    private SignedInCloud cloud;
    private MessageData messages;

    @Before
    public void setUp() throws Exception {
        cloud = new SignedInCloud("13800000001");
        messages = cloud.server.state.part(MessageData.class);
    }

    @After
    public void tearDown() throws Exception {
        cloud.shutdown();
    }

    /**
     * Taps the pushed notification of message while some screen is in front; returns the screen
     * the app opens.
     */
    private Intent openPush(MessageData.Message message) throws Exception {
        // FeedbackActivity only serves as the screen in front; opening the push from it lets the
        // started intent be read from its shadow.
        Activity front = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        Map<String, String> extra = new HashMap<>();
        for (Map.Entry<String, Object> entry : message.extAttr().entrySet()) {
            extra.put(entry.getKey(), String.valueOf(entry.getValue()));
        }
        MessageReceiver.openNotification(front, "Veldefen", message.content, extra);
        // peekNextStartedActivity leaves the intent in place, so the getNextStartedActivity below
        // returns that same intent.
        CloudTestCase.waitFor(() -> shadowOf(front).peekNextStartedActivity() != null);
        return shadowOf(front).getNextStartedActivity();
    }

    @Test
    public void feedbackReplyOpensWithTheReplyAndTurnsRead() throws Exception {
        // The feedback gets its id from the server state's nextId and is stored before reply is
        // called with that id.
        MessageData.Feedback feedback = new MessageData.Feedback(cloud.server.state.nextId(), cloud.account.userId, "App crashes on start");
        messages.feedbacks.add(feedback);
        MessageData.Message reply = messages.reply(feedback.id, "Fixed in the next version");

        Intent intent = openPush(reply);
        assertEquals(MessageDetailActivity.class.getName(), intent.getComponent().getClassName());
        // The detail screen is built from the intent the push started, as the app itself would
        // open it.
        MessageDetailActivity detail = Robolectric.buildActivity(MessageDetailActivity.class, intent).setup().get();

        TextView replyView = detail.findViewById(R.id.tv_replay_content);
        CloudTestCase.waitFor(() -> "Fixed in the next version".equals(replyView.getText().toString()));
        assertEquals("App crashes on start", ((TextView) detail.findViewById(R.id.tv_feedback_content)).getText().toString());
        // Opening the detail marks the reply as read, and its status becomes 1.
        CloudTestCase.waitFor(() -> reply.status == 1);
    }

    @Test
    public void noticeOpensWithItsTitle() throws Exception {
        MessageData.Message notice = messages.add(cloud.server.state, cloud.account.userId, "notice", "Service", "Maintenance on Sunday");

        MessageDetailActivity detail = Robolectric.buildActivity(MessageDetailActivity.class, openPush(notice)).setup().get();

        TextView title = detail.findViewById(R.id.tv_title);
        CloudTestCase.waitFor(() -> "Service".equals(title.getText().toString()));
        assertEquals("Maintenance on Sunday", ((TextView) detail.findViewById(R.id.tv_content)).getText().toString());
        // For a notice the feedback label stays hidden, while the notice's title and content are
        // shown.
        assertFalse(detail.findViewById(R.id.tv_feedback_label).isShown());
    }

    @Test
    public void extAttrThatIsNotJsonOpensTheGeneralMessage() {
        // extAttr is a plain string that is not JSON, yet the screen must still open and show the
        // general-message container.
        Intent intent = new Intent().putExtra("extAttr", "type=notice");

        MessageDetailActivity detail = Robolectric.buildActivity(MessageDetailActivity.class, intent).setup().get();

        assertTrue(detail.findViewById(R.id.cl_other_message_container).isShown());
    }

    @Test
    public void invitationPushOpensTheMessageCenter() throws Exception {
        MessageData.Message invitation = messages.add(cloud.server.state, cloud.account.userId, "share", null, "Anna invites you");

        // A share invitation opens the message center rather than the detail screen.
        assertEquals(MessageCenterActivity.class.getName(), openPush(invitation).getComponent().getClassName());
    }

    @Test
    public void invitationPushOpensTheMessageCenterWhenNoScreenIsOpen() throws Exception {
        MessageData.Message invitation = messages.add(cloud.server.state, cloud.account.userId, "share", null, "Anna invites you");
        Map<String, String> extra = new HashMap<>();
        for (Map.Entry<String, Object> entry : invitation.extAttr().entrySet()) {
            extra.put(entry.getKey(), String.valueOf(entry.getValue()));
        }
        // With only the Application as context, the started intent is recorded on the
        // application's shadow, and the main looper is idled once instead of polling.
        Application app = RuntimeEnvironment.getApplication();

        MessageReceiver.openNotification(app, "Veldefen", invitation.content, extra);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(MessageCenterActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
}
