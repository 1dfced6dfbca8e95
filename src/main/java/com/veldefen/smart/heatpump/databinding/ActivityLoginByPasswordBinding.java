/*
 * Gives typed access to the activity_login_by_password layout, whose ConstraintLayout root holds
 * an AppCompatButton, a CheckBox, a nested ConstraintLayout, two DotEditText fields, seven
 * ImageViews, nine TextViews and one plain View. Both inflate overloads inflate the layout and
 * delegate to bind, which is the only way to get an instance. bind checks the twenty-two children
 * one by one. It either returns a fully populated binding or throws a NullPointerException naming
 * the first missing id, so no field is null once an instance exists.
 */
package com.veldefen.smart.heatpump.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.veldefen.smart.heatpump.R;
import com.veldefen.smart.heatpump.view.widget.edittext.DotEditText;

public final class ActivityLoginByPasswordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnNext;

  @NonNull
  public final CheckBox cbProtocol;

  /**
   * Unlike the container in the one-click login binding, this ConstraintLayout is a child found by
   * id, not the root.
   */
  @NonNull
  public final ConstraintLayout clLanguageContainer;

  @NonNull
  public final DotEditText etPassword;

  @NonNull
  public final DotEditText etPhoneNumber;

  @NonNull
  public final ImageView ivDownArrow;

  @NonNull
  public final ImageView ivLanArrow;

  @NonNull
  public final ImageView ivLocation;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final ImageView ivPhone;

  @NonNull
  public final ImageView ivPwd;

  @NonNull
  public final ImageView ivRegionArrow;

  @NonNull
  public final TextView tvForgetPassword;

  @NonNull
  public final TextView tvLanguage;

  @NonNull
  public final TextView tvLocation;

  @NonNull
  public final TextView tvLoginLabel;

  @NonNull
  public final TextView tvLoginModeLabel;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final TextView tvProtocol;

  @NonNull
  public final TextView tvPwd;

  @NonNull
  public final TextView tvRegion;

  /**
   * Typed as a plain View, so bind accepts whatever view class carries v_login_bg, and callers get
   * only View methods.
   */
  @NonNull
  public final View vLoginBg;

  /**
   * Parameter order must match the argument list in bind exactly. Many neighbours share a type,
   * such as the seven ImageViews and nine TextViews, so a swap would still compile but would wire
   * the wrong view to a field.
   */
  private ActivityLoginByPasswordBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnNext, @NonNull CheckBox cbProtocol,
      @NonNull ConstraintLayout clLanguageContainer, @NonNull DotEditText etPassword,
      @NonNull DotEditText etPhoneNumber, @NonNull ImageView ivDownArrow,
      @NonNull ImageView ivLanArrow, @NonNull ImageView ivLocation, @NonNull ImageView ivLogo,
      @NonNull ImageView ivPhone, @NonNull ImageView ivPwd, @NonNull ImageView ivRegionArrow,
      @NonNull TextView tvForgetPassword, @NonNull TextView tvLanguage, @NonNull TextView tvLocation,
      @NonNull TextView tvLoginLabel, @NonNull TextView tvLoginModeLabel, @NonNull TextView tvPhone,
      @NonNull TextView tvProtocol, @NonNull TextView tvPwd, @NonNull TextView tvRegion,
      @NonNull View vLoginBg) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.cbProtocol = cbProtocol;
    this.clLanguageContainer = clLanguageContainer;
    this.etPassword = etPassword;
    this.etPhoneNumber = etPhoneNumber;
    this.ivDownArrow = ivDownArrow;
    this.ivLanArrow = ivLanArrow;
    this.ivLocation = ivLocation;
    this.ivLogo = ivLogo;
    this.ivPhone = ivPhone;
    this.ivPwd = ivPwd;
    this.ivRegionArrow = ivRegionArrow;
    this.tvForgetPassword = tvForgetPassword;
    this.tvLanguage = tvLanguage;
    this.tvLocation = tvLocation;
    this.tvLoginLabel = tvLoginLabel;
    this.tvLoginModeLabel = tvLoginModeLabel;
    this.tvPhone = tvPhone;
    this.tvProtocol = tvProtocol;
    this.tvPwd = tvPwd;
    this.tvRegion = tvRegion;
    this.vLoginBg = vLoginBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginByPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent-generated layout params and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginByPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The detached inflate followed by a manual addView means the returned view is always the
    // layout's own root, which bind needs. Attaching inside inflate would return the parent
    // instead. When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.activity_login_by_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in the same order as the fields and stop at the first null. For example, if both
   * iv_pwd and tv_region are absent, id holds R.id.iv_pwd at the break and only iv_pwd is
   * reported. If an id occurs more than once in the tree, one match is taken and the duplicate is
   * not reported.
   */
  @NonNull
  public static ActivityLoginByPasswordBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btn_next;
      AppCompatButton btnNext = rootView.findViewById(id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.cb_protocol;
      CheckBox cbProtocol = rootView.findViewById(id);
      if (cbProtocol == null) {
        break missingId;
      }

      id = R.id.cl_language_container;
      // findViewById infers ConstraintLayout from the variable's type. A view with this id but of
      // another class therefore throws ClassCastException instead of taking the missing-id path.
      ConstraintLayout clLanguageContainer = rootView.findViewById(id);
      if (clLanguageContainer == null) {
        break missingId;
      }

      id = R.id.et_password;
      DotEditText etPassword = rootView.findViewById(id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.et_phone_number;
      DotEditText etPhoneNumber = rootView.findViewById(id);
      if (etPhoneNumber == null) {
        break missingId;
      }

      id = R.id.iv_down_arrow;
      ImageView ivDownArrow = rootView.findViewById(id);
      if (ivDownArrow == null) {
        break missingId;
      }

      id = R.id.iv_lan_arrow;
      ImageView ivLanArrow = rootView.findViewById(id);
      if (ivLanArrow == null) {
        break missingId;
      }

      id = R.id.iv_location;
      ImageView ivLocation = rootView.findViewById(id);
      if (ivLocation == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      ImageView ivLogo = rootView.findViewById(id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.iv_phone;
      ImageView ivPhone = rootView.findViewById(id);
      if (ivPhone == null) {
        break missingId;
      }

      id = R.id.iv_pwd;
      ImageView ivPwd = rootView.findViewById(id);
      if (ivPwd == null) {
        break missingId;
      }

      id = R.id.iv_region_arrow;
      ImageView ivRegionArrow = rootView.findViewById(id);
      if (ivRegionArrow == null) {
        break missingId;
      }

      id = R.id.tv_forget_password;
      TextView tvForgetPassword = rootView.findViewById(id);
      if (tvForgetPassword == null) {
        break missingId;
      }

      id = R.id.tv_language;
      TextView tvLanguage = rootView.findViewById(id);
      if (tvLanguage == null) {
        break missingId;
      }

      id = R.id.tv_location;
      TextView tvLocation = rootView.findViewById(id);
      if (tvLocation == null) {
        break missingId;
      }

      id = R.id.tv_login_label;
      TextView tvLoginLabel = rootView.findViewById(id);
      if (tvLoginLabel == null) {
        break missingId;
      }

      id = R.id.tv_login_mode_label;
      TextView tvLoginModeLabel = rootView.findViewById(id);
      if (tvLoginModeLabel == null) {
        break missingId;
      }

      id = R.id.tv_phone;
      TextView tvPhone = rootView.findViewById(id);
      if (tvPhone == null) {
        break missingId;
      }

      id = R.id.tv_protocol;
      TextView tvProtocol = rootView.findViewById(id);
      if (tvProtocol == null) {
        break missingId;
      }

      id = R.id.tv_pwd;
      TextView tvPwd = rootView.findViewById(id);
      if (tvPwd == null) {
        break missingId;
      }

      id = R.id.tv_region;
      TextView tvRegion = rootView.findViewById(id);
      if (tvRegion == null) {
        break missingId;
      }

      id = R.id.v_login_bg;
      View vLoginBg = rootView.findViewById(id);
      if (vLoginBg == null) {
        break missingId;
      }

      // The root cast happens only after every child has been found, so a missing child is
      // reported before a wrong root type would be.
      return new ActivityLoginByPasswordBinding((ConstraintLayout) rootView, btnNext, cbProtocol,
          clLanguageContainer, etPassword, etPhoneNumber, ivDownArrow, ivLanArrow, ivLocation,
          ivLogo, ivPhone, ivPwd, ivRegionArrow, tvForgetPassword, tvLanguage, tvLocation,
          tvLoginLabel, tvLoginModeLabel, tvPhone, tvProtocol, tvPwd, tvRegion, vLoginBg);
    }
    // Reached only through a break, with id still holding the failed lookup; getResourceName gives
    // the full resource name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
