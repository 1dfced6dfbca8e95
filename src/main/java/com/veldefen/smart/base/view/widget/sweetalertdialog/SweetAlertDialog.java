/*
 * Inflates one layout holding a title, a progress bar and a confirm button, sizes the window to
 * four fifths of the screen width, then applies the starting type. changeAlertType can run again
 * while the dialog is showing. It shows the bar only for the progress type and picks the title
 * color, so one dialog can go from loading to a result. ProgressHelper is an inner class that
 * writes to this dialog's bar.
 */
package com.veldefen.smart.base.view.widget.sweetalertdialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.ScreenUtils;
import com.veldefen.smart.base.view.widget.dialog.RxDialog;
import com.veldefen.smart.heatpump.R;

/**
 * Alert that can change its type while shown, e.g. from progress to success or error.
 */
public class SweetAlertDialog extends RxDialog {
    public static final int NORMAL_TYPE = 0;
    public static final int ERROR_TYPE = 1;
    public static final int SUCCESS_TYPE = 2;
    public static final int WARNING_TYPE = 3;
    /**
     * Any value not listed here, 4 included, is handled like NORMAL_TYPE by changeAlertType.
     */
    public static final int PROGRESS_TYPE = 5;

    private final TextView titleView;
    private final ProgressBar progressBar;
    private final Button confirmButton;
    private final ProgressHelper progressHelper;

    public SweetAlertDialog(Context context, int alertType) {
        super(context);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_sweet_alert, null);
        titleView = view.findViewById(R.id.sweet_title);
        progressBar = view.findViewById(R.id.sweet_progress);
        confirmButton = view.findViewById(R.id.sweet_confirm);
        // Confirm only closes the dialog; it has no callback.
        confirmButton.setOnClickListener(v -> dismiss());
        progressHelper = new ProgressHelper();
        setContentView(view);
        getWindow().setLayout(ScreenUtils.getScreenWidth() * 4 / 5, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Called last because it uses the views bound above.
        changeAlertType(alertType);
    }

    public SweetAlertDialog setTitleText(String text) {
        titleView.setText(text);
        return this;
    }

    public SweetAlertDialog setConfirmText(String text) {
        confirmButton.setText(text);
        // An empty or null label hides the button, which leaves no button to close the dialog.
        confirmButton.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
        return this;
    }

    public void changeAlertType(int alertType) {
        progressBar.setVisibility(alertType == PROGRESS_TYPE ? View.VISIBLE : View.GONE);
        // Normal and progress keep the primary font color; only success, error and warning change
        // it.
        int colorRes = R.color.font_color_primary;
        if (alertType == SUCCESS_TYPE) {
            colorRes = R.color.device_status_color_normal;
        } else if (alertType == ERROR_TYPE) {
            colorRes = R.color.device_status_color_error;
        } else if (alertType == WARNING_TYPE) {
            colorRes = R.color.colorWarning;
        }
        titleView.setTextColor(ContextCompat.getColor(getContext(), colorRes));
    }

    public ProgressHelper getProgressHelper() {
        return progressHelper;
    }

    public class ProgressHelper {
        /**
         * @param progress from 0 to 1
         */
        public void setProgress(float progress) {
            // Scales a 0..1 fraction to the bar's max and rounds, e.g. 0.456 with max 100 sets 46.
            // Results outside the bar's range are clamped by ProgressBar.
            progressBar.setProgress(Math.round(progress * progressBar.getMax()));
        }
    }
}
