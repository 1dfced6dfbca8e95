/*
 * Builds the dialog view from one layout in the constructor and labels the two buttons with the
 * language pack's confirm and cancel texts. The window is sized to four fifths of the screen
 * width. Setters change the bound views and return this for chaining before show. The sure button
 * goes through onSureClick, a hook subclasses replace to pass extra data. The cancel button calls
 * its listener directly. Both buttons close the dialog after their callback.
 */
package com.veldefen.smart.base.view.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.ScreenUtils;
import com.veldefen.smart.base.utils.LangUtils;
import com.veldefen.smart.heatpump.R;

/**
 * Title, message and two buttons. A button runs its listener and then closes the dialog.
 */
public class RxDialogSureCancel extends RxDialog {
    /**
     * Bound once in the constructor and left protected so subclasses can use editText and
     * cancelView.
     */
    protected final ImageView iconView;
    protected final TextView titleView;
    protected final TextView contentView;
    protected final EditText editText;
    protected final TextView sureView;
    protected final TextView cancelView;

    private OnClickListener sureListener;
    private OnClickListener cancelListener;

    public RxDialogSureCancel(Context context) {
        super(context);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_rx_sure_cancel, null);
        iconView = view.findViewById(R.id.rx_dialog_icon);
        titleView = view.findViewById(R.id.rx_dialog_title);
        contentView = view.findViewById(R.id.rx_dialog_content);
        editText = view.findViewById(R.id.rx_dialog_edit);
        sureView = view.findViewById(R.id.rx_dialog_sure);
        cancelView = view.findViewById(R.id.rx_dialog_cancel);
        // Default labels come from the language pack. A key missing there shows as the key itself,
        // e.g. "confirm".
        sureView.setText(LangUtils.getString("confirm"));
        cancelView.setText(LangUtils.getString("cancel"));
        sureView.setOnClickListener(v -> {
            // The callback runs before dismiss, so it can still read the dialog's views. The
            // dialog closes afterward whatever the callback does.
            onSureClick(v);
            dismiss();
        });
        cancelView.setOnClickListener(v -> {
            if (cancelListener != null) {
                cancelListener.onClick(v, this);
            }
            dismiss();
        });
        setContentView(view);
        // Width is the screen width times 4 / 5 in integer math, e.g. 1080 px gives 864. Height
        // follows the content.
        getWindow().setLayout(ScreenUtils.getScreenWidth() * 4 / 5, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    protected void onSureClick(View v) {
        if (sureListener != null) {
            sureListener.onClick(v, this);
        }
    }

    public RxDialogSureCancel setTitle(String title) {
        titleView.setText(title);
        // An empty or null title hides the title row instead of leaving a blank line.
        titleView.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        return this;
    }

    public RxDialogSureCancel setTitleColor(int color) {
        titleView.setTextColor(color);
        return this;
    }

    public RxDialogSureCancel setIcon(int drawableRes) {
        iconView.setImageResource(drawableRes);
        iconView.setVisibility(View.VISIBLE);
        return this;
    }

    public RxDialogSureCancel setContent(String content) {
        contentView.setText(content);
        contentView.setVisibility(TextUtils.isEmpty(content) ? View.GONE : View.VISIBLE);
        return this;
    }

    public RxDialogSureCancel setSure(String sure) {
        sureView.setText(sure);
        return this;
    }

    public RxDialogSureCancel setCancel(String cancel) {
        cancelView.setText(cancel);
        return this;
    }

    public RxDialogSureCancel setSureListener(OnClickListener listener) {
        sureListener = listener;
        return this;
    }

    public RxDialogSureCancel setCancelListener(OnClickListener listener) {
        cancelListener = listener;
        return this;
    }

    /**
     * Whether back and a tap outside close the dialog.
     */
    public RxDialogSureCancel setCancelableEx(boolean cancelable) {
        // Dialog keeps these two flags separately; setting both makes back and an outside tap
        // behave the same.
        setCancelable(cancelable);
        setCanceledOnTouchOutside(cancelable);
        return this;
    }

    /**
     * Receives the dialog itself so a listener can close or inspect it without keeping its own
     * reference.
     */
    public interface OnClickListener {
        void onClick(View view, Dialog dialog);
    }
}
