/*
 * Binds the fourteen children of R.layout.activity_ble_device_config_progress, under a ScrollView
 * root, into public final fields. inflate builds the tree and calls bind. bind resolves each child
 * by id and lets the assignment cast the result to the declared widget type. These include a
 * HorizontalProgressView, several SpinKitView and TickView widgets, and four TextViews. Only after
 * all fourteen are found does bind call the private constructor. A missing id raises a
 * NullPointerException naming it, so a holder never has a null field.
 */
package com.veldefen.smart.heatpump.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.veldefen.smart.heatpump.R;
import com.veldefen.smart.heatpump.view.widget.TickView;
import com.github.ybq.android.spinkit.SpinKitView;
import com.moos.library.HorizontalProgressView;

public final class ActivityBleDeviceConfigProgressBinding implements ViewBinding {
  /**
   * Typed as ScrollView, so bind fails with ClassCastException if the layout's root is changed to
   * another container.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final HorizontalProgressView hProgressView;

  @NonNull
  public final ImageView ivPhone;

  @NonNull
  public final ImageView ivProduct;

  @NonNull
  public final SpinKitView spinKit;

  /**
   * spinKit and spinKitStep1 to spinKitStep3 are separate lookups with separate ids. Nothing in
   * this class links one to another, so any grouping of them into steps belongs to the code that
   * uses the fields.
   */
  @NonNull
  public final SpinKitView spinKitStep1;

  @NonNull
  public final SpinKitView spinKitStep2;

  @NonNull
  public final SpinKitView spinKitStep3;

  @NonNull
  public final TickView tickCompleteStep1;

  @NonNull
  public final TickView tickCompleteStep2;

  @NonNull
  public final TickView tickCompleteStep3;

  @NonNull
  public final TextView tvStep1;

  @NonNull
  public final TextView tvStep2;

  @NonNull
  public final TextView tvStep3;

  @NonNull
  public final TextView tvTips;

  /**
   * The fifteen parameters are positional, and many share a type: four SpinKitViews, three
   * TickViews, four TextViews and two ImageViews. If two of the same type are swapped in the call
   * from bind, the code still compiles but each field points at the wrong view.
   */
  private ActivityBleDeviceConfigProgressBinding(@NonNull ScrollView rootView,
      @NonNull HorizontalProgressView hProgressView, @NonNull ImageView ivPhone,
      @NonNull ImageView ivProduct, @NonNull SpinKitView spinKit, @NonNull SpinKitView spinKitStep1,
      @NonNull SpinKitView spinKitStep2, @NonNull SpinKitView spinKitStep3,
      @NonNull TickView tickCompleteStep1, @NonNull TickView tickCompleteStep2,
      @NonNull TickView tickCompleteStep3, @NonNull TextView tvStep1, @NonNull TextView tvStep2,
      @NonNull TextView tvStep3, @NonNull TextView tvTips) {
    this.rootView = rootView;
    this.hProgressView = hProgressView;
    this.ivPhone = ivPhone;
    this.ivProduct = ivProduct;
    this.spinKit = spinKit;
    this.spinKitStep1 = spinKitStep1;
    this.spinKitStep2 = spinKitStep2;
    this.spinKitStep3 = spinKitStep3;
    this.tickCompleteStep1 = tickCompleteStep1;
    this.tickCompleteStep2 = tickCompleteStep2;
    this.tickCompleteStep3 = tickCompleteStep3;
    this.tvStep1 = tvStep1;
    this.tvStep2 = tvStep2;
    this.tvStep3 = tvStep3;
    this.tvTips = tvTips;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBleDeviceConfigProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBleDeviceConfigProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that attaching happens only through the explicit addView below.
    View root = inflater.inflate(R.layout.activity_ble_device_config_progress, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBleDeviceConfigProgressBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in the declared order, from h_progress_view to tv_tips, and each one records its
    // id first. If, for example, only tick_complete_step2 is missing, the first eight lookups
    // succeed and the ninth breaks out. The message then names tick_complete_step2, and the five
    // remaining ids are never looked up.
    missingId: {
      id = R.id.h_progress_view;
      // findViewById returns its result as the assigned type. If the view with this id is not a
      // HorizontalProgressView, a ClassCastException is thrown here rather than the missing-id
      // error. The same holds for every typed lookup below.
      HorizontalProgressView hProgressView = rootView.findViewById(id);
      if (hProgressView == null) {
        break missingId;
      }

      id = R.id.iv_phone;
      ImageView ivPhone = rootView.findViewById(id);
      if (ivPhone == null) {
        break missingId;
      }

      id = R.id.iv_product;
      ImageView ivProduct = rootView.findViewById(id);
      if (ivProduct == null) {
        break missingId;
      }

      id = R.id.spin_kit;
      SpinKitView spinKit = rootView.findViewById(id);
      if (spinKit == null) {
        break missingId;
      }

      id = R.id.spin_kit_step1;
      SpinKitView spinKitStep1 = rootView.findViewById(id);
      if (spinKitStep1 == null) {
        break missingId;
      }

      id = R.id.spin_kit_step2;
      SpinKitView spinKitStep2 = rootView.findViewById(id);
      if (spinKitStep2 == null) {
        break missingId;
      }

      id = R.id.spin_kit_step3;
      SpinKitView spinKitStep3 = rootView.findViewById(id);
      if (spinKitStep3 == null) {
        break missingId;
      }

      id = R.id.tick_complete_step1;
      // TickView is a widget from this app's own view.widget package, so the layout must declare
      // that exact class for this cast to pass.
      TickView tickCompleteStep1 = rootView.findViewById(id);
      if (tickCompleteStep1 == null) {
        break missingId;
      }

      id = R.id.tick_complete_step2;
      TickView tickCompleteStep2 = rootView.findViewById(id);
      if (tickCompleteStep2 == null) {
        break missingId;
      }

      id = R.id.tick_complete_step3;
      TickView tickCompleteStep3 = rootView.findViewById(id);
      if (tickCompleteStep3 == null) {
        break missingId;
      }

      id = R.id.tv_step1;
      TextView tvStep1 = rootView.findViewById(id);
      if (tvStep1 == null) {
        break missingId;
      }

      id = R.id.tv_step2;
      TextView tvStep2 = rootView.findViewById(id);
      if (tvStep2 == null) {
        break missingId;
      }

      id = R.id.tv_step3;
      TextView tvStep3 = rootView.findViewById(id);
      if (tvStep3 == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = rootView.findViewById(id);
      if (tvTips == null) {
        break missingId;
      }

      // Argument order here must match the constructor's parameter order exactly; the types alone
      // cannot catch a mix-up between same-typed views.
      return new ActivityBleDeviceConfigProgressBinding((ScrollView) rootView, hProgressView,
          ivPhone, ivProduct, spinKit, spinKitStep1, spinKitStep2, spinKitStep3, tickCompleteStep1,
          tickCompleteStep2, tickCompleteStep3, tvStep1, tvStep2, tvStep3, tvTips);
    }
    // Reached only by a break, never after the return inside the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
