/*
 * Drives the account page: it shows the cached user's nickname and avatar, sends each menu row to
 * its activity, and reacts to profile changes and plugin downloads. The header is always repainted
 * from the cached profile JSON, whether the trigger is the profile LiveData or an RxBus event. The
 * plugin update check starts once the latest-version query finishes, successfully or not, with
 * this fragment as the callback. A progress dialog opens in onStart, closes on unzip success or
 * any failure, and a ready plugin opens in the React host activity.
 */
package com.veldefen.smart.heatpump.view.fragment.main;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.blankj.utilcode.util.SPStaticUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.veldefen.smart.base.utils.LangUtils;
import com.veldefen.smart.base.view.widget.dialog.RxDialogEditSureCancel;
import com.veldefen.smart.heatpump.R;
import com.veldefen.smart.heatpump.databinding.FragmentMePageVeldefenBinding;
import com.veldefen.smart.heatpump.model.bean.cache.PluginCacheBean;
import com.veldefen.smart.heatpump.model.bean.cache.UserCacheBean;
import com.veldefen.smart.heatpump.model.event.UserAvatarUpdateEvent;
import com.veldefen.smart.heatpump.model.event.UserProfileUpdateEvent;
import com.veldefen.smart.heatpump.react.DotReactActivity;
import com.veldefen.smart.heatpump.utils.LanguageUtil;
import com.veldefen.smart.heatpump.utils.PluginUpdateUtils;
import com.veldefen.smart.heatpump.view.activity.eng.EngModeLoginActivity;
import com.veldefen.smart.heatpump.view.activity.house.HouseManagerActivity;
import com.veldefen.smart.heatpump.view.activity.house.MemberManagerActivity;
import com.veldefen.smart.heatpump.view.activity.me.AboutUsActivity;
import com.veldefen.smart.heatpump.view.activity.me.MessageCenterActivity;
import com.veldefen.smart.heatpump.view.activity.me.PersonalInfoActivity;
import com.veldefen.smart.heatpump.view.activity.settings.AppSettingActivity;
import com.veldefen.smart.heatpump.view.activity.settings.FeedbackActivity;
import com.veldefen.smart.heatpump.view.fragment.base.BaseVMFragment;
import com.veldefen.smart.heatpump.view.widget.dialog.PluginUpdateDialog;
import com.veldefen.smart.heatpump.vm.main.VeldefenMePageViewModel;
import com.veldefen.smart.retrofit.download.DownloadEntity;
import com.veldefen.smart.retrofit.download.DownloadState;
import com.gyf.immersionbar.ImmersionBar;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.thread.EventThread;

public class VeldefenMePageFragment extends BaseVMFragment<VeldefenMePageViewModel, FragmentMePageVeldefenBinding> implements PluginUpdateUtils.PluginDownloadAndZipCallback {

