/*
 * Holds typed references to the views of the forget-password layout, whose root is a
 * ConstraintLayout. An instance comes either from inflate, which builds
 * R.layout.activity_forget_password and passes its root to bind, or from calling bind directly on
 * a view that is already inflated. bind resolves the thirteen child views by ID and constructs the
 * object only once all of them are present, so every public field is non-null afterwards. getRoot
 * hands back the root ConstraintLayout.
 */
package com.veldefen.smart.heatpump.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.veldefen.smart.heatpump.R;
import com.veldefen.smart.heatpump.view.widget.edittext.DotEditText;

public final class ActivityForgetPasswordBinding implements ViewBinding {
  /**
   * Kept private; callers reach the root through getRoot, which the ViewBinding interface
   * requires.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnNextStep;

  @NonNull
  public final DotEditText etPhoneNumber;

  @NonNull
  public final DotEditText etSmsInput;

  @NonNull
  public final ImageView ivLocation;

  @NonNull
  public final ImageView ivPhone;

  @NonNull
  public final ImageView ivRegionArrow;

  @NonNull
  public final ImageView ivSms;

  @NonNull
  public final TextView tvLocation;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final TextView tvRegion;

  @NonNull
  public final TextView tvSms;

  @NonNull
  public final TextView tvSmsGet;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private so that instances come only from bind, which has already checked every view argument
   * for null.
   */
  private ActivityForgetPasswordBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnNextStep, @NonNull DotEditText etPhoneNumber,
      @NonNull DotEditText etSmsInput, @NonNull ImageView ivLocation, @NonNull ImageView ivPhone,
      @NonNull ImageView ivRegionArrow, @NonNull ImageView ivSms, @NonNull TextView tvLocation,
      @NonNull TextView tvPhone, @NonNull TextView tvRegion, @NonNull TextView tvSms,
      @NonNull TextView tvSmsGet, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnNextStep = btnNextStep;
    this.etPhoneNumber = etPhoneNumber;
    this.etSmsInput = etSmsInput;
    this.ivLocation = ivLocation;
    this.ivPhone = ivPhone;
    this.ivRegionArrow = ivRegionArrow;
    this.ivSms = ivSms;
    this.tvLocation = tvLocation;
    this.tvPhone = tvPhone;
    this.tvRegion = tvRegion;
    this.tvSms = tvSms;
    this.tvSmsGet = tvSmsGet;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Overload with no parent: the inflated root gets no layout params from a parent and is not
   * attached anywhere.
   */
  @NonNull
  public static ActivityForgetPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityForgetPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the layout's own root rather than
    // the parent. A given parent still supplies layout params, and attaching is done separately
    // below.
    View root = inflater.inflate(R.layout.activity_forget_password, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, since it is dereferenced here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityForgetPasswordBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup stores its ID in id before searching. A null result breaks out of this labelled
    // block with id still naming that view, so the exception below reports the first missing view
    // in this lookup order.
    missingId: {
      id = R.id.btn_next_step;
      // findViewById is generic, so the result is typed without an explicit cast; a view with this
      // ID of another class fails this assignment with ClassCastException rather than being
      // reported as missing.
      AppCompatButton btnNextStep = rootView.findViewById(id);
      if (btnNextStep == null) {
        break missingId;
      }

      id = R.id.et_phone_number;
      DotEditText etPhoneNumber = rootView.findViewById(id);
      if (etPhoneNumber == null) {
        break missingId;
      }

      id = R.id.et_sms_input;
      DotEditText etSmsInput = rootView.findViewById(id);
      if (etSmsInput == null) {
        break missingId;
      }

      id = R.id.iv_location;
      ImageView ivLocation = rootView.findViewById(id);
      if (ivLocation == null) {
        break missingId;
      }

      id = R.id.iv_phone;
      ImageView ivPhone = rootView.findViewById(id);
      if (ivPhone == null) {
        break missingId;
      }

      id = R.id.iv_region_arrow;
      ImageView ivRegionArrow = rootView.findViewById(id);
      if (ivRegionArrow == null) {
        break missingId;
      }

      id = R.id.iv_sms;
      ImageView ivSms = rootView.findViewById(id);
      if (ivSms == null) {
        break missingId;
      }

      id = R.id.tv_location;
      TextView tvLocation = rootView.findViewById(id);
      if (tvLocation == null) {
        break missingId;
      }

      id = R.id.tv_phone;
      TextView tvPhone = rootView.findViewById(id);
      if (tvPhone == null) {
        break missingId;
      }

      id = R.id.tv_region;
      TextView tvRegion = rootView.findViewById(id);
      if (tvRegion == null) {
        break missingId;
      }

      id = R.id.tv_sms;
      TextView tvSms = rootView.findViewById(id);
      if (tvSms == null) {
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

      // Reaching this line means all thirteen views were found. The cast assumes the root is a
      // ConstraintLayout; any other root type fails here with ClassCastException.
      return new ActivityForgetPasswordBinding((ConstraintLayout) rootView, btnNextStep,
          etPhoneNumber, etSmsInput, ivLocation, ivPhone, ivRegionArrow, ivSms, tvLocation, tvPhone,
          tvRegion, tvSms, tvSmsGet, tvTitle);
    }
    // getResourceName turns the numeric ID back into its package:id/name form. For example, a
    // missing tv_sms_get yields a message ending in id/tv_sms_get.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
