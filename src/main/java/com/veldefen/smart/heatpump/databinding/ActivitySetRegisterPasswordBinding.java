/*
 * Binds the password-setting screen: a confirm button, a DotEditText password field, a
 * validity-hint text and a title inside a LinearLayout root. One field, clContainer, is not looked
 * up at all. It holds the same object as the root, so getRoot and clContainer return one view. The
 * other four children are resolved by id in order, and the first one missing raises an exception
 * naming it.
 */
package com.veldefen.smart.heatpump.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.veldefen.smart.heatpump.R;
import com.veldefen.smart.heatpump.view.widget.edittext.DotEditText;

public final class ActivitySetRegisterPasswordBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button btnConfirm;

    /**
     * This field and getRoot refer to the same LinearLayout instance, so changes made through
     * either one affect the whole screen.
     */
    @NonNull
    public final LinearLayout clContainer;

    @NonNull
    public final DotEditText etPassword;

    @NonNull
    public final TextView tvPasswordValidTips;

    @NonNull
    public final TextView tvTitle;

    private ActivitySetRegisterPasswordBinding(@NonNull LinearLayout rootView,
            @NonNull Button btnConfirm, @NonNull LinearLayout clContainer,
            @NonNull DotEditText etPassword, @NonNull TextView tvPasswordValidTips,
            @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.btnConfirm = btnConfirm;
        this.clContainer = clContainer;
        this.etPassword = etPassword;
        this.tvPasswordValidTips = tvPasswordValidTips;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivitySetRegisterPasswordBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySetRegisterPasswordBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater uses the parent only for layout params and returns the root. addView
        // attaches it when requested, and a null parent with attachToParent true fails there.
        View root = inflater.inflate(R.layout.activity_set_register_password, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivitySetRegisterPasswordBinding bind(@NonNull View rootView) {
        int id;
        // Four id lookups run here; the container step between them does no lookup. id always
        // holds the last attempted id, so a break reports btn_confirm, et_password,
        // tv_password_valid_tips or tv_title, whichever is the first absent.
        missingId: {
            id = R.id.btn_confirm;
            Button btnConfirm = rootView.findViewById(id);
            if (btnConfirm == null) {
                break missingId;
            }

            // The container is the root view itself
            LinearLayout clContainer = (LinearLayout) rootView;

            // Because the container step sets no id, a missing et_password is reported as
            // et_password and not confused with the container.
            id = R.id.et_password;
            DotEditText etPassword = rootView.findViewById(id);
            if (etPassword == null) {
                break missingId;
            }

            id = R.id.tv_password_valid_tips;
            TextView tvPasswordValidTips = rootView.findViewById(id);
            if (tvPasswordValidTips == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = rootView.findViewById(id);
            if (tvTitle == null) {
                break missingId;
            }

            // The root is cast again here as the root field. That cast cannot fail at this point,
            // because the same cast already succeeded for the container.
            return new ActivitySetRegisterPasswordBinding((LinearLayout) rootView, btnConfirm,
                    clContainer, etPassword, tvPasswordValidTips, tvTitle);
        }
        // Only the four looked-up ids can appear in this message; the container never leads to
        // this path.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
