/*
 * Checks that IMGPreviewActivity's thumbnail list does not show a late-loading picture in a row
 * that has since been bound to another position. It writes one real 40×30 PNG and names a second
 * path that is never created. It lays the list out, rebinds row 0 to position 1, pumps the main
 * looper for two seconds of real time, and then checks that the row's image is not the
 * 40-pixel-wide bitmap.
 */
package com.veldefen.smart.heatpump.view.activity.common;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.veldefen.smart.heatpump.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class IMGPreviewTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void aReusedThumbnailRowDoesNotGetThePictureOfItsFormerRow() throws Exception {
        // The 40-pixel width of this PNG is what identifies it in the final assert.
        File picture = folder.newFile("a.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Only the path is built: no file is written there, so position 1 has nothing to load.
        String unreadable = new File(folder.getRoot(), "gone.png").getPath();
        Intent intent = new Intent().putStringArrayListExtra("picPathList",
                new ArrayList<>(Arrays.asList(picture.getPath(), unreadable)));
        IMGPreviewActivity activity = Robolectric.buildActivity(IMGPreviewActivity.class, intent).setup().get();
        RecyclerView thumbnails = activity.findViewById(R.id.thum_pic_recyclerview);
        // RecyclerView creates view holders only during layout, so it is measured at exactly
        // 1080×200 and laid out before a holder is looked up.
        thumbnails.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        thumbnails.layout(0, 0, 1080, 200);

        // the first row is reused for the second picture while its own is still loading
        RecyclerView.ViewHolder row = thumbnails.findViewHolderForAdapterPosition(0);
        // The adapter is called directly with position 1 while the load for position 0 may still
        // be pending on this holder.
        thumbnails.getAdapter().onBindViewHolder(row, 1);
        ImageView image = row.itemView.findViewById(R.id.iv_thum_picture);
        // Loading may finish on a background thread and post its result, so the main looper is
        // idled every 20 ms for up to 2 s of wall-clock time.
        long end = System.currentTimeMillis() + 2000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }

        Drawable shown = image.getDrawable();
        // A BitmapDrawable whose bitmap is 40 wide would mean the first picture landed in the row
        // after it was rebound.
        assertFalse(shown instanceof BitmapDrawable && ((BitmapDrawable) shown).getBitmap().getWidth() == 40);
    }
}
