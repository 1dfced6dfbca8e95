/*
 * Binds the item_house_select layout: a LinearLayout root containing a divider View, a checked
 * ImageView, an inner llHouse LinearLayout and a home name TextView. bind finds each by ID in that
 * order and wraps them with the root. It throws on the first one that is absent.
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

public final class ItemHouseSelectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as a plain View, so any view class carrying this ID matches without a cast failure.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final ImageView ivChecked;

  @NonNull
  public final LinearLayout llHouse;

  @NonNull
  public final TextView tvHomeName;

  private ItemHouseSelectBinding(@NonNull LinearLayout rootView, @NonNull View divider,
      @NonNull ImageView ivChecked, @NonNull LinearLayout llHouse, @NonNull TextView tvHomeName) {
    this.rootView = rootView;
    this.divider = divider;
    this.ivChecked = ivChecked;
    this.llHouse = llHouse;
    this.tvHomeName = tvHomeName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHouseSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHouseSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the item root is returned. attachToParent true with a null parent
    // throws at addView.
    View root = inflater.inflate(R.layout.item_house_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHouseSelectBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.divider;
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.iv_checked;
      ImageView ivChecked = rootView.findViewById(id);
      if (ivChecked == null) {
        break missingId;
      }

      // Found by ID, so a view of another class with this ID throws ClassCastException on
      // assignment instead of being treated as missing.
      id = R.id.ll_house;
      LinearLayout llHouse = rootView.findViewById(id);
      if (llHouse == null) {
        break missingId;
      }

      id = R.id.tv_home_name;
      TextView tvHomeName = rootView.findViewById(id);
      if (tvHomeName == null) {
        break missingId;
      }

      return new ItemHouseSelectBinding((LinearLayout) rootView, divider, ivChecked, llHouse,
          tvHomeName);
    }
    // Reached only through a break, with id set to whichever of divider, iv_checked, ll_house or
    // tv_home_name was found missing first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
