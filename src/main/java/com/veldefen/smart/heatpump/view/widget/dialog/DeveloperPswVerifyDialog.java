/*
 * Shows a password prompt for developer mode and reports the outcome through VerifyCallback.
 * Confirm compares the typed text with a fixed string, calls verifySuccess or verifyFailure,
 * clears the input and dismisses. Cancel clears and dismisses without calling back. The toggle on
 * the right of the field flips between masked and plain text, tracked by showPassword. A new
 * CompositeDisposable is created on each attach to the window and disposed on detach.
 */
package com.veldefen.smart.heatpump.view.widget.dialog;

import android.content.Context;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.blankj.utilcode.util.ScreenUtils;
import com.veldefen.smart.base.view.widget.dialog.RxDialog;
import com.veldefen.smart.heatpump.R;
import com.veldefen.smart.heatpump.view.widget.edittext.DotEditText;

import io.reactivex.rxjava3.disposables.CompositeDisposable;

public class DeveloperPswVerifyDialog extends RxDialog {
    private TextView mTitleView;
    private DotEditText mPswEditText;
    private TextView mErrorLabel;
    private Button mCancelButton;
    private Button mConfirmButton;
    private View mDialogLayout;
    /**
     * Mirrors the field's mask state; it starts false because initViews hides the password first.
     */
    private boolean showPassword = false;
    /**
     * Values of zero or less skip setMaxLength, leaving the field's own limit as it is.
     */
    private int mMaxInputLength;
    protected CompositeDisposable mCompositeDisposable = null;

    private VerifyCallback mVerifyCallback;

    private Context mContext;

    public DeveloperPswVerifyDialog(Context context, int maxInputLength) {
        super(context);
        mContext = context;
        mMaxInputLength = maxInputLength;
        initViews();
    }

    private void initViews() {
        mDialogLayout = LayoutInflater.from(mContext).inflate(R.layout.dialog_psw_verify, null);
        mTitleView = mDialogLayout.findViewById(R.id.tv_modify_name_label);
        mPswEditText = mDialogLayout.findViewById(R.id.et_psw_view);
        mCancelButton = mDialogLayout.findViewById(R.id.cancel);
        mConfirmButton = mDialogLayout.findViewById(R.id.confirm);
        mErrorLabel = mDialogLayout.findViewById(R.id.error_label);

        mPswEditText.hidePassword();
        mPswEditText.setBottomLineStatus(View.GONE);
        mPswEditText.setTextChangeNoticeCallback(new DotEditText.TextChangeNoticeCallback() {
            @Override
            public void textChange() {
                // Any edit hides the error label, so a stale error does not stay up while the user
                // retypes.
                if (mErrorLabel != null) {
                    mErrorLabel.setVisibility(View.GONE);
                }
            }
        });
        mPswEditText.setInputType(InputType.TYPE_CLASS_TEXT);
        mPswEditText.setRightTextClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips the field first and then the flag, so the flag matches what the field now
                // shows.
                if (showPassword == true) {
                    mPswEditText.hidePassword();
                } else {
                    mPswEditText.showPassword();
                }
                showPassword = !showPassword;
            }
        });
        // The layout is at least 80% of the screen width, e.g. 864 px on a 1080 px wide display.
        mDialogLayout.setMinimumWidth((int) (ScreenUtils.getScreenWidth() * 0.8));

        mConfirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no callback set, confirm does nothing: the input stays and the dialog stays
                // open.
                if (mVerifyCallback != null) {
                    if (TextUtils.equals(mPswEditText.getText(), "<DEVELOPER_PASSWORD>")) {
                        mVerifyCallback.verifySuccess();
                    } else {
                        mVerifyCallback.verifyFailure();
                    }
                    // Clearing before dismiss means the next show starts with an empty field
                    // whatever the outcome.
                    mPswEditText.clearInput();

                    dismiss();
                }
            }
        });

        mCancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPswEditText.clearInput();
                dismiss();
            }
        });

        if (mMaxInputLength > 0) {
            mPswEditText.setMaxLength(mMaxInputLength);
        }
        mTitleView.setText("输入密码");
        mPswEditText.setInputHint("请输入开发者模式密码");

        setContentView(mDialogLayout);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // A fresh container is made on each attach, since a disposed CompositeDisposable disposes
        // anything added to it later.
        mCompositeDisposable = new CompositeDisposable();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (mCompositeDisposable != null) {
            mCompositeDisposable.dispose();
        }
    }

    public interface VerifyCallback {
        void verifySuccess();

        void verifyFailure();
    }

    public void setVerifyCallback(VerifyCallback verifyCallback) {
        mVerifyCallback = verifyCallback;
    }
}
