/*
 * Binds the activity_dot_web layout: a LinearLayout root holding a FrameLayout container, a title
 * bar typed as plain View and a DotWebView. inflate builds the tree from the layout and passes its
 * root to bind. bind looks up the three ids in order and throws a NullPointerException naming the
 * first absent one.
 */
package com.veldefen.smart.heatpump.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.veldefen.smart.heatpump.R;
import com.veldefen.smart.heatpump.view.widget.DotWebView;

public final class ActivityDotWebBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flLoadingContainer;

  /**
   * Bound as plain View, so whatever view class the layout puts under titleBar is accepted.
   */
  @NonNull
  public final View titleBar;

  @NonNull
  public final DotWebView webView;

  private ActivityDotWebBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout flLoadingContainer, @NonNull View titleBar, @NonNull DotWebView webView) {
    this.rootView = rootView;
    this.flLoadingContainer = flLoadingContainer;
    this.titleBar = titleBar;
    this.webView = webView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDotWebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDotWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, if given, only shapes the layout params. Attaching happens below and then requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_dot_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDotWebBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.fl_loading_container;
      FrameLayout flLoadingContainer = rootView.findViewById(id);
      if (flLoadingContainer == null) {
        break missingId;
      }

      id = R.id.titleBar;
      View titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.web_view;
      DotWebView webView = rootView.findViewById(id);
      if (webView == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout root is not a LinearLayout.
      return new ActivityDotWebBinding((LinearLayout) rootView, flLoadingContainer, titleBar,
          webView);
    }
    // id names the failed lookup, so a missing web_view is reported even though the first two
    // lookups succeeded.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
