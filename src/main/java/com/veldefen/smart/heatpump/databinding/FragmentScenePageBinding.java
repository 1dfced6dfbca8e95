/*
 * Binds fragment_scene_page, a LinearLayout root holding a SmartTabLayout and a ViewPager that
 * callers reach as final fields. bind finds smart_tab_layout first and view_pager second, throwing
 * with the resource name of whichever is absent first. Otherwise it returns a binding whose fields
 * are all non-null.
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
 * 情景模式
 */
public final class FragmentScenePageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SmartTabLayout smartTabLayout;

  @NonNull
  public final ViewPager viewPager;

  private FragmentScenePageBinding(@NonNull LinearLayout rootView,
      @NonNull SmartTabLayout smartTabLayout, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.smartTabLayout = smartTabLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentScenePageBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, so the root is returned detached and must be added
    // to a view hierarchy by the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentScenePageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false here, bind receives the root itself rather than parent, even when addView
    // attaches it afterwards.
    View root = inflater.inflate(R.layout.fragment_scene_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentScenePageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.smart_tab_layout;
      // The result is cast to SmartTabLayout on assignment; a different view class under this ID
      // throws ClassCastException.
      SmartTabLayout smartTabLayout = rootView.findViewById(id);
      if (smartTabLayout == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      return new FragmentScenePageBinding((LinearLayout) rootView, smartTabLayout, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
