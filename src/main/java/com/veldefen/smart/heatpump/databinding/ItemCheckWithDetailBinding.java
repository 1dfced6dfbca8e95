/*
 * Binds item_check_with_detail, a LinearLayout root holding a ConstraintLayout container, a label
 * icon, a SwitchButton, detail and label TextViews, and a divider View. bind resolves these six
 * IDs in declaration order. It breaks out of the labeled block at the first one that findViewById
 * returns null for and throws with that ID's resource name. Only a complete set reaches the
 * private constructor, so each field of a returned binding is non-null and fixed for its lifetime.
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
import com.kyleduo.switchbutton.SwitchButton;

/**
 * 标签，说明和Switch组合的布局
 */
public final class ItemCheckWithDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clContainer;

  @NonNull
  public final ImageView ivLabelIcon;

  @NonNull
  public final SwitchButton switchButton;

  @NonNull
  public final TextView tvDetail;

  @NonNull
  public final TextView tvLabel;

  /**
   * Typed as plain View, so bind accepts any view class under v_divider without a
   * ClassCastException.
   */
  @NonNull
  public final View vDivider;

  /**
   * Assigns the seven references as given; instances come only from bind.
   */
  private ItemCheckWithDetailBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clContainer, @NonNull ImageView ivLabelIcon,
      @NonNull SwitchButton switchButton, @NonNull TextView tvDetail, @NonNull TextView tvLabel,
      @NonNull View vDivider) {
    this.rootView = rootView;
    this.clContainer = clContainer;
    this.ivLabelIcon = ivLabelIcon;
    this.switchButton = switchButton;
    this.tvDetail = tvDetail;
    this.tvLabel = tvLabel;
    this.vDivider = vDivider;
  }

  /**
   * Narrows the return type to LinearLayout so callers can use the root without casting.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCheckWithDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment: the root is returned detached, and its layout_ attributes get
    // no parent to form layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCheckWithDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, only informs layout params. The view is attached by addView below only
    // if attachToParent is true, and that case needs a non-null parent.
    View root = inflater.inflate(R.layout.item_check_with_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCheckWithDetailBinding bind(@NonNull View rootView) {
    int id;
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

      id = R.id.switch_button;
      // Cast to the library's SwitchButton on assignment; another view class under switch_button
      // throws ClassCastException instead of reaching the null check.
      SwitchButton switchButton = rootView.findViewById(id);
      if (switchButton == null) {
        break missingId;
      }

      id = R.id.tv_detail;
      TextView tvDetail = rootView.findViewById(id);
      if (tvDetail == null) {
        break missingId;
      }

      id = R.id.tv_label;
      TextView tvLabel = rootView.findViewById(id);
      if (tvLabel == null) {
        break missingId;
      }

      id = R.id.v_divider;
      View vDivider = rootView.findViewById(id);
      if (vDivider == null) {
        break missingId;
      }

      return new ItemCheckWithDetailBinding((LinearLayout) rootView, clContainer, ivLabelIcon,
          switchButton, tvDetail, tvLabel, vDivider);
    }
    // id holds the ID that failed; with only tv_label absent, the message ends in id/tv_label.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
