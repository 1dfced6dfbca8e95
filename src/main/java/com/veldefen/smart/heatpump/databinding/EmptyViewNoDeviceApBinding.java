/*
 * Binds the views of the inflated layout to typed fields. inflate builds the view tree and passes
 * it to bind, which looks up both children by id. bind returns a binding that holds the children
 * and the root, or throws a NullPointerException naming the first id it could not find. The root
 * must be a LinearLayout because bind casts it.
 */
package com.veldefen.smart.heatpump.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.veldefen.smart.heatpump.R;

/**
 * Binds R.layout.empty_view_no_device_ap: the search button and the scan hint shown while searching.
 */
public final class EmptyViewNoDeviceApBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSearch;

  @NonNull
  public final FrameLayout flScanHint;

  private EmptyViewNoDeviceApBinding(@NonNull LinearLayout rootView, @NonNull Button btnSearch,
      @NonNull FrameLayout flScanHint) {
    this.rootView = rootView;
    this.btnSearch = btnSearch;
    this.flScanHint = flScanHint;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmptyViewNoDeviceApBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmptyViewNoDeviceApBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching, so the parent only supplies layout params; the
    // view is added by hand afterwards when asked, and the layout root, not the parent, goes on to
    // bind.
    View root = inflater.inflate(R.layout.empty_view_no_device_ap, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmptyViewNoDeviceApBinding bind(@NonNull View rootView) {
    int id;
    // Each missing view breaks out of this labelled block to one shared error path. id holds the
    // last id tried, so the message names the absent view: if only the button is found, it names
    // fl_scan_hint.
    missingId: {
      id = R.id.btn_search;
      Button btnSearch = rootView.findViewById(id);
      if (btnSearch == null) {
        break missingId;
      }

      id = R.id.fl_scan_hint;
      FrameLayout flScanHint = rootView.findViewById(id);
      if (flScanHint == null) {
        break missingId;
      }

      return new EmptyViewNoDeviceApBinding((LinearLayout) rootView, btnSearch, flScanHint);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
