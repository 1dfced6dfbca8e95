/*
 * Holds typed references to one sortable device tile: its ShadowLayout root, the device icon and
 * the device name. The inflate overloads build the tile and pass it to bind. Bind takes the shadow
 * layout from the root and finds the two children by id.
 */
package com.veldefen.smart.heatpump.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dd.ShadowLayout;
import com.veldefen.smart.heatpump.R;

public final class ItemSortDeviceBinding implements ViewBinding {
  @NonNull
  private final ShadowLayout rootView;

  /**
   * Same object as rootView, assigned in bind from the root cast.
   */
  @NonNull
  public final ShadowLayout deviceShadowLayout;

  @NonNull
  public final ImageView ivDeviceIcon;

  @NonNull
  public final TextView tvDeviceName;

  private ItemSortDeviceBinding(@NonNull ShadowLayout rootView,
      @NonNull ShadowLayout deviceShadowLayout, @NonNull ImageView ivDeviceIcon,
      @NonNull TextView tvDeviceName) {
    this.rootView = rootView;
    this.deviceShadowLayout = deviceShadowLayout;
    this.ivDeviceIcon = ivDeviceIcon;
    this.tvDeviceName = tvDeviceName;
  }

  @Override
  @NonNull
  public ShadowLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSortDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Parent only gives layout parameters. addView runs when attachToParent is true, so parent must
   * then be non-null.
   */
  @NonNull
  public static ItemSortDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_sort_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSortDeviceBinding bind(@NonNull View rootView) {
    int id;
    // The root cast comes first and throws ClassCastException for a root that is not a
    // ShadowLayout. After it, a miss on either lookup breaks out with id set to that view's id,
    // which the message below reports.
    missingId: {
      ShadowLayout deviceShadowLayout = (ShadowLayout) rootView;

      id = R.id.iv_device_icon;
      ImageView ivDeviceIcon = rootView.findViewById(id);
      if (ivDeviceIcon == null) {
        break missingId;
      }

      id = R.id.tv_device_name;
      TextView tvDeviceName = rootView.findViewById(id);
      if (tvDeviceName == null) {
        break missingId;
      }

      return new ItemSortDeviceBinding((ShadowLayout) rootView, deviceShadowLayout, ivDeviceIcon,
          tvDeviceName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
