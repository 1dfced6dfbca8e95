/*
 * Binds the item_device_config_progress layout: a ConstraintLayout root holding a RotateLoading
 * spinner, a TickView and a progress description TextView. inflate builds the tree, and bind
 * resolves the three children in order. bind returns a binding only if each child is found;
 * otherwise it throws with the missing ID.
 */
package com.veldefen.smart.heatpump.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.veldefen.smart.heatpump.R;
import com.veldefen.smart.heatpump.view.widget.TickView;
import com.victor.loading.rotate.RotateLoading;

public final class ItemDeviceConfigProgressBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RotateLoading rlInProgress;

  @NonNull
  public final TickView tickComplete;

  @NonNull
  public final TextView tvProgressDesc;

  private ItemDeviceConfigProgressBinding(@NonNull ConstraintLayout rootView,
      @NonNull RotateLoading rlInProgress, @NonNull TickView tickComplete,
      @NonNull TextView tvProgressDesc) {
    this.rootView = rootView;
    this.rlInProgress = rlInProgress;
    this.tickComplete = tickComplete;
    this.tvProgressDesc = tvProgressDesc;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDeviceConfigProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDeviceConfigProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_device_config_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDeviceConfigProgressBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rl_in_progress;
      // findViewById is generic, so the declared type fixes the cast. A view with this ID but of
      // another class fails here with ClassCastException instead of returning null.
      RotateLoading rlInProgress = rootView.findViewById(id);
      if (rlInProgress == null) {
        break missingId;
      }

      id = R.id.tick_complete;
      TickView tickComplete = rootView.findViewById(id);
      if (tickComplete == null) {
        break missingId;
      }

      id = R.id.tv_progress_desc;
      TextView tvProgressDesc = rootView.findViewById(id);
      if (tvProgressDesc == null) {
        break missingId;
      }

      // The root cast happens only after all three lookups succeed, so a missing child is reported
      // before a wrong root type.
      return new ItemDeviceConfigProgressBinding((ConstraintLayout) rootView, rlInProgress,
          tickComplete, tvProgressDesc);
    }
    // Resolving the name needs the root's Resources. When that view is absent, the result reads
    // like package:id/tick_complete.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
