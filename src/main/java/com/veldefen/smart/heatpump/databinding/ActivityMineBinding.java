/*
 * Inflates or wraps the activity_mine layout and keeps typed references to its root
 * ConstraintLayout and eighteen child views, so callers reach them without repeated lookups. Both
 * inflate overloads end in bind. bind resolves each child by id in a fixed order and only then
 * calls the private constructor, so every instance holds all eighteen views. A missing child stops
 * binding at the first gap and throws a NullPointerException naming that id. The references are
 * final and are never re-resolved after construction.
 */
package com.veldefen.smart.heatpump.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.veldefen.smart.heatpump.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ActivityMineBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot; it is the same view that was passed to bind, cast to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView aboutUs;

  @NonNull
  public final RelativeLayout aboutusLayout;

  @NonNull
  public final ConstraintLayout clSetting;

  @NonNull
  public final ImageView edit;

  @NonNull
  public final CircleImageView headImg;

  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final TextView message;

  @NonNull
  public final ImageView messageArrow;

  @NonNull
  public final RelativeLayout messageLayout;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView phone;

  @NonNull
  public final TextView safe;

  @NonNull
  public final ImageView safeArrow;

  @NonNull
  public final RelativeLayout safeLayout;

  @NonNull
  public final TextView setting;

  @NonNull
  public final ImageView settingArrow;

  @NonNull
  public final ImageView usArrow;

  /**
   * Typed as plain View, so bind accepts any view class under v_stub_bar, and callers get only
   * View methods unless they cast.
   */
  @NonNull
  public final View vStubBar;

  private ActivityMineBinding(@NonNull ConstraintLayout rootView, @NonNull TextView aboutUs,
      @NonNull RelativeLayout aboutusLayout, @NonNull ConstraintLayout clSetting,
      @NonNull ImageView edit, @NonNull CircleImageView headImg, @NonNull ConstraintLayout layout,
      @NonNull TextView message, @NonNull ImageView messageArrow,
      @NonNull RelativeLayout messageLayout, @NonNull TextView name, @NonNull TextView phone,
      @NonNull TextView safe, @NonNull ImageView safeArrow, @NonNull RelativeLayout safeLayout,
      @NonNull TextView setting, @NonNull ImageView settingArrow, @NonNull ImageView usArrow,
      @NonNull View vStubBar) {
    this.rootView = rootView;
    this.aboutUs = aboutUs;
    this.aboutusLayout = aboutusLayout;
    this.clSetting = clSetting;
    this.edit = edit;
    this.headImg = headImg;
    this.layout = layout;
    this.message = message;
    this.messageArrow = messageArrow;
    this.messageLayout = messageLayout;
    this.name = name;
    this.phone = phone;
    this.safe = safe;
    this.safeArrow = safeArrow;
    this.safeLayout = safeLayout;
    this.setting = setting;
    this.settingArrow = settingArrow;
    this.usArrow = usArrow;
    this.vStubBar = vStubBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMineBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the layout is inflated with no container to resolve its
    // root layout params against and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false even when attaching is requested, so the parent only
    // supplies layout params here. The explicit addView below does the attaching, and it needs a
    // non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_mine, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so a missing child throws only after the root has already been
    // added to the parent.
    return bind(root);
  }

  @NonNull
  public static ActivityMineBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after a break it still holds the id of the lookup
    // that failed, which the error message below needs.
    int id;
    // Each step assigns id first and then looks the view up, and the first null breaks out,
    // skipping the remaining lookups and the constructor. findViewById checks rootView itself as
    // well as its descendants. The result is cast at each assignment, so a view with the right id
    // but a different class throws ClassCastException instead.
    missingId: {
      id = R.id.about_us;
      TextView aboutUs = rootView.findViewById(id);
      if (aboutUs == null) {
        break missingId;
      }

      id = R.id.aboutus_layout;
      RelativeLayout aboutusLayout = rootView.findViewById(id);
      if (aboutusLayout == null) {
        break missingId;
      }

      id = R.id.cl_setting;
      ConstraintLayout clSetting = rootView.findViewById(id);
      if (clSetting == null) {
        break missingId;
      }

      id = R.id.edit;
      ImageView edit = rootView.findViewById(id);
      if (edit == null) {
        break missingId;
      }

      id = R.id.head_img;
      CircleImageView headImg = rootView.findViewById(id);
      if (headImg == null) {
        break missingId;
      }

      id = R.id.layout;
      ConstraintLayout layout = rootView.findViewById(id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = rootView.findViewById(id);
      if (message == null) {
        break missingId;
      }

      id = R.id.message_arrow;
      ImageView messageArrow = rootView.findViewById(id);
      if (messageArrow == null) {
        break missingId;
      }

      id = R.id.message_layout;
      RelativeLayout messageLayout = rootView.findViewById(id);
      if (messageLayout == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      id = R.id.phone;
      TextView phone = rootView.findViewById(id);
      if (phone == null) {
        break missingId;
      }

      id = R.id.safe;
      TextView safe = rootView.findViewById(id);
      if (safe == null) {
        break missingId;
      }

      id = R.id.safe_arrow;
      ImageView safeArrow = rootView.findViewById(id);
      if (safeArrow == null) {
        break missingId;
      }

      id = R.id.safe_layout;
      RelativeLayout safeLayout = rootView.findViewById(id);
      if (safeLayout == null) {
        break missingId;
      }

      id = R.id.setting;
      TextView setting = rootView.findViewById(id);
      if (setting == null) {
        break missingId;
      }

      id = R.id.setting_arrow;
      ImageView settingArrow = rootView.findViewById(id);
      if (settingArrow == null) {
        break missingId;
      }

      id = R.id.us_arrow;
      ImageView usArrow = rootView.findViewById(id);
      if (usArrow == null) {
        break missingId;
      }

      id = R.id.v_stub_bar;
      View vStubBar = rootView.findViewById(id);
      if (vStubBar == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups returned non-null. The cast throws
      // ClassCastException if the layout root is not a ConstraintLayout.
      return new ActivityMineBinding((ConstraintLayout) rootView, aboutUs, aboutusLayout, clSetting,
          edit, headImg, layout, message, messageArrow, messageLayout, name, phone, safe, safeArrow,
          safeLayout, setting, settingArrow, usArrow, vStubBar);
    }
    // Example: if about_us is found but aboutus_layout is not, id still equals R.id.aboutus_layout
    // here. getResourceName then returns its full name in package:type/entry form, and that name
    // is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
