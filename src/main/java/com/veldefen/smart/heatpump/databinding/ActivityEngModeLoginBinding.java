/*
 * Binds the activity_eng_mode_login layout, a LinearLayout root with a button, two DotEditText
 * inputs and their two labels, into public final fields. inflate creates the tree and passes its
 * root to bind. bind checks five ids in order and either builds the binding with all of them or
 * throws, naming the first missing one.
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

public final class ActivityEngModeLoginBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnLogin;

  /**
   * Typed as DotEditText, so the views under these ids must be of that class or the assignment in
   * bind throws ClassCastException.
   */
  @NonNull
  public final DotEditText etAccountInput;

  @NonNull
  public final DotEditText etPwdInput;

  @NonNull
  public final TextView tvAccountLabel;

  @NonNull
  public final TextView tvPwdLabel;

  /**
   * Private; reached only from bind, after every argument has been checked for null.
   */
  private ActivityEngModeLoginBinding(@NonNull LinearLayout rootView, @NonNull Button btnLogin,
      @NonNull DotEditText etAccountInput, @NonNull DotEditText etPwdInput,
      @NonNull TextView tvAccountLabel, @NonNull TextView tvPwdLabel) {
    this.rootView = rootView;
    this.btnLogin = btnLogin;
    this.etAccountInput = etAccountInput;
    this.etPwdInput = etPwdInput;
    this.tvAccountLabel = tvAccountLabel;
    this.tvPwdLabel = tvPwdLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEngModeLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the root is returned detached, with no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEngModeLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching by hand keeps root as the layout's own root; a true attachToParent needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_eng_mode_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEngModeLoginBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.btn_login;
      Button btnLogin = rootView.findViewById(id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.et_account_input;
      DotEditText etAccountInput = rootView.findViewById(id);
      if (etAccountInput == null) {
        break missingId;
      }

      id = R.id.et_pwd_input;
      DotEditText etPwdInput = rootView.findViewById(id);
      if (etPwdInput == null) {
        break missingId;
      }

      id = R.id.tv_account_label;
      TextView tvAccountLabel = rootView.findViewById(id);
      if (tvAccountLabel == null) {
        break missingId;
      }

      id = R.id.tv_pwd_label;
      TextView tvPwdLabel = rootView.findViewById(id);
      if (tvPwdLabel == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new ActivityEngModeLoginBinding((LinearLayout) rootView, btnLogin, etAccountInput,
          etPwdInput, tvAccountLabel, tvPwdLabel);
    }
    // If both input fields were missing, et_account_input is reported, as it is looked up before
    // et_pwd_input.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
