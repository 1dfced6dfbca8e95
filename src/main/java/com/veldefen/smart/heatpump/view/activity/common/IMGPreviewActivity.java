/*
 * A preview screen for image paths passed in the intent. It has a full-size pager, a horizontal
 * thumbnail strip kept in step with the pager, an edit action and a confirm button. Edit opens
 * IMGEditActivity for the selected image, and each saved result replaces that entry in the shared
 * path list. New saved paths are counted on the confirm button. Confirm returns the updated list
 * with RESULT_OK only after at least one save. Leaving through toolbar navigation or Back starts
 * EditFileDeleteService with the edited paths.
 */
package com.veldefen.smart.heatpump.view.activity.common;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.ConvertUtils;
import com.veldefen.smart.base.utils.LangUtils;
import com.veldefen.smart.base.view.BaseActivity;
import com.veldefen.smart.heatpump.R;
import com.veldefen.smart.heatpump.model.constant.IntentConstant;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import me.alnerix.imaging.IMGEditActivity;
import me.alnerix.imaging.utils.EditFileDeleteService;
import me.alnerix.imaging.utils.FileNameUtils;
import me.alnerix.imaging.view.adapter.PicThumAdapter;
import me.alnerix.imaging.view.adapter.PreviewViewPagerAdapter;

import timber.log.Timber;

/**
 * 预览图片
 */
public class IMGPreviewActivity extends BaseActivity {

    //查看大图片
    private ViewPager mPreviewViewPager;
    //底部缩略图
    private RecyclerView mThumPicRecyclerview;
    //底部编辑按钮
    private TextView mPicEditView;
    //底部确定按钮
    private Button mConfirmButton;
    /**
     * Paths the editor saved during this visit. They decide whether a re-edit overwrites the same
     * file, and they are the files handed to the delete service.
     */
    private ArrayList<String> mEditPicPathList = new ArrayList<>();
    //编辑的图片数量
    private int mEditCount = 0;
    //当前选中的图片位置
    private int mSelectPosition = 0;

