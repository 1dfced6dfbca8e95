/*
 * Binds the activity_member_manager layout, a LinearLayout root holding a button and a
 * RecyclerView. inflate builds the tree and defers to bind, which looks up btn_invite_member and
 * then home_member_recycler_view. bind throws a NullPointerException naming the first one missing,
 * so a returned binding always has both views.
 */
package com.veldefen.smart.heatpump.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.veldefen.smart.heatpump.R;

public final class ActivityMemberManagerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnInviteMember;

  @NonNull
  public final RecyclerView homeMemberRecyclerView;

  private ActivityMemberManagerBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnInviteMember, @NonNull RecyclerView homeMemberRecyclerView) {
    this.rootView = rootView;
    this.btnInviteMember = btnInviteMember;
    this.homeMemberRecyclerView = homeMemberRecyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMemberManagerBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attachment, so LayoutInflater drops the root's layout_ attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMemberManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_member_manager, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true; inflate itself never attaches,
      // because it is passed false.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMemberManagerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // If btn_invite_member is missing, the recycler view is never looked up and id still holds
    // R.id.btn_invite_member at the throw.
    missingId: {
      id = R.id.btn_invite_member;
      Button btnInviteMember = rootView.findViewById(id);
      if (btnInviteMember == null) {
        break missingId;
      }

      id = R.id.home_member_recycler_view;
      RecyclerView homeMemberRecyclerView = rootView.findViewById(id);
      if (homeMemberRecyclerView == null) {
        break missingId;
      }

      return new ActivityMemberManagerBinding((LinearLayout) rootView, btnInviteMember,
          homeMemberRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
