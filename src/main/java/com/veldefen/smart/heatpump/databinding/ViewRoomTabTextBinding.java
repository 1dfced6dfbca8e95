/*
 * Wraps a layout whose root is itself a BoldTextView, so the binding exposes that one view both as
 * the root and as viewOrdersText. The inflate overloads inflate it and pass it to bind.
 */
package com.veldefen.smart.heatpump.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.veldefen.smart.heatpump.R;
import com.veldefen.smart.heatpump.view.widget.BoldTextView;

public final class ViewRoomTabTextBinding implements ViewBinding {
  @NonNull
  private final BoldTextView rootView;

  /**
   * Same instance as rootView.
   */
  @NonNull
  public final BoldTextView viewOrdersText;

  private ViewRoomTabTextBinding(@NonNull BoldTextView rootView,
      @NonNull BoldTextView viewOrdersText) {
    this.rootView = rootView;
    this.viewOrdersText = viewOrdersText;
  }

  @Override
  @NonNull
  public BoldTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewRoomTabTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Parent only supplies layout parameters. A true attachToParent attaches the view with addView
   * and needs a non-null parent.
   */
  @NonNull
  public static ViewRoomTabTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_room_tab_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewRoomTabTextBinding bind(@NonNull View rootView) {
    // No lookups are needed, so bind checks only for a null root before casting. A root that is
    // not a BoldTextView throws ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    BoldTextView viewOrdersText = (BoldTextView) rootView;

    return new ViewRoomTabTextBinding((BoldTextView) rootView, viewOrdersText);
  }
}
