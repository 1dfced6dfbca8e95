/*
 * Wraps the inflated fragment_me_page_veldefen layout so callers reach its avatar, nickname,
 * section rows and labels through typed final fields instead of repeated lookups. Both inflate
 * overloads end in bind. bind does every lookup once and checks each result for null, and only
 * then calls the private constructor, so any instance that exists holds all nineteen views. A
 * layout that lacks any listed ID makes bind throw before anything is built, and a root that is
 * not a LinearLayout fails at the cast in bind.
 */
package com.veldefen.smart.heatpump.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.veldefen.smart.heatpump.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * 我的
 */
public final class FragmentMePageVeldefenBinding implements ViewBinding {
  /**
   * Root of the layout, kept private and reached only through getRoot; it is the same object
   * passed to bind, cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CircleImageView ivAvatar;

  @NonNull
  public final LinearLayout llAbout;

  @NonNull
  public final LinearLayout llEngineering;

  @NonNull
  public final LinearLayout llFeedback;

  @NonNull
  public final LinearLayout llHeader;

  @NonNull
  public final LinearLayout llHouse;

  @NonNull
  public final LinearLayout llMember;

  @NonNull
  public final LinearLayout llMessage;

  @NonNull
  public final LinearLayout llSetting;

  /**
   * Found under R.id.recycler_view and typed as LinearLayout, so only LinearLayout methods are
   * available through this field.
   */
  @NonNull
  public final LinearLayout recyclerView;

  @NonNull
  public final TextView tvAbout;

  @NonNull
  public final TextView tvEngineMode;

  @NonNull
  public final TextView tvFeedback;

  @NonNull
  public final TextView tvHouseManage;

  @NonNull
  public final TextView tvMemberManage;

  @NonNull
  public final TextView tvMessages;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvSettings;

