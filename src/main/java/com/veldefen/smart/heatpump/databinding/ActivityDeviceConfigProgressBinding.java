/*
 * Binds the views of the activity_device_config_progress layout into one object whose public final
 * fields give typed access to each child. The two inflate overloads build the view tree from the
 * layout and pass its root to bind; bind can also be called on a tree that was inflated elsewhere.
 * bind looks up every child by id in a fixed order and stops at the first one absent. The root
 * must be a ScrollView, since bind casts it. The root and all fourteen child views are set once in
 * the constructor and never change.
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

public final class ActivityDeviceConfigProgressBinding implements ViewBinding {
  /**
   * Kept private and handed out only through getRoot, which returns it as a ScrollView rather than
   * a plain View.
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
   * Steps 1 to 3 each have their own spinner, tick and label, bound as separate fields with
   * matching numbers.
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
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private ActivityDeviceConfigProgressBinding(@NonNull ScrollView rootView,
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

  /**
   * Inflates with no parent, so the root gets no layout params from a container until something
   * adds it to one.
   */
  @NonNull
  public static ActivityDeviceConfigProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceConfigProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. Passing parent still lets the inflater build layout
    // params that suit it. Attaching is then done by hand below, so bind always receives the
    // layout's own root.
    View root = inflater.inflate(R.layout.activity_device_config_progress, parent, false);
    // When attachToParent is true, parent must not be null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeviceConfigProgressBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A break out of this labelled block skips the return and falls through to the error path,
    // with id still holding the lookup that failed.
    missingId: {
      id = R.id.h_progress_view;
      // findViewById searches rootView and its descendants. Its generic result is cast to the
      // declared type, so a view of another class under this id throws ClassCastException.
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

      // Reached only when all fourteen lookups succeeded; the cast throws ClassCastException if
      // the layout's root is not a ScrollView.
      return new ActivityDeviceConfigProgressBinding((ScrollView) rootView, hProgressView, ivPhone,
          ivProduct, spinKit, spinKitStep1, spinKitStep2, spinKitStep3, tickCompleteStep1,
          tickCompleteStep2, tickCompleteStep3, tvStep1, tvStep2, tvStep3, tvTips);
    }
    // Only the first missing view is reported. For example, if both tv_step2 and tv_tips were
    // absent, the message names tv_step2, because it is looked up earlier. getResourceName gives
    // the full resource name of the id, in the package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    // bind throws here rather than returning null, so callers never get a partly bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
