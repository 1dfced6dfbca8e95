/*
 * Binds the item_room_flow layout, whose root is itself a TextView, so the binding holds no
 * children and getRoot returns that TextView. Both inflate overloads end in bind, which rejects
 * null and casts the root.
 */
package com.veldefen.smart.heatpump.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.veldefen.smart.heatpump.R;

/**
 * 房间流式列表item
 *
 */
public final class ItemRoomFlowBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private ItemRoomFlowBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @NonNull
  @Override
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRoomFlowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRoomFlowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true needs a non-null parent, since the root is added with addView after
    // inflating.
    View root = inflater.inflate(R.layout.item_room_flow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRoomFlowBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A layout whose root is not a TextView fails this cast with ClassCastException.
    return new ItemRoomFlowBinding((TextView) rootView);
  }
}
