/*
 * Binds the activity_verify_old_phone_or_email layout to typed fields. inflate loads the layout
 * and passes its root to bind, which finds a Button, a DotEditText and three TextViews by id and
 * hands them, with the root, to the private constructor. The root here is a LinearLayout, so
 * getRoot and the final cast use that type rather than ConstraintLayout.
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

public final class ActivityVerifyOldPhoneOrEmailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final DotEditText etCodeInput;

  @NonNull
  public final TextView tvSmsGet;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final TextView tvTitle;

  private ActivityVerifyOldPhoneOrEmailBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnNext, @NonNull DotEditText etCodeInput, @NonNull TextView tvSmsGet,
      @NonNull TextView tvTips, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.etCodeInput = etCodeInput;
    this.tvSmsGet = tvSmsGet;
    this.tvTips = tvTips;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVerifyOldPhoneOrEmailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVerifyOldPhoneOrEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is deferred to this step so the view is added at most once; attachToParent true with
    // a null parent throws at addView.
    View root = inflater.inflate(R.layout.activity_verify_old_phone_or_email, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVerifyOldPhoneOrEmailBinding bind(@NonNull View rootView) {
    // Look up each required view; the first missing one is reported by its resource name.
    int id;
    // A failed lookup breaks out here with id still set to that lookup's id. For example, if
    // btn_next resolves but et_code_input does not, the message names et_code_input and the three
    // TextViews are never searched.
    missingId: {
      id = R.id.btn_next;
      Button btnNext = rootView.findViewById(id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.et_code_input;
      // Assigning to DotEditText casts the found view, so a view of another class under this id
      // throws ClassCastException rather than the missing-view error.
      DotEditText etCodeInput = rootView.findViewById(id);
      if (etCodeInput == null) {
        break missingId;
      }

      id = R.id.tv_sms_get;
      TextView tvSmsGet = rootView.findViewById(id);
      if (tvSmsGet == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = rootView.findViewById(id);
      if (tvTips == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ActivityVerifyOldPhoneOrEmailBinding((LinearLayout) rootView, btnNext, etCodeInput,
          tvSmsGet, tvTips, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
