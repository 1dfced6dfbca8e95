/*
 * Binds the activity_message_center layout, whose root is a SmartRefreshLayout. bind looks up
 * ll_empty_message, recycler_view and tv_no_message by id, and takes the refresh layout from the
 * root itself. As a result, smartRefreshLayout and getRoot return the same object. A missing id
 * makes bind throw rather than return.
 */
package com.veldefen.smart.heatpump.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.veldefen.smart.heatpump.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivityMessageCenterBinding implements ViewBinding {
  @NonNull
  private final SmartRefreshLayout rootView;

  @NonNull
  public final LinearLayout llEmptyMessage;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Not looked up by id: bind assigns the root view here, so this is the same instance as
   * rootView.
   */
  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final TextView tvNoMessage;

  private ActivityMessageCenterBinding(@NonNull SmartRefreshLayout rootView,
      @NonNull LinearLayout llEmptyMessage, @NonNull RecyclerView recyclerView,
      @NonNull SmartRefreshLayout smartRefreshLayout, @NonNull TextView tvNoMessage) {
    this.rootView = rootView;
    this.llEmptyMessage = llEmptyMessage;
    this.recyclerView = recyclerView;
    this.smartRefreshLayout = smartRefreshLayout;
    this.tvNoMessage = tvNoMessage;
  }

  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMessageCenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMessageCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the SmartRefreshLayout root itself, which bind needs
    // for its cast; attachment is done below and needs a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.activity_message_center, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMessageCenterBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.ll_empty_message;
      LinearLayout llEmptyMessage = rootView.findViewById(id);
      if (llEmptyMessage == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      // No findViewById and no null check for this one; the cast throws ClassCastException if the
      // root is not a SmartRefreshLayout. It runs after the first two lookups, so a missing
      // ll_empty_message or recycler_view is reported before a wrong root type.
      SmartRefreshLayout smartRefreshLayout = (SmartRefreshLayout) rootView;

      id = R.id.tv_no_message;
      TextView tvNoMessage = rootView.findViewById(id);
      if (tvNoMessage == null) {
        break missingId;
      }

      return new ActivityMessageCenterBinding((SmartRefreshLayout) rootView, llEmptyMessage,
          recyclerView, smartRefreshLayout, tvNoMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
