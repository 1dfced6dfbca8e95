/*
 * Holds typed references to the six named views of the activity_debug_setting layout, so callers
 * need not look views up by id. Both inflate methods build the view tree and hand its root to
 * bind. bind finds each required view under that root, then either builds the holder or throws a
 * NullPointerException naming the first missing id. Every reference is final and set once in the
 * constructor, which ties a holder to the one tree it was built from.
 */
package com.veldefen.smart.heatpump.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.veldefen.smart.heatpump.R;

public final class ActivityDebugSettingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivRnDebug;

  @NonNull
  public final LinearLayout llLogUpload;

  @NonNull
  public final LinearLayout llRnDebugSetting;

  @NonNull
  public final Switch switchLogUpload;

  @NonNull
  public final TextView tvLogUpload;

  @NonNull
  public final TextView tvRnDebug;

  private ActivityDebugSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivRnDebug, @NonNull LinearLayout llLogUpload,
      @NonNull LinearLayout llRnDebugSetting, @NonNull Switch switchLogUpload,
      @NonNull TextView tvLogUpload, @NonNull TextView tvRnDebug) {
    this.rootView = rootView;
    this.ivRnDebug = ivRnDebug;
    this.llLogUpload = llLogUpload;
    this.llRnDebugSetting = llRnDebugSetting;
    this.switchLogUpload = switchLogUpload;
    this.tvLogUpload = tvLogUpload;
    this.tvRnDebug = tvRnDebug;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDebugSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDebugSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is forced to false so inflate returns the layout's own root rather than the
    // parent. A given parent still supplies layout params, and attaching is done by hand below.
    View root = inflater.inflate(R.layout.activity_debug_setting, parent, false);
    // The parent is dereferenced here, so it must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDebugSettingBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.iv_rn_debug;
      ImageView ivRnDebug = rootView.findViewById(id);
      if (ivRnDebug == null) {
        break missingId;
      }

      id = R.id.ll_log_upload;
      LinearLayout llLogUpload = rootView.findViewById(id);
      if (llLogUpload == null) {
        break missingId;
      }

      id = R.id.ll_rn_debug_setting;
      LinearLayout llRnDebugSetting = rootView.findViewById(id);
      if (llRnDebugSetting == null) {
        break missingId;
      }

      id = R.id.switch_log_upload;
      Switch switchLogUpload = rootView.findViewById(id);
      if (switchLogUpload == null) {
        break missingId;
      }

      id = R.id.tv_log_upload;
      TextView tvLogUpload = rootView.findViewById(id);
      if (tvLogUpload == null) {
        break missingId;
      }

      id = R.id.tv_rn_debug;
      TextView tvRnDebug = rootView.findViewById(id);
      if (tvRnDebug == null) {
        break missingId;
      }

      // The layout's root must be a ConstraintLayout; any other root type fails this cast with
      // ClassCastException.
      return new ActivityDebugSettingBinding((ConstraintLayout) rootView, ivRnDebug, llLogUpload,
          llRnDebugSetting, switchLogUpload, tvLogUpload, tvRnDebug);
    }
    // This line is reached only through a break, with id left at the lookup that failed. For
    // example, a tree lacking ll_log_upload leaves id equal to R.id.ll_log_upload, which
    // getResourceName turns into package:id/ll_log_upload for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
