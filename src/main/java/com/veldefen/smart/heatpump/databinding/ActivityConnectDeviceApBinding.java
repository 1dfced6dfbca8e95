/*
 * Wraps R.layout.activity_connect_device_ap, under a ScrollView root, into five typed fields.
 * These cover a next-step button, a DotEditText input, a guide ImageView and two tip TextViews.
 * The inflate methods create the view tree and hand its root to bind. bind finds each field's view
 * by id in a fixed order and builds the holder only after all five are found. The first missing id
 * becomes a NullPointerException with that id's resource name.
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
import com.veldefen.smart.heatpump.view.widget.edittext.DotEditText;

public final class ActivityConnectDeviceApBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button btnNextStep;

  /**
   * DotEditText is this app's own edit-text widget from view.widget.edittext; the layout must
   * declare that class, or the cast in bind fails.
   */
  @NonNull
  public final DotEditText etWifiInput;

  @NonNull
  public final ImageView ivConnectDeviceApGuide;

  @NonNull
  public final TextView tvNetTips;

  @NonNull
  public final TextView tvWifiTips;

  /**
   * tvNetTips and tvWifiTips share a type, so their order in the call from bind is all that tells
   * them apart.
   */
  private ActivityConnectDeviceApBinding(@NonNull ScrollView rootView, @NonNull Button btnNextStep,
      @NonNull DotEditText etWifiInput, @NonNull ImageView ivConnectDeviceApGuide,
      @NonNull TextView tvNetTips, @NonNull TextView tvWifiTips) {
    this.rootView = rootView;
    this.btnNextStep = btnNextStep;
    this.etWifiInput = etWifiInput;
    this.ivConnectDeviceApGuide = ivConnectDeviceApGuide;
    this.tvNetTips = tvNetTips;
    this.tvWifiTips = tvWifiTips;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityConnectDeviceApBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the inflater has no container to build the root's layout params
    // for.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityConnectDeviceApBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false, so the root joins parent only through the addView call
    // below.
    View root = inflater.inflate(R.layout.activity_connect_device_ap, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityConnectDeviceApBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The button is checked first and tv_wifi_tips last. A layout lacking both tip TextViews
    // therefore reports tv_net_tips, and tv_wifi_tips is never searched.
    missingId: {
      id = R.id.btn_next_step;
      Button btnNextStep = rootView.findViewById(id);
      if (btnNextStep == null) {
        break missingId;
      }

      id = R.id.et_wifi_input;
      // A view with this id that is not a DotEditText makes this assignment throw
      // ClassCastException rather than produce a null.
      DotEditText etWifiInput = rootView.findViewById(id);
      if (etWifiInput == null) {
        break missingId;
      }

      id = R.id.iv_connect_device_ap_guide;
      ImageView ivConnectDeviceApGuide = rootView.findViewById(id);
      if (ivConnectDeviceApGuide == null) {
        break missingId;
      }

      id = R.id.tv_net_tips;
      TextView tvNetTips = rootView.findViewById(id);
      if (tvNetTips == null) {
        break missingId;
      }

      id = R.id.tv_wifi_tips;
      TextView tvWifiTips = rootView.findViewById(id);
      if (tvWifiTips == null) {
        break missingId;
      }

      // Reached only when every lookup returned a non-null view. The root cast requires the
      // layout's top element to be a ScrollView.
      return new ActivityConnectDeviceApBinding((ScrollView) rootView, btnNextStep, etWifiInput,
          ivConnectDeviceApGuide, tvNetTips, tvWifiTips);
    }
    // id keeps the value set before the failed lookup, and getResourceName turns it into a name
    // such as package:id/et_wifi_input for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
