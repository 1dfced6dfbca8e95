/*
 * Turns the item_me_page layout into a ViewBinding whose only held view is its ConstraintLayout
 * root. Both inflate overloads end in bind, so each instance passes bind's null check and cast.
 */
package com.veldefen.smart.heatpump.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.veldefen.smart.heatpump.R;

/**
 * 我的页面item
 */
public final class ItemMePageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ItemMePageBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMePageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMePageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater give the root the parent's layout params, while attaching
    // stays a separate step; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_me_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMePageBinding bind(@NonNull View rootView) {
    // @NonNull is not enforced at runtime, so a null argument fails here with the message
    // rootView; a root that is not a ConstraintLayout fails the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemMePageBinding((ConstraintLayout) rootView);
  }
}
