/*
 * Wraps the activity_private_protocol layout, whose root is itself a DotWebView, so rootView and
 * webView are the same object. No child is looked up; bind only null-checks and casts the root.
 */
package com.veldefen.smart.heatpump.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.veldefen.smart.heatpump.R;
import com.veldefen.smart.heatpump.view.widget.DotWebView;

public final class ActivityPrivateProtocolBinding implements ViewBinding {
  @NonNull
  private final DotWebView rootView;

  @NonNull
  public final DotWebView webView;

  private ActivityPrivateProtocolBinding(@NonNull DotWebView rootView,
      @NonNull DotWebView webView) {
    this.rootView = rootView;
    this.webView = webView;
  }

  @Override
  @NonNull
  public DotWebView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPrivateProtocolBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPrivateProtocolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_private_protocol, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPrivateProtocolBinding bind(@NonNull View rootView) {
    // With no child lookups there is no id to report, so a null root throws here with the message
    // "rootView" instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a DotWebView. The second cast below repeats it
    // on the same object.
    DotWebView webView = (DotWebView) rootView;

    return new ActivityPrivateProtocolBinding((DotWebView) rootView, webView);
  }
}
