/*
 * Binds the item_normal_message layout, a ConstraintLayout root, holding the root under a second
 * name plus an arrow image and two text views. bind resolves the three children by ID and throws,
 * naming the first one absent. inflate creates the tree and delegates to bind.
 */
package com.veldefen.smart.heatpump.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.veldefen.smart.heatpump.R;

/**
 * 消息^普通item
 */
public final class ItemNormalMessageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView: bind assigns the root here instead of looking up a child.
   */
  @NonNull
  public final ConstraintLayout clContentContainer;

  @NonNull
  public final ImageView ivArrowRight;

  @NonNull
  public final TextView tvMsgContent;

  @NonNull
  public final TextView tvMsgTime;

  private ItemNormalMessageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContentContainer, @NonNull ImageView ivArrowRight,
      @NonNull TextView tvMsgContent, @NonNull TextView tvMsgTime) {
    this.rootView = rootView;
    this.clContentContainer = clContentContainer;
    this.ivArrowRight = ivArrowRight;
    this.tvMsgContent = tvMsgContent;
    this.tvMsgTime = tvMsgTime;
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNormalMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNormalMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_normal_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNormalMessageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Casting the root before any lookup means a root of another type fails with
      // ClassCastException even when all children exist.
      ConstraintLayout clContentContainer = (ConstraintLayout) rootView;

      // Lookups go arrow, content, time; id is reassigned before each, so a break carries the ID
      // of the failed lookup.
      id = R.id.iv_arrow_right;
      ImageView ivArrowRight = rootView.findViewById(id);
      if (ivArrowRight == null) {
        break missingId;
      }

      id = R.id.tv_msg_content;
      TextView tvMsgContent = rootView.findViewById(id);
      if (tvMsgContent == null) {
        break missingId;
      }

      id = R.id.tv_msg_time;
      TextView tvMsgTime = rootView.findViewById(id);
      if (tvMsgTime == null) {
        break missingId;
      }

      return new ItemNormalMessageBinding((ConstraintLayout) rootView, clContentContainer,
          ivArrowRight, tvMsgContent, tvMsgTime);
    }
    // Example: if tv_msg_content is missing, the arrow lookup succeeds, the content lookup breaks,
    // and the message is the fixed prefix followed by the resource name of tv_msg_content.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
