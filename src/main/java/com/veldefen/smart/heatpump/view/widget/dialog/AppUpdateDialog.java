/*
 * Builds an in-app update prompt with a version title, release notes, an update button, a close
 * icon and a progress bar. The constructor inflates and wires everything at once, so the chained
 * setters can run right after construction. Tapping the update area calls the update listener and
 * then locks the dialog against cancelling, after which callers feed updateProgress. The close
 * icon shows only while the dialog is cancelable, and every dismiss makes the update button
 * visible again.
 */
package com.veldefen.smart.heatpump.view.widget.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.veldefen.smart.base.view.widget.dialog.RxDialog;
import com.veldefen.smart.heatpump.R;
import com.jakewharton.rxbinding4.view.RxView;

import java.util.concurrent.TimeUnit;

public class AppUpdateDialog extends RxDialog implements DialogInterface.OnDismissListener {
    //新版本Tips
    private TextView mNewAppVersionView;
    //更新信息描述
    private TextView mUpdateInfoDescribeView;
    //更新按钮
    private TextView mUpdateBtn;
    //关闭按钮
    private View mCancelView;
    //更新进度
    private ProgressBar mProgressBar;
    private OnClickListener updateListener;
    private OnClickListener cancelListener;

    public AppUpdateDialog(Activity context) {
        super(context);
        initView();
    }


    /**
     * 设置版本信息
     *
     * @param versionNo
     */
    public AppUpdateDialog setVersionNo(CharSequence versionNo) {
        // Spannable text gets LinkMovementMethod so clickable spans such as links respond to taps;
        // plain text keeps the default movement.
        if (versionNo instanceof SpannableString)
            mNewAppVersionView.setMovementMethod(LinkMovementMethod.getInstance());
        mNewAppVersionView.setText(versionNo);
        return this;
    }

    /**
     * 设置版本内容
     *
     * @param versionContent
     */
    public AppUpdateDialog setVersionContent(CharSequence versionContent) {
        if (versionContent instanceof SpannableString)
            mUpdateInfoDescribeView.setMovementMethod(LinkMovementMethod.getInstance());
        mUpdateInfoDescribeView.setText(versionContent);
        return this;
    }

    /**
     * 确定
     *
     * @param strSure
     */
    public AppUpdateDialog setSure(String strSure) {
        mUpdateBtn.setText(strSure);
        return this;
    }


    public AppUpdateDialog setUpdateListener(OnClickListener updateListener) {
        this.updateListener = updateListener;
        return this;
    }

    public AppUpdateDialog setCancelListener(OnClickListener cancelListener) {
        this.cancelListener = cancelListener;
        return this;
    }

    public interface OnClickListener {
        void onClick(View view, Dialog dialog);
    }

    @Override
    public void setCancelable(boolean flag) {
        super.setCancelable(flag);
        // Keeps the close icon in step with cancelability: false hides it entirely (GONE), so a
        // non-cancelable dialog offers no close control.
        mCancelView.setVisibility(flag ? View.VISIBLE : View.GONE);
    }

    public void updateProgress(int progress) {
        // The scale is 0 to 100, set in initView; 45 fills the bar to 45%.
        mProgressBar.setProgress(progress);
    }

    private void initView() {
        @SuppressLint("InflateParams")
        View mDialogLayout = LayoutInflater.from(getContext()).inflate(R.layout.dialog_app_update, null);
        mNewAppVersionView = mDialogLayout.findViewById(R.id.new_app_version);
        mUpdateInfoDescribeView = mDialogLayout.findViewById(R.id.update_info_describe);
        View updateLayout = mDialogLayout.findViewById(R.id.fl_update);
        mUpdateBtn = mDialogLayout.findViewById(R.id.update_btn);
        mCancelView = mDialogLayout.findViewById(R.id.iv_close);
        mCancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses before the cancel listener runs, so the listener sees an already
                // dismissed dialog.
                dismiss();
                if (cancelListener != null) {
                    cancelListener.onClick(v, AppUpdateDialog.this);
                }
            }
        });
        mProgressBar = mDialogLayout.findViewById(R.id.progress_bar);
        mProgressBar.setMax(100);

        RxView.clicks(updateLayout)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(unit -> {
                    // The tap is ignored while the update button is hidden or no listener is set;
                    // once it fires, back press and outside touches stop closing the dialog.
                    if (mUpdateBtn.getVisibility() == View.VISIBLE && updateListener != null) {
                        updateListener.onClick(mUpdateBtn, this);
                        setCancelable(false);
                        setCanceledOnTouchOutside(false);
                    }
                });
        setOnDismissListener(this);

        // Starts non-cancelable, which through the override also hides the close icon until a
        // caller passes true.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        setContentView(mDialogLayout);
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        // Restores the update button so the next show accepts update taps, since the click handler
        // checks its visibility.
        mUpdateBtn.setVisibility(View.VISIBLE);
    }

}
