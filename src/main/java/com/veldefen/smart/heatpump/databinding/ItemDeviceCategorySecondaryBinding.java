/*
 * Binds the item_device_category_secondary layout: a ConstraintLayout root that also serves as
 * clItemContainer, plus a category icon ImageView and a name TextView. inflate builds the tree and
 * defers to bind. bind checks the two children in order and throws, naming the first one that is
 * absent.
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

public final class ItemDeviceCategorySecondaryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Refers to the root ConstraintLayout; bind assigns the same object to both fields.
   */
  @NonNull
  public final ConstraintLayout clItemContainer;

  @NonNull
  public final ImageView ivDeviceCategoryIcon;

  @NonNull
  public final TextView tvDeviceCategoryName;

  private ItemDeviceCategorySecondaryBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clItemContainer, @NonNull ImageView ivDeviceCategoryIcon,
      @NonNull TextView tvDeviceCategoryName) {
    this.rootView = rootView;
    this.clItemContainer = clItemContainer;
    this.ivDeviceCategoryIcon = ivDeviceCategoryIcon;
    this.tvDeviceCategoryName = tvDeviceCategoryName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDeviceCategorySecondaryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDeviceCategorySecondaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view as the item root. When
    // attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.item_device_category_secondary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDeviceCategorySecondaryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // If the root is some other view type, this cast fails with ClassCastException before any ID
      // check.
      ConstraintLayout clItemContainer = (ConstraintLayout) rootView;

      id = R.id.iv_device_category_icon;
      ImageView ivDeviceCategoryIcon = rootView.findViewById(id);
      if (ivDeviceCategoryIcon == null) {
        break missingId;
      }

      id = R.id.tv_device_category_name;
      TextView tvDeviceCategoryName = rootView.findViewById(id);
      if (tvDeviceCategoryName == null) {
        break missingId;
      }

      return new ItemDeviceCategorySecondaryBinding((ConstraintLayout) rootView, clItemContainer,
          ivDeviceCategoryIcon, tvDeviceCategoryName);
    }
    // If the icon is missing, the name is never searched, so only the first absent view appears in
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
