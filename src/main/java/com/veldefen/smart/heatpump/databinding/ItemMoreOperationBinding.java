/*
 * Binds the item_more_operation layout, a LinearLayout root holding an icon ImageView and a text
 * TextView, to typed fields. The three-argument inflate creates the views and hands the root to
 * bind. bind resolves both children before calling the private constructor, so a constructed
 * binding never holds a null child.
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
import androidx.viewbinding.ViewBinding;

import com.veldefen.smart.heatpump.R;

/**
 * 更多操作item
 */
public final class ItemMoreOperationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivOperationIcon;

  @NonNull
  public final TextView tvOperationText;

  private ItemMoreOperationBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivOperationIcon, @NonNull TextView tvOperationText) {
    this.rootView = rootView;
    this.ivOperationIcon = ivOperationIcon;
    this.tvOperationText = tvOperationText;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMoreOperationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMoreOperationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and calling addView afterwards gives the root the parent's
    // layout params; a true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_more_operation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMoreOperationBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in order, icon then text; the first null breaks out of the block with id still
    // set to that lookup's ID.
    missingId: {
      id = R.id.iv_operation_icon;
      ImageView ivOperationIcon = rootView.findViewById(id);
      if (ivOperationIcon == null) {
        break missingId;
      }

      id = R.id.tv_operation_text;
      TextView tvOperationText = rootView.findViewById(id);
      if (tvOperationText == null) {
        break missingId;
      }

      return new ItemMoreOperationBinding((LinearLayout) rootView, ivOperationIcon,
          tvOperationText);
    }
    // getResourceName turns the numeric ID back into a readable name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
