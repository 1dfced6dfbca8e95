/*
 * Binds the fragment_no_device_scanned layout, a ConstraintLayout root with a Button under
 * btn_retry and an ImageView under iv_ble_icon. bind looks them up in that order and stops at the
 * first one not found, throwing a NullPointerException that names its resource ID. A returned
 * binding therefore always holds both views.
 */
package com.veldefen.smart.heatpump.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.veldefen.smart.heatpump.R;

public final class FragmentNoDeviceScannedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnRetry;

  @NonNull
  public final ImageView ivBleIcon;

  private FragmentNoDeviceScannedBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnRetry, @NonNull ImageView ivBleIcon) {
    this.rootView = rootView;
    this.btnRetry = btnRetry;
    this.ivBleIcon = ivBleIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNoDeviceScannedBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attachment, so the root comes back detached and its own layout_
    // attributes have no parent to form layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNoDeviceScannedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_no_device_scanned, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNoDeviceScannedBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_retry;
      Button btnRetry = rootView.findViewById(id);
      if (btnRetry == null) {
        break missingId;
      }

      id = R.id.iv_ble_icon;
      ImageView ivBleIcon = rootView.findViewById(id);
      if (ivBleIcon == null) {
        break missingId;
      }

      return new FragmentNoDeviceScannedBinding((ConstraintLayout) rootView, btnRetry, ivBleIcon);
    }
    // id still holds the ID whose lookup returned null, so the message names exactly that view, in
    // package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