  /**
   * Private so instances come only from bind, after every view has been found; it stores the
   * references without further checks.
   */
  private FragmentMePageVeldefenBinding(@NonNull LinearLayout rootView,
      @NonNull CircleImageView ivAvatar, @NonNull LinearLayout llAbout,
      @NonNull LinearLayout llEngineering, @NonNull LinearLayout llFeedback,
      @NonNull LinearLayout llHeader, @NonNull LinearLayout llHouse, @NonNull LinearLayout llMember,
      @NonNull LinearLayout llMessage, @NonNull LinearLayout llSetting,
      @NonNull LinearLayout recyclerView, @NonNull TextView tvAbout,
      @NonNull TextView tvEngineMode, @NonNull TextView tvFeedback,
      @NonNull TextView tvHouseManage, @NonNull TextView tvMemberManage,
      @NonNull TextView tvMessages, @NonNull TextView tvNickname, @NonNull TextView tvSettings) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.llAbout = llAbout;
    this.llEngineering = llEngineering;
    this.llFeedback = llFeedback;
    this.llHeader = llHeader;
    this.llHouse = llHouse;
    this.llMember = llMember;
    this.llMessage = llMessage;
    this.llSetting = llSetting;
    this.recyclerView = recyclerView;
    this.tvAbout = tvAbout;
    this.tvEngineMode = tvEngineMode;
    this.tvFeedback = tvFeedback;
    this.tvHouseManage = tvHouseManage;
    this.tvMemberManage = tvMemberManage;
    this.tvMessages = tvMessages;
    this.tvNickname = tvNickname;
    this.tvSettings = tvSettings;
  }

  /**
   * Returns LinearLayout rather than View, narrowing the ViewBinding contract so callers need no
   * cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root's layout_ attributes get no parent to
   * form layout params from, and the caller must add the root to a view tree itself.
   */
  @NonNull
  public static FragmentMePageVeldefenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates fragment_me_page_veldefen and binds all its views; the root is never attached during
   * inflation, only added afterwards when attachToParent is true.
   */
  @NonNull
  public static FragmentMePageVeldefenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attaching false lets the inflater build layout params from parent for
    // the root's attributes without adding the view yet.
    View root = inflater.inflate(R.layout.fragment_me_page_veldefen, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after any attach, so a missing ID throws with the root already added to
    // parent.
    return bind(root);
  }

  /**
   * Looks up each child by ID in a fixed order inside the labeled block. The first null result
   * breaks out with id still holding that ID, and only a full set of non-null views reaches the
   * constructor.
   */
  @NonNull
  public static FragmentMePageVeldefenBinding bind(@NonNull View rootView) {
    // Updated before each lookup so that, after a break, it names exactly the view that was not
    // found.
    int id;
    missingId: {
      // Each findViewById result is cast to the declared type on assignment, so a view of another
      // class under this ID throws ClassCastException rather than reaching the null check.
      id = R.id.iv_avatar;
      CircleImageView ivAvatar = rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.ll_about;
      LinearLayout llAbout = rootView.findViewById(id);
      if (llAbout == null) {
        break missingId;
      }

      id = R.id.ll_engineering;
      LinearLayout llEngineering = rootView.findViewById(id);
      if (llEngineering == null) {
        break missingId;
      }

      id = R.id.ll_feedback;
      LinearLayout llFeedback = rootView.findViewById(id);
      if (llFeedback == null) {
        break missingId;
      }

      id = R.id.ll_header;
      LinearLayout llHeader = rootView.findViewById(id);
      if (llHeader == null) {
        break missingId;
      }

      id = R.id.ll_house;
      LinearLayout llHouse = rootView.findViewById(id);
      if (llHouse == null) {
        break missingId;
      }

      id = R.id.ll_member;
      LinearLayout llMember = rootView.findViewById(id);
      if (llMember == null) {
        break missingId;
      }

      id = R.id.ll_message;
      LinearLayout llMessage = rootView.findViewById(id);
      if (llMessage == null) {
        break missingId;
      }

      id = R.id.ll_setting;
      LinearLayout llSetting = rootView.findViewById(id);
      if (llSetting == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      LinearLayout recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_about;
      TextView tvAbout = rootView.findViewById(id);
      if (tvAbout == null) {
        break missingId;
      }

      id = R.id.tv_engine_mode;
      TextView tvEngineMode = rootView.findViewById(id);
      if (tvEngineMode == null) {
        break missingId;
      }

      id = R.id.tv_feedback;
      TextView tvFeedback = rootView.findViewById(id);
      if (tvFeedback == null) {
        break missingId;
      }

      id = R.id.tv_house_manage;
      TextView tvHouseManage = rootView.findViewById(id);
      if (tvHouseManage == null) {
        break missingId;
      }

      id = R.id.tv_member_manage;
      TextView tvMemberManage = rootView.findViewById(id);
      if (tvMemberManage == null) {
        break missingId;
      }

      id = R.id.tv_messages;
      TextView tvMessages = rootView.findViewById(id);
      if (tvMessages == null) {
        break missingId;
      }

      id = R.id.tv_nickname;
      TextView tvNickname = rootView.findViewById(id);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.tv_settings;
      TextView tvSettings = rootView.findViewById(id);
      if (tvSettings == null) {
        break missingId;
      }

      // Casting rootView to LinearLayout here means a root of another class fails only after all
      // children were found.
      return new FragmentMePageVeldefenBinding((LinearLayout) rootView, ivAvatar, llAbout,
          llEngineering, llFeedback, llHeader, llHouse, llMember, llMessage, llSetting,
          recyclerView, tvAbout, tvEngineMode, tvFeedback, tvHouseManage, tvMemberManage,
          tvMessages, tvNickname, tvSettings);
    }
    // Reached only by a break; getResourceName turns the numeric ID into its package:type/entry
    // name. If ll_about and tv_settings were both absent, the message would end in id/ll_about,
    // the first one checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
