/*
 * Wraps the scan-tips layout, whose LinearLayout root is the only view it exposes; both inflate
 * overloads inflate it and pass the result to bind.
 */
package com.veldefen.smart.heatpump.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.veldefen.smart.heatpump.R;

public final class LayoutScanTipsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private LayoutScanTipsBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutScanTipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Parent supplies layout parameters only. A true attachToParent adds the view with addView and
   * then needs a non-null parent.
   */
  @NonNull
  public static LayoutScanTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_scan_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutScanTipsBinding bind(@NonNull View rootView) {
    // There are no children to look up, so bind only guards against a null root and casts it. A
    // root of another type throws ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new LayoutScanTipsBinding((LinearLayout) rootView);
  }
}
