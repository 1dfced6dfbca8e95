/*
 * Binds the activity_domain_device layout, whose ConstraintLayout root holds a SmartTabLayout and
 * a header view, so callers use fields instead of findViewById. inflate creates the tree and calls
 * bind, which checks both ids in order and throws, naming the first one absent.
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
import com.ogaclejapan.smarttablayout.SmartTabLayout;

public final class ActivityDomainDeviceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as the library's SmartTabLayout, so the view under this id must be of that class or the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final SmartTabLayout domainDevicePageTab;

  @NonNull
  public final View vHeader;

  private ActivityDomainDeviceBinding(@NonNull ConstraintLayout rootView,
      @NonNull SmartTabLayout domainDevicePageTab, @NonNull View vHeader) {
    this.rootView = rootView;
    this.domainDevicePageTab = domainDevicePageTab;
    this.vHeader = vHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDomainDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDomainDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here and attaching is done by hand below; parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_domain_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDomainDeviceBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.domain_device_page_tab;
      SmartTabLayout domainDevicePageTab = rootView.findViewById(id);
      if (domainDevicePageTab == null) {
        break missingId;
      }

      id = R.id.v_header;
      View vHeader = rootView.findViewById(id);
      if (vHeader == null) {
        break missingId;
      }

      // Reached only when both lookups succeed; the root cast needs a ConstraintLayout.
      return new ActivityDomainDeviceBinding((ConstraintLayout) rootView, domainDevicePageTab,
          vHeader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
