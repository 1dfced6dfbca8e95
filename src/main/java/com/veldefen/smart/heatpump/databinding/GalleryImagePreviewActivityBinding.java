/*
 * Binds gallery_image_preview_activity, a LinearLayout root with a confirm Button, a
 * RelativeLayout operation area, a TextView under pic_edit_view, a ViewPager under pic_view_pager
 * and a RecyclerView under thum_pic_recyclerview. Each inflate overload ends in bind, which checks
 * these five IDs in a fixed order and throws on the first one not found. Only when all five exist
 * does bind call the private constructor. The fields are final and set once, so a binding keeps
 * pointing at the views it was built with.
 */
package com.veldefen.smart.heatpump.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.veldefen.smart.heatpump.R;

public final class GalleryImagePreviewActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button confirmButton;

  @NonNull
  public final RelativeLayout operationArea;

  @NonNull
  public final TextView picEditView;

  @NonNull
  public final ViewPager picViewPager;

  @NonNull
  public final RecyclerView thumPicRecyclerview;

  /**
   * Stores the six references as given; it is private, so every instance has passed the null
   * checks in bind.
   */
  private GalleryImagePreviewActivityBinding(@NonNull LinearLayout rootView,
      @NonNull Button confirmButton, @NonNull RelativeLayout operationArea,
      @NonNull TextView picEditView, @NonNull ViewPager picViewPager,
      @NonNull RecyclerView thumPicRecyclerview) {
    this.rootView = rootView;
    this.confirmButton = confirmButton;
    this.operationArea = operationArea;
    this.picEditView = picEditView;
    this.picViewPager = picViewPager;
    this.thumPicRecyclerview = thumPicRecyclerview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GalleryImagePreviewActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GalleryImagePreviewActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false gives the root layout params from parent while keeping the view
    // detached until the optional addView.
    View root = inflater.inflate(R.layout.gallery_image_preview_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GalleryImagePreviewActivityBinding bind(@NonNull View rootView) {
    // Holds the ID being looked up; after a break it is the first ID, in the order below, that
    // findViewById could not resolve.
    int id;
    missingId: {
      id = R.id.confirm_button;
      Button confirmButton = rootView.findViewById(id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.operation_area;
      RelativeLayout operationArea = rootView.findViewById(id);
      if (operationArea == null) {
        break missingId;
      }

      id = R.id.pic_edit_view;
      TextView picEditView = rootView.findViewById(id);
      if (picEditView == null) {
        break missingId;
      }

      id = R.id.pic_view_pager;
      ViewPager picViewPager = rootView.findViewById(id);
      if (picViewPager == null) {
        break missingId;
      }

      id = R.id.thum_pic_recyclerview;
      RecyclerView thumPicRecyclerview = rootView.findViewById(id);
      if (thumPicRecyclerview == null) {
        break missingId;
      }

      // The root is cast to LinearLayout; a layout with another root class would throw
      // ClassCastException here.
      return new GalleryImagePreviewActivityBinding((LinearLayout) rootView, confirmButton,
          operationArea, picEditView, picViewPager, thumPicRecyclerview);
    }
    // getResourceName maps the numeric ID back to its name; a layout missing only pic_view_pager
    // yields a message ending in id/pic_view_pager.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
