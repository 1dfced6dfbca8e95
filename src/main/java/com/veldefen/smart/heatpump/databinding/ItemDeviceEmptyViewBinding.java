/*
 * Binds the item_device_empty_view layout, a LinearLayout holding an add-device Button and a tips
 * TextView. bind looks both up by ID and returns them with the root, or throws naming the first
 * one not found.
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

public final class ItemDeviceEmptyViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnAddDevice;

  @NonNull
  public final TextView tvNoDeviceTips;

  private ItemDeviceEmptyViewBinding(@NonNull LinearLayout rootView, @NonNull Button btnAddDevice,
      @NonNull TextView tvNoDeviceTips) {
    this.rootView = rootView;
    this.btnAddDevice = btnAddDevice;
    this.tvNoDeviceTips = tvNoDeviceTips;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDeviceEmptyViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDeviceEmptyViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the layout root itself, and attaching is done separately.
    // attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.item_device_empty_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDeviceEmptyViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The Button is checked before the tips text, so if both are absent only btn_add_device is
      // reported.
      id = R.id.btn_add_device;
      Button btnAddDevice = rootView.findViewById(id);
      if (btnAddDevice == null) {
        break missingId;
      }

      id = R.id.tv_no_device_tips;
      TextView tvNoDeviceTips = rootView.findViewById(id);
      if (tvNoDeviceTips == null) {
        break missingId;
      }

      return new ItemDeviceEmptyViewBinding((LinearLayout) rootView, btnAddDevice, tvNoDeviceTips);
    }
    // NullPointerException is thrown deliberately here with the resource name, marking a layout
    // that does not match these fields.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
