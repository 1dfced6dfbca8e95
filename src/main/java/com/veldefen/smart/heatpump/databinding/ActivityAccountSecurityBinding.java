/*
 * Turns the layout R.layout.activity_account_security into a holder with three public row
 * bindings. inflate creates the view tree, and bind resolves each row by id before building the
 * holder. Each row is an included layout, so its found view is handed to
 * ItemSimpleLabelBinding.bind and the resulting nested binding is stored. A missing id stops bind
 * with a NullPointerException that names it.
 */
package com.veldefen.smart.heatpump.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.veldefen.smart.heatpump.R;

public final class ActivityAccountSecurityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ItemSimpleLabelBinding itemAccountCancellation;

  @NonNull
  public final ItemSimpleLabelBinding itemAccountModify;

  @NonNull
  public final ItemSimpleLabelBinding itemSetNewPwd;

  /**
   * Only bind calls this constructor. All three row parameters have the same type, so their order
   * in that call is the only thing that ties each field to its id.
   */
  private ActivityAccountSecurityBinding(@NonNull LinearLayout rootView,
      @NonNull ItemSimpleLabelBinding itemAccountCancellation,
      @NonNull ItemSimpleLabelBinding itemAccountModify,
      @NonNull ItemSimpleLabelBinding itemSetNewPwd) {
    this.rootView = rootView;
    this.itemAccountCancellation = itemAccountCancellation;
    this.itemAccountModify = itemAccountModify;
    this.itemSetNewPwd = itemSetNewPwd;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAccountSecurityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAccountSecurityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only so the inflater can give the root layout params; adding to it is
    // left to the attachToParent check.
    View root = inflater.inflate(R.layout.activity_account_security, parent, false);
    // A true attachToParent with a null parent ends in a NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAccountSecurityBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Rows are resolved in the order cancellation, modify, set-new-password. The first null lookup
    // breaks out with id still holding that row's id, and the rows after it are never searched.
    missingId: {
      id = R.id.item_account_cancellation;
      View itemAccountCancellation = rootView.findViewById(id);
      if (itemAccountCancellation == null) {
        break missingId;
      }
      ItemSimpleLabelBinding binding_itemAccountCancellation = ItemSimpleLabelBinding.bind(itemAccountCancellation);

      id = R.id.item_account_modify;
      View itemAccountModify = rootView.findViewById(id);
      if (itemAccountModify == null) {
        break missingId;
      }
      ItemSimpleLabelBinding binding_itemAccountModify = ItemSimpleLabelBinding.bind(itemAccountModify);

      id = R.id.item_set_new_pwd;
      View itemSetNewPwd = rootView.findViewById(id);
      if (itemSetNewPwd == null) {
        break missingId;
      }
      ItemSimpleLabelBinding binding_itemSetNewPwd = ItemSimpleLabelBinding.bind(itemSetNewPwd);

      return new ActivityAccountSecurityBinding((LinearLayout) rootView,
          binding_itemAccountCancellation, binding_itemAccountModify, binding_itemSetNewPwd);
    }
    // getResourceName maps the numeric id to its full name, such as
    // package:id/item_account_modify, which is what the exception message shows.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
