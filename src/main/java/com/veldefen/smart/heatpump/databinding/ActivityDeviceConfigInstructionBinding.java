/*
 * Holds typed references to the seven named views of the activity_device_config_instruction
 * layout: a Button, a CheckBox, an ImageView, a LinearLayout, a RecyclerView and two TextViews,
 * all under a ScrollView root. inflate creates the tree, and bind looks up the seven ids in field
 * order. The holder is built only when all seven are found; otherwise bind throws a
 * NullPointerException naming the first missing id.
 */
package com.veldefen.smart.heatpump.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.veldefen.smart.heatpump.R;

public final class ActivityDeviceConfigInstructionBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button btnNextStep;

  @NonNull
  public final CheckBox cbConfirmOperation;

  @NonNull
  public final ImageView ivWaterTankPanel;

  @NonNull
  public final LinearLayout llConfirmOperation;

  /**
   * bind only finds this RecyclerView and sets no adapter or layout manager on it, so the caller
   * must supply both before it can show items.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvConfirmOperation;

  @NonNull
  public final TextView tvTakeStepsLabel;

  /**
   * Private, so every instance passes through bind. tvConfirmOperation and tvTakeStepsLabel share
   * a type, so swapping them in a call would compile unnoticed.
   */
  private ActivityDeviceConfigInstructionBinding(@NonNull ScrollView rootView,
      @NonNull Button btnNextStep, @NonNull CheckBox cbConfirmOperation,
      @NonNull ImageView ivWaterTankPanel, @NonNull LinearLayout llConfirmOperation,
      @NonNull RecyclerView recyclerView, @NonNull TextView tvConfirmOperation,
      @NonNull TextView tvTakeStepsLabel) {
    this.rootView = rootView;
    this.btnNextStep = btnNextStep;
    this.cbConfirmOperation = cbConfirmOperation;
    this.ivWaterTankPanel = ivWaterTankPanel;
    this.llConfirmOperation = llConfirmOperation;
    this.recyclerView = recyclerView;
    this.tvConfirmOperation = tvConfirmOperation;
    this.tvTakeStepsLabel = tvTakeStepsLabel;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeviceConfigInstructionBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root carries no container layout params and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceConfigInstructionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the returned view is the layout's own root, which bind
    // then searches. A given parent still supplies layout params.
    View root = inflater.inflate(R.layout.activity_device_config_instruction, parent, false);
    // parent must be non-null when attachToParent is true, as it is dereferenced here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeviceConfigInstructionBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.btn_next_step;
      Button btnNextStep = rootView.findViewById(id);
      if (btnNextStep == null) {
        break missingId;
      }

      id = R.id.cb_confirm_operation;
      CheckBox cbConfirmOperation = rootView.findViewById(id);
      if (cbConfirmOperation == null) {
        break missingId;
      }

      id = R.id.iv_water_tank_panel;
      ImageView ivWaterTankPanel = rootView.findViewById(id);
      if (ivWaterTankPanel == null) {
        break missingId;
      }

      id = R.id.ll_confirm_operation;
      LinearLayout llConfirmOperation = rootView.findViewById(id);
      if (llConfirmOperation == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_confirm_operation;
      TextView tvConfirmOperation = rootView.findViewById(id);
      if (tvConfirmOperation == null) {
        break missingId;
      }

      id = R.id.tv_take_steps_label;
      TextView tvTakeStepsLabel = rootView.findViewById(id);
      if (tvTakeStepsLabel == null) {
        break missingId;
      }

      // The layout root must be a ScrollView or this cast throws ClassCastException.
      return new ActivityDeviceConfigInstructionBinding((ScrollView) rootView, btnNextStep,
          cbConfirmOperation, ivWaterTankPanel, llConfirmOperation, recyclerView,
          tvConfirmOperation, tvTakeStepsLabel);
    }
    // This line is reached only through a break. If recycler_view is the first id missing, id
    // equals R.id.recycler_view and the message ends with package:id/recycler_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
