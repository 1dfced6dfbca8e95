/*
 * Binds the item_personal_info layout, a ConstraintLayout root, to a DotEditText value field, a
 * remove ImageView and a label TextView. The three-argument inflate creates the tree and passes
 * the root to bind. bind finds the three children by ID in order and builds the binding, or throws
 * for the first one not found.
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
import com.veldefen.smart.heatpump.view.widget.edittext.DotEditText;

/**
 * 个人信息=item
 */
public final class ItemPersonalInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final DotEditText etLabelValue;

  @NonNull
  public final ImageView ivRemove;

  @NonNull
  public final TextView tvLabel;

  private ItemPersonalInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull DotEditText etLabelValue, @NonNull ImageView ivRemove, @NonNull TextView tvLabel) {
    this.rootView = rootView;
    this.etLabelValue = etLabelValue;
    this.ivRemove = ivRemove;
    this.tvLabel = tvLabel;
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPersonalInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPersonalInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_personal_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPersonalInfoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.et_label_value;
      // The result is assigned to the DotEditText type, so a view of another class under this ID
      // throws ClassCastException rather than taking the missing-ID path.
      DotEditText etLabelValue = rootView.findViewById(id);
      if (etLabelValue == null) {
        break missingId;
      }

      id = R.id.iv_remove;
      ImageView ivRemove = rootView.findViewById(id);
      if (ivRemove == null) {
        break missingId;
      }

      id = R.id.tv_label;
      TextView tvLabel = rootView.findViewById(id);
      if (tvLabel == null) {
        break missingId;
      }

      // The root is cast only here, after all three lookups succeed.
      return new ItemPersonalInfoBinding((ConstraintLayout) rootView, etLabelValue, ivRemove,
          tvLabel);
    }
    // The message combines a fixed prefix with the resource name of the first ID whose lookup
    // returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
