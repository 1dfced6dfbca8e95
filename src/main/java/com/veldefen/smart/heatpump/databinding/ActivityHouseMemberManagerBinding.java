/*
 * Binds the house-member management layout: a ConstraintLayout root with an invite Button, a
 * banner image, a LinearLayout for the house name, a RecyclerView and five text views. inflate
 * builds R.layout.activity_house_member_manager, optionally adds it to a parent, and hands the
 * root to bind. bind looks up the nine children in a fixed order and builds the object only when
 * all are present, so every public field is non-null afterwards. Otherwise it throws an exception
 * naming the first absent ID.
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

public final class ActivityHouseMemberManagerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnInviteMember;

  @NonNull
  public final ImageView ivBanner;

  @NonNull
  public final LinearLayout llHouseName;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvHomeType;

  @NonNull
  public final TextView tvHouseName;

  @NonNull
  public final TextView tvMemberNumber;

  @NonNull
  public final TextView tvNoAuth;

  @NonNull
  public final TextView tvSort;

  /**
   * Reachable only through bind, which supplies the root and nine children already checked for
   * null.
   */
  private ActivityHouseMemberManagerBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnInviteMember, @NonNull ImageView ivBanner,
      @NonNull LinearLayout llHouseName, @NonNull RecyclerView recyclerView,
      @NonNull TextView tvHomeType, @NonNull TextView tvHouseName, @NonNull TextView tvMemberNumber,
      @NonNull TextView tvNoAuth, @NonNull TextView tvSort) {
    this.rootView = rootView;
    this.btnInviteMember = btnInviteMember;
    this.ivBanner = ivBanner;
    this.llHouseName = llHouseName;
    this.recyclerView = recyclerView;
    this.tvHomeType = tvHomeType;
    this.tvHouseName = tvHouseName;
    this.tvMemberNumber = tvMemberNumber;
    this.tvNoAuth = tvNoAuth;
    this.tvSort = tvSort;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHouseMemberManagerBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no parent-derived layout params and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHouseMemberManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflater returns the layout root, not the parent.
    View root = inflater.inflate(R.layout.activity_house_member_manager, parent, false);
    if (attachToParent) {
      // Dereferences parent, so passing attachToParent as true with a null parent throws
      // NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHouseMemberManagerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A null from any lookup exits this block with id still set to that lookup's ID. The block is
    // left normally only by returning, so reaching the lines after it always means a view was
    // missing.
    missingId: {
      id = R.id.btn_invite_member;
      Button btnInviteMember = rootView.findViewById(id);
      if (btnInviteMember == null) {
        break missingId;
      }

      id = R.id.iv_banner;
      ImageView ivBanner = rootView.findViewById(id);
      if (ivBanner == null) {
        break missingId;
      }

      id = R.id.ll_house_name;
      // The house-name row is resolved as a LinearLayout. A view with this ID of another class
      // fails this assignment with ClassCastException instead of being reported as missing.
      LinearLayout llHouseName = rootView.findViewById(id);
      if (llHouseName == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_home_type;
      TextView tvHomeType = rootView.findViewById(id);
      if (tvHomeType == null) {
        break missingId;
      }

      id = R.id.tv_house_name;
      TextView tvHouseName = rootView.findViewById(id);
      if (tvHouseName == null) {
        break missingId;
      }

      id = R.id.tv_member_number;
      TextView tvMemberNumber = rootView.findViewById(id);
      if (tvMemberNumber == null) {
        break missingId;
      }

      id = R.id.tv_no_auth;
      TextView tvNoAuth = rootView.findViewById(id);
      if (tvNoAuth == null) {
        break missingId;
      }

      id = R.id.tv_sort;
      TextView tvSort = rootView.findViewById(id);
      if (tvSort == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout.
      return new ActivityHouseMemberManagerBinding((ConstraintLayout) rootView, btnInviteMember,
          ivBanner, llHouseName, recyclerView, tvHomeType, tvHouseName, tvMemberNumber, tvNoAuth,
          tvSort);
    }
    // The numeric ID is turned back into its resource name so the message identifies the view. For
    // example, when only tv_sort is absent, the message ends in id/tv_sort.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
