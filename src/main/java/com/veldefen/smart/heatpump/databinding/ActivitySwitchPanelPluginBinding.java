/*
 * Binds the switch panel layout to typed fields in three steps. inflate loads the layout resource,
 * optionally adds the root to parent, and calls bind, which looks up four ImageViews and a
 * ShadowLayout under the root and hands them to the private constructor. The ids searched are the
 * same as in ActivitySwitch4PanelPluginBinding; the two classes differ in the layout resource they
 * inflate.
 */
package com.veldefen.smart.heatpump.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dd.ShadowLayout;
import com.veldefen.smart.heatpump.R;

public final class ActivitySwitchPanelPluginBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivPanel1;

  @NonNull
  public final ImageView ivPanel2;

  @NonNull
  public final ImageView ivPanel3;

  @NonNull
  public final ImageView ivPanel4;

  @NonNull
  public final ShadowLayout panelLayout;

  private ActivitySwitchPanelPluginBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivPanel1, @NonNull ImageView ivPanel2, @NonNull ImageView ivPanel3,
      @NonNull ImageView ivPanel4, @NonNull ShadowLayout panelLayout) {
    this.rootView = rootView;
    this.ivPanel1 = ivPanel1;
    this.ivPanel2 = ivPanel2;
    this.ivPanel3 = ivPanel3;
    this.ivPanel4 = ivPanel4;
    this.panelLayout = panelLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySwitchPanelPluginBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attach, the returned root is detached, and its layout_ attributes
    // have no parent to resolve against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySwitchPanelPluginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_switch_panel_plugin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySwitchPanelPluginBinding bind(@NonNull View rootView) {
    // Look up each required view; the first missing one is reported by its resource name.
    int id;
    // Lookups run in field order and stop at the first null, and id keeps the last id tried. A
    // tree lacking both iv_panel2 and panel_layout is therefore reported as missing iv_panel2.
    missingId: {
      id = R.id.iv_panel1;
      ImageView ivPanel1 = rootView.findViewById(id);
      if (ivPanel1 == null) {
        break missingId;
      }

      id = R.id.iv_panel2;
      ImageView ivPanel2 = rootView.findViewById(id);
      if (ivPanel2 == null) {
        break missingId;
      }

      id = R.id.iv_panel3;
      ImageView ivPanel3 = rootView.findViewById(id);
      if (ivPanel3 == null) {
        break missingId;
      }

      id = R.id.iv_panel4;
      ImageView ivPanel4 = rootView.findViewById(id);
      if (ivPanel4 == null) {
        break missingId;
      }

      id = R.id.panel_layout;
      ShadowLayout panelLayout = rootView.findViewById(id);
      if (panelLayout == null) {
        break missingId;
      }

      // All five children have been found, but the cast still needs the root itself to be a
      // ConstraintLayout; otherwise it throws ClassCastException.
      return new ActivitySwitchPanelPluginBinding((ConstraintLayout) rootView, ivPanel1, ivPanel2,
          ivPanel3, ivPanel4, panelLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
