package com.veldefen.smart.heatpump.view.widget.dialog;

import android.content.Context;
import android.view.LayoutInflater;

import androidx.appcompat.app.AlertDialog;

import com.veldefen.smart.heatpump.R;

/**
 * The app's loading dialog: a spinner that a tap outside does not close.
 */
public class LoadingDialog extends AlertDialog {

    public LoadingDialog(Context context) {
        super(context);
        setView(LayoutInflater.from(context).inflate(R.layout.dialog_loading, null));
        // Only outside taps are ignored. Cancelable stays at the default, so the back key still
        // closes it.
        setCanceledOnTouchOutside(false);
    }
}
