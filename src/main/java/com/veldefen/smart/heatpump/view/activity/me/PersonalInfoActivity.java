/*
 * Shows the user's profile. The user can edit the nickname, change the avatar with the camera or
 * gallery while a progress dialog tracks the upload, and export their data to an email address.
 * initData builds the two picker entries, and initView wires the three rows that reuse one row
 * layout. Depending on region, either phone or email is shown. loadDataAsync fetches the profile,
 * and the observers fill the rows and react to update, upload and export results. Avatar paths
 * come back through onActivityResult, and the upload events drive one shared SweetAlertDialog.
 * Successful nickname or avatar updates are posted on RxBus.
 */
package com.veldefen.smart.heatpump.view.activity.me;

import android.Manifest;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.view.TimePickerView;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.veldefen.smart.base.utils.LangUtils;
import com.veldefen.smart.base.view.widget.dialog.RxDialogEditSureCancel;
import com.veldefen.smart.base.view.widget.dialog.RxDialogSureCancel;
import com.veldefen.smart.base.view.widget.popup.ListBottomPopupView;
import com.veldefen.smart.base.view.widget.sweetalertdialog.SweetAlertDialog;
import com.veldefen.smart.heatpump.R;
import com.veldefen.smart.heatpump.databinding.ActivityPersonalInfoBinding;
import com.veldefen.smart.heatpump.model.bean.cache.UserCacheBean;
import com.veldefen.smart.heatpump.model.constant.IntentConstant;
import com.veldefen.smart.heatpump.model.event.UserAvatarUpdateEvent;
import com.veldefen.smart.heatpump.model.event.UserProfileUpdateEvent;
import com.veldefen.smart.heatpump.utils.LogUtils;
import com.veldefen.smart.heatpump.utils.TakePictureUtils;
import com.veldefen.smart.heatpump.utils.TextFormatUtils;
import com.veldefen.smart.heatpump.view.activity.base.BaseVMActivity;
import com.veldefen.smart.heatpump.vm.PersonInfoViewModel;
import com.hwangjr.rxbus.RxBus;
import com.lxj.xpopup.XPopup;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PersonalInfoActivity extends BaseVMActivity<PersonInfoViewModel, ActivityPersonalInfoBinding> {


    /**
     * The three rows include the same row layout, so each one's label, value, arrow and divider
     * are looked up inside that row by the same ids.
     */
    private View nicknameLayout;
    private View phoneLayout;
    private View emailLayout;
    private TextView nicknameValue;
    private TextView phoneValue;
    private TextView emailValue;
    /**
     * The order is fixed: index 0 is the camera and index 1 is the album, matching the position
     * checks in handleUpdateAvatar.
     */
    List<HashMap<String, Object>> picList = new ArrayList<>();

    @Override
    protected void initData() {
        super.initData();
        HashMap<String, Object> item = new HashMap<>();
        item.put("text", LangUtils.getString("take_from_camera"));
        picList.add(item);
        HashMap<String, Object> item1 = new HashMap<>();
        item1.put("text", LangUtils.getString("take_from_album"));
        picList.add(item1);
    }

    @Override
    protected void setActionBar() {
        super.setActionBar();
        centerTitleView.setText(LangUtils.getString("personal"));
    }

    @Override
    protected void initView() {
        super.initView();

        viewBinding.tvLabel.setText(LangUtils.getString("image"));
        viewBinding.btnExport.setText(LangUtils.getString("export"));

        // Only the avatar and nickname rows react to clicks. The phone and email rows hide their
        // arrows and stay read-only.
        viewBinding.llAvatar.setOnClickListener(v -> handleUpdateAvatar());
        nicknameLayout = findViewById(R.id.ll_nick_name);
        nicknameLayout.setOnClickListener(v -> handleUpdateNickname());
        TextView nicknameLabel = nicknameLayout.findViewById(R.id.tv_label);
        View nicknameDivider = nicknameLayout.findViewById(R.id.v_divider);
        // This indents the row's divider 16dp from the left edge. The same is done for all three
        // rows.
        setLayoutParams(nicknameDivider);
        nicknameLabel.setText(LangUtils.getString("nick_name"));
        nicknameValue = nicknameLayout.findViewById(R.id.tv_label_value);


        phoneLayout = findViewById(R.id.ll_phone);
        TextView phoneLabel = phoneLayout.findViewById(R.id.tv_label);
        View phoneRightArrow = phoneLayout.findViewById(R.id.iv_right_arrow);
        View phoneDivider = phoneLayout.findViewById(R.id.v_divider);
        setLayoutParams(phoneDivider);
        phoneLabel.setText(LangUtils.getString("phone"));
        phoneRightArrow.setVisibility(View.GONE);
        phoneValue = phoneLayout.findViewById(R.id.tv_label_value);


        emailLayout = findViewById(R.id.ll_email);
        TextView emailLabel = emailLayout.findViewById(R.id.tv_label);
        View emailRightArrow = emailLayout.findViewById(R.id.iv_right_arrow);
        View emailDivider = emailLayout.findViewById(R.id.v_divider);
        setLayoutParams(emailDivider);
        emailLabel.setText(LangUtils.getString("email"));
        emailRightArrow.setVisibility(View.GONE);
        emailValue = emailLayout.findViewById(R.id.tv_label_value);

        // Exactly one of the phone and email rows is visible, but the profile observer fills both
        // values either way.
        if (isZhRegion()) {
            phoneLayout.setVisibility(View.VISIBLE);
            emailLayout.setVisibility(View.GONE);
        } else {
            phoneLayout.setVisibility(View.GONE);
            emailLayout.setVisibility(View.VISIBLE);
        }

        // The address is checked with RegexUtils.isEmail, and an invalid one only shows a toast.
        // The loading dialog closes when exportUserMsgLiveData emits, whatever the result.
        viewBinding.btnExport.setOnClickListener(v -> new RxDialogEditSureCancel(this)
                .setTitle(LangUtils.getString("export_user_info"))
                .setInputHint(LangUtils.getString("export_user_info_email_hint"))
                .setSureListener((view, content, dialog) -> {
                    if (RegexUtils.isEmail(content)) {
                        showLoadingDialog();
                        viewModel.exportUserMsg(content);
                    } else {
                        ToastUtils.showShort(R.string.valid_email);

                    }

                })
                .show());
    }

    @Override
    protected void loadDataAsync() {
        super.loadDataAsync();
        viewModel.getUserProfile();
    }

    @Override
    protected void initObserver() {
        super.initObserver();
        // The profile arrives as a JSON string. If parsing or filling fails, the exception is
        // printed and the rows keep whatever they showed before.
        viewModel.getUserProfileLiveData().observe(this, s -> {
            try {
                JSONObject jsonObject = JSONObject.parseObject(s);
                nicknameValue.setVisibility(View.VISIBLE);
                nicknameValue.setText(jsonObject.getString("nickname"));

                phoneValue.setVisibility(View.VISIBLE);
                // The phone and email are masked by TextFormatUtils before display. The full
                // values never reach the views here.
                phoneValue.setText(TextFormatUtils.maskPhoneNumber(jsonObject.getString("mobile")));
                emailValue.setVisibility(View.VISIBLE);
                emailValue.setText(TextFormatUtils.maskEmail(jsonObject.getString("email")));

                RequestOptions options = new RequestOptions().placeholder(R.drawable.iv_avatar);
                // The iv_avatar drawable is shown while the image loads or when no avatar URL is
                // present.
                Glide.with(this).applyDefaultRequestOptions(options).load(jsonObject.getString("avatar")).into(viewBinding.ivAvatar);
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
        // The returned map is merged into the cached profile, and the nickname is read back from
        // the cache. The row therefore shows the merged state, not only the fields that were sent.
        viewModel.getUpdateUserProfileLiveData().observe(this, stringObjectMap -> {
            dismissLoadingDialog();
            UserCacheBean.UserInfoBean.getInstance().updateUserProfile(stringObjectMap);
            JSONObject jsonObject = UserCacheBean.UserInfoBean.getInstance().getUserProfileJSON();
            nicknameValue.setText(jsonObject.getString("nickname"));

            RxBus.get().post(new UserProfileUpdateEvent());
        });
        // A failed update only closes the loading dialog, so the row keeps its previous nickname.
        viewModel.getUpdateUserProfileFailedLiveData().observe(this, throwable -> {
            dismissLoadingDialog();
        });

        viewModel.getUploadAvatarStartLiveData().observe(this, aBoolean -> {
            // Type 5: progress dialog
            uploadAvatarDialog = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE)
                    .setTitleText(LangUtils.getString("uploading"));
            uploadAvatarDialog.show();
            uploadAvatarDialog.setCancelable(true);
        });
        viewModel.getUploadAvatarProgressLiveData().observe(this, progress -> {
            // The null check covers progress that arrives before any start event has created the
            // dialog.
            if (uploadAvatarDialog != null) {
                uploadAvatarDialog.getProgressHelper().setProgress(progress);
            }
        });
        viewModel.getUploadAvatarCompleteLiveData().observe(this, url -> {
            if (uploadAvatarDialog != null) {
                // The same dialog switches to the success state and stays open until the user
                // confirms. The new avatar is loaded from the returned URL and center-cropped.
                uploadAvatarDialog.setTitleText(LangUtils.getString("upload_success"))
                        .setConfirmText(LangUtils.getString("ok"))
                        .changeAlertType(SweetAlertDialog.SUCCESS_TYPE);
            }
            RequestOptions options = new RequestOptions().placeholder(R.drawable.logo).transform(new CenterCrop());
            Glide.with(this).load(url).apply(options).into(viewBinding.ivAvatar);
            RxBus.get().post(new UserAvatarUpdateEvent());
        });

        viewModel.getUploadAvatarFailedLiveData().observe(this, throwable -> {
            if (uploadAvatarDialog != null) {
                // On failure the dialog changes to the error type. The avatar view keeps its old
                // image.
                uploadAvatarDialog.setTitleText("上传失败!")
                        .setConfirmText("确认")
                        .changeAlertType(SweetAlertDialog.ERROR_TYPE);
            }
        });

        viewModel.exportUserMsgLiveData.observe(this, aBoolean -> dismissLoadingDialog());
    }

    /**
     * The input is pre-filled with the cached nickname, limited to 10 characters, and filtered for
     * special characters. Empty input shows a toast, and an unchanged name sends no request.
     */
    private void handleUpdateNickname() {
        JSONObject jsonObject = UserCacheBean.UserInfoBean.getInstance().getUserProfileJSON();
        String nickname = jsonObject.getString("nickname");
        new RxDialogEditSureCancel(this)
                .setTitle(LangUtils.getString("nick_name"))
                .setInputMaxNum(10)
                .filterSpecCharacter()
                .setInput(nickname)
                .setSureListener((view, content, dialog) -> {
                    if (TextUtils.isEmpty(content)) {
                        ToastUtils.showShort(LangUtils.getString("nick_name_empty_hint"));
                    } else {
                        if (content.equals(nickname)) {
                            return;
                        }
                        Map<String, Object> params = new HashMap<>();
                        params.put("nickname", content);
                        showLoadingDialog();
                        viewModel.updateUserProfile(params);
                    }
                })
                .show();
    }

    private void handleUpdateAvatar() {

        // The bottom popup lists the entries in picList, so the selected position maps to camera
        // (0) or album (1).
        ListBottomPopupView listBottomPopupView = (ListBottomPopupView) new XPopup.Builder(this).asCustom(new ListBottomPopupView(this, picList));

        ((ListBottomPopupView) listBottomPopupView.show()).setOnItemSelectedListener((item, position) -> {
            // For the camera, a granted permission goes straight to the storage confirmation.
            // Otherwise a confirm dialog requests CAMERA through the app's own PermissionUtils and
            // continues only if the permission is granted.
            if (position == 0) {
                if (PermissionUtils.isGranted(Manifest.permission.CAMERA)) {
                    showRequestFile();
                } else {
                    new RxDialogSureCancel(this)
                            .setCancelableEx(false)
                            .setTitle("申请相机权限")
                            .setSure("允许")
                            .setContent("需要访问相机拍摄照片用于头像设置，是否允许？")
                            .setCancelListener((view, dialog) -> {
                            })
                            .setSureListener((view, dialog) ->
                                    com.veldefen.smart.heatpump.utils.PermissionUtils.requestPermissions(this,
                                            new String[]{Manifest.permission.CAMERA},
                                            isGranted -> {
                                                if (isGranted) {
                                                    showRequestFile();
                                                }
                                            }))
                            .show();
                }
            } else if (1 == position) {
                // For the album, when READ_EXTERNAL_STORAGE is not granted, confirming the dialog
                // opens the gallery picker directly, the same call as the granted branch.
                if (!PermissionUtils.isGranted(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                    new RxDialogSureCancel(this)
                            .setCancelableEx(false)
                            .setTitle("申请相册权限")
                            .setSure("允许")
                            .setContent("需要访问相册选取图片用于头像设置，是否允许？")
                            .setCancelListener((view, dialog) -> {
                            })
                            .setSureListener((view, dialog) -> TakePictureUtils.selectPhotoFromGallery(this)
                            ).show();
                } else {
                    TakePictureUtils.selectPhotoFromGallery(this);
                }

            }
        });
    }

    /**
     * After the user confirms, TakePictureUtils.takePhoto starts the camera. The result returns
     * through onActivityResult with REQUEST_PICK_BY_CAMERA.
     */
    private void showRequestFile() {
        new RxDialogSureCancel(this)
                .setCancelableEx(false)
                .setTitle("申请存储权限")
                .setSure("允许")
                .setContent("需要储存拍摄的照片用于头像设置，是否允许？")
                .setCancelListener((view, dialog) -> {
                })
                .setSureListener((view, dialog) -> TakePictureUtils.takePhoto(this)).show();
    }

    private void handleUpdateBirthday() {
        // The picker shows only year, month and day, since the first three type flags are true. A
        // choice of 5 March 1990 is sent as birthday "1990-03-05".
        TimePickerView pvTime = new TimePickerBuilder(this, (date, v) -> {
            JSONObject jsonObject = UserCacheBean.UserInfoBean.getInstance().getUserProfileJSON();
            String birthday = jsonObject.getString("birthday");
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
            String selectedDate = simpleDateFormat.format(date);

            Map<String, Object> params = new HashMap<>();
            params.put("birthday", selectedDate);
            showLoadingDialog();
            viewModel.updateUserProfile(params);
        })
                .setTitleText("请选择你的生日")
                .setType(new boolean[]{true, true, true, false, false, false})
                .isCenterLabel(true)
                .build();
        pvTime.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtils.d("onActivityResult : requestCode = " + requestCode + ", resultCode = " + resultCode);
        // Cancelled or failed picker results are ignored, so no upload starts.
        if (resultCode == RESULT_OK) {
            // 1001: picture picked from the gallery
            if (requestCode == IntentConstant.REQUEST_CHOOSE_PHOTO) {
                // Only the first picked path is uploaded. A null or empty list starts nothing.
                List<String> picPathList = data.getStringArrayListExtra(IntentConstant.KEY_PICTURE_PATH_LIST);
                if (picPathList != null && picPathList.size() > 0) {
                    String imagePath = picPathList.get(0);
                    viewModel.uploadUserAvatar(imagePath);
                }
            // 1008: photo taken with the camera
            } else if (requestCode == IntentConstant.REQUEST_PICK_BY_CAMERA) {
                // The camera path is read from the static field TakePictureUtils.photoPath, and an
                // empty value skips the upload.
                if (!TextUtils.isEmpty(TakePictureUtils.photoPath)) {
                    viewModel.uploadUserAvatar(TakePictureUtils.photoPath);
                }
            }

        }
    }

    private void setLayoutParams(View view) {
        // The cast requires the view's parent to supply MarginLayoutParams, or it throws
        // ClassCastException.
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        lp.leftMargin = ConvertUtils.dp2px(16);
        view.setLayoutParams(lp);
    }

    /**
     * The upload observers share this dialog. It is null until the first upload start event.
     */
    private SweetAlertDialog uploadAvatarDialog;
}
