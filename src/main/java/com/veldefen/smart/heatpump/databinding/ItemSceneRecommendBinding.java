/*
 * Holds typed references to one recommended-scene card: the ShadowLayout at its root, the rounded
 * scene image, and the scene name and description texts. The inflate overloads inflate the card
 * and pass it to bind. Bind finds each child once and throws as soon as one is missing, so callers
 * can use the fields without null checks.
 */
package com.veldefen.smart.heatpump.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dd.ShadowLayout;
import com.veldefen.smart.heatpump.R;
import com.veldefen.smart.heatpump.view.widget.CornerImageView;

public final class ItemSceneRecommendBinding implements ViewBinding {
  @NonNull
  private final ShadowLayout rootView;

  /**
   * Same instance as rootView; bind assigns it from the root cast rather than from a search by id.
   */
  @NonNull
  public final ShadowLayout deviceShadowLayout;

  @NonNull
  public final CornerImageView ivScene;

  @NonNull
  public final TextView tvSceneDesc;

  @NonNull
  public final TextView tvSceneName;

  private ItemSceneRecommendBinding(@NonNull ShadowLayout rootView,
      @NonNull ShadowLayout deviceShadowLayout, @NonNull CornerImageView ivScene,
      @NonNull TextView tvSceneDesc, @NonNull TextView tvSceneName) {
    this.rootView = rootView;
    this.deviceShadowLayout = deviceShadowLayout;
    this.ivScene = ivScene;
    this.tvSceneDesc = tvSceneDesc;
    this.tvSceneName = tvSceneName;
  }

  @Override
  @NonNull
  public ShadowLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSceneRecommendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Parent is used only for layout parameters during inflation. A true attachToParent adds the
   * card with addView and so requires a non-null parent.
   */
  @NonNull
  public static ItemSceneRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_scene_recommend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSceneRecommendBinding bind(@NonNull View rootView) {
    int id;
    // The root is cast to ShadowLayout first, so a card whose root is another type throws
    // ClassCastException before any child is searched. After that, id holds the id of the lookup
    // in progress. A miss on tv_scene_desc, for example, breaks here with id still set to that id,
    // and the exception names it.
    missingId: {
      ShadowLayout deviceShadowLayout = (ShadowLayout) rootView;

      id = R.id.iv_scene;
      CornerImageView ivScene = rootView.findViewById(id);
      if (ivScene == null) {
        break missingId;
      }

      id = R.id.tv_scene_desc;
      TextView tvSceneDesc = rootView.findViewById(id);
      if (tvSceneDesc == null) {
        break missingId;
      }

      id = R.id.tv_scene_name;
      TextView tvSceneName = rootView.findViewById(id);
      if (tvSceneName == null) {
        break missingId;
      }

      return new ItemSceneRecommendBinding((ShadowLayout) rootView, deviceShadowLayout, ivScene,
          tvSceneDesc, tvSceneName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
