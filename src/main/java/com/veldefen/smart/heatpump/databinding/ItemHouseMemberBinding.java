/*
 * Binds the item_house_member layout, a LinearLayout row with a delete FrameLayout and three
 * TextViews for the name's first letter, nickname and phone. inflate builds the tree and passes
 * the root to bind. bind finds the four children in a fixed order and either returns them together
 * or throws, naming the first absent ID.
 */
package com.veldefen.smart.heatpump.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.veldefen.smart.heatpump.R;

public final class ItemHouseMemberBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flDelete;

  @NonNull
  public final TextView tvNameFirstLetter;

  @NonNull
  public final TextView tvNickName;

  @NonNull
  public final TextView tvUserPhone;

  private ItemHouseMemberBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout flDelete,
      @NonNull TextView tvNameFirstLetter, @NonNull TextView tvNickName,
      @NonNull TextView tvUserPhone) {
    this.rootView = rootView;
    this.flDelete = flDelete;
    this.tvNameFirstLetter = tvNameFirstLetter;
    this.tvNickName = tvNickName;
    this.tvUserPhone = tvUserPhone;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHouseMemberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHouseMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent gives the inflater layout params. Attaching happens below only on request, and it
    // requires parent to be non-null.
    View root = inflater.inflate(R.layout.item_house_member, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHouseMemberBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order flDelete, tvNameFirstLetter, tvNickName, tvUserPhone. For example,
    // with only tv_nick_name absent, the first two succeed, id becomes tv_nick_name, and the break
    // skips the phone lookup.
    missingId: {
      id = R.id.fl_delete;
      FrameLayout flDelete = rootView.findViewById(id);
      if (flDelete == null) {
        break missingId;
      }

      id = R.id.tv_name_first_letter;
      TextView tvNameFirstLetter = rootView.findViewById(id);
      if (tvNameFirstLetter == null) {
        break missingId;
      }

      id = R.id.tv_nick_name;
      TextView tvNickName = rootView.findViewById(id);
      if (tvNickName == null) {
        break missingId;
      }

      id = R.id.tv_user_phone;
      TextView tvUserPhone = rootView.findViewById(id);
      if (tvUserPhone == null) {
        break missingId;
      }

      return new ItemHouseMemberBinding((LinearLayout) rootView, flDelete, tvNameFirstLetter,
          tvNickName, tvUserPhone);
    }
    // The message joins the fixed prefix with the resource name of the one ID where the search
    // stopped.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
