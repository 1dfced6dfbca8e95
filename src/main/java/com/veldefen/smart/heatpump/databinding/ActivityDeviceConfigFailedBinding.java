/*
 * Holds typed references to the three named views of the activity_device_config_failed layout,
 * which has a ScrollView root. The inflate methods create the tree and hand its root to bind. bind
 * finds btn_back_to_home_page, tv_keep_close_to_wifi and tv_no_device_found in that order, and
 * throws a NullPointerException naming the first one missing.
 */
package com.veldefen.smart.heatpump.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.veldefen.smart.heatpump.R;

public final class ActivityDeviceConfigFailedBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * Uses the same btn_back_to_home_page id as ActivityDeviceCodeNotFoundBinding, but each bind
   * searches only the tree under its own root.
   */
  @NonNull
  public final Button btnBackToHomePage;

  @NonNull
  public final TextView tvKeepCloseToWifi;

  @NonNull
  public final TextView tvNoDeviceFound;

  private ActivityDeviceConfigFailedBinding(@NonNull ScrollView rootView,
      @NonNull Button btnBackToHomePage, @NonNull TextView tvKeepCloseToWifi,
      @NonNull TextView tvNoDeviceFound) {
    this.rootView = rootView;
    this.btnBackToHomePage = btnBackToHomePage;
    this.tvKeepCloseToWifi = tvKeepCloseToWifi;
    this.tvNoDeviceFound = tvNoDeviceFound;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeviceConfigFailedBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so no layout params come from a container and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceConfigFailedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as the layout root that bind searches; attaching
    // is done by hand below.
    View root = inflater.inflate(R.layout.activity_device_config_failed, parent, false);
    if (attachToParent) {
      // parent is dereferenced here, so it must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeviceConfigFailedBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.btn_back_to_home_page;
      Button btnBackToHomePage = rootView.findViewById(id);
      if (btnBackToHomePage == null) {
        break missingId;
      }

      id = R.id.tv_keep_close_to_wifi;
      TextView tvKeepCloseToWifi = rootView.findViewById(id);
      if (tvKeepCloseToWifi == null) {
        break missingId;
      }

      id = R.id.tv_no_device_found;
      TextView tvNoDeviceFound = rootView.findViewById(id);
      if (tvNoDeviceFound == null) {
        break missingId;
      }

      // Fails with ClassCastException if the layout root is not a ScrollView.
      return new ActivityDeviceConfigFailedBinding((ScrollView) rootView, btnBackToHomePage,
          tvKeepCloseToWifi, tvNoDeviceFound);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
