/*
 * Binds the house-manager layout: a LinearLayout root with a create-home Button and a
 * RecyclerView. inflate builds R.layout.activity_house_manager, attaches it to the parent only on
 * request, and passes its root to bind. bind resolves both children by ID and throws a
 * NullPointerException naming the first one missing; otherwise both fields are non-null.
 */
package com.veldefen.smart.heatpump.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.veldefen.smart.heatpump.R;

public final class ActivityHouseManagerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCreateHome;

  @NonNull
  public final RecyclerView recyclerView;

  private ActivityHouseManagerBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnCreateHome, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.btnCreateHome = btnCreateHome;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHouseManagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHouseManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false here means the method returns the layout root rather than the parent, which bind
    // requires.
    View root = inflater.inflate(R.layout.activity_house_manager, parent, false);
    if (attachToParent) {
      // Dereferences parent, so passing attachToParent as true with a null parent throws here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHouseManagerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // btn_create_home is checked before recycler_view, so with both missing the message names
    // btn_create_home.
    missingId: {
      id = R.id.btn_create_home;
      Button btnCreateHome = rootView.findViewById(id);
      if (btnCreateHome == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      // Casting the root to LinearLayout fails if the layout's root is of another type.
      return new ActivityHouseManagerBinding((LinearLayout) rootView, btnCreateHome, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
