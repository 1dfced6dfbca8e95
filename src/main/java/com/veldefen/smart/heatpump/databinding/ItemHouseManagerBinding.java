/*
 * Binds the item_house_manager layout: a ConstraintLayout root with home name and home type
 * TextViews, looked up by ID in bind and held as final fields.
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

public final class ItemHouseManagerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvHomeName;

  @NonNull
  public final TextView tvHomeType;

  private ItemHouseManagerBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvHomeName, @NonNull TextView tvHomeType) {
    this.rootView = rootView;
    this.tvHomeName = tvHomeName;
    this.tvHomeType = tvHomeType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHouseManagerBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root layout attributes in the XML are not converted to layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHouseManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater returns the layout root because attachToRoot is false. parent, when given, only
    // supplies layout params before the optional addView.
    View root = inflater.inflate(R.layout.item_house_manager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHouseManagerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The name is searched before the type. The first null breaks out of the block with id left
      // on that view's ID.
      id = R.id.tv_home_name;
      TextView tvHomeName = rootView.findViewById(id);
      if (tvHomeName == null) {
        break missingId;
      }

      id = R.id.tv_home_type;
      TextView tvHomeType = rootView.findViewById(id);
      if (tvHomeType == null) {
        break missingId;
      }

      // The root is cast only after both children are found. A root that is not a ConstraintLayout
      // throws ClassCastException here.
      return new ItemHouseManagerBinding((ConstraintLayout) rootView, tvHomeName, tvHomeType);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
