package com.veldefen.smart.base.view.widget.dialog;

import android.app.Dialog;
import android.content.Context;

import com.veldefen.smart.heatpump.R;

/**
 * Base of the app's dialogs: borderless, dimmed, no title. Subclasses that return false from
 * isShowDefaultAnimation appear without the window animation.
 */
public class RxDialog extends Dialog {

    public RxDialog(Context context) {
        super(context, R.style.RxDialogTheme);
        // Called from the constructor, so an override runs before the subclass's fields are
        // initialised and must not depend on them.
        if (!isShowDefaultAnimation()) {
            getWindow().setWindowAnimations(0);
        }
    }

    protected boolean isShowDefaultAnimation() {
        return true;
    }
}
