/*
 * Wraps the fragment-holder layout, whose root is itself the FrameLayout exposed as
 * flFragmentHolder, so both fields refer to the same view. inflate builds
 * R.layout.activity_fragment_holder and passes the root to bind. bind looks up no children, so it
 * fails only on a null root or one that is not a FrameLayout.
 */
package com.veldefen.smart.heatpump.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.veldefen.smart.heatpump.R;

public final class ActivityFragmentHolderBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout flFragmentHolder;

  private ActivityFragmentHolderBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout flFragmentHolder) {
    this.rootView = rootView;
    this.flFragmentHolder = flFragmentHolder;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFragmentHolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFragmentHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_fragment_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFragmentHolderBinding bind(@NonNull View rootView) {
    // Casting null does not throw, so without this check a null root would be stored in both
    // fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The holder is the root view itself, not a descendant. A ClassCastException here means the
    // layout's root is not a FrameLayout.
    FrameLayout flFragmentHolder = (FrameLayout) rootView;

    return new ActivityFragmentHolderBinding((FrameLayout) rootView, flFragmentHolder);
  }
}
