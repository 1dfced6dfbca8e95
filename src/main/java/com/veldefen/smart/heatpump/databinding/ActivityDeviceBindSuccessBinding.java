/*
 * Holds typed references to the four named views of the activity_device_bind_success layout, whose
 * root is a ScrollView. The inflate methods create the tree and pass its root to bind. bind
 * resolves each view by id in a fixed order and throws a NullPointerException naming the first id
 * it cannot find; the holder is built only when all four are present.
 */
package com.veldefen.smart.heatpump.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.veldefen.smart.heatpump.R;
import com.veldefen.smart.heatpump.view.widget.flowlayout.TagFlowLayout;

public final class ActivityDeviceBindSuccessBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button btnComplete;

  @NonNull
  public final ImageView ivProduct;

  /**
   * Typed as the project's TagFlowLayout, so the assignment in bind fails with ClassCastException
   * if tag_flow_layout is on a different widget class.
   */
  @NonNull
  public final TagFlowLayout tagFlowLayout;

  @NonNull
  public final TextView tvRoomSelectLabel;

  private ActivityDeviceBindSuccessBinding(@NonNull ScrollView rootView,
      @NonNull Button btnComplete, @NonNull ImageView ivProduct,
      @NonNull TagFlowLayout tagFlowLayout, @NonNull TextView tvRoomSelectLabel) {
    this.rootView = rootView;
    this.btnComplete = btnComplete;
    this.ivProduct = ivProduct;
    this.tagFlowLayout = tagFlowLayout;
    this.tvRoomSelectLabel = tvRoomSelectLabel;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeviceBindSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root is neither attached nor given layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceBindSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_device_bind_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeviceBindSuccessBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.btn_complete;
      Button btnComplete = rootView.findViewById(id);
      if (btnComplete == null) {
        break missingId;
      }

      id = R.id.iv_product;
      ImageView ivProduct = rootView.findViewById(id);
      if (ivProduct == null) {
        break missingId;
      }

      id = R.id.tag_flow_layout;
      TagFlowLayout tagFlowLayout = rootView.findViewById(id);
      if (tagFlowLayout == null) {
        break missingId;
      }

      id = R.id.tv_room_select_label;
      TextView tvRoomSelectLabel = rootView.findViewById(id);
      if (tvRoomSelectLabel == null) {
        break missingId;
      }

      // getRoot later returns this same ScrollView, so this cast throws ClassCastException if the
      // layout's root is another type.
      return new ActivityDeviceBindSuccessBinding((ScrollView) rootView, btnComplete, ivProduct,
          tagFlowLayout, tvRoomSelectLabel);
    }
    // Because the lookups run in order, a tree lacking both iv_product and tv_room_select_label
    // reports only iv_product.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
