/*
 * Lists the phone's images from MediaStore in a four-column grid once read permission is granted,
 * and returns the selected paths to the caller. A result leaves by one of two routes. The finish
 * button returns the adapter's selection directly. The preview button opens IMGPreviewActivity
 * with the selection and returns whatever list that screen sends back with RESULT_OK. Skip
 * finishes without setting a result, so the caller gets RESULT_CANCELED.
 */
package com.veldefen.smart.heatpump.view.activity.common;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Build;
import android.provider.MediaStore;

import androidx.recyclerview.widget.GridLayoutManager;

import com.blankj.utilcode.util.PermissionUtils;
import com.veldefen.smart.base.utils.LangUtils;
import com.veldefen.smart.heatpump.databinding.ActivitySelectPictureBinding;
import com.veldefen.smart.heatpump.model.constant.IntentConstant;
import com.veldefen.smart.heatpump.view.activity.base.BaseVMActivity;
import com.veldefen.smart.heatpump.view.adapter.PictureSelectAdapter;
import com.veldefen.smart.heatpump.vm.base.BaseViewModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Gallery picker: the phone's pictures, newest first, of which up to "max_select_count" are
 * picked; the result carries their paths in "picPathList", possibly edited in the preview.
 */
public class SelectPictureActivity extends BaseVMActivity<BaseViewModel, ActivitySelectPictureBinding> {
    private PictureSelectAdapter pictureSelectAdapter;

    @Override
    protected void setActionBar() {
        super.setActionBar();
        centerTitleView.setText(LangUtils.getString("photos"));
    }

    @Override
    protected void initView() {
        super.initView();
        // The cap comes from the caller's extra and falls back to 1 when it is absent;
        // TakePictureUtils passes 1.
        pictureSelectAdapter = new PictureSelectAdapter(this, getIntent().getIntExtra(IntentConstant.KEY_MAX_PICTURE_COUNT, 1));
        viewBinding.rvPicture.setLayoutManager(new GridLayoutManager(this, 4));
        viewBinding.rvPicture.setAdapter(pictureSelectAdapter);
        // An empty selection still finishes with RESULT_OK and an empty list.
        viewBinding.finishSelect.setOnClickListener(v -> finishWithPictures(pictureSelectAdapter.getSelectPicPaths()));
        viewBinding.skipSelect.setOnClickListener(v -> finish());
        viewBinding.previewView.setOnClickListener(v -> {
            // Preview opens only when something is selected, and its edited list comes back
            // through onActivityResult rather than into the adapter.
            if (!pictureSelectAdapter.getSelectPicPaths().isEmpty()) {
                Intent intent = new Intent(this, IMGPreviewActivity.class);
                intent.putStringArrayListExtra(IntentConstant.KEY_PICTURE_PATH_LIST, new ArrayList<>(pictureSelectAdapter.getSelectPicPaths()));
                startActivityForResult(intent, IntentConstant.REQUEST_PIC_PREVIEW);
            }
        });
    }

    @Override
    protected void loadDataAsync() {
        super.loadDataAsync();
        // API 33 and above need READ_MEDIA_IMAGES to read images; older versions need
        // READ_EXTERNAL_STORAGE.
        String permission = Build.VERSION.SDK_INT >= 33 ? Manifest.permission.READ_MEDIA_IMAGES : Manifest.permission.READ_EXTERNAL_STORAGE;
        PermissionUtils.permission(permission).callback(new PermissionUtils.SimpleCallback() {
            @Override
            public void onGranted() {
                // The query runs only after permission is granted, so the grid stays empty when
                // permission is denied.
                pictureSelectAdapter.setData(queryPictures());
            }

            @Override
            public void onDenied() {
            }
        }).request();
    }

    /**
     * Each row becomes a map with a single "path" key holding the DATA column's file path, in
     * order of DATE_ADDED with the newest first.
     */
    private List<HashMap<String, Object>> queryPictures() {
        List<HashMap<String, Object>> pictures = new ArrayList<>();
        String[] projection = {MediaStore.Images.Media.DATA};
        // Try-with-resources closes the cursor. A null cursor from query is allowed here, and the
        // loop guard treats it as no pictures.
        try (Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection,
                null, null, MediaStore.Images.Media.DATE_ADDED + " DESC")) {
            while (cursor != null && cursor.moveToNext()) {
                HashMap<String, Object> picture = new HashMap<>();
                picture.put("path", cursor.getString(0));
                pictures.add(picture);
            }
        }
        return pictures;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK preview result that carries data finishes this screen; backing out of the
        // preview leaves the picker open.
        if (requestCode == IntentConstant.REQUEST_PIC_PREVIEW && resultCode == Activity.RESULT_OK && data != null) {
            finishWithPictures(data.getStringArrayListExtra(IntentConstant.KEY_PICTURE_PATH_LIST));
        }
    }

    private void finishWithPictures(ArrayList<String> picturePaths) {
        Intent result = new Intent();
        result.putStringArrayListExtra(IntentConstant.KEY_PICTURE_PATH_LIST, new ArrayList<>(picturePaths));
        setResult(Activity.RESULT_OK, result);
        finish();
    }
}