    /**
     * Request code that onActivityResult matches to recognise results from the editor.
     */
    private static final int REQUEST_EDIT_PICTURE = 1004;
    private PreviewViewPagerAdapter mPreviewViewPagerAdapter;
    private PicThumAdapter mPicThumAdapter;
    /**
     * Each entry is a map whose single key is "picPath". The pager and thumbnail adapters share
     * this list, so an index means the same image in both.
     */
    private ArrayList<Map<String, Object>> mPicPathList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.gallery_image_preview_activity);

        // The toolbar may be absent, and then the title and navigation handler are not set.
        if (toolbar != null) {

            centerTitleView.setText(LangUtils.getString("photos"));

            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //删除编辑相关图片，交由后台服务处理
                    deleteEditPicFile();
                    finish();
                }
            });
        }

        mPreviewViewPager = findViewById(R.id.pic_view_pager);
        mThumPicRecyclerview = findViewById(R.id.thum_pic_recyclerview);
        mPicEditView = findViewById(R.id.pic_edit_view);
        mPicEditView.setText(LangUtils.getString("edit"));
        mConfirmButton = findViewById(R.id.confirm_button);
        mConfirmButton.setText(LangUtils.getString("confirm"));

        mPicPathList = new ArrayList<>();
        // The caller must supply this extra, because the loop below iterates over it directly.
        ArrayList<String> picPathList = getIntent().getStringArrayListExtra(IntentConstant.KEY_PICTURE_PATH_LIST);
        for (String picPath : picPathList) {
            Map<String, Object> picPathMap = new HashMap<>();
            picPathMap.put("picPath", picPath);
            mPicPathList.add(picPathMap);
        }

        mPreviewViewPagerAdapter = new PreviewViewPagerAdapter(this, mPicPathList);
        mPreviewViewPager.setAdapter(mPreviewViewPagerAdapter);
        mPreviewViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Selecting a page moves the thumbnail highlight and scroll to match; a thumbnail
                // tap, below, moves the pager the other way.
                mSelectPosition = position;
                mPicThumAdapter.updateSelectPosition(position);
                mThumPicRecyclerview.scrollToPosition(position);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false);
        mPicThumAdapter = new PicThumAdapter(this, mPicPathList);
        mThumPicRecyclerview.setLayoutManager(layoutManager);
        mThumPicRecyclerview.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // The first thumbnail gets 5dp on both sides and every other one only on its
                // right, so items are 5dp apart with 5dp at each end.
                if (parent.getChildAdapterPosition(view) == 0) {
                    //第一个Item
                    outRect.left = ConvertUtils.dp2px(5);
                    outRect.right = ConvertUtils.dp2px(5);
                } else {
                    outRect.right = ConvertUtils.dp2px(5);
                }
            }
        });
        mThumPicRecyclerview.setAdapter(mPicThumAdapter);
        mPicThumAdapter.setPicSelectListener(new PicThumAdapter.PicSelectListener() {
            @Override
            public void onSelect(int selectPosition) {
                mSelectPosition = selectPosition;
                mPreviewViewPager.setCurrentItem(selectPosition, true);
            }
        });

        mPicEditView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //对大图进行编辑，根据mPicPathList集合中对应的图片位置来进行编辑
                Map<String, Object> picPathMap = mPicPathList.get(mSelectPosition);
                String detailPicPath = (String) picPathMap.get("picPath");
                File detailPicFile = new File(detailPicPath);
                Uri sourceUri = Uri.fromFile(detailPicFile);

                String saveFilePath;
                // A path already in mEditPicPathList is an edited copy, so editing it again saves
                // over that file; otherwise a new file ending in "_Edit.jpeg" is created beside
                // the source.
                if (mEditPicPathList.contains(detailPicPath)) {
                    saveFilePath = detailPicPath;
                } else {
                    String detailPicFileName = detailPicFile.getName();
                    String newFileName = FileNameUtils.getFileNameNoEx(detailPicFileName) + "_Edit.jpeg";
                    saveFilePath = new File(detailPicFile.getParent(), newFileName).getPath();
                }

                Intent intent = new Intent(IMGPreviewActivity.this, IMGEditActivity.class);
                intent.putExtra(IMGEditActivity.EXTRA_IMAGE_URI, sourceUri);
                intent.putExtra("IMAGE_ORIGINAL_PATH", detailPicPath);
                intent.putExtra(IMGEditActivity.EXTRA_IMAGE_SAVE_PATH, saveFilePath);
                startActivityForResult(intent, REQUEST_EDIT_PICTURE);
            }
        });

        mConfirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no saved edits the screen closes without setting a result, so the caller
                // receives Android's default RESULT_CANCELED.
                if (mEditCount > 0) {
                    // The launching intent is reused as the result, so its other extras go back
                    // unchanged and only the path list key is replaced.
                    Intent resultIntent = getIntent();
                    ArrayList<String> resultPicPathList = new ArrayList<>();
                    for (Map<String, Object> picPathMap : mPicPathList) {
                        resultPicPathList.add((String) picPathMap.get("picPath"));
                    }

                    resultIntent.putExtra(IntentConstant.KEY_PICTURE_PATH_LIST, resultPicPathList);
                    setResult(Activity.RESULT_OK, resultIntent);
                    finish();
                } else {
                    finish();
                }

            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled edit leaves the lists, the count and the pager untouched.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }

        if (requestCode == REQUEST_EDIT_PICTURE) {
            String newFilePath = data.getStringExtra(IMGEditActivity.EXTRA_IMAGE_SAVE_PATH);
            if (TextUtils.isEmpty(newFilePath)) {
                return;
            }
            // Saving the same path twice counts once. For example, two edits of one image both
            // write its "_Edit.jpeg" copy, so the count stays at 1.
            if (!mEditPicPathList.contains(newFilePath)) {
                mEditPicPathList.add(newFilePath);
                mEditCount += 1;
                mConfirmButton.setText(String.format(getResources().getString(R.string.image_confirm_with), mEditCount));
            }

            String[] filePaths = {newFilePath};
            String[] fileTypes = {"image/jpeg"};
            // The saved file is scanned as a JPEG, and when the scan completes a scan broadcast is
            // also sent for the returned uri.
            MediaScannerConnection.scanFile(this, filePaths,
                    fileTypes, new MediaScannerConnection.OnScanCompletedListener() {

                        @Override
                        public void onScanCompleted(String path, Uri uri) {
                            Timber.d("onScanCompleted called, path=" + path);
                            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri);
                            sendBroadcast(intent);
                        }
                    });


            //刷新编辑后的图集
            mPicPathList.remove(mSelectPosition);
            Map<String, Object> picPathMap = new HashMap<>();
            picPathMap.put("picPath", newFilePath);
            mPicPathList.add(mSelectPosition, picPathMap);

            // Clearing and replacing the adapter makes the pager rebuild its pages with the new
            // file. setCurrentItem then restores the selection, because the new adapter starts at
            // page 0.
            mPreviewViewPager.setAdapter(null);
            mPreviewViewPagerAdapter = new PreviewViewPagerAdapter(this, mPicPathList);
            mPreviewViewPager.setAdapter(mPreviewViewPagerAdapter);
            mPreviewViewPager.setCurrentItem(mSelectPosition);

            mPicThumAdapter.setData(mPicPathList);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // Back runs the cleanup first, then falls through to the default key handling.
                deleteEditPicFile();
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 删除编辑相关图片
     */
    private void deleteEditPicFile() {
        // The edited copies are handed to a service for deletion, so they are discarded on these
        // exits and are only kept by confirming.
        Intent intent = new Intent(this, EditFileDeleteService.class);
        intent.putExtra("editPicPathList", mEditPicPathList);
        startService(intent);
    }

    @Override
    protected AlertDialog getCustomLoadingDialog() {
        // This screen supplies no custom loading dialog.
        return null;
    }
}
