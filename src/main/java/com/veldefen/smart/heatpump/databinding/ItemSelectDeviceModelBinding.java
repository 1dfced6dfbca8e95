/*
 * Holds typed references to the icon, model text and model description of one device-model choice
 * row. Each inflate overload inflates the row and passes it to bind. Bind finds the three children
 * in turn and either returns a binding with all of them set or throws, naming the first one it
 * could not find.
 */
package com.veldefen.smart.heatpump.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.veldefen.smart.heatpump.R;

public final class ItemSelectDeviceModelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivDeviceIcon;

  @NonNull
  public final TextView tvDeviceModel;

  @NonNull
  public final TextView tvDeviceModelDesc;

  private ItemSelectDeviceModelBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivDeviceIcon, @NonNull TextView tvDeviceModel,
      @NonNull TextView tvDeviceModelDesc) {
    this.rootView = rootView;
    this.ivDeviceIcon = ivDeviceIcon;
    this.tvDeviceModel = tvDeviceModel;
    this.tvDeviceModelDesc = tvDeviceModelDesc;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSelectDeviceModelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Parent supplies only layout parameters during inflation. The row is added to parent through
   * addView only when attachToParent is true, which fails on a null parent.
   */
  @NonNull
  public static ItemSelectDeviceModelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_select_device_model, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSelectDeviceModelBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block gives every failed lookup a single exit. Because id is overwritten before
    // each search, the value left when a break fires is the missing view's id. getResourceName
    // below turns it into a readable name, such as one ending in id/tv_device_model.
    missingId: {
      id = R.id.iv_device_icon;
      ImageView ivDeviceIcon = rootView.findViewById(id);
      if (ivDeviceIcon == null) {
        break missingId;
      }

      id = R.id.tv_device_model;
      TextView tvDeviceModel = rootView.findViewById(id);
      if (tvDeviceModel == null) {
        break missingId;
      }

      id = R.id.tv_device_model_desc;
      TextView tvDeviceModelDesc = rootView.findViewById(id);
      if (tvDeviceModelDesc == null) {
        break missingId;
      }

      return new ItemSelectDeviceModelBinding((ConstraintLayout) rootView, ivDeviceIcon,
          tvDeviceModel, tvDeviceModelDesc);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
