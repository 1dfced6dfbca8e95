/*
 * Holds typed references to one sortable room tile: its ShadowLayout root and the room-name and
 * device-count texts. Either inflate overload inflates the tile and passes it to bind, which
 * reuses the root as the shadow layout and finds the two texts by id.
 */
package com.veldefen.smart.heatpump.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dd.ShadowLayout;
import com.veldefen.smart.heatpump.R;

public final class ItemSortRoomBinding implements ViewBinding {
  @NonNull
  private final ShadowLayout rootView;

  /**
   * Refers to the root itself, not to a separate child.
   */
  @NonNull
  public final ShadowLayout deviceShadowLayout;

  @NonNull
  public final TextView tvDeviceNumber;

  @NonNull
  public final TextView tvRoomName;

  private ItemSortRoomBinding(@NonNull ShadowLayout rootView,
      @NonNull ShadowLayout deviceShadowLayout, @NonNull TextView tvDeviceNumber,
      @NonNull TextView tvRoomName) {
    this.rootView = rootView;
    this.deviceShadowLayout = deviceShadowLayout;
    this.tvDeviceNumber = tvDeviceNumber;
    this.tvRoomName = tvRoomName;
  }

  @Override
  @NonNull
  public ShadowLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSortRoomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Parent is used for layout parameters only. A true attachToParent attaches the tile via addView
   * and needs a non-null parent.
   */
  @NonNull
  public static ItemSortRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_sort_room, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSortRoomBinding bind(@NonNull View rootView) {
    int id;
    // The ShadowLayout cast runs before any lookup. tv_device_number is then searched before
    // tv_room_name, so if both are missing the exception names tv_device_number.
    missingId: {
      ShadowLayout deviceShadowLayout = (ShadowLayout) rootView;

      id = R.id.tv_device_number;
      TextView tvDeviceNumber = rootView.findViewById(id);
      if (tvDeviceNumber == null) {
        break missingId;
      }

      id = R.id.tv_room_name;
      TextView tvRoomName = rootView.findViewById(id);
      if (tvRoomName == null) {
        break missingId;
      }

      return new ItemSortRoomBinding((ShadowLayout) rootView, deviceShadowLayout, tvDeviceNumber,
          tvRoomName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
