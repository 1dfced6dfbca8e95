/*
 * Binds the ten child views of the activity_device_setting layout, under a ConstraintLayout root,
 * into public final fields. The inflate overloads create the tree from the layout and hand its
 * root to bind; bind may also be used on a tree that already exists. Lookups run in a fixed order,
 * and the first id not found ends the binding with a NullPointerException naming that id. As a
 * result, an instance always has every field set.
 */
package com.veldefen.smart.heatpump.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.veldefen.smart.heatpump.R;

public final class ActivityDeviceSettingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnDeleteDevice;

  @NonNull
  public final ImageView ivArrowRight;

  /**
   * Label and value views come in pairs, and each is looked up and checked on its own id.
   */
  @NonNull
  public final TextView tvMacVersionLabel;

  @NonNull
  public final TextView tvMacVersionValue;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvZigbeeVersionLabel;

  @NonNull
  public final TextView tvZigbeeVersionValue;

  /**
   * These three fields are typed as plain View, so any view class under their ids is accepted.
   */
  @NonNull
  public final View vBaseline;

  @NonNull
  public final View vDevicesBg;

  @NonNull
  public final View vNameBg;

  /**
   * Private; bind is the only caller and has already rejected null for each argument.
   */
  private ActivityDeviceSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnDeleteDevice, @NonNull ImageView ivArrowRight,
      @NonNull TextView tvMacVersionLabel, @NonNull TextView tvMacVersionValue,
      @NonNull TextView tvName, @NonNull TextView tvZigbeeVersionLabel,
      @NonNull TextView tvZigbeeVersionValue, @NonNull View vBaseline, @NonNull View vDevicesBg,
      @NonNull View vNameBg) {
    this.rootView = rootView;
    this.btnDeleteDevice = btnDeleteDevice;
    this.ivArrowRight = ivArrowRight;
    this.tvMacVersionLabel = tvMacVersionLabel;
    this.tvMacVersionValue = tvMacVersionValue;
    this.tvName = tvName;
    this.tvZigbeeVersionLabel = tvZigbeeVersionLabel;
    this.tvZigbeeVersionValue = tvZigbeeVersionValue;
    this.vBaseline = vBaseline;
    this.vDevicesBg = vDevicesBg;
    this.vNameBg = vNameBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeviceSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent. attachToParent stays false, so the null
    // parent is never used for addView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach. Attaching by hand keeps root equal to the layout's
    // own root, which bind then casts.
    View root = inflater.inflate(R.layout.activity_device_setting, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeviceSettingBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Breaking out of this block skips the constructor call and leaves id at the lookup that
    // failed.
    missingId: {
      id = R.id.btn_delete_device;
      Button btnDeleteDevice = rootView.findViewById(id);
      if (btnDeleteDevice == null) {
        break missingId;
      }

      id = R.id.iv_arrow_right;
      ImageView ivArrowRight = rootView.findViewById(id);
      if (ivArrowRight == null) {
        break missingId;
      }

      id = R.id.tv_mac_version_label;
      TextView tvMacVersionLabel = rootView.findViewById(id);
      if (tvMacVersionLabel == null) {
        break missingId;
      }

      id = R.id.tv_mac_version_value;
      TextView tvMacVersionValue = rootView.findViewById(id);
      if (tvMacVersionValue == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_zigbee_version_label;
      TextView tvZigbeeVersionLabel = rootView.findViewById(id);
      if (tvZigbeeVersionLabel == null) {
        break missingId;
      }

      id = R.id.tv_zigbee_version_value;
      TextView tvZigbeeVersionValue = rootView.findViewById(id);
      if (tvZigbeeVersionValue == null) {
        break missingId;
      }

      id = R.id.v_baseline;
      View vBaseline = rootView.findViewById(id);
      if (vBaseline == null) {
        break missingId;
      }

      id = R.id.v_devices_bg;
      View vDevicesBg = rootView.findViewById(id);
      if (vDevicesBg == null) {
        break missingId;
      }

      id = R.id.v_name_bg;
      View vNameBg = rootView.findViewById(id);
      if (vNameBg == null) {
        break missingId;
      }

      // Runs only after all ten lookups returned non-null; throws ClassCastException if the layout
      // root is not a ConstraintLayout.
      return new ActivityDeviceSettingBinding((ConstraintLayout) rootView, btnDeleteDevice,
          ivArrowRight, tvMacVersionLabel, tvMacVersionValue, tvName, tvZigbeeVersionLabel,
          tvZigbeeVersionValue, vBaseline, vDevicesBg, vNameBg);
    }
    // With both tv_name and v_name_bg missing, only tv_name is reported, since it is checked
    // first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
