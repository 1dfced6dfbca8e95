/*
 * Binds the device_config_type layout to typed fields. inflate loads it and passes the root to
 * bind, which resolves nine child views by id (three ImageViews, three LinearLayouts and three
 * TextViews) and hands them, with the root, to the private constructor. The root and the three ll
 * fields are all LinearLayouts, but only the root is cast from a plain View; the others are typed
 * by the assignments in bind. Each binding holds only final references, set once in the
 * constructor.
 */
package com.veldefen.smart.heatpump.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.veldefen.smart.heatpump.R;

public final class DeviceConfigTypeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivAddByBle;

  @NonNull
  public final ImageView ivAddByScan;

  @NonNull
  public final ImageView ivManualConfig;

  @NonNull
  public final LinearLayout llAddByBle;

  @NonNull
  public final LinearLayout llAddByScan;

  @NonNull
  public final LinearLayout llManualConfig;

  @NonNull
  public final TextView tvBleConfig;

  @NonNull
  public final TextView tvManualConfig;

  @NonNull
  public final TextView tvScanConfig;

  /**
   * Private, so the only way in is bind, whose lookups guarantee that none of these arguments is
   * null.
   */
  private DeviceConfigTypeBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivAddByBle,
      @NonNull ImageView ivAddByScan, @NonNull ImageView ivManualConfig,
      @NonNull LinearLayout llAddByBle, @NonNull LinearLayout llAddByScan,
      @NonNull LinearLayout llManualConfig, @NonNull TextView tvBleConfig,
      @NonNull TextView tvManualConfig, @NonNull TextView tvScanConfig) {
    this.rootView = rootView;
    this.ivAddByBle = ivAddByBle;
    this.ivAddByScan = ivAddByScan;
    this.ivManualConfig = ivManualConfig;
    this.llAddByBle = llAddByBle;
    this.llAddByScan = llAddByScan;
    this.llManualConfig = llManualConfig;
    this.tvBleConfig = tvBleConfig;
    this.tvManualConfig = tvManualConfig;
    this.tvScanConfig = tvScanConfig;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceConfigTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceConfigTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false and adding afterwards keeps the root's layout params
    // derived from parent while ensuring a single addView. attachToParent true with a null parent
    // throws at addView.
    View root = inflater.inflate(R.layout.device_config_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceConfigTypeBinding bind(@NonNull View rootView) {
    // Look up each required view; the first missing one is reported by its resource name.
    int id;
    // Lookups go in field order and stop at the first null, leaving id on the failing lookup. For
    // example, a tree missing both ll_add_by_scan and tv_scan_config reports ll_add_by_scan, and
    // the three TextViews are not searched.
    missingId: {
      id = R.id.iv_add_by_ble;
      ImageView ivAddByBle = rootView.findViewById(id);
      if (ivAddByBle == null) {
        break missingId;
      }

      id = R.id.iv_add_by_scan;
      ImageView ivAddByScan = rootView.findViewById(id);
      if (ivAddByScan == null) {
        break missingId;
      }

      id = R.id.iv_manual_config;
      ImageView ivManualConfig = rootView.findViewById(id);
      if (ivManualConfig == null) {
        break missingId;
      }

      id = R.id.ll_add_by_ble;
      LinearLayout llAddByBle = rootView.findViewById(id);
      if (llAddByBle == null) {
        break missingId;
      }

      id = R.id.ll_add_by_scan;
      LinearLayout llAddByScan = rootView.findViewById(id);
      if (llAddByScan == null) {
        break missingId;
      }

      id = R.id.ll_manual_config;
      LinearLayout llManualConfig = rootView.findViewById(id);
      if (llManualConfig == null) {
        break missingId;
      }

      id = R.id.tv_ble_config;
      TextView tvBleConfig = rootView.findViewById(id);
      if (tvBleConfig == null) {
        break missingId;
      }

      id = R.id.tv_manual_config;
      TextView tvManualConfig = rootView.findViewById(id);
      if (tvManualConfig == null) {
        break missingId;
      }

      id = R.id.tv_scan_config;
      TextView tvScanConfig = rootView.findViewById(id);
      if (tvScanConfig == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeed; the cast still fails with ClassCastException
      // if the root is not a LinearLayout.
      return new DeviceConfigTypeBinding((LinearLayout) rootView, ivAddByBle, ivAddByScan,
          ivManualConfig, llAddByBle, llAddByScan, llManualConfig, tvBleConfig, tvManualConfig,
          tvScanConfig);
    }
    // getResourceName returns the full package:type/entry form of the failed id, which becomes the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
