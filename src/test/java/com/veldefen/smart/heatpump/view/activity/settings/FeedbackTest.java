/*
 * Submits feedback from the feedback screen against a signed-in cloud and reads the result from
 * the cloud's message store. setUp builds and resumes a new screen for each test. Non-empty text
 * is stored with the sender's user id, a success toast is shown and the screen finishes. Empty
 * text shows a toast, sends nothing and leaves the screen open.
 */
package com.veldefen.smart.heatpump.view.activity.settings;

import android.widget.EditText;

import com.veldefen.smart.base.utils.LangUtils;
import com.veldefen.smart.heatpump.CloudTestCase;
import com.veldefen.smart.heatpump.R;
import com.veldefen.smart.heatpump.SignedInCloud;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import cloud.MessageData;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class FeedbackTest {

    private SignedInCloud cloud;
    private FeedbackActivity activity;

    @Before
    public void setUp() throws Exception {
        cloud = new SignedInCloud("13800000001");
        ActivityController<FeedbackActivity> controller = Robolectric.buildActivity(FeedbackActivity.class).setup();
        activity = controller.get();
    }

    @After
    public void tearDown() throws Exception {
        cloud.shutdown();
    }

    @Test
    public void submittedFeedbackIsStoredAndClosesTheScreen() throws Exception {
        ((EditText) activity.findViewById(R.id.et_feedback)).setText("The outdoor unit is loud");
        activity.findViewById(R.id.btn_submit).performClick();

        MessageData messages = cloud.server.state.part(MessageData.class);
        // The finish is awaited before the store is read, so the request has gone through the
        // cloud first.
        CloudTestCase.waitFor(activity::isFinishing);
        assertEquals(1, messages.feedbacks.size());
        assertEquals("The outdoor unit is loud", messages.feedbacks.get(0).content);
        assertEquals(cloud.account.userId, messages.feedbacks.get(0).userId);
        assertEquals(LangUtils.getString("feedback_success"), CloudTestCase.latestToast());
    }

    @Test
    public void emptyFeedbackIsNotSent() throws Exception {
        activity.findViewById(R.id.btn_submit).performClick();

        // The toast is awaited, so the store is checked only after the click was handled.
        CloudTestCase.waitFor(() -> LangUtils.getString("feedback_empty").equals(CloudTestCase.latestToast()));
        assertTrue(cloud.server.state.part(MessageData.class).feedbacks.isEmpty());
        assertFalse(activity.isFinishing());
    }
}
