/*
 * Shows two switches that turn notice and system messages on or off, plus a button that clears
 * messages. loadDataAsync asks the view model for the user's settings, and the settings observer
 * sets both switches before it attaches their listeners. Flipping a switch shows a loading dialog
 * and sends 1 or 0. If the result is false, the switch is turned back with its listener detached
 * so no second update is sent. Clearing needs confirmation in a dialog, and a successful clear
 * posts a MessageClearEvent on RxBus.
 */
package com.veldefen.smart.heatpump.view.activity.me;

import android.widget.CompoundButton;

import com.blankj.utilcode.util.ToastUtils;
import com.veldefen.smart.base.utils.LangUtils;
import com.veldefen.smart.base.view.widget.dialog.RxDialogSureCancel;
import com.veldefen.smart.heatpump.R;
import com.veldefen.smart.heatpump.databinding.ActivityMessageSettingBinding;
import com.veldefen.smart.heatpump.model.event.MessageClearEvent;
import com.veldefen.smart.heatpump.view.activity.base.BaseVMActivity;
import com.veldefen.smart.heatpump.vm.me.MessageSettingVM;
import com.hwangjr.rxbus.RxBus;

public class MessageSettingActivity extends BaseVMActivity<MessageSettingVM, ActivityMessageSettingBinding> {


    @Override
    protected boolean isStatusBarDarkFont() {
        return false;
    }

    @Override
    protected void setActionBar() {
        super.setActionBar();
        setDarkBar();
        centerTitleView.setText(LangUtils.getString("clear_msg"));
    }

    @Override
    protected void loadDataAsync() {
        super.loadDataAsync();
        viewModel.getUserSetting();
    }

    @Override
    protected void initView() {
        super.initView();

        viewBinding.tvNoticeMessageLabel.setText(LangUtils.getString("notice_message"));
        viewBinding.tvNoticeMessageHint.setText(LangUtils.getString("notice_message_active_hint"));
        viewBinding.tvSystemMessageLabel.setText(LangUtils.getString("system_message"));
        viewBinding.tvSystemMessageHint.setText(LangUtils.getString("system_message_active_hint"));
        viewBinding.btnClear.setText(LangUtils.getString("clear_message"));

        // The listeners are only built here. They are attached in the settings observer, after the
        // stored states have been applied.
        noticeMessageListener = (buttonView, isChecked) -> {
            showLoadingDialog();
            // A checked switch sends 1 and an unchecked one sends 0, the same encoding the
            // settings observer reads back.
            viewModel.updateNoticeMessageState(isChecked ? 1 : 0);
        };
        systemMessageListener = (buttonView, isChecked) -> {
            showLoadingDialog();
            viewModel.updateSystemMessageState(isChecked ? 1 : 0);
        };
        viewBinding.btnClear.setOnClickListener(view -> showClearMessageDialog());
    }


    /**
     * Both fields are shared by initView and initObserver. They must be assigned before any
     * settings or result emission, or the observers would attach null and the switches would send
     * nothing.
     */
    CompoundButton.OnCheckedChangeListener noticeMessageListener;
    CompoundButton.OnCheckedChangeListener systemMessageListener;
    @Override
    protected void initObserver() {
        super.initObserver();

        viewModel.userSettingLiveData.observe(this, jsonObject -> {
            // getIntValue gives 0 for a missing key, so an absent "openNotice" shows as off. Only
            // the value 1 turns a switch on.
            int noticeOpen = jsonObject.getIntValue("openNotice");
            int systemOpen = jsonObject.getIntValue("openSys");
            viewBinding.sbNoticeMessage.setChecked(1 == noticeOpen);
            viewBinding.sbSystemMessage.setChecked(1 == systemOpen);

            // Attaching the listeners after setChecked keeps the switches from sending the stored
            // states back as user changes.
            viewBinding.sbNoticeMessage.setOnCheckedChangeListener(noticeMessageListener);
            viewBinding.sbSystemMessage.setOnCheckedChangeListener(systemMessageListener);
        });
        // On failure, flip the switch back without triggering another update
        viewModel.noticeMessageLiveData.observe(this, result -> {
            dismissLoadingDialog();
            if (!result) {
                viewBinding.sbNoticeMessage.setOnCheckedChangeListener(null);
                // isChecked already holds the user's new state, so inverting it restores the old
                // one. For example, the user turns the switch on, the request fails, and the
                // switch goes back to off.
                viewBinding.sbNoticeMessage.setChecked(!viewBinding.sbNoticeMessage.isChecked());
                viewBinding.sbNoticeMessage.setOnCheckedChangeListener(noticeMessageListener);
            }
        });
        viewModel.systemMessageLiveData.observe(this, result -> {
            dismissLoadingDialog();
            if (!result) {
                viewBinding.sbSystemMessage.setOnCheckedChangeListener(null);
                viewBinding.sbSystemMessage.setChecked(!viewBinding.sbSystemMessage.isChecked());
                viewBinding.sbSystemMessage.setOnCheckedChangeListener(systemMessageListener);
            }
        });
        // A failed clear only closes the loading dialog. The toast and event are sent only on
        // success.
        viewModel.getClearMessageLiveData().observe(this, result -> {
            dismissLoadingDialog();
            if (result) {
                ToastUtils.showShort(LangUtils.getString("success"));
                RxBus.get().post(new MessageClearEvent());
            }
        });
    }


    /**
     * Loading is shown only after the user confirms. No cancel listener is set, so cancelling
     * sends no request.
     */
    private void showClearMessageDialog() {
        new RxDialogSureCancel(this)
                .setTitle(LangUtils.getString("warning"))
                .setTitleColor(getResources().getColor(R.color.colorWarning))
                .setContent(LangUtils.getString("clear_message_tips"))
                .setSureListener((view, dialog) -> {
                    showLoadingDialog();
                    viewModel.clearMessage();
                })
                .show();

    }
}
