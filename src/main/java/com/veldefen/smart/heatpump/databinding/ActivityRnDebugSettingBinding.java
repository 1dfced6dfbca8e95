/*
 * Binds the views of the debug-setting screen: a confirm button, a switch, an address input and
 * two labels. Callers use the inflate overloads, which delegate to bind, or call bind directly on
 * an inflated view. bind looks up five children in a fixed order and throws on the first one
 * missing, so a caller never gets a holder with a null field.
 */
package com.veldefen.smart.heatpump.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.veldefen.smart.heatpump.R;

public final class ActivityRnDebugSettingBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Button btnConfirm;

    /**
     * Declared as android.widget.Switch, so callers read and set its on/off state through the
     * CompoundButton methods rather than by casting.
     */
    @NonNull
    public final Switch debugSwitch;

    /**
     * This field only holds the view reference; it does not validate or parse the text entered.
     */
    @NonNull
    public final EditText etIpInput;

    @NonNull
    public final TextView tvAddressLabel;

    @NonNull
    public final TextView tvSwitch;

    private ActivityRnDebugSettingBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnConfirm,
            @NonNull Switch debugSwitch, @NonNull EditText etIpInput, @NonNull TextView tvAddressLabel,
            @NonNull TextView tvSwitch) {
        this.rootView = rootView;
        this.btnConfirm = btnConfirm;
        this.debugSwitch = debugSwitch;
        this.etIpInput = etIpInput;
        this.tvAddressLabel = tvAddressLabel;
        this.tvSwitch = tvSwitch;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityRnDebugSettingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityRnDebugSettingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToParent false, inflate hands back the inflated root itself, and nothing is
        // added to the parent. With true, the root is added by the explicit addView, which fails
        // on a null parent.
        View root = inflater.inflate(R.layout.activity_rn_debug_setting, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityRnDebugSettingBinding bind(@NonNull View rootView) {
        int id;
        // The five lookups run in declaration order. Each stores its id first, so when one returns
        // null the break carries that id to the error path. If btn_confirm and debug_switch
        // resolve but et_ip_input does not, the message reports et_ip_input.
        missingId: {
            id = R.id.btn_confirm;
            Button btnConfirm = rootView.findViewById(id);
            if (btnConfirm == null) {
                break missingId;
            }

            id = R.id.debug_switch;
            Switch debugSwitch = rootView.findViewById(id);
            if (debugSwitch == null) {
                break missingId;
            }

            id = R.id.et_ip_input;
            EditText etIpInput = rootView.findViewById(id);
            if (etIpInput == null) {
                break missingId;
            }

            id = R.id.tv_address_label;
            TextView tvAddressLabel = rootView.findViewById(id);
            if (tvAddressLabel == null) {
                break missingId;
            }

            id = R.id.tv_switch;
            TextView tvSwitch = rootView.findViewById(id);
            if (tvSwitch == null) {
                break missingId;
            }

            // This return is reached only when all five lookups succeeded. The root must be a
            // ConstraintLayout, or the cast throws.
            return new ActivityRnDebugSettingBinding((ConstraintLayout) rootView, btnConfirm,
                    debugSwitch, etIpInput, tvAddressLabel, tvSwitch);
        }
        // getResourceName turns the numeric id into its readable resource name, so the exception
        // text identifies the view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
