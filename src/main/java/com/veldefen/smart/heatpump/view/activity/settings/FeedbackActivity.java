/*
 * Feedback form. Non-empty text is sent through FeedbackViewModel while a loading dialog shows.
 * The result LiveData closes the dialog, and on success it shows a toast and finishes. On failure
 * the screen stays open with the text kept for another try.
 */
package com.veldefen.smart.heatpump.view.activity.settings;

import android.text.TextUtils;

import com.blankj.utilcode.util.ToastUtils;
import com.veldefen.smart.base.utils.LangUtils;
import com.veldefen.smart.heatpump.databinding.ActivityFeedBackBinding;
import com.veldefen.smart.heatpump.view.activity.base.BaseVMActivity;
import com.veldefen.smart.heatpump.vm.settings.FeedbackViewModel;

/**
 * 界面 - 意见反馈
 */
public class FeedbackActivity extends BaseVMActivity<FeedbackViewModel, ActivityFeedBackBinding> {
    @Override
    protected void setActionBar() {
        super.setActionBar();
        setDarkBar();
        centerTitleView.setText(LangUtils.getString("feedback"));
    }

    @Override
    protected void initView() {
        super.initView();
        viewBinding.etFeedback.setHint(LangUtils.getString("feedback_input_hint"));
        viewBinding.btnSubmit.setText(LangUtils.getString("ok"));
        viewBinding.btnSubmit.setOnClickListener(v -> {
            // Rejects only zero-length input. Text made only of spaces still passes and is
            // submitted.
            if (TextUtils.isEmpty(viewBinding.etFeedback.getText().toString())) {
                ToastUtils.showShort(LangUtils.getString("feedback_empty"));
                return;
            }
            showLoadingDialog();
            viewModel.submitSuggestion(viewBinding.etFeedback.getText().toString());
        });

    }

    @Override
    protected boolean isStatusBarDarkFont() {
        return false;
    }

    @Override
    protected void initObserver() {
        super.initObserver();
        viewModel.getSubmitSuggestionLiveData().observe(this, isSuccess -> {
            dismissLoadingDialog();
            // isSuccess is unboxed here. A false result leaves the form open.
            if (isSuccess) {
                ToastUtils.showShort(LangUtils.getString("feedback_success"));
                finish();
            }
        });

    }
}
