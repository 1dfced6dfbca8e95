/*
 * Binds the home Wi-Fi input layout, whose root is a ScrollView containing a next-step Button, two
 * DotEditText fields, an image and three tip text views. inflate builds
 * R.layout.activity_input_home_wifi, optionally attaches it, and passes the root to bind. bind
 * resolves the seven children by ID in a fixed order. The object is constructed only after every
 * lookup succeeds, so all public fields are non-null; a missing child ends in a
 * NullPointerException naming its ID.
 */
package com.veldefen.smart.heatpump.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.veldefen.smart.heatpump.R;
import com.veldefen.smart.heatpump.view.widget.edittext.DotEditText;

public final class ActivityInputHomeWifiBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button btnNextStep;

  @NonNull
  public final DotEditText etPwdInput;

  @NonNull
  public final DotEditText etWifiInput;

  @NonNull
  public final ImageView ivHomeWifi;

  @NonNull
  public final TextView tv5gWifiTips;

  @NonNull
  public final TextView tvConfigTips;

  @NonNull
  public final TextView tvNetTips;

  /**
   * Private: instances come only from bind, after each view argument has been found.
   */
  private ActivityInputHomeWifiBinding(@NonNull ScrollView rootView,
      @NonNull Button btnNextStep, @NonNull DotEditText etPwdInput,
      @NonNull DotEditText etWifiInput, @NonNull ImageView ivHomeWifi,
      @NonNull TextView tv5gWifiTips, @NonNull TextView tvConfigTips, @NonNull TextView tvNetTips) {
    this.rootView = rootView;
    this.btnNextStep = btnNextStep;
    this.etPwdInput = etPwdInput;
    this.etWifiInput = etWifiInput;
    this.ivHomeWifi = ivHomeWifi;
    this.tv5gWifiTips = tv5gWifiTips;
    this.tvConfigTips = tvConfigTips;
    this.tvNetTips = tvNetTips;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInputHomeWifiBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument form with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInputHomeWifiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching, so root is the ScrollView itself even when a parent
    // is given.
    View root = inflater.inflate(R.layout.activity_input_home_wifi, parent, false);
    if (attachToParent) {
      // parent must not be null here, since it is dereferenced whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInputHomeWifiBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The lookup order is btn_next_step, et_pwd_input, et_wifi_input, iv_home_wifi,
    // tv_5g_wifi_tips, tv_config_tips, tv_net_tips. The first null stops the search and leaves its
    // ID in id.
    missingId: {
      id = R.id.btn_next_step;
      Button btnNextStep = rootView.findViewById(id);
      if (btnNextStep == null) {
        break missingId;
      }

      id = R.id.et_pwd_input;
      // Both input fields are typed DotEditText. A plain EditText with this ID would fail this
      // assignment with ClassCastException rather than be reported as missing.
      DotEditText etPwdInput = rootView.findViewById(id);
      if (etPwdInput == null) {
        break missingId;
      }

      id = R.id.et_wifi_input;
      DotEditText etWifiInput = rootView.findViewById(id);
      if (etWifiInput == null) {
        break missingId;
      }

      id = R.id.iv_home_wifi;
      ImageView ivHomeWifi = rootView.findViewById(id);
      if (ivHomeWifi == null) {
        break missingId;
      }

      id = R.id.tv_5g_wifi_tips;
      TextView tv5gWifiTips = rootView.findViewById(id);
      if (tv5gWifiTips == null) {
        break missingId;
      }

      id = R.id.tv_config_tips;
      TextView tvConfigTips = rootView.findViewById(id);
      if (tvConfigTips == null) {
        break missingId;
      }

      id = R.id.tv_net_tips;
      TextView tvNetTips = rootView.findViewById(id);
      if (tvNetTips == null) {
        break missingId;
      }

      // The root must be a ScrollView or this cast throws.
      return new ActivityInputHomeWifiBinding((ScrollView) rootView, btnNextStep, etPwdInput,
          etWifiInput, ivHomeWifi, tv5gWifiTips, tvConfigTips, tvNetTips);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
