/*
 * Wraps the inflated BLE scanning layout in a holder that keeps a direct reference to its radar
 * view. Callers either inflate the layout, which builds the view tree and passes it to bind, or
 * call bind on a tree they already have. bind looks up the one required child and builds the
 * holder, or throws if that child is absent.
 */
package com.veldefen.smart.heatpump.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.veldefen.smart.heatpump.R;
import com.veldefen.smart.heatpump.view.widget.RadarScanView;

public final class FragmentBleDeviceScanningBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RadarScanView radarScanView;

  private FragmentBleDeviceScanningBinding(@NonNull ConstraintLayout rootView,
      @NonNull RadarScanView radarScanView) {
    this.rootView = rootView;
    this.radarScanView = radarScanView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBleDeviceScanningBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBleDeviceScanningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build the root's layout params from the XML.
    // Attaching is left to the next step, so bind always receives the layout's own root.
    View root = inflater.inflate(R.layout.fragment_ble_device_scanning, parent, false);
    // A non-null parent is required whenever attachToParent is true. The one-argument inflate
    // passes null with false, so it never reaches addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBleDeviceScanningBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the missing view to report it.
    int id;
    missingId: {
      RadarScanView radarScanView = rootView.findViewById(R.id.radar_scan_view);
      if (radarScanView == null) {
        id = R.id.radar_scan_view;
        break missingId;
      }
      return new FragmentBleDeviceScanningBinding((ConstraintLayout) rootView, radarScanView);
    }
    // This point is reached only through the break, so id holds the id that was not found.
    // getResourceName turns that number into a readable package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
