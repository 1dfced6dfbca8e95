/*
 * Binds the item_member_manager layout, whose root is a ShadowLayout, and holds references to its
 * two TextViews. inflate creates the view tree and passes its root to bind. bind looks up each
 * child by ID and either builds the binding or throws, naming the first view it could not find.
 */
package com.veldefen.smart.heatpump.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dd.ShadowLayout;
import com.veldefen.smart.heatpump.R;

/**
 * 成员管理-成员item
 */
public final class ItemMemberManagerBinding implements ViewBinding {
  @NonNull
  private final ShadowLayout rootView;

  @NonNull
  public final ShadowLayout deviceShadowLayout;

  @NonNull
  public final TextView tvMemberJoinTime;

  @NonNull
  public final TextView tvMemberName;

  private ItemMemberManagerBinding(@NonNull ShadowLayout rootView,
      @NonNull ShadowLayout deviceShadowLayout, @NonNull TextView tvMemberJoinTime,
      @NonNull TextView tvMemberName) {
    this.rootView = rootView;
    this.deviceShadowLayout = deviceShadowLayout;
    this.tvMemberJoinTime = tvMemberJoinTime;
    this.tvMemberName = tvMemberName;
  }

  @NonNull
  @Override
  public ShadowLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMemberManagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMemberManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_member_manager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMemberManagerBinding bind(@NonNull View rootView) {
    // id holds the ID of the last lookup tried, so after a break it names the view that was not
    // found.
    int id;
    missingId: {
      // deviceShadowLayout is the root itself, not a looked-up child, so it and rootView refer to
      // the same ShadowLayout object; a root of another type fails this cast with
      // ClassCastException.
      ShadowLayout deviceShadowLayout = (ShadowLayout) rootView;

      id = R.id.tv_member_join_time;
      TextView tvMemberJoinTime = rootView.findViewById(id);
      if (tvMemberJoinTime == null) {
        break missingId;
      }

      id = R.id.tv_member_name;
      TextView tvMemberName = rootView.findViewById(id);
      if (tvMemberName == null) {
        break missingId;
      }

      return new ItemMemberManagerBinding((ShadowLayout) rootView, deviceShadowLayout,
          tvMemberJoinTime, tvMemberName);
    }
    // Example: if tv_member_join_time is found but tv_member_name is not, id is
    // R.id.tv_member_name and the message ends with its resource name in package:id/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
