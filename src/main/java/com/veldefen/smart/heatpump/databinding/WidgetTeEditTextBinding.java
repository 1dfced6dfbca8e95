/*
 * Binds the views of the widget_te_edit_text layout to typed final fields. The root is a
 * LinearLayout holding an edit field, two images, two text views and a bottom line view. Each
 * inflate overload inflates the layout without attaching it, adds it to the parent only when
 * asked, then passes the root to bind. bind looks up every child by ID in a fixed order and builds
 * the binding only when all six are found. Otherwise it throws, naming the first ID that was not
 * found.
 */
package com.veldefen.smart.heatpump.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.veldefen.smart.heatpump.R;

public final class WidgetTeEditTextBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etCommon;

  @NonNull
  public final ImageView ivClear;

  @NonNull
  public final ImageView ivLeft;

  @NonNull
  public final TextView rightClickView;

  @NonNull
  public final TextView tvRight;

  @NonNull
  public final View viewBottomLine;

  /**
   * Private, so instances come only from bind, which has already checked that every view exists.
   */
  private WidgetTeEditTextBinding(@NonNull LinearLayout rootView, @NonNull EditText etCommon,
      @NonNull ImageView ivClear, @NonNull ImageView ivLeft, @NonNull TextView rightClickView,
      @NonNull TextView tvRight, @NonNull View viewBottomLine) {
    this.rootView = rootView;
    this.etCommon = etCommon;
    this.ivClear = ivClear;
    this.ivLeft = ivLeft;
    this.rightClickView = rightClickView;
    this.tvRight = tvRight;
    this.viewBottomLine = viewBottomLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetTeEditTextBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetTeEditTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToParent false so the parent only supplies layout params;
    // attaching is done separately below, when requested.
    View root = inflater.inflate(R.layout.widget_te_edit_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetTeEditTextBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: each failed lookup breaks out with id still holding the ID that was not
    // found, which skips the return and reaches the throw.
    missingId: {
      id = R.id.et_common;
      EditText etCommon = rootView.findViewById(id);
      if (etCommon == null) {
        break missingId;
      }

      id = R.id.iv_clear;
      ImageView ivClear = rootView.findViewById(id);
      if (ivClear == null) {
        break missingId;
      }

      id = R.id.iv_left;
      ImageView ivLeft = rootView.findViewById(id);
      if (ivLeft == null) {
        break missingId;
      }

      id = R.id.right_click_view;
      TextView rightClickView = rootView.findViewById(id);
      if (rightClickView == null) {
        break missingId;
      }

      id = R.id.tv_right;
      TextView tvRight = rootView.findViewById(id);
      if (tvRight == null) {
        break missingId;
      }

      id = R.id.view_bottom_line;
      View viewBottomLine = rootView.findViewById(id);
      if (viewBottomLine == null) {
        break missingId;
      }

      // The cast requires the given root to be a LinearLayout; any other root type throws
      // ClassCastException.
      return new WidgetTeEditTextBinding((LinearLayout) rootView, etCommon, ivClear, ivLeft,
          rightClickView, tvRight, viewBottomLine);
    }
    // getResourceName turns the numeric ID into its readable resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
