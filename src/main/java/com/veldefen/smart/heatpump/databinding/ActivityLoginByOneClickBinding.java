/*
 * Holds typed references to the views of the activity_login_by_one_click layout: two Buttons, a
 * CheckBox, two ImageViews and four TextViews, under a ConstraintLayout root. The static inflate
 * methods inflate that layout and hand the result to bind, and only bind creates instances. bind
 * resolves each required child with findViewById and throws a NullPointerException naming the
 * first id it cannot find. Unlike the other children, clContainer is not looked up but taken from
 * the root itself, so it and getRoot return the same object.
 */
package com.veldefen.smart.heatpump.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.veldefen.smart.heatpump.R;

public final class ActivityLoginByOneClickBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnLoginBySms;

  @NonNull
  public final Button btnLoginOneClick;

  @NonNull
  public final CheckBox cbProtocol;

  @NonNull
  public final ConstraintLayout clContainer;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final ImageView ivWeChatIcon;

  @NonNull
  public final TextView tvLoginByOther;

  @NonNull
  public final TextView tvLoginByPassword;

  @NonNull
  public final TextView tvPhoneNumber;

  @NonNull
  public final TextView tvProtocol;

  /**
   * Private; only bind calls it, after every reference has been checked as non-null.
   */
  private ActivityLoginByOneClickBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnLoginBySms, @NonNull Button btnLoginOneClick,
      @NonNull CheckBox cbProtocol, @NonNull ConstraintLayout clContainer,
      @NonNull ImageView ivLogo, @NonNull ImageView ivWeChatIcon,
      @NonNull TextView tvLoginByOther, @NonNull TextView tvLoginByPassword,
      @NonNull TextView tvPhoneNumber, @NonNull TextView tvProtocol) {
    this.rootView = rootView;
    this.btnLoginBySms = btnLoginBySms;
    this.btnLoginOneClick = btnLoginOneClick;
    this.cbProtocol = cbProtocol;
    this.clContainer = clContainer;
    this.ivLogo = ivLogo;
    this.ivWeChatIcon = ivWeChatIcon;
    this.tvLoginByOther = tvLoginByOther;
    this.tvLoginByPassword = tvLoginByPassword;
    this.tvPhoneNumber = tvPhoneNumber;
    this.tvProtocol = tvProtocol;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut with no parent and no attachment, so there is no parent to turn the root's layout
   * attributes into layout params until the view is added somewhere.
   */
  @NonNull
  public static ActivityLoginByOneClickBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginByOneClickBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached always yields the layout's own root for bind; attaching inside inflate
    // would return the parent instead. When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.activity_login_by_one_click, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each findViewById searches the root and its descendants. Ids are tried in field order and the
   * block is left at the first null, so if both iv_logo and tv_protocol are missing, id holds
   * R.id.iv_logo at the break and only iv_logo is named.
   */
  @NonNull
  public static ActivityLoginByOneClickBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btn_login_by_sms;
      Button btnLoginBySms = rootView.findViewById(id);
      if (btnLoginBySms == null) {
        break missingId;
      }

      id = R.id.btn_login_one_click;
      Button btnLoginOneClick = rootView.findViewById(id);
      if (btnLoginOneClick == null) {
        break missingId;
      }

      id = R.id.cb_protocol;
      CheckBox cbProtocol = rootView.findViewById(id);
      if (cbProtocol == null) {
        break missingId;
      }

      // No lookup is made here; the root is cast directly. A root that is not a ConstraintLayout
      // therefore throws ClassCastException at this point, before the remaining ids are checked.
      ConstraintLayout clContainer = (ConstraintLayout) rootView;

      id = R.id.iv_logo;
      ImageView ivLogo = rootView.findViewById(id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.iv_we_chat_icon;
      ImageView ivWeChatIcon = rootView.findViewById(id);
      if (ivWeChatIcon == null) {
        break missingId;
      }

      id = R.id.tv_login_by_other;
      TextView tvLoginByOther = rootView.findViewById(id);
      if (tvLoginByOther == null) {
        break missingId;
      }

      id = R.id.tv_login_by_password;
      TextView tvLoginByPassword = rootView.findViewById(id);
      if (tvLoginByPassword == null) {
        break missingId;
      }

      id = R.id.tv_phone_number;
      TextView tvPhoneNumber = rootView.findViewById(id);
      if (tvPhoneNumber == null) {
        break missingId;
      }

      id = R.id.tv_protocol;
      TextView tvProtocol = rootView.findViewById(id);
      if (tvProtocol == null) {
        break missingId;
      }

      return new ActivityLoginByOneClickBinding((ConstraintLayout) rootView, btnLoginBySms,
          btnLoginOneClick, cbProtocol, clContainer, ivLogo, ivWeChatIcon, tvLoginByOther,
          tvLoginByPassword, tvPhoneNumber, tvProtocol);
    }
    // id still holds whichever lookup failed; the full resource name makes the exception message
    // point to the exact view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
