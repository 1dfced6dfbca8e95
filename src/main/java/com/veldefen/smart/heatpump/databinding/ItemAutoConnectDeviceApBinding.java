/*
 * Binds item_auto_connect_device_ap, a ConstraintLayout root with an ImageView under iv_wifi_level
 * and two TextViews under tv_wifi_name and tv_wifi_status. bind looks the three up in that order.
 * The first absent one stops the search and its resource name goes into the thrown
 * NullPointerException. Full success yields a binding with all three set.
 */
package com.veldefen.smart.heatpump.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.veldefen.smart.heatpump.R;

public final class ItemAutoConnectDeviceApBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivWifiLevel;

  @NonNull
  public final TextView tvWifiName;

  @NonNull
  public final TextView tvWifiStatus;

  private ItemAutoConnectDeviceApBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivWifiLevel, @NonNull TextView tvWifiName,
      @NonNull TextView tvWifiStatus) {
    this.rootView = rootView;
    this.ivWifiLevel = ivWifiLevel;
    this.tvWifiName = tvWifiName;
    this.tvWifiStatus = tvWifiStatus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAutoConnectDeviceApBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAutoConnectDeviceApBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With parent passed and attach false, the root gets parent's layout param rules but stays
    // detached; attaching, if asked, happens after inflation, so bind always gets the item root.
    View root = inflater.inflate(R.layout.item_auto_connect_device_ap, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAutoConnectDeviceApBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any null lookup skip the constructor call with a single break,
    // leaving id at the failed ID.
    missingId: {
      id = R.id.iv_wifi_level;
      ImageView ivWifiLevel = rootView.findViewById(id);
      if (ivWifiLevel == null) {
        break missingId;
      }

      id = R.id.tv_wifi_name;
      TextView tvWifiName = rootView.findViewById(id);
      if (tvWifiName == null) {
        break missingId;
      }

      // Checked last, so it is named only when the other two were found.
      id = R.id.tv_wifi_status;
      TextView tvWifiStatus = rootView.findViewById(id);
      if (tvWifiStatus == null) {
        break missingId;
      }

      return new ItemAutoConnectDeviceApBinding((ConstraintLayout) rootView, ivWifiLevel,
          tvWifiName, tvWifiStatus);
    }
    // If tv_wifi_name and tv_wifi_status are both missing, id is still tv_wifi_name at the break
    // and the message ends in id/tv_wifi_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
