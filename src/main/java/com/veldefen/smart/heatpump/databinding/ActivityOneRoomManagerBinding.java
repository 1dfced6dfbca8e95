/*
 * Binds the activity_one_room_manager layout. Its root LinearLayout is also exposed as the
 * clRoomManager field, alongside an ImageView and two TextViews found by id. inflate hands the
 * inflated root to bind, which throws a NullPointerException naming the first missing child id.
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

public final class ActivityOneRoomManagerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout clRoomManager;

  @NonNull
  public final ImageView ivRightArrow2;

  @NonNull
  public final TextView tvDeviceSpaceLabel;

  @NonNull
  public final TextView tvRoomName;

  private ActivityOneRoomManagerBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout clRoomManager, @NonNull ImageView ivRightArrow2,
      @NonNull TextView tvDeviceSpaceLabel, @NonNull TextView tvRoomName) {
    this.rootView = rootView;
    this.clRoomManager = clRoomManager;
    this.ivRightArrow2 = ivRightArrow2;
    this.tvDeviceSpaceLabel = tvDeviceSpaceLabel;
    this.tvRoomName = tvRoomName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOneRoomManagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOneRoomManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_one_room_manager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOneRoomManagerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // clRoomManager is not looked up by id: it is rootView itself, so clRoomManager and
      // getRoot() refer to the same object. The cast throws ClassCastException if the root is not
      // a LinearLayout. This step cannot break out, since it needs no lookup.
      LinearLayout clRoomManager = (LinearLayout) rootView;

      id = R.id.iv_right_arrow2;
      ImageView ivRightArrow2 = rootView.findViewById(id);
      if (ivRightArrow2 == null) {
        break missingId;
      }

      id = R.id.tv_device_space_label;
      TextView tvDeviceSpaceLabel = rootView.findViewById(id);
      if (tvDeviceSpaceLabel == null) {
        break missingId;
      }

      id = R.id.tv_room_name;
      TextView tvRoomName = rootView.findViewById(id);
      if (tvRoomName == null) {
        break missingId;
      }

      // The second cast of rootView repeats the one above on the same object, so root and
      // clRoomManager end up identical.
      return new ActivityOneRoomManagerBinding((LinearLayout) rootView, clRoomManager, ivRightArrow2,
          tvDeviceSpaceLabel, tvRoomName);
    }
    // Here id is whichever of iv_right_arrow2, tv_device_space_label or tv_room_name was found
    // missing first, in that order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
