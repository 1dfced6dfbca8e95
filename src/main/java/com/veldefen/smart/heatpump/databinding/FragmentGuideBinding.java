/*
 * Wraps the guide layout, whose only exposed view is its own ConstraintLayout root. inflate builds
 * the tree and hands it to bind. bind performs no child lookup, so it cannot fail for a missing
 * view, only for a null or wrongly typed root.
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

public final class FragmentGuideBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout bgGuide;

  private FragmentGuideBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bgGuide) {
    this.rootView = rootView;
    this.bgGuide = bgGuide;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGuideBinding bind(@NonNull View rootView) {
    // This explicit check gives a named NullPointerException before the casts below, which would
    // not throw on null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // bgGuide is the root itself, not a child, so both fields end up referring to the same object.
    ConstraintLayout bgGuide = (ConstraintLayout) rootView;

    return new FragmentGuideBinding((ConstraintLayout) rootView, bgGuide);
  }
}