    /**
     * Null until the first download starts and replaced on every onStart, which is why each
     * callback checks it before use.
     */
    private PluginUpdateDialog pluginUpdateDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration lasts until onDestroy, so both @Subscribe methods get events for the
        // fragment's whole lifetime, not only while it is visible.
        RxBus.get().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        RxBus.get().unregister(this);
    }

    @Override
    protected void initView(View view) {
        super.initView(view);

        setViewText();
        ImmersionBar.with(this)
                .titleBar(viewBinding.llHeader)
                .statusBarDarkFont(true)
                .init();
        viewBinding.ivAvatar.setOnClickListener(v -> startActivity(PersonalInfoActivity.class));
        // Nickname and avatar are read from the cached profile JSON; the same code runs again in
        // onUserProfileUpdateEvent after each refresh.
        viewBinding.tvNickname.setText(UserCacheBean.UserInfoBean.getInstance().getUserProfileJSON().getString("nickname"));
        RequestOptions options = new RequestOptions().placeholder(R.drawable.iv_avatar);
        Glide.with(this)
                .applyDefaultRequestOptions(options)
                .load(UserCacheBean.UserInfoBean.getInstance().getUserProfileJSON().getString("avatar"))
                .into(viewBinding.ivAvatar);

        viewBinding.llHeader.setOnClickListener(v -> startActivity(PersonalInfoActivity.class));
        viewBinding.llMessage.setOnClickListener(v -> startActivity(MessageCenterActivity.class));
        viewBinding.llHouse.setOnClickListener(v -> startActivity(HouseManagerActivity.class));
        viewBinding.llFeedback.setOnClickListener(v -> startActivity(FeedbackActivity.class));
        viewBinding.llMember.setOnClickListener(v -> startActivity(MemberManagerActivity.class));
        viewBinding.llSetting.setOnClickListener(v -> startActivity(AppSettingActivity.class));
        viewBinding.llAbout.setOnClickListener(v -> startActivity(AboutUsActivity.class));
        viewBinding.llEngineering.setOnClickListener(v -> startActivity(EngModeLoginActivity.class));
    }

    @Override
    protected void loadDataAsync() {
        super.loadDataAsync();
        // The fetched profile is not used directly here; its LiveData observer only triggers a
        // repaint from the cache.
        viewModel.getUserProfile();
    }

    @Override
    protected void initObserver() {
        super.initObserver();

        // The emitted value is ignored, and passing null works because onUserProfileUpdateEvent
        // never reads its event argument.
        viewModel.getUserProfileLiveData().observe(VeldefenMePageFragment.this, aVoid -> onUserProfileUpdateEvent(null));
        // Success and failure are handled alike: both close the loading dialog and run the update
        // check on the cached order plugin id, so a failed version query does not block the check.
        viewModel.getGetPluginLatestVersionLiveData().observe(VeldefenMePageFragment.this, pluginVersionInfoBean -> {
            dismissLoadingDialog();
            PluginUpdateUtils.checkPluginUpdate(PluginCacheBean.getInstance().getOrderPluginId(), "0", VeldefenMePageFragment.this);
        });
        viewModel.getGetPluginLatestVersionFailedLiveData().observe(VeldefenMePageFragment.this, e -> {
            dismissLoadingDialog();
            PluginUpdateUtils.checkPluginUpdate(PluginCacheBean.getInstance().getOrderPluginId(), "0", VeldefenMePageFragment.this);
        });
        viewModel.getShareHouseLiveData().observe(VeldefenMePageFragment.this, aVoid -> {
            dismissLoadingDialog();
            ToastUtils.showShort(LangUtils.getString("done"));
        });
        // A failed share only closes the loading dialog; no message is shown from here.
        viewModel.getShareHouseFailedLiveData().observe(VeldefenMePageFragment.this, e -> {
            dismissLoadingDialog();
        });
    }

    /**
     * Runs on the main thread because it touches views. The event object is never read and may be
     * null, as the profile observer passes null.
     */
    @Subscribe(thread = EventThread.MAIN_THREAD)
    public void onUserProfileUpdateEvent(UserProfileUpdateEvent event) {
        viewBinding.tvNickname.setText(UserCacheBean.UserInfoBean.getInstance().getUserProfileJSON().getString("nickname"));
        RequestOptions options = new RequestOptions().placeholder(R.drawable.iv_avatar);
        Glide.with(this)
                .applyDefaultRequestOptions(options)
                .load(UserCacheBean.UserInfoBean.getInstance().getUserProfileJSON().getString("avatar"))
                .into(viewBinding.ivAvatar);
    }

    /**
     * An avatar change only refetches the profile; the repaint then follows through the profile
     * LiveData observer.
     */
    @Subscribe(thread = EventThread.MAIN_THREAD)
    public void onUserAvatarUpdateEvent(UserAvatarUpdateEvent event) {
        viewModel.getUserProfile();
    }

    @Override
    public void onPluginReady(String deviceId, int psId) {
        // The device id is passed under the "deviceId" key inside the "properties" bundle. The
        // plugin reads it from that key, so renaming either key breaks the hand-off.
        Intent intent = new Intent(getActivity(), DotReactActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("deviceId", deviceId);
        intent.putExtra("properties", bundle);
        intent.putExtra("plugin_id", psId);
        // The language comes from the stored "current_language", or LanguageUtil's default when
        // that is empty.
        String lang = SPStaticUtils.getString("current_language", "");
        if (TextUtils.isEmpty(lang)) {
            lang = LanguageUtil.getDefaultAssetJson();
        }
        try {
            // Only the part before the first underscore is kept, e.g. "en_US" becomes "en"; a
            // value with no underscore is kept whole.
            lang = lang.split("_")[0];
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A value starting with "_" leaves an empty prefix, e.g. "_en" gives "", so the default
        // language code is used instead.
        bundle.putString("lang", TextUtils.isEmpty(lang) ? LanguageUtil.getDefaultLanCode() : lang);
        startActivity(intent);
    }

    @Override
    public void onStart(DownloadEntity entity) {
        // A new dialog is built for each download; the previous reference is simply overwritten.
        pluginUpdateDialog = new PluginUpdateDialog(getContext());
        pluginUpdateDialog.show();
    }

    @Override
    public void onProgress(DownloadState state, long downloadSize, long totalSize, float progress) {
        if (pluginUpdateDialog != null)
            pluginUpdateDialog.updateProgress(progress);
    }

    @Override
    public void onError(Throwable e) {
        if (pluginUpdateDialog != null)
            pluginUpdateDialog.dismiss();
        ToastUtils.showShort(e.getMessage());
    }

    /**
     * Nothing happens when the download finishes or unzipping starts; the dialog stays open until
     * unzipping succeeds or fails.
     */
    @Override
    public void onSuccess(DownloadEntity entity, String path) {

    }

    @Override
    public void onUnzipStart() {

    }

    @Override
    public void onUnzipping() {

    }

    @Override
    public void onUnzipSuccess() {
        // Closing here, in onError and in onUnzipFailed means every path that ends the update also
        // closes the dialog.
        if (pluginUpdateDialog != null)
            pluginUpdateDialog.dismiss();
    }

    @Override
    public void onUnzipFailed(Throwable e) {
        if (pluginUpdateDialog != null)
            pluginUpdateDialog.dismiss();
        ToastUtils.showShort(e.getMessage());
    }

    /**
     * Asks for the invitee and shares the current house under its cached id and name. The listener
     * does not close the input dialog, and the share result comes back through the share-house
     * observers, which close the loading dialog.
     */
    private void showInviteMemberDialog() {
        RxDialogEditSureCancel inviteMemberDialog = new RxDialogEditSureCancel(getActivity());
        inviteMemberDialog.setTitle(LangUtils.getString("invite_member"));
        inviteMemberDialog.setSure(LangUtils.getString("confirm"));
        // The hint asks for a phone number in the Chinese region and an email address elsewhere;
        // the typed text is passed on unchanged.
        inviteMemberDialog.setInputHint(LangUtils.getString(LanguageUtil.isZhRegion() ? "phone" : "email"));
        inviteMemberDialog.setSureListener(new RxDialogEditSureCancel.OnSureListener() {
            @Override
            public void sure(View view, String inputText, Dialog dialog) {
                showLoadingDialog();
                viewModel.shareHouseName(UserCacheBean.HouseListBean.getInstance().getCurrentHouseId(), UserCacheBean.HouseListBean.getInstance().getCurrentHouseName(), inputText);
            }
        });
        inviteMemberDialog.show();
    }

    /**
     * Menu labels are looked up by LangUtils key once, when the view is built, so they follow the
     * language active at that moment.
     */
    private void setViewText() {
        viewBinding.tvHouseManage.setText(LangUtils.getString("house"));
        viewBinding.tvMemberManage.setText(LangUtils.getString("member"));
        viewBinding.tvFeedback.setText(LangUtils.getString("feedback"));
        viewBinding.tvMessages.setText(LangUtils.getString("message"));
        viewBinding.tvEngineMode.setText(LangUtils.getString("engineering"));
        viewBinding.tvSettings.setText(LangUtils.getString("setting"));
        viewBinding.tvAbout.setText(LangUtils.getString("about"));
    }
}
