/*
 * Wraps the layout R.layout.activity_about_us in a typed holder whose public final fields give
 * direct access to its children. The inflate methods build the view tree and pass its root to
 * bind. bind looks up each required child by id, in a fixed order, and only then calls the private
 * constructor. Three children are included layouts, so bind passes each found view to
 * ItemSimpleLabelBinding.bind and stores that nested binding instead of the bare view. If any id
 * is missing, bind throws a NullPointerException naming it, so every holder that exists has all
 * six references set.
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

public final class ActivityAboutUsBinding implements ViewBinding {
  /**
   * bind casts the view it receives to LinearLayout, so binding a root of any other type fails
   * with ClassCastException before a holder is built.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ItemSimpleLabelBinding layoutAgreement;

  @NonNull
  public final ItemSimpleLabelBinding layoutPrivacy;

  @NonNull
  public final ItemSimpleLabelBinding layoutUpdate;

  @NonNull
  public final CircleImageView logo;

  @NonNull
  public final TextView versionName;

  /**
   * The three ItemSimpleLabelBinding parameters share a type, so swapping them in the call from
   * bind still compiles but wires the wrong rows.
   */
  private ActivityAboutUsBinding(@NonNull LinearLayout rootView,
      @NonNull ItemSimpleLabelBinding layoutAgreement,
      @NonNull ItemSimpleLabelBinding layoutPrivacy,
      @NonNull ItemSimpleLabelBinding layoutUpdate, @NonNull CircleImageView logo,
      @NonNull TextView versionName) {
    this.rootView = rootView;
    this.layoutAgreement = layoutAgreement;
    this.layoutPrivacy = layoutPrivacy;
    this.layoutUpdate = layoutUpdate;
    this.logo = logo;
    this.versionName = versionName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAboutUsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAboutUsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here: parent still lets the inflater build layout params for
    // the root, and any attaching is done explicitly just below.
    View root = inflater.inflate(R.layout.activity_about_us, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must not be null, because addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAboutUsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is assigned before each lookup, so after a break it holds the first missing id; with
    // layout_agreement present and layout_privacy absent, the message names layout_privacy and no
    // later lookup runs.
    missingId: {
      id = R.id.layout_agreement;
      View layoutAgreement = rootView.findViewById(id);
      if (layoutAgreement == null) {
        break missingId;
      }
      ItemSimpleLabelBinding binding_layoutAgreement = ItemSimpleLabelBinding.bind(layoutAgreement);

      id = R.id.layout_privacy;
      View layoutPrivacy = rootView.findViewById(id);
      if (layoutPrivacy == null) {
        break missingId;
      }
      ItemSimpleLabelBinding binding_layoutPrivacy = ItemSimpleLabelBinding.bind(layoutPrivacy);

      id = R.id.layout_update;
      View layoutUpdate = rootView.findViewById(id);
      if (layoutUpdate == null) {
        break missingId;
      }
      ItemSimpleLabelBinding binding_layoutUpdate = ItemSimpleLabelBinding.bind(layoutUpdate);

      id = R.id.logo;
      CircleImageView logo = rootView.findViewById(id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.version_name;
      TextView versionName = rootView.findViewById(id);
      if (versionName == null) {
        break missingId;
      }

      return new ActivityAboutUsBinding((LinearLayout) rootView, binding_layoutAgreement,
          binding_layoutPrivacy, binding_layoutUpdate, logo, versionName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
