package com.veldefen.smart.heatpump.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import com.veldefen.smart.heatpump.model.constant.IntentConstant;
import com.veldefen.smart.heatpump.view.activity.common.SelectPictureActivity;

import java.io.File;

/**
 * Starts the picture sources; the results come back to the activity's onActivityResult.
 */
public class TakePictureUtils {
    /**
     * Must match a FileProvider authority declared in the manifest, or getUriForFile throws; the
     * photo folder must also be among that provider's paths.
     */
    public static final String FILE_PROVIDER_AUTHORITY = "com.goodheat.smart.heatpump.fileProvider";

    /**
     * Path of the photo requested by the last takePhoto.
     */
    public static String photoPath;

    /**
     * Result: request 1001, extra "picPathList" with one picture path.
     */
    public static void selectPhotoFromGallery(Activity activity) {
        Intent intent = new Intent(activity, SelectPictureActivity.class);
        intent.putExtra(IntentConstant.KEY_MAX_PICTURE_COUNT, 1);
        activity.startActivityForResult(intent, IntentConstant.REQUEST_CHOOSE_PHOTO);
    }

    /**
     * Result: request 1008; the photo is written to photoPath.
     */
    public static void takePhoto(Activity activity) {
        // getExternalFilesDir returns null when shared storage is unavailable, hence the fallback
        // to internal files.
        File dir = activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            dir = activity.getFilesDir();
        }
        // The result is ignored because mkdirs also returns false when the folder already exists.
        dir.mkdirs();
        File photo = new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
        // Kept here because with EXTRA_OUTPUT the camera's result intent need not carry the path;
        // read it in onActivityResult.
        photoPath = photo.getAbsolutePath();
        Uri uri = FileProvider.getUriForFile(activity, FILE_PROVIDER_AUTHORITY, photo);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        // The camera app writes through the content URI, so it needs the write grant as well as
        // read.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        activity.startActivityForResult(intent, IntentConstant.REQUEST_PICK_BY_CAMERA);
    }
}
