/*
 * Binds the screen for entering a new phone number or email: a LinearLayout root with two
 * DotEditText inputs, a TextView named tvSmsGet, a title and an OK button. Both inflate overloads
 * create the view and hand it to bind. bind resolves all five children by id and returns a holder
 * only when every one exists.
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

public final class ActivitySetPhoneOrEmailBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button btnOk;

    /**
     * Both inputs are typed as DotEditText, so findViewById returns them as that class. A layout
     * that used a plain EditText under these ids would fail with ClassCastException during bind.
     */
    @NonNull
    public final DotEditText etCodeInput;

    @NonNull
    public final DotEditText etNewPhoneOrEmail;

    /**
     * This field is a plain TextView reference; any click handling is set up by the caller.
     */
    @NonNull
    public final TextView tvSmsGet;

    @NonNull
    public final TextView tvTitle;

    private ActivitySetPhoneOrEmailBinding(@NonNull LinearLayout rootView, @NonNull Button btnOk,
            @NonNull DotEditText etCodeInput, @NonNull DotEditText etNewPhoneOrEmail,
            @NonNull TextView tvSmsGet, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.btnOk = btnOk;
        this.etCodeInput = etCodeInput;
        this.etNewPhoneOrEmail = etNewPhoneOrEmail;
        this.tvSmsGet = tvSmsGet;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivitySetPhoneOrEmailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySetPhoneOrEmailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is built with the parent's layout params but not attached by the inflater, so
        // the method can return the layout root. The explicit addView handles attaching and needs
        // a non-null parent.
        View root = inflater.inflate(R.layout.activity_set_phone_or_email, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivitySetPhoneOrEmailBinding bind(@NonNull View rootView) {
        int id;
        // The checks go btn_ok, et_code_input, et_new_phone_or_email, tv_sms_get, tv_title, and id
        // tracks the current one. If tv_sms_get is absent, the first three succeed and the break
        // carries tv_sms_get's id to the message; tv_title is never searched.
        missingId: {
            id = R.id.btn_ok;
            Button btnOk = rootView.findViewById(id);
            if (btnOk == null) {
                break missingId;
            }

            id = R.id.et_code_input;
            DotEditText etCodeInput = rootView.findViewById(id);
            if (etCodeInput == null) {
                break missingId;
            }

            id = R.id.et_new_phone_or_email;
            DotEditText etNewPhoneOrEmail = rootView.findViewById(id);
            if (etNewPhoneOrEmail == null) {
                break missingId;
            }

            id = R.id.tv_sms_get;
            TextView tvSmsGet = rootView.findViewById(id);
            if (tvSmsGet == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = rootView.findViewById(id);
            if (tvTitle == null) {
                break missingId;
            }

            // Every child was found at this point. The root must be a LinearLayout, or the cast
            // throws.
            return new ActivitySetPhoneOrEmailBinding((LinearLayout) rootView, btnOk, etCodeInput,
                    etNewPhoneOrEmail, tvSmsGet, tvTitle);
        }
        // The stored id is converted to its resource name so the message shows which view was
        // missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
