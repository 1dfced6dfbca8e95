/*
 * Handles each queued intent on IntentService's worker thread, one at a time, deleting every path
 * in the list. A null intent or a missing list does nothing.
 */
package me.alnerix.imaging.utils;

import android.app.IntentService;
import android.content.Intent;

import java.io.File;
import java.util.ArrayList;

/**
 * Deletes the edited picture files listed in "editPicPathList", off the main thread.
 */
public class EditFileDeleteService extends IntentService {

    public EditFileDeleteService() {
        super("EditFileDeleteService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        ArrayList<String> editPicPathList = intent == null ? null : intent.getStringArrayListExtra("editPicPathList");
        if (editPicPathList == null) {
            return;
        }
        for (String path : editPicPathList) {
            // The result of delete is ignored, so a path that is already gone, cannot be deleted
            // or names a non-empty directory is passed over silently.
            new File(path).delete();
        }
    }
}
