/*
 * Binds the activity_login_by_sms layout to typed fields. Both inflate overloads build the view
 * tree and pass its root to bind. bind looks up twenty-four child views by id in a fixed order and
 * hands them, with the root, to the private constructor. Because bind is the only path to that
 * constructor, a returned binding never holds a null field; if any id is absent, bind throws and
 * no binding is produced. The layout root must be a ConstraintLayout, since bind casts it to that
 * type.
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

/**
 * Every field is final and set once in the constructor, so a binding stays tied to the one view
 * tree it was built from; binding a different root means calling bind again and getting a new
 * object.
 */
public final class ActivityLoginBySmsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnLogin;

  @NonNull
  public final CheckBox cbProtocol;

  @NonNull
  public final ConstraintLayout clLanguageContainer;

  /**
   * DotEditText is this app's own widget class; the binding only stores whatever view of that type
   * sits under et_phone_number and adds no behaviour of its own.
   */
  @NonNull
  public final DotEditText etPhoneNumber;

  @NonNull
  public final DotEditText etSmsInput;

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
  public final ImageView ivRegionArrow;

  @NonNull
  public final ImageView ivSms;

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
  public final TextView tvRegion;

  @NonNull
  public final TextView tvSms;

  @NonNull
  public final TextView tvSmsGet;

  @NonNull
  public final TextView tvVersionInfo;

  /**
   * Declared as plain View, so any view class placed under v_login_bg satisfies the lookup, while
   * the other fields need the matching widget type or the assignment cast in bind fails.
   */
  @NonNull
  public final View vLoginBg;

  private ActivityLoginBySmsBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnLogin, @NonNull CheckBox cbProtocol,
      @NonNull ConstraintLayout clLanguageContainer, @NonNull DotEditText etPhoneNumber,
      @NonNull DotEditText etSmsInput, @NonNull ImageView ivDownArrow,
      @NonNull ImageView ivLanArrow, @NonNull ImageView ivLocation, @NonNull ImageView ivLogo,
      @NonNull ImageView ivPhone, @NonNull ImageView ivRegionArrow, @NonNull ImageView ivSms,
      @NonNull TextView tvForgetPassword, @NonNull TextView tvLanguage, @NonNull TextView tvLocation,
      @NonNull TextView tvLoginLabel, @NonNull TextView tvLoginModeLabel, @NonNull TextView tvPhone,
      @NonNull TextView tvProtocol, @NonNull TextView tvRegion, @NonNull TextView tvSms,
      @NonNull TextView tvSmsGet, @NonNull TextView tvVersionInfo, @NonNull View vLoginBg) {
    // Reached only from bind after all twenty-four lookups succeeded, so each argument stored here
    // is non-null.
    this.rootView = rootView;
    this.btnLogin = btnLogin;
    this.cbProtocol = cbProtocol;
    this.clLanguageContainer = clLanguageContainer;
    this.etPhoneNumber = etPhoneNumber;
    this.etSmsInput = etSmsInput;
    this.ivDownArrow = ivDownArrow;
    this.ivLanArrow = ivLanArrow;
    this.ivLocation = ivLocation;
    this.ivLogo = ivLogo;
    this.ivPhone = ivPhone;
    this.ivRegionArrow = ivRegionArrow;
    this.ivSms = ivSms;
    this.tvForgetPassword = tvForgetPassword;
    this.tvLanguage = tvLanguage;
    this.tvLocation = tvLocation;
    this.tvLoginLabel = tvLoginLabel;
    this.tvLoginModeLabel = tvLoginModeLabel;
    this.tvPhone = tvPhone;
    this.tvProtocol = tvProtocol;
    this.tvRegion = tvRegion;
    this.tvSms = tvSms;
    this.tvSmsGet = tvSmsGet;
    this.tvVersionInfo = tvVersionInfo;
    this.vLoginBg = vLoginBg;
  }

  /**
   * Narrows ViewBinding's View return type to ConstraintLayout, so ConstraintLayout methods can be
   * called on the root without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBySmsBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating with no parent and no attachment; with a null parent, LayoutInflater
    // ignores the root's layout_ attributes from the XML.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBySmsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false so that inflate returns the layout root rather than parent, while a
    // non-null parent still lets the root's layout_ attributes become layout params.
    View root = inflater.inflate(R.layout.activity_login_by_sms, parent, false);
    if (attachToParent) {
      // Attachment is done by hand here; attachToParent true needs a non-null parent, because
      // addView is called on it directly.
      parent.addView(root);
    }
    // Same lookup path whether the root came from inflate or was an already inflated view passed
    // straight to bind.
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBySmsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Example: if btn_login is found but cb_protocol is not, the break leaves id equal to
    // R.id.cb_protocol, the remaining twenty-two lookups are skipped, and the exception names
    // cb_protocol. The lookup order therefore decides which id is reported when several are
    // missing.
    missingId: {
      id = R.id.btn_login;
      AppCompatButton btnLogin = rootView.findViewById(id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.cb_protocol;
      CheckBox cbProtocol = rootView.findViewById(id);
      if (cbProtocol == null) {
        break missingId;
      }

      id = R.id.cl_language_container;
      ConstraintLayout clLanguageContainer = rootView.findViewById(id);
      if (clLanguageContainer == null) {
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

      id = R.id.tv_version_info;
      TextView tvVersionInfo = rootView.findViewById(id);
      if (tvVersionInfo == null) {
        break missingId;
      }

      id = R.id.v_login_bg;
      View vLoginBg = rootView.findViewById(id);
      if (vLoginBg == null) {
        break missingId;
      }

      // Every lookup succeeded at this point; the cast throws ClassCastException if the view
      // passed to bind is not a ConstraintLayout.
      return new ActivityLoginBySmsBinding((ConstraintLayout) rootView, btnLogin, cbProtocol,
          clLanguageContainer, etPhoneNumber, etSmsInput, ivDownArrow, ivLanArrow, ivLocation,
          ivLogo, ivPhone, ivRegionArrow, ivSms, tvForgetPassword, tvLanguage, tvLocation,
          tvLoginLabel, tvLoginModeLabel, tvPhone, tvProtocol, tvRegion, tvSms, tvSmsGet,
          tvVersionInfo, vLoginBg);
    }
    // Reached only after a break; getResourceName turns the int id into its package:type/entry
    // name so that the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    // Unchecked, so callers need no try/catch; because it is thrown before the constructor runs,
    // no partly filled binding ever escapes.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
