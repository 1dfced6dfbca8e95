/*
 * Binds the dialog_app_update layout to typed fields. inflate loads it and passes the root to
 * bind, which resolves a FrameLayout, an ImageView, a ProgressBar and four TextViews by id, then
 * hands them, with the root, to the private constructor. The root is a LinearLayout, and because
 * inflate ends in bind, a tree built elsewhere gets the same checks.
 */
package com.veldefen.smart.heatpump.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.veldefen.smart.heatpump.R;

public final class DialogAppUpdateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flUpdate;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView newAppVersion;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView tvNewVersionLabel;

  @NonNull
  public final TextView updateBtn;

  @NonNull
  public final TextView updateInfoDescribe;

  private DialogAppUpdateBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout flUpdate,
      @NonNull ImageView ivClose, @NonNull TextView newAppVersion,
      @NonNull ProgressBar progressBar, @NonNull TextView tvNewVersionLabel,
      @NonNull TextView updateBtn, @NonNull TextView updateInfoDescribe) {
    this.rootView = rootView;
    this.flUpdate = flUpdate;
    this.ivClose = ivClose;
    this.newAppVersion = newAppVersion;
    this.progressBar = progressBar;
    this.tvNewVersionLabel = tvNewVersionLabel;
    this.updateBtn = updateBtn;
    this.updateInfoDescribe = updateInfoDescribe;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAppUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAppUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated against parent but not attached, so the single addView below decides
    // attachment. A null parent with attachToParent true throws a NullPointerException there.
    View root = inflater.inflate(R.layout.dialog_app_update, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAppUpdateBinding bind(@NonNull View rootView) {
    // Look up each required view; the first missing one is reported by its resource name.
    int id;
    // Each null lookup breaks out with id still naming that lookup. For example, if fl_update,
    // iv_close and new_app_version resolve but progress_bar does not, the message names
    // progress_bar and the last three TextViews are never searched.
    missingId: {
      id = R.id.fl_update;
      FrameLayout flUpdate = rootView.findViewById(id);
      if (flUpdate == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.new_app_version;
      TextView newAppVersion = rootView.findViewById(id);
      if (newAppVersion == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tv_new_version_label;
      TextView tvNewVersionLabel = rootView.findViewById(id);
      if (tvNewVersionLabel == null) {
        break missingId;
      }

      id = R.id.update_btn;
      // update_btn is assigned to a TextView, so any TextView subclass, Button included, passes,
      // while a view of an unrelated class throws ClassCastException.
      TextView updateBtn = rootView.findViewById(id);
      if (updateBtn == null) {
        break missingId;
      }

      id = R.id.update_info_describe;
      TextView updateInfoDescribe = rootView.findViewById(id);
      if (updateInfoDescribe == null) {
        break missingId;
      }

      return new DialogAppUpdateBinding((LinearLayout) rootView, flUpdate, ivClose, newAppVersion,
          progressBar, tvNewVersionLabel, updateBtn, updateInfoDescribe);
    }
    // Resolves the failed id back to its package:type/entry name, so the message says which view
    // the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
