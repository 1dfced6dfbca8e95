/*
 * Binds fragment_recommend_scene, which exposes no child views here, so the binding carries only
 * its ConstraintLayout root. bind checks the root for null and casts it; there are no ID lookups
 * and so no missing-view error.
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
 * 推荐
 */
public final class FragmentRecommendSceneBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private FragmentRecommendSceneBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRecommendSceneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRecommendSceneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_recommend_scene, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRecommendSceneBinding bind(@NonNull View rootView) {
    // A cast of null would succeed in Java, so this check turns a null argument into a
    // NullPointerException with message rootView instead of a binding whose root is null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new FragmentRecommendSceneBinding((ConstraintLayout) rootView);
  }
}
