/*
 * Application settings screen built from a list of JSON items supplied by AppSettingViewModel.
 * Data is requested in loadDataAsync. Once the list arrives, the user setting is requested and its
 * collectDeviceLog value sets the switch of item 2. Row taps navigate by position, and switch taps
 * send the new log-collection state. Logout clears the cached user, empties the stored
 * authorization, opens the main activity with the jump-to-login action and stops WebSocketService.
 */
package com.veldefen.smart.heatpump.view.activity.settings;

import android.content.Intent;
import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.fastjson.JSONObject;
import com.veldefen.smart.base.utils.LangUtils;
import com.veldefen.smart.heatpump.R;
import com.veldefen.smart.heatpump.app.HeatPumpApplication;
import com.veldefen.smart.heatpump.databinding.ActivityAppSettingBinding;
import com.veldefen.smart.heatpump.model.bean.MultiJsonItemEntity;
import com.veldefen.smart.heatpump.model.bean.cache.UserCacheBean;
import com.veldefen.smart.heatpump.model.constant.IntentAction;
import com.veldefen.smart.heatpump.service.WebSocketService;
import com.veldefen.smart.heatpump.view.activity.base.BaseVMActivity;
import com.veldefen.smart.heatpump.view.activity.main.VeldefenMainActivity;
import com.veldefen.smart.heatpump.view.activity.me.MessageSettingActivity;
import com.veldefen.smart.heatpump.view.adapter.AppSettingAdapter;
import com.veldefen.smart.heatpump.vm.AppSettingViewModel;
import com.veldefen.smart.retrofit.retrofit.RetrofitSDK;

/**
 * app 设置首页
 */
public class AppSettingActivity extends BaseVMActivity<AppSettingViewModel, ActivityAppSettingBinding> {
    /**
     * Starts empty and is filled by appSettingLiveData. Click handling relies on the order of that
     * list.
     */
    AppSettingAdapter appSettingAdapter;

    @Override
    protected void setActionBar() {
        super.setActionBar();
        setDarkBar();
        centerTitleView.setText(LangUtils.getString("setting"));
    }

    @Override
    protected void initView() {
        super.initView();
        viewBinding.tvLogout.setText(LangUtils.getString("log_out"));
        viewBinding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        appSettingAdapter = new AppSettingAdapter(null);
        appSettingAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.switch_button) {
                JSONObject item = appSettingAdapter.getItem(position).item;
                // The switch has flipped itself; the item follows it and its state is sent. The
                // loading dialog closes on collectDeviceLogLiveData.
                item.put("checked", !item.getBooleanValue("checked"));
                showLoadingDialog();
                // Sends 1 for checked and 0 for unchecked.
                viewModel.updateCollectDeviceLogState(item.getBooleanValue("checked") ? 1 : 0);
            }
        });
        appSettingAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Positions map to fixed rows: 0 security, 1 message settings, 2 debug settings, and
            // 10 the phone flow. Any other position does nothing.
            if (position == 0) {
                startActivity(AccountSecurityActivity.class);
                return;
            } else if (10 == position) {
                // Same choice as the zh-region branch of AccountSecurityActivity.toModify: set a
                // phone when none is stored, otherwise verify the old one first.
                if (TextUtils.isEmpty(UserCacheBean.UserInfoBean.getInstance().getUserPhone())) {
                    Intent intent = new Intent(this, SetPhoneOrEmailActivity.class);
                    intent.putExtra("type", 1);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(this, VerifyOldPhoneOrEmailActivity.class);
                    intent.putExtra("type", 1);
                    startActivity(intent);
                }
                return;
            } else if (1 == position) {
                startActivity(MessageSettingActivity.class);
            } else if(2 == position) {
                startActivity(DebugSettingActivity.class);
            }
        });
        viewBinding.recyclerView.setAdapter(appSettingAdapter);
        viewBinding.tvLogout.setOnClickListener(view -> {
            showLoadingDialog();
            viewModel.logout();
        });
    }

    @Override
    protected void loadDataAsync() {
        super.loadDataAsync();
        viewModel.getAppSettingData();
    }

    @Override
    protected void initObserver() {
        super.initObserver();
        viewModel.appSettingLiveData.observe(this, jsonObjects -> {
            appSettingAdapter.setNewInstance(jsonObjects);
            // The user setting is requested only after the list is in place, so its result has
            // item 2 to update.
            viewModel.getUserSetting();
        });
        viewModel.userSettingLiveData.observe(this, jsonObject -> {
            int enable = jsonObject.getIntValue("collectDeviceLog");
            // A list of 2 items or fewer has no index 2, so the setting is ignored.
            if (appSettingAdapter.getData().size() > 2) {
                MultiJsonItemEntity model = appSettingAdapter.getItem(2);
                if (model == null) {
                    return;
                }
                model.item.put("checked", enable == 1);
                // Redraws only row 2, so its switch shows the new state.
                appSettingAdapter.notifyItemChanged(2);
            }
        });
        viewModel.collectDeviceLogLiveData.observe(this, aBoolean -> {
            dismissLoadingDialog();
        });
        viewModel.logoutResultLiveData.observe(this, bool -> {
            dismissLoadingDialog();
            UserCacheBean.getInstance().clearAllCache();
            // Replaces the stored authorization with an empty string.
            RetrofitSDK.getInstance().setAuthorization("");
            Intent intent = new Intent(this, VeldefenMainActivity.class);
            intent.putExtra("intent_action", IntentAction.ACTION_JUMP_TO_LOGIN_ACTIVITY);
            startActivity(intent);
            //关闭websocket连接
            stopService(new Intent(HeatPumpApplication.getInstance(), WebSocketService.class));
        });
    }

    @Override
    protected boolean isStatusBarDarkFont() {
        return false;
    }
}
