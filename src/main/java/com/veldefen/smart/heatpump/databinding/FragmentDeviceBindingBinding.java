/*
 * Holds the inflated device binding layout together with its dial progress widget. inflate builds
 * the tree from the layout resource, optionally adds it to a parent, and passes it to bind. bind
 * finds the dial by id and casts the root to ConstraintLayout, so the layout's top element must be
 * that type.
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
import com.veldefen.smart.heatpump.view.widget.circleprogress.DialProgress;

public final class FragmentDeviceBindingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final DialProgress dialProgressBar;

  private FragmentDeviceBindingBinding(@NonNull ConstraintLayout rootView,
      @NonNull DialProgress dialProgressBar) {
    this.rootView = rootView;
    this.dialProgressBar = dialProgressBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDeviceBindingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDeviceBindingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the inflater returns the layout's own root, not the parent. That is
    // what the cast in bind expects.
    View root = inflater.inflate(R.layout.fragment_device_binding, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDeviceBindingBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the missing view to report it.
    int id;
    // A failed lookup breaks out of the labeled block, skipping the return and falling through to
    // the throw below with id set. With only one required view, this gives the same result as an
    // inline throw.
    missingId: {
      DialProgress dialProgressBar = rootView.findViewById(R.id.dial_progress_bar);
      if (dialProgressBar == null) {
        id = R.id.dial_progress_bar;
        break missingId;
      }
      // The cast fails with ClassCastException if the layout's root is any other view type.
      return new FragmentDeviceBindingBinding((ConstraintLayout) rootView, dialProgressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
