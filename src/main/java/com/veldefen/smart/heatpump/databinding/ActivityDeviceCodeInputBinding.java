/*
 * Holds typed references to the twelve named views of the activity_device_code_input layout: a
 * confirm Button, two DotEditText inputs, two FrameLayouts, two Spinners and five TextViews.
 * inflate builds the tree, and bind then looks up the twelve ids in the order the fields are
 * declared. If any id is absent, bind throws a NullPointerException naming the first absent one.
 * Nothing is built unless every lookup succeeds, so a holder never carries a null reference.
 */
package com.veldefen.smart.heatpump.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.veldefen.smart.heatpump.R;
import com.veldefen.smart.heatpump.view.widget.edittext.DotEditText;

public final class ActivityDeviceCodeInputBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button btnConfirm;

  /**
   * Typed as the project's DotEditText, so the assignment in bind fails with ClassCastException if
   * et_barcode_input or et_mac_input is a plain EditText.
   */
  @NonNull
  public final DotEditText etBarcodeInput;

  @NonNull
  public final DotEditText etMacInput;

  @NonNull
  public final FrameLayout flSpinnerProduct;

  @NonNull
  public final FrameLayout flSpinnerProject;

  @NonNull
  public final Spinner spinnerProduct;

  @NonNull
  public final Spinner spinnerProject;

  @NonNull
  public final TextView tvBarcodeLabel;

  @NonNull
  public final TextView tvMacLabel;

  @NonNull
  public final TextView tvProductLabel;

  @NonNull
  public final TextView tvProductTips;

  @NonNull
  public final TextView tvProjectLabel;

  /**
   * Private, so instances come only from bind after every view has been found. The thirteen
   * arguments must follow the field order exactly, because several share a type and a swap would
   * still compile.
   */
  private ActivityDeviceCodeInputBinding(@NonNull ScrollView rootView,
      @NonNull Button btnConfirm, @NonNull DotEditText etBarcodeInput,
      @NonNull DotEditText etMacInput, @NonNull FrameLayout flSpinnerProduct,
      @NonNull FrameLayout flSpinnerProject, @NonNull Spinner spinnerProduct,
      @NonNull Spinner spinnerProject, @NonNull TextView tvBarcodeLabel,
      @NonNull TextView tvMacLabel, @NonNull TextView tvProductLabel,
      @NonNull TextView tvProductTips, @NonNull TextView tvProjectLabel) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.etBarcodeInput = etBarcodeInput;
    this.etMacInput = etMacInput;
    this.flSpinnerProduct = flSpinnerProduct;
    this.flSpinnerProject = flSpinnerProject;
    this.spinnerProduct = spinnerProduct;
    this.spinnerProject = spinnerProject;
    this.tvBarcodeLabel = tvBarcodeLabel;
    this.tvMacLabel = tvMacLabel;
    this.tvProductLabel = tvProductLabel;
    this.tvProductTips = tvProductTips;
    this.tvProjectLabel = tvProjectLabel;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeviceCodeInputBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root gets no layout params from a container and stays detached
    // until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceCodeInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root itself, which bind needs; if
    // attaching is requested, it happens on the next lines.
    View root = inflater.inflate(R.layout.activity_device_code_input, parent, false);
    // A non-null parent is required whenever attachToParent is true, since it is dereferenced
    // here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeviceCodeInputBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.btn_confirm;
      Button btnConfirm = rootView.findViewById(id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.et_barcode_input;
      DotEditText etBarcodeInput = rootView.findViewById(id);
      if (etBarcodeInput == null) {
        break missingId;
      }

      id = R.id.et_mac_input;
      DotEditText etMacInput = rootView.findViewById(id);
      if (etMacInput == null) {
        break missingId;
      }

      id = R.id.fl_spinner_product;
      FrameLayout flSpinnerProduct = rootView.findViewById(id);
      if (flSpinnerProduct == null) {
        break missingId;
      }

      id = R.id.fl_spinner_project;
      FrameLayout flSpinnerProject = rootView.findViewById(id);
      if (flSpinnerProject == null) {
        break missingId;
      }

      // The Spinners are resolved after both FrameLayouts, so a missing fl_spinner_project is
      // reported even when spinner_product is also absent.
      id = R.id.spinner_product;
      Spinner spinnerProduct = rootView.findViewById(id);
      if (spinnerProduct == null) {
        break missingId;
      }

      id = R.id.spinner_project;
      Spinner spinnerProject = rootView.findViewById(id);
      if (spinnerProject == null) {
        break missingId;
      }

      id = R.id.tv_barcode_label;
      TextView tvBarcodeLabel = rootView.findViewById(id);
      if (tvBarcodeLabel == null) {
        break missingId;
      }

      id = R.id.tv_mac_label;
      TextView tvMacLabel = rootView.findViewById(id);
      if (tvMacLabel == null) {
        break missingId;
      }

      id = R.id.tv_product_label;
      TextView tvProductLabel = rootView.findViewById(id);
      if (tvProductLabel == null) {
        break missingId;
      }

      id = R.id.tv_product_tips;
      TextView tvProductTips = rootView.findViewById(id);
      if (tvProductTips == null) {
        break missingId;
      }

      id = R.id.tv_project_label;
      TextView tvProjectLabel = rootView.findViewById(id);
      if (tvProjectLabel == null) {
        break missingId;
      }

      // The root must be a ScrollView or this cast throws ClassCastException. The positional
      // arguments match the constructor's order one for one.
      return new ActivityDeviceCodeInputBinding((ScrollView) rootView, btnConfirm, etBarcodeInput,
          etMacInput, flSpinnerProduct, flSpinnerProject, spinnerProduct, spinnerProject,
          tvBarcodeLabel, tvMacLabel, tvProductLabel, tvProductTips, tvProjectLabel);
    }
    // id still holds the id of the failed lookup. For example, if only tv_product_tips is missing,
    // id is R.id.tv_product_tips, and getResourceName renders it as package:id/tv_product_tips.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
