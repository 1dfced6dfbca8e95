/*
 * Locks each screen built on it to portrait unless a subclass makes isScreenOrientationPortrait
 * return false. It also supplies LoadingDialog as the loading dialog that BaseActivity asks for.
 */
package com.veldefen.smart.heatpump.view.activity.base;

import android.content.pm.ActivityInfo;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;

import com.veldefen.smart.base.view.BaseActivity;
import com.veldefen.smart.heatpump.view.widget.dialog.LoadingDialog;

public class AppBaseActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // The check runs after super.onCreate, so a subclass override decides the orientation for
        // its own screen.
        if (isScreenOrientationPortrait()) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    protected boolean isScreenOrientationPortrait() {
        return true;
    }

    @Override
    protected AlertDialog getCustomLoadingDialog() {
        return new LoadingDialog(this);
    }
}
