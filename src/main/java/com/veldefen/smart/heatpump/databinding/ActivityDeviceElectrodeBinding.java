/*
 * Binds the views of the activity_device_electrode layout, a ConstraintLayout root with two images
 * and one plain View, so code can reach them by field instead of by id. inflate builds the tree
 * and calls bind, which checks the three ids in order and throws, naming the first one not found.
 */
package com.veldefen.smart.heatpump.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.veldefen.smart.heatpump.R;

public final class ActivityDeviceElectrodeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivArrowRight;

  @NonNull
  public final ImageView ivReset;

  /**
   * Typed only as View, so bind accepts any view class under this id.
   */
  @NonNull
  public final View vElectrodeBg;

  private ActivityDeviceElectrodeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivArrowRight, @NonNull ImageView ivReset, @NonNull View vElectrodeBg) {
    this.rootView = rootView;
    this.ivArrowRight = ivArrowRight;
    this.ivReset = ivReset;
    this.vElectrodeBg = vElectrodeBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeviceElectrodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceElectrodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false and attaching is done separately below, so bind always gets
    // the inflated layout root. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_device_electrode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeviceElectrodeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.iv_arrow_right;
      ImageView ivArrowRight = rootView.findViewById(id);
      if (ivArrowRight == null) {
        break missingId;
      }

      id = R.id.iv_reset;
      ImageView ivReset = rootView.findViewById(id);
      if (ivReset == null) {
        break missingId;
      }

      id = R.id.v_electrode_bg;
      View vElectrodeBg = rootView.findViewById(id);
      if (vElectrodeBg == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a ConstraintLayout.
      return new ActivityDeviceElectrodeBinding((ConstraintLayout) rootView, ivArrowRight, ivReset,
          vElectrodeBg);
    }
    // id still holds the lookup that failed, so a missing iv_reset yields a message ending in its
    // full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
