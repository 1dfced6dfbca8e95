/*
 * Decodes the picture from the given Uri at a reduced size and keeps it in bitmap. Each rotate
 * replaces bitmap with a turned copy, and save compresses the current bitmap to the caller's path
 * and sets the result. Cancel, or a picture that cannot be decoded, finishes without setting a
 * result, which leaves the Activity default of RESULT_CANCELED. Callers must supply both extras.
 */
package me.alnerix.imaging;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Plain picture editor: shows the picture of "IMAGE_URI", turns it by quarter turns and saves it
 * as JPEG to "IMAGE_SAVE_PATH", which is handed back in the result.
 */
public class IMGEditActivity extends AppCompatActivity {
    public static final String EXTRA_IMAGE_URI = "IMAGE_URI";
    public static final String EXTRA_IMAGE_SAVE_PATH = "IMAGE_SAVE_PATH";
    /**
     * Cap in pixels on the longer side of the decoded bitmap.
     */
    private static final int MAX_SIDE = 2048;

    private ImageView imageView;
    private Bitmap bitmap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.image_edit_activity);
        imageView = findViewById(R.id.image_edit_view);
        // The decoding runs on the main thread during onCreate.
        bitmap = decode(getIntent().getParcelableExtra(EXTRA_IMAGE_URI));
        if (bitmap == null) {
            // A missing or unreadable Uri closes the screen at once, before any listener is set.
            finish();
            return;
        }
        imageView.setImageBitmap(bitmap);
        findViewById(R.id.image_edit_cancel).setOnClickListener(v -> finish());
        findViewById(R.id.image_edit_rotate).setOnClickListener(v -> rotate());
        findViewById(R.id.image_edit_done).setOnClickListener(v -> save());
    }

    private void rotate() {
        Matrix matrix = new Matrix();
        matrix.postRotate(90);
        // Each turn makes a new bitmap rotated 90 degrees clockwise with width and height swapped,
        // so 1200x800 becomes 800x1200. Filtering is on for smoother scaling.
        bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        imageView.setImageBitmap(bitmap);
    }

    private void save() {
        String savePath = getIntent().getStringExtra(EXTRA_IMAGE_SAVE_PATH);
        try (OutputStream out = new FileOutputStream(savePath)) {
            // Writes to the exact path the caller gave, replacing any file there, at JPEG quality
            // 90.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            setResult(Activity.RESULT_OK, new Intent().putExtra(EXTRA_IMAGE_SAVE_PATH, savePath));
        } catch (IOException e) {
            // An IOException from opening or closing the file gives RESULT_CANCELED; finish runs
            // in both cases.
            setResult(Activity.RESULT_CANCELED);
        }
        finish();
    }

    /**
     * Decodes the picture scaled down by powers of two until its longer side is at most MAX_SIDE.
     */
    private Bitmap decode(Uri uri) {
        // The Uri is null when the caller set no EXTRA_IMAGE_URI.
        if (uri == null) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        try {
            options.inJustDecodeBounds = true;
            // The stream is opened twice because the bounds pass consumes it. If that pass fails,
            // outWidth and outHeight are -1, so the loop below stops at 1.
            try (InputStream in = getContentResolver().openInputStream(uri)) {
                BitmapFactory.decodeStream(in, null, options);
            }
            options.inSampleSize = 1;
            // For 5000x3000: 5000 is over 2048, 5000/2 = 2500 is still over, and 5000/4 = 1250 is
            // not, so inSampleSize is 4, giving about 1250x750.
            while (Math.max(options.outWidth, options.outHeight) / options.inSampleSize > MAX_SIDE) {
                options.inSampleSize *= 2;
            }
            options.inJustDecodeBounds = false;
            try (InputStream in = getContentResolver().openInputStream(uri)) {
                return BitmapFactory.decodeStream(in, null, options);
            }
        } catch (IOException e) {
            return null;
        }
    }
}
