/*
 * Gives typed access to R.layout.activity_auto_connect_device_ap, whose root is a
 * ConstraintLayout. inflate creates the tree and passes its root to bind. bind finds a
 * manual-connect button, an included empty-state layout and a RecyclerView. The empty-state view
 * is passed to EmptyViewNoDeviceApBinding.bind, so callers use the nested binding's fields rather
 * than a plain View. The first missing id raises a NullPointerException naming it.
 */
package com.veldefen.smart.heatpump.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.veldefen.smart.heatpump.R;

public final class ActivityAutoConnectDeviceApBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnConnectManual;

  /**
   * This field holds the nested binding for the include, not the included view itself; its root
   * view comes from that binding.
   */
  @NonNull
  public final EmptyViewNoDeviceApBinding emptyView;

  @NonNull
  public final RecyclerView recyclerView;

  private ActivityAutoConnectDeviceApBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnConnectManual, @NonNull EmptyViewNoDeviceApBinding emptyView,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.btnConnectManual = btnConnectManual;
    this.emptyView = emptyView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAutoConnectDeviceApBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAutoConnectDeviceApBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false sizes the root for that parent without adding it; the
    // addView below does the adding.
    View root = inflater.inflate(R.layout.activity_auto_connect_device_ap, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAutoConnectDeviceApBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookup order is btn_connect_manual, empty_view, recycler_view. If empty_view is missing,
    // EmptyViewNoDeviceApBinding.bind is never reached, and recycler_view is not searched.
    missingId: {
      id = R.id.btn_connect_manual;
      Button btnConnectManual = rootView.findViewById(id);
      if (btnConnectManual == null) {
        break missingId;
      }

      id = R.id.empty_view;
      View emptyView = rootView.findViewById(id);
      if (emptyView == null) {
        break missingId;
      }
      // The include's view is bound only after it is confirmed non-null, so the nested bind always
      // receives an existing root.
      EmptyViewNoDeviceApBinding binding_emptyView = EmptyViewNoDeviceApBinding.bind(emptyView);

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      return new ActivityAutoConnectDeviceApBinding((ConstraintLayout) rootView, btnConnectManual,
          binding_emptyView, recyclerView);
    }
    // id still holds the value set just before the failed lookup, so the message matches the view
    // that was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
