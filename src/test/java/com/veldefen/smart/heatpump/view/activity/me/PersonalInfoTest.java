/*
 * Tests the personal-info screen against a signed-in test cloud. setUp opens the screen and waits
 * until the nickname row shows the account number, which is the profile's initial nickname. A new
 * nickname and a gallery avatar must reach both the server profile and the local user cache.
 * Export must refuse a non-email address and send one export containing the email and profile for
 * a valid one.
 */
package com.veldefen.smart.heatpump.view.activity.me;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.TextView;

import com.veldefen.smart.heatpump.CloudTestCase;
import com.veldefen.smart.heatpump.R;
import com.veldefen.smart.heatpump.SignedInCloud;
import com.veldefen.smart.heatpump.home.HomeCloud;
import com.veldefen.smart.heatpump.model.bean.cache.UserCacheBean;
import com.veldefen.smart.heatpump.utils.TakePictureUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;

import cloud.MeData;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PersonalInfoTest {

    private SignedInCloud cloud;
    private PersonalInfoActivity activity;

    @Before
    public void setUp() throws Exception {
        cloud = new SignedInCloud("13800000001");
        activity = Robolectric.buildActivity(PersonalInfoActivity.class).setup().get();
        TextView nickname = activity.findViewById(R.id.ll_nick_name).findViewById(R.id.tv_label_value);
        // The nickname row shows "13800000001" once the profile has loaded, so each test starts
        // from loaded data.
        CloudTestCase.waitFor(() -> "13800000001".equals(nickname.getText().toString()));
    }

    @After
    public void tearDown() throws Exception {
        cloud.shutdown();
    }

    @Test
    public void newNicknameIsSavedAndShown() throws Exception {
        activity.findViewById(R.id.ll_nick_name).performClick();
        // Answers the input dialog opened by the row with Bob.
        HomeCloud.enter("Bob");

        TextView nickname = activity.findViewById(R.id.ll_nick_name).findViewById(R.id.tv_label_value);
        CloudTestCase.waitFor(() -> "Bob".equals(nickname.getText().toString()));
        // The server profile and the local UserCacheBean must both hold the new nickname.
        assertEquals("Bob", cloud.account.profile.getString("nickname"));
        assertEquals("Bob", UserCacheBean.UserInfoBean.getInstance().getUserProfileJSON().getString("nickname"));
    }

    @Test
    public void avatarPickedFromTheGalleryIsUploaded() throws Exception {
        // Writes an 8x8 JPEG into the cache directory so there is a real file to upload.
        File picture = new File(activity.getCacheDir(), "avatar.jpg");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // Opening the gallery records a started intent; the result fed back for it carries
        // picPathList with this file's path, as if the user chose it.
        TakePictureUtils.selectPhotoFromGallery(activity);
        Intent picked = new Intent().putStringArrayListExtra("picPathList", new ArrayList<>(Collections.singletonList(picture.getPath())));
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivity(), Activity.RESULT_OK, picked);

        // Waits first for the server to store a non-empty avatar, then for the local cache to hold
        // the same value.
        CloudTestCase.waitFor(() -> !cloud.account.profile.getString("avatar").isEmpty());
        CloudTestCase.waitFor(() -> cloud.account.profile.getString("avatar")
                .equals(UserCacheBean.UserInfoBean.getInstance().getUserProfileJSON().getString("avatar")));
    }

    @Test
    public void accountDataIsExportedOnlyToAnEmailAddress() throws Exception {
        MeData me = cloud.server.state.part(MeData.class);

        activity.findViewById(R.id.btn_export).performClick();
        // An invalid address is refused with the valid_email toast.
        HomeCloud.enter("not-an-address");
        CloudTestCase.waitFor(() -> activity.getString(R.string.valid_email).equals(CloudTestCase.latestToast()));

        activity.findViewById(R.id.btn_export).performClick();
        HomeCloud.enter("me@example.com");
        // Only the second attempt creates an export, so a size of 1 also shows the first attempt
        // sent nothing.
        CloudTestCase.waitFor(() -> me.exports.size() == 1);
        assertEquals("me@example.com", me.exports.get(0).getString("email"));
        assertTrue(me.exports.get(0).getJSONObject("profile").getString("account").equals("13800000001"));
    }
}
