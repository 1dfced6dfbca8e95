/*
 * Binds the item_device_category_secondary_header layout, exposing its LinearLayout root and the
 * secondaryHeader TextView found by ID inside it.
 */
package com.veldefen.smart.heatpump.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.veldefen.smart.heatpump.R;

public final class ItemDeviceCategorySecondaryHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView secondaryHeader;

  private ItemDeviceCategorySecondaryHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull TextView secondaryHeader) {
    this.rootView = rootView;
    this.secondaryHeader = secondaryHeader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDeviceCategorySecondaryHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // The single-argument form inflates with no parent and no attaching. Layout attributes
    // declared on the XML root are therefore not turned into layout params at this point.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDeviceCategorySecondaryHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_device_category_secondary_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDeviceCategorySecondaryHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // findViewById also matches the root itself, so the header may be the root or any descendant
      // carrying this ID.
      id = R.id.secondary_header;
      TextView secondaryHeader = rootView.findViewById(id);
      if (secondaryHeader == null) {
        break missingId;
      }

      return new ItemDeviceCategorySecondaryHeaderBinding((LinearLayout) rootView, secondaryHeader);
    }
    // Only secondary_header is looked up, so this path runs just when it is absent and names that
    // ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
