/*
 * Binds the activity_main_veldefen layout, whose root must be a LinearLayout. inflate builds the
 * tree and calls bind, which finds main_page_tab and then view_pager and passes both to the
 * private constructor, throwing instead if either is absent.
 */
package com.veldefen.smart.heatpump.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.veldefen.smart.heatpump.R;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

/**
 * Holds the tab strip and pager from activity_main_veldefen; both are non-null once bind returns.
 */
public final class ActivityMainVeldefenBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SmartTabLayout mainPageTab;

  @NonNull
  public final ViewPager viewPager;

  private ActivityMainVeldefenBinding(@NonNull LinearLayout rootView,
      @NonNull SmartTabLayout mainPageTab, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.mainPageTab = mainPageTab;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Typed as LinearLayout, narrowing the View type that ViewBinding declares, so callers need no
    // cast.
    return rootView;
  }

  @NonNull
  public static ActivityMainVeldefenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainVeldefenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps inflate returning the layout root; the parent only supplies layout params, and
    // addView below does the attaching, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_main_veldefen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainVeldefenBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Example: if main_page_tab exists but view_pager does not, id ends as R.id.view_pager and the
    // exception names that entry.
    missingId: {
      id = R.id.main_page_tab;
      SmartTabLayout mainPageTab = rootView.findViewById(id);
      if (mainPageTab == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the root handed to bind is not a LinearLayout.
      return new ActivityMainVeldefenBinding((LinearLayout) rootView, mainPageTab, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
