/*
 * Inflates or binds the activity_one_house_manager layout and keeps final references to its
 * LinearLayout root and twelve child views: a Button, two ConstraintLayouts, a RecyclerView, two
 * ImageViews and six TextViews. The static inflate overloads create the view tree and always pass
 * it through bind, which is the only caller of the private constructor. bind resolves the children
 * one by one in the order the fields are declared and aborts at the first missing one, so a
 * binding object never exists with some children unresolved.
 */
package com.veldefen.smart.heatpump.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.veldefen.smart.heatpump.R;

public final class ActivityOneHouseManagerBinding implements ViewBinding {
  /**
   * The root is a LinearLayout here, so getRoot returns that type and bind casts to it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnInviteMember;

  @NonNull
  public final ConstraintLayout clHomeName;

  @NonNull
  public final ConstraintLayout clRoomManager;

  @NonNull
  public final RecyclerView homeMemberRecyclerView;

  @NonNull
  public final ImageView ivRightArrow1;

  @NonNull
  public final ImageView ivRightArrow2;

  @NonNull
  public final TextView tvDeviceSpaceLabel;

  @NonNull
  public final TextView tvEditAction;

  @NonNull
  public final TextView tvHomeName;

  @NonNull
  public final TextView tvHomeNameLabel;

  @NonNull
  public final TextView tvMember;

  @NonNull
  public final TextView tvRoomNumber;

  /**
   * Parameters line up one-to-one with the fields. They are stored without checks because bind has
   * already rejected nulls.
   */
  private ActivityOneHouseManagerBinding(@NonNull LinearLayout rootView, @NonNull Button btnInviteMember,
      @NonNull ConstraintLayout clHomeName, @NonNull ConstraintLayout clRoomManager,
      @NonNull RecyclerView homeMemberRecyclerView, @NonNull ImageView ivRightArrow1,
      @NonNull ImageView ivRightArrow2, @NonNull TextView tvDeviceSpaceLabel,
      @NonNull TextView tvEditAction, @NonNull TextView tvHomeName, @NonNull TextView tvHomeNameLabel,
      @NonNull TextView tvMember, @NonNull TextView tvRoomNumber) {
    this.rootView = rootView;
    this.btnInviteMember = btnInviteMember;
    this.clHomeName = clHomeName;
    this.clRoomManager = clRoomManager;
    this.homeMemberRecyclerView = homeMemberRecyclerView;
    this.ivRightArrow1 = ivRightArrow1;
    this.ivRightArrow2 = ivRightArrow2;
    this.tvDeviceSpaceLabel = tvDeviceSpaceLabel;
    this.tvEditAction = tvEditAction;
    this.tvHomeName = tvHomeName;
    this.tvHomeNameLabel = tvHomeNameLabel;
    this.tvMember = tvMember;
    this.tvRoomNumber = tvRoomNumber;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOneHouseManagerBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the root's layout params from the layout file are not resolved
    // against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOneHouseManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to inflate only for layout params. Attaching is done by the addView call
    // below, before bind runs, and it needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_one_house_manager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOneHouseManagerBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before calling findViewById, so the error path can name the exact view.
    // The lookup searches rootView and its descendants, and a view found under the id but of
    // another class raises ClassCastException at the assignment.
    missingId: {
      id = R.id.btn_invite_member;
      Button btnInviteMember = rootView.findViewById(id);
      if (btnInviteMember == null) {
        break missingId;
      }

      id = R.id.cl_home_name;
      ConstraintLayout clHomeName = rootView.findViewById(id);
      if (clHomeName == null) {
        break missingId;
      }

      id = R.id.cl_room_manager;
      ConstraintLayout clRoomManager = rootView.findViewById(id);
      if (clRoomManager == null) {
        break missingId;
      }

      id = R.id.home_member_recycler_view;
      RecyclerView homeMemberRecyclerView = rootView.findViewById(id);
      if (homeMemberRecyclerView == null) {
        break missingId;
      }

      id = R.id.iv_right_arrow1;
      ImageView ivRightArrow1 = rootView.findViewById(id);
      if (ivRightArrow1 == null) {
        break missingId;
      }

      id = R.id.iv_right_arrow2;
      ImageView ivRightArrow2 = rootView.findViewById(id);
      if (ivRightArrow2 == null) {
        break missingId;
      }

      id = R.id.tv_device_space_label;
      TextView tvDeviceSpaceLabel = rootView.findViewById(id);
      if (tvDeviceSpaceLabel == null) {
        break missingId;
      }

      id = R.id.tv_edit_action;
      TextView tvEditAction = rootView.findViewById(id);
      if (tvEditAction == null) {
        break missingId;
      }

      id = R.id.tv_home_name;
      TextView tvHomeName = rootView.findViewById(id);
      if (tvHomeName == null) {
        break missingId;
      }

      id = R.id.tv_home_name_label;
      TextView tvHomeNameLabel = rootView.findViewById(id);
      if (tvHomeNameLabel == null) {
        break missingId;
      }

      id = R.id.tv_member;
      TextView tvMember = rootView.findViewById(id);
      if (tvMember == null) {
        break missingId;
      }

      id = R.id.tv_room_number;
      TextView tvRoomNumber = rootView.findViewById(id);
      if (tvRoomNumber == null) {
        break missingId;
      }

      // Reachable only after all twelve lookups returned non-null. A root that is not a
      // LinearLayout makes this cast throw ClassCastException.
      return new ActivityOneHouseManagerBinding((LinearLayout) rootView, btnInviteMember,
          clHomeName, clRoomManager, homeMemberRecyclerView, ivRightArrow1, ivRightArrow2,
          tvDeviceSpaceLabel, tvEditAction, tvHomeName, tvHomeNameLabel, tvMember, tvRoomNumber);
    }
    // Example: with every view present except tv_member, the block breaks with id equal to
    // R.id.tv_member, so that resource's name goes into the message and tv_room_number is never
    // looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
