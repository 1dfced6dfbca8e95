/*
 * Binds the activity_personal_info layout to a LinearLayout root with a Button, a CircleImageView,
 * an ImageView, a LinearLayout, a TextView and three nested ItemSimpleLabelBinding objects. bind
 * resolves children in declaration order. For ll_email, ll_nick_name and ll_phone it first finds
 * the included view by id and then hands it to ItemSimpleLabelBinding.bind, so those fields expose
 * a sub-binding rather than the raw view. The first missing id ends binding with a
 * NullPointerException naming it.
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
import androidx.viewbinding.ViewBinding;

import com.veldefen.smart.heatpump.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ActivityPersonalInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnExport;

  @NonNull
  public final CircleImageView ivAvatar;

  @NonNull
  public final ImageView ivRightArrow;

  @NonNull
  public final LinearLayout llAvatar;

  /**
   * Holds a nested binding, not a View; the included views are reached through that binding's own
   * members.
   */
  @NonNull
  public final ItemSimpleLabelBinding llEmail;

  @NonNull
  public final ItemSimpleLabelBinding llNickName;

  @NonNull
  public final ItemSimpleLabelBinding llPhone;

  @NonNull
  public final TextView tvLabel;

  private ActivityPersonalInfoBinding(@NonNull LinearLayout rootView, @NonNull Button btnExport,
      @NonNull CircleImageView ivAvatar, @NonNull ImageView ivRightArrow,
      @NonNull LinearLayout llAvatar, @NonNull ItemSimpleLabelBinding llEmail,
      @NonNull ItemSimpleLabelBinding llNickName, @NonNull ItemSimpleLabelBinding llPhone,
      @NonNull TextView tvLabel) {
    this.rootView = rootView;
    this.btnExport = btnExport;
    this.ivAvatar = ivAvatar;
    this.ivRightArrow = ivRightArrow;
    this.llAvatar = llAvatar;
    this.llEmail = llEmail;
    this.llNickName = llNickName;
    this.llPhone = llPhone;
    this.tvLabel = tvLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPersonalInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPersonalInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_personal_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPersonalInfoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_export;
      Button btnExport = rootView.findViewById(id);
      if (btnExport == null) {
        break missingId;
      }

      id = R.id.ivAvatar;
      CircleImageView ivAvatar = rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_right_arrow;
      ImageView ivRightArrow = rootView.findViewById(id);
      if (ivRightArrow == null) {
        break missingId;
      }

      id = R.id.ll_avatar;
      LinearLayout llAvatar = rootView.findViewById(id);
      if (llAvatar == null) {
        break missingId;
      }

      id = R.id.ll_email;
      // Fetched as a plain View because only ItemSimpleLabelBinding.bind works with its contents.
      // The null check comes first, so that nested bind never receives null.
      View llEmail = rootView.findViewById(id);
      if (llEmail == null) {
        break missingId;
      }
      // The nested bind runs immediately, before ll_nick_name is looked up, so any failure inside
      // it surfaces ahead of any later missing id in this layout.
      ItemSimpleLabelBinding binding_llEmail = ItemSimpleLabelBinding.bind(llEmail);

      id = R.id.ll_nick_name;
      View llNickName = rootView.findViewById(id);
      if (llNickName == null) {
        break missingId;
      }
      ItemSimpleLabelBinding binding_llNickName = ItemSimpleLabelBinding.bind(llNickName);

      id = R.id.ll_phone;
      View llPhone = rootView.findViewById(id);
      if (llPhone == null) {
        break missingId;
      }
      ItemSimpleLabelBinding binding_llPhone = ItemSimpleLabelBinding.bind(llPhone);

      id = R.id.tv_label;
      TextView tvLabel = rootView.findViewById(id);
      if (tvLabel == null) {
        break missingId;
      }

      // Assembled only after all five direct views and all three nested bindings exist. A root
      // that is not a LinearLayout throws ClassCastException in the cast.
      return new ActivityPersonalInfoBinding((LinearLayout) rootView, btnExport, ivAvatar,
          ivRightArrow, llAvatar, binding_llEmail, binding_llNickName, binding_llPhone, tvLabel);
    }
    // For example, if ll_phone is absent, id equals R.id.ll_phone here and tv_label was never
    // looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
