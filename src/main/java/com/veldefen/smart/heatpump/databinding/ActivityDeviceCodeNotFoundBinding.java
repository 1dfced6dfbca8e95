/*
 * Holds typed references to the three named views of the activity_device_code_not_found layout,
 * which has a ScrollView root. inflate builds the tree and passes its root to bind. bind resolves
 * the three ids in order and either builds the holder or throws a NullPointerException naming the
 * first id it cannot find.
 */
package com.veldefen.smart.heatpump.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.veldefen.smart.heatpump.R;

public final class ActivityDeviceCodeNotFoundBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button btnBackToHomePage;

  @NonNull
  public final ImageView ivDeviceNotMaintained;

  @NonNull
  public final TextView tvTips;

  /**
   * Called only from bind, after all three lookups have returned non-null views.
   */
  private ActivityDeviceCodeNotFoundBinding(@NonNull ScrollView rootView,
      @NonNull Button btnBackToHomePage, @NonNull ImageView ivDeviceNotMaintained,
      @NonNull TextView tvTips) {
    this.rootView = rootView;
    this.btnBackToHomePage = btnBackToHomePage;
    this.ivDeviceNotMaintained = ivDeviceNotMaintained;
    this.tvTips = tvTips;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeviceCodeNotFoundBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceCodeNotFoundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root that bind searches. If a
    // parent is given, here it only supplies layout params.
    View root = inflater.inflate(R.layout.activity_device_code_not_found, parent, false);
    // A non-null parent is required when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeviceCodeNotFoundBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.btn_back_to_home_page;
      Button btnBackToHomePage = rootView.findViewById(id);
      if (btnBackToHomePage == null) {
        break missingId;
      }

      id = R.id.iv_device_not_maintained;
      ImageView ivDeviceNotMaintained = rootView.findViewById(id);
      if (ivDeviceNotMaintained == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = rootView.findViewById(id);
      if (tvTips == null) {
        break missingId;
      }

      return new ActivityDeviceCodeNotFoundBinding((ScrollView) rootView, btnBackToHomePage,
          ivDeviceNotMaintained, tvTips);
    }
    // For a tree lacking iv_device_not_maintained, id still equals R.id.iv_device_not_maintained,
    // so the message ends with package:id/iv_device_not_maintained.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
