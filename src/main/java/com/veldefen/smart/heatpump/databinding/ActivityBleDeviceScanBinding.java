/*
 * Gives typed access to R.layout.activity_ble_device_scan, with a LinearLayout root. bind finds an
 * included config-type layout, a FrameLayout and a hint TextView. The included layout's view goes
 * through DeviceConfigTypeBinding.bind, and the nested binding is kept. inflate methods build the
 * tree and delegate to bind. The first id not found ends binding with a NullPointerException
 * carrying that id's resource name.
 */
package com.veldefen.smart.heatpump.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.veldefen.smart.heatpump.R;

public final class ActivityBleDeviceScanBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A nested binding for the included layout; reach the include's own children through its fields.
   */
  @NonNull
  public final DeviceConfigTypeBinding configTypeLayout;

  /**
   * Kept as a typed FrameLayout reference; this class places nothing in it.
   */
  @NonNull
  public final FrameLayout flFragmentHolder;

  @NonNull
  public final TextView tvNoBleScannedHint;

  private ActivityBleDeviceScanBinding(@NonNull LinearLayout rootView,
      @NonNull DeviceConfigTypeBinding configTypeLayout, @NonNull FrameLayout flFragmentHolder,
      @NonNull TextView tvNoBleScannedHint) {
    this.rootView = rootView;
    this.configTypeLayout = configTypeLayout;
    this.flFragmentHolder = flFragmentHolder;
    this.tvNoBleScannedHint = tvNoBleScannedHint;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBleDeviceScanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBleDeviceScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached; parent, when given, only informs its layout params.
    View root = inflater.inflate(R.layout.activity_ble_device_scan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBleDeviceScanBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // config_type_layout is resolved and bound first, so when it is missing the error names it
    // even if the other two views are also absent.
    missingId: {
      id = R.id.config_type_layout;
      View configTypeLayout = rootView.findViewById(id);
      if (configTypeLayout == null) {
        break missingId;
      }
      // DeviceConfigTypeBinding.bind receives the found include view as its root, and the outer
      // bind stores what it returns.
      DeviceConfigTypeBinding binding_configTypeLayout = DeviceConfigTypeBinding.bind(configTypeLayout);

      id = R.id.fl_fragment_holder;
      FrameLayout flFragmentHolder = rootView.findViewById(id);
      if (flFragmentHolder == null) {
        break missingId;
      }

      id = R.id.tv_no_ble_scanned_hint;
      TextView tvNoBleScannedHint = rootView.findViewById(id);
      if (tvNoBleScannedHint == null) {
        break missingId;
      }

      // Built only after all three lookups succeed. The cast to LinearLayout fails if the layout's
      // root element is of another type.
      return new ActivityBleDeviceScanBinding((LinearLayout) rootView, binding_configTypeLayout,
          flFragmentHolder, tvNoBleScannedHint);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
