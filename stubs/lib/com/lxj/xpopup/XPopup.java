// Stands in for XPopup (com.lxj.xpopup), not served here: the entry point that hands out a custom
// popup for the given screen.
package com.lxj.xpopup;

import android.content.Context;

import com.lxj.xpopup.core.BasePopupView;

public class XPopup {

    public static class Builder {
        public Builder(Context context) {
        }

        /** The popup shows in the context it was made with, when show() is called. */
        public BasePopupView asCustom(BasePopupView popupView) {
            return popupView;
        }
    }
}
