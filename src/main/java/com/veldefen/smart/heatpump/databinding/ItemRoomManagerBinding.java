/*
 * Wraps one inflated room-manager row and holds typed references to its container, its indicator
 * and sort icons, and its device-count and room-name text views. Callers get a binding from either
 * inflate overload, which both end in bind, or call bind directly on a row view they already hold.
 * Bind finds every child once, so later code reads the fields instead of searching the view tree
 * again.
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

public final class ItemRoomManagerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Refers to the same object as rootView, because bind takes it from the root itself rather than
   * by an id lookup.
   */
  @NonNull
  public final ConstraintLayout clItemContainer;

  @NonNull
  public final ImageView ivIndicator;

  @NonNull
  public final ImageView ivSort;

  @NonNull
  public final TextView tvDeviceNumber;

  @NonNull
  public final TextView tvRoomName;

  private ItemRoomManagerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clItemContainer, @NonNull ImageView ivIndicator,
      @NonNull ImageView ivSort, @NonNull TextView tvDeviceNumber, @NonNull TextView tvRoomName) {
    this.rootView = rootView;
    this.clItemContainer = clItemContainer;
    this.ivIndicator = ivIndicator;
    this.ivSort = ivSort;
    this.tvDeviceNumber = tvDeviceNumber;
    this.tvRoomName = tvRoomName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRoomManagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Parent is passed to the inflater only so the row gets layout parameters from it; the row is
   * added by hand only when attachToParent is true. Passing true with a null parent throws on
   * addView.
   */
  @NonNull
  public static ItemRoomManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_room_manager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRoomManagerBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so a break out of this block leaves id naming
    // the first absent view. For example, if iv_indicator is found but iv_sort is absent, the
    // message ends in the resource name of iv_sort. A root that is not a ConstraintLayout fails
    // the cast with ClassCastException before any lookup runs.
    missingId: {
      ConstraintLayout clItemContainer = (ConstraintLayout) rootView;

      id = R.id.iv_indicator;
      ImageView ivIndicator = rootView.findViewById(id);
      if (ivIndicator == null) {
        break missingId;
      }

      id = R.id.iv_sort;
      ImageView ivSort = rootView.findViewById(id);
      if (ivSort == null) {
        break missingId;
      }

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

      return new ItemRoomManagerBinding((ConstraintLayout) rootView, clItemContainer, ivIndicator,
          ivSort, tvDeviceNumber, tvRoomName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
