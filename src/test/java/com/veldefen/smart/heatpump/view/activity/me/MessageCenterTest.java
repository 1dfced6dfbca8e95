/*
 * Tests the message center list against a signed-in test cloud seeded with one share invitation
 * and one notice for the user. Rows are read through their view holders once both are laid out.
 * Joining an invitation, from its row or from the dialog a push opens, must set the invitation's
 * server status to 1 and disable the join button in the open list. setUp creates the cloud and
 * messages, and tearDown shuts the cloud down.
 */
package com.veldefen.smart.heatpump.view.activity.me;

import android.app.Dialog;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.sdk.android.push.MessageReceiver;
import com.veldefen.smart.heatpump.CloudTestCase;
import com.veldefen.smart.heatpump.R;
import com.veldefen.smart.heatpump.SignedInCloud;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashMap;
import java.util.Map;

import cloud.MessageData;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

@RunWith(RobolectricTestRunner.class)
public class MessageCenterTest {

    private SignedInCloud cloud;
    private MessageData messages;
    private MessageData.Message invitation;
    private MessageData.Message notice;

    @Before
    public void setUp() throws Exception {
        cloud = new SignedInCloud("13800000001");
        messages = cloud.server.state.part(MessageData.class);
        // The invitation has a null title and carries shareId 31 in its extra, which extAttr later
        // hands to the push.
        invitation = messages.add(cloud.server.state, cloud.account.userId, "share", null, "Anna invites you to Home");
        invitation.extra.put("shareId", 31);
        // The notice is added second, and the newest-first order puts it at position 0 with the
        // invitation at 1.
        notice = messages.add(cloud.server.state, cloud.account.userId, "notice", "Service", "Maintenance on Sunday");
    }

    @After
    public void tearDown() throws Exception {
        cloud.shutdown();
    }

    private RecyclerView openList() throws Exception {
        MessageCenterActivity activity = Robolectric.buildActivity(MessageCenterActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        // Waits for both the adapter count and the laid-out child count to reach 2, because
        // findViewHolderForAdapterPosition gives no holder for rows not yet laid out.
        CloudTestCase.waitFor(() -> list.getAdapter().getItemCount() == 2 && list.getChildCount() == 2);
        return list;
    }

    private static View row(RecyclerView list, int position) {
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void listShowsTheUsersMessagesNewestFirst() throws Exception {
        RecyclerView list = openList();

        assertEquals("Maintenance on Sunday", ((TextView) row(list, 0).findViewById(R.id.tv_msg_content)).getText().toString());
        assertEquals("Anna invites you to Home", ((TextView) row(list, 1).findViewById(R.id.tv_content)).getText().toString());
        // The empty-message placeholder lives in the list's parent and must be hidden while rows
        // exist.
        assertEquals(View.GONE, ((View) list.getParent()).findViewById(R.id.ll_empty_message).getVisibility());
    }

    @Test
    public void joiningAnInvitationAnswersItAndLeavesOnlyTheDisabledAgree() throws Exception {
        RecyclerView list = openList();

        row(list, 1).findViewById(R.id.btn_join).performClick();

        // Status 1 on the server and a disabled join button together mark the invitation as
        // answered. The reject button disappears, and the notice keeps status 0 because only the
        // answered message changes.
        CloudTestCase.waitFor(() -> invitation.status == 1 && !row(list, 1).findViewById(R.id.btn_join).isEnabled());
        assertEquals(View.GONE, row(list, 1).findViewById(R.id.btn_reject).getVisibility());
        assertEquals(0, notice.status);
    }

    @Test
    public void pushedInvitationJoinedFromItsDialogUpdatesTheOpenList() throws Exception {
        RecyclerView list = openList();
        Map<String, String> extra = new HashMap<>();
        // Push extras are string maps, so each extAttr value is stored in its String form; for
        // example shareId 31 becomes "31".
        for (Map.Entry<String, Object> entry : invitation.extAttr().entrySet()) {
            extra.put(entry.getKey(), String.valueOf(entry.getValue()));
        }

        // Delivers the invitation as if a push arrived while the list is open. The dialog's sure
        // button accepts it.
        MessageReceiver.sendNotification(list.getContext(), "Invitation", "Anna invites you to Home", extra);
        CloudTestCase.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Anna invites you to Home", ((TextView) dialog.findViewById(R.id.rx_dialog_content)).getText().toString());
        dialog.findViewById(R.id.rx_dialog_sure).performClick();

        // Waits twice: first for the server to record the join, then for the open list to disable
        // its join button.
        CloudTestCase.waitFor(() -> invitation.status == 1);
        CloudTestCase.waitFor(() -> !row(list, 1).findViewById(R.id.btn_join).isEnabled());
        assertFalse(((Button) row(list, 1).findViewById(R.id.btn_join)).isEnabled());
    }
}
