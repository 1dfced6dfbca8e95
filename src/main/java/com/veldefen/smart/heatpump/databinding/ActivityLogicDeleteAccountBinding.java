/*
 * Wraps the activity_logic_delete_account layout, whose root is a LinearLayout, in a holder with
 * non-null references to a Button, a DotEditText and three TextViews. Callers either inflate the
 * layout through an inflate method or pass an already inflated view to bind. Both paths end in
 * bind, which resolves every required child once, so later access is a plain field read.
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

public final class ActivityLogicDeleteAccountBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final DotEditText etSmsInput;

  @NonNull
  public final TextView tvPhoneNumber;

  @NonNull
  public final TextView tvSmsGet;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private so instances only come from bind, which has already checked every argument against the
   * view tree.
   */
  private ActivityLogicDeleteAccountBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnConfirm, @NonNull DotEditText etSmsInput,
      @NonNull TextView tvPhoneNumber, @NonNull TextView tvSmsGet, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.etSmsInput = etSmsInput;
    this.tvPhoneNumber = tvPhoneNumber;
    this.tvSmsGet = tvSmsGet;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLogicDeleteAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLogicDeleteAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached and then added by hand if requested; passing parent still lets
    // the inflater apply its layout params. A true attachToParent with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.activity_logic_delete_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up children in a fixed order and stops at the first absent one, so when several ids are
   * missing only the first in this order is reported. For example, a layout lacking both
   * et_sms_input and tv_title reports et_sms_input.
   */
  @NonNull
  public static ActivityLogicDeleteAccountBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btn_confirm;
      Button btnConfirm = rootView.findViewById(id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.et_sms_input;
      DotEditText etSmsInput = rootView.findViewById(id);
      if (etSmsInput == null) {
        break missingId;
      }

      id = R.id.tv_phone_number;
      TextView tvPhoneNumber = rootView.findViewById(id);
      if (tvPhoneNumber == null) {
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

      return new ActivityLogicDeleteAccountBinding((LinearLayout) rootView, btnConfirm, etSmsInput,
          tvPhoneNumber, tvSmsGet, tvTitle);
    }
    // Reached only through a break, with id still holding the failed lookup; getResourceName turns
    // that number into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
