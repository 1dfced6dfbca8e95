/*
 * Hosts VeldefenMePageFragment in a bare AppCompatActivity against a SignedInCloud backend. A new
 * backend is created before each test and shut down after it. The test checks that the nickname
 * follows the server profile, that an UserAvatarUpdateEvent posted on RxBus refreshes it, and that
 * the message entry opens the message centre.
 */
package com.veldefen.smart.heatpump.view.fragment.main;

import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.hwangjr.rxbus.RxBus;
import com.veldefen.smart.heatpump.CloudTestCase;
import com.veldefen.smart.heatpump.R;
import com.veldefen.smart.heatpump.SignedInCloud;
import com.veldefen.smart.heatpump.model.event.UserAvatarUpdateEvent;
import com.veldefen.smart.heatpump.view.activity.me.MessageCenterActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MePageTest {

    private SignedInCloud cloud;

    @Before
    public void setUp() throws Exception {
        cloud = new SignedInCloud("13800000001");
    }

    @After
    public void tearDown() throws Exception {
        cloud.shutdown();
    }

    @Test
    public void showsTheProfileFromTheServerAndOpensItsEntries() throws Exception {
        cloud.account.profile.put("nickname", "Anna");
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // commitNow attaches the fragment and creates its view synchronously, so its views can be
        // looked up at once. The nickname text itself arrives later and is waited for.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new VeldefenMePageFragment()).commitNow();
        TextView nickname = host.findViewById(R.id.tv_nickname);
        CloudTestCase.waitFor(() -> "Anna".equals(nickname.getText().toString()));

        cloud.account.profile.put("nickname", "Anna B");
        // The server profile changes first; the new nickname is expected only after this event is
        // posted.
        RxBus.get().post(new UserAvatarUpdateEvent());
        CloudTestCase.waitFor(() -> "Anna B".equals(nickname.getText().toString()));

        host.findViewById(R.id.ll_message).performClick();
        assertEquals(MessageCenterActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
    }
}
