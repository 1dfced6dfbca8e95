/*
 * Binds the scanned-device list layout: inflate produces the view tree and bind checks for the one
 * child it needs. bind then wraps the root twice, as getRoot() and as the refresh-layout field. A
 * missing recycler view ends in a NullPointerException carrying the resource name.
 */
package com.veldefen.smart.heatpump.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.veldefen.smart.heatpump.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Binding for the scanned BLE devices list, whose root is itself the refresh layout; rootView and
 * smartRefreshLayout are the same object.
 */
public final class FragmentBleDeviceScannedBinding implements ViewBinding {
  @NonNull
  private final SmartRefreshLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  private FragmentBleDeviceScannedBinding(@NonNull SmartRefreshLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull SmartRefreshLayout smartRefreshLayout) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.smartRefreshLayout = smartRefreshLayout;
  }

  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBleDeviceScannedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBleDeviceScannedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, so the parent only lends layout params; when attachToParent is true the
    // root is added to the parent afterwards and the root, not the parent, is bound.
    View root = inflater.inflate(R.layout.fragment_ble_device_scanned, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBleDeviceScannedBinding bind(@NonNull View rootView) {
    RecyclerView recyclerView = rootView.findViewById(R.id.recycler_view);
    if (recyclerView == null) {
      // getResourceName turns the numeric id into its full resource name for the message.
      String missingId = rootView.getResources().getResourceName(R.id.recycler_view);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The refresh layout needs no lookup because it is the root itself; if the layout's root were
    // another type, this cast would throw ClassCastException.
    SmartRefreshLayout smartRefreshLayout = (SmartRefreshLayout) rootView;

    return new FragmentBleDeviceScannedBinding((SmartRefreshLayout) rootView, recyclerView,
        smartRefreshLayout);
  }
}
