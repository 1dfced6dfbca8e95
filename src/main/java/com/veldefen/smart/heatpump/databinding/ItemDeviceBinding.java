/*
 * Binds the item_device layout: a ConstraintLayout row with a power-switch frame, delete, device
 * and power-switch images, and name, status, online and room text. inflate creates the view tree
 * and passes its root to bind. bind resolves each child by ID in a fixed order and stops at the
 * first absent one. The resulting object holds every view as a final field, which the caller fills
 * and wires up.
 */
package com.veldefen.smart.heatpump.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.veldefen.smart.heatpump.R;

public final class ItemDeviceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flPowerSwitch;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final ImageView ivDevice;

  @NonNull
  public final ImageView ivPowerSwitch;

  /**
   * This is the same object as the root view. bind casts rootView instead of looking up an ID, so
   * changes made through this field also show through getRoot().
   */
  @NonNull
  public final ConstraintLayout layoutDevice;

  @NonNull
  public final TextView tvDeviceName;

  @NonNull
  public final TextView tvDeviceStatus;

  @NonNull
  public final TextView tvOnlineStatus;

  @NonNull
  public final TextView tvRoomName;

  private ItemDeviceBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flPowerSwitch, @NonNull ImageView ivDelete, @NonNull ImageView ivDevice,
      @NonNull ImageView ivPowerSwitch, @NonNull ConstraintLayout layoutDevice,
      @NonNull TextView tvDeviceName, @NonNull TextView tvDeviceStatus,
      @NonNull TextView tvOnlineStatus, @NonNull TextView tvRoomName) {
    this.rootView = rootView;
    this.flPowerSwitch = flPowerSwitch;
    this.ivDelete = ivDelete;
    this.ivDevice = ivDevice;
    this.ivPowerSwitch = ivPowerSwitch;
    this.layoutDevice = layoutDevice;
    this.tvDeviceName = tvDeviceName;
    this.tvDeviceStatus = tvDeviceStatus;
    this.tvOnlineStatus = tvOnlineStatus;
    this.tvRoomName = tvRoomName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the layout root. Passing parent still lets the
    // inflater build matching layout params. If attachToParent is true, parent must be non-null or
    // addView throws.
    View root = inflater.inflate(R.layout.item_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDeviceBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: any null lookup breaks out with id holding the ID that was searched, so the
    // code after the block can report it. A successful run returns from inside the block and never
    // reaches the throw.
    missingId: {
      id = R.id.fl_power_switch;
      FrameLayout flPowerSwitch = rootView.findViewById(id);
      if (flPowerSwitch == null) {
        break missingId;
      }

      id = R.id.iv_delete;
      ImageView ivDelete = rootView.findViewById(id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.iv_device;
      ImageView ivDevice = rootView.findViewById(id);
      if (ivDevice == null) {
        break missingId;
      }

      id = R.id.iv_power_switch;
      ImageView ivPowerSwitch = rootView.findViewById(id);
      if (ivPowerSwitch == null) {
        break missingId;
      }

      // There is no lookup for this field, so it cannot trigger the missing-ID path. The cast
      // throws ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout layoutDevice = (ConstraintLayout) rootView;

      id = R.id.tv_device_name;
      TextView tvDeviceName = rootView.findViewById(id);
      if (tvDeviceName == null) {
        break missingId;
      }

      id = R.id.tv_device_status;
      TextView tvDeviceStatus = rootView.findViewById(id);
      if (tvDeviceStatus == null) {
        break missingId;
      }

      id = R.id.tv_online_status;
      TextView tvOnlineStatus = rootView.findViewById(id);
      if (tvOnlineStatus == null) {
        break missingId;
      }

      id = R.id.tv_room_name;
      TextView tvRoomName = rootView.findViewById(id);
      if (tvRoomName == null) {
        break missingId;
      }

      return new ItemDeviceBinding((ConstraintLayout) rootView, flPowerSwitch, ivDelete, ivDevice,
          ivPowerSwitch, layoutDevice, tvDeviceName, tvDeviceStatus, tvOnlineStatus, tvRoomName);
    }
    // getResourceName turns the int ID into its full resource name. This gives a readable message,
    // for example one ending in id/tv_room_name when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
