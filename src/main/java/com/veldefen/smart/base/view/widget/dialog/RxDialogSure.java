/*
 * Single-button form of the sure/cancel dialog. The cancel button is hidden once in the
 * constructor. The setters are overridden only so chained calls keep the RxDialogSure type.
 */
package com.veldefen.smart.base.view.widget.dialog;

import android.content.Context;
import android.view.View;

/**
 * Title, message and a single button.
 */
public class RxDialogSure extends RxDialogSureCancel {

    public RxDialogSure(Context context) {
        super(context);
        cancelView.setVisibility(View.GONE);
    }

    @Override
    public RxDialogSure setTitle(String title) {
        super.setTitle(title);
        return this;
    }

    @Override
    public RxDialogSure setTitleColor(int color) {
        super.setTitleColor(color);
        return this;
    }

    public RxDialogSure setContent(String content, Context context) {
        // Empty or null content hides the message line, as in the parent.
        super.setContent(content);
        return this;
    }

    @Override
    public RxDialogSure setSure(String sure) {
        super.setSure(sure);
        return this;
    }

    @Override
    public RxDialogSure setSureListener(OnClickListener listener) {
        super.setSureListener(listener);
        return this;
    }
}
