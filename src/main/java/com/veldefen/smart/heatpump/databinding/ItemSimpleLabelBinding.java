/*
 * Holds typed references to one labelled row: an inner container, a leading icon, a right arrow,
 * the label and value texts, and a divider. The root is a LinearLayout, while the container is a
 * separate ConstraintLayout child found by id. Both inflate overloads inflate the row and pass it
 * to bind. Bind checks all six children in a fixed order and throws for the first one that is
 * absent.
 */
package com.veldefen.smart.heatpump.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.veldefen.smart.heatpump.R;

public final class ItemSimpleLabelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clContainer;

  @NonNull
  public final ImageView ivLabelIcon;

  @NonNull
  public final ImageView ivRightArrow;

  @NonNull
  public final TextView tvLabel;

  @NonNull
  public final TextView tvLabelValue;

  /**
   * Typed only as View, so bind accepts any kind of view that carries the id v_divider.
   */
  @NonNull
  public final View vDivider;

  private ItemSimpleLabelBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clContainer, @NonNull ImageView ivLabelIcon,
      @NonNull ImageView ivRightArrow, @NonNull TextView tvLabel, @NonNull TextView tvLabelValue,
      @NonNull View vDivider) {
    this.rootView = rootView;
    this.clContainer = clContainer;
    this.ivLabelIcon = ivLabelIcon;
    this.ivRightArrow = ivRightArrow;
    this.tvLabel = tvLabel;
    this.tvLabelValue = tvLabelValue;
    this.vDivider = vDivider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSimpleLabelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Parent only shapes layout parameters at inflation. A true attachToParent adds the row with
   * addView and requires parent to be non-null.
   */
  @NonNull
  public static ItemSimpleLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_simple_label, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSimpleLabelBinding bind(@NonNull View rootView) {
    int id;
    // The lookup order is container, icon, arrow, label, value, divider. If a layout lacks both
    // iv_right_arrow and v_divider, the exception names only iv_right_arrow, because the block is
    // left at the first miss. The LinearLayout cast of the root is the last step and throws
    // ClassCastException for any other root type.
    missingId: {
      id = R.id.cl_container;
      ConstraintLayout clContainer = rootView.findViewById(id);
      if (clContainer == null) {
        break missingId;
      }

      id = R.id.iv_label_icon;
      ImageView ivLabelIcon = rootView.findViewById(id);
      if (ivLabelIcon == null) {
        break missingId;
      }

      id = R.id.iv_right_arrow;
      ImageView ivRightArrow = rootView.findViewById(id);
      if (ivRightArrow == null) {
        break missingId;
      }

      id = R.id.tv_label;
      TextView tvLabel = rootView.findViewById(id);
      if (tvLabel == null) {
        break missingId;
      }

      id = R.id.tv_label_value;
      TextView tvLabelValue = rootView.findViewById(id);
      if (tvLabelValue == null) {
        break missingId;
      }

      id = R.id.v_divider;
      View vDivider = rootView.findViewById(id);
      if (vDivider == null) {
        break missingId;
      }

      return new ItemSimpleLabelBinding((LinearLayout) rootView, clContainer, ivLabelIcon,
          ivRightArrow, tvLabel, tvLabelValue, vDivider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
