/*
 * Binds the item_region_list layout, a ConstraintLayout root, to a CheckBox, a TextView and the
 * root itself under the name layoutDevice. inflate builds the view tree and passes the root to
 * bind. bind looks up cb_region and tv_region by ID and either constructs the binding or throws,
 * naming the first missing one.
 */
package com.veldefen.smart.heatpump.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.veldefen.smart.heatpump.R;

/**
 * 地区列表
 *
 */
public final class ItemRegionListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox cbRegion;

  /**
   * Refers to the same ConstraintLayout as rootView; bind assigns the root here rather than a
   * looked-up child.
   */
  @NonNull
  public final ConstraintLayout layoutDevice;

  @NonNull
  public final TextView tvRegion;

  private ItemRegionListBinding(@NonNull ConstraintLayout rootView, @NonNull CheckBox cbRegion,
      @NonNull ConstraintLayout layoutDevice, @NonNull TextView tvRegion) {
    this.rootView = rootView;
    this.cbRegion = cbRegion;
    this.layoutDevice = layoutDevice;
    this.tvRegion = tvRegion;
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRegionListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRegionListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_region_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRegionListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cb_region;
      CheckBox cbRegion = rootView.findViewById(id);
      if (cbRegion == null) {
        break missingId;
      }

      // This cast sits between the two lookups: a missing cb_region is reported first, but a wrong
      // root type fails here with ClassCastException before tv_region is checked.
      ConstraintLayout layoutDevice = (ConstraintLayout) rootView;

      id = R.id.tv_region;
      TextView tvRegion = rootView.findViewById(id);
      if (tvRegion == null) {
        break missingId;
      }

      return new ItemRegionListBinding((ConstraintLayout) rootView, cbRegion, layoutDevice,
          tvRegion);
    }
    // Example: cb_region present and tv_region absent leaves id at R.id.tv_region, which
    // getResourceName turns into the name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
