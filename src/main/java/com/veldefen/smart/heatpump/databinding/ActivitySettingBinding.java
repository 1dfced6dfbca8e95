/*
 * Binds the settings layout to typed fields. Both inflate overloads load the layout resource and
 * hand its root to bind, which resolves twelve child views by id and passes them, with the root,
 * to the private constructor. A caller can either inflate a new tree or call bind on a tree it
 * already holds; both routes end in bind, so the same lookups and checks apply. The binding keeps
 * no state besides its final view references, which are set once and never reassigned.
 */
package com.veldefen.smart.heatpump.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.veldefen.smart.heatpump.R;

public final class ActivitySettingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnLogout;

  @NonNull
  public final TextView cache;

  @NonNull
  public final TextView clean;

  @NonNull
  public final ImageView cleanArrow;

  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final ConstraintLayout layout2;

  @NonNull
  public final TextView prompt;

  @NonNull
  public final RelativeLayout promptLayout;

  @NonNull
  public final Switch promptSwitch;

  @NonNull
  public final TextView sound;

  @NonNull
  public final RelativeLayout soundLayout;

  @NonNull
  public final Switch soundSwitch;

  /**
   * Private, so instances come only from bind, and only after every argument has been found
   * non-null.
   */
  private ActivitySettingBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnLogout,
      @NonNull TextView cache, @NonNull TextView clean, @NonNull ImageView cleanArrow,
      @NonNull ConstraintLayout layout, @NonNull ConstraintLayout layout2, @NonNull TextView prompt,
      @NonNull RelativeLayout promptLayout, @NonNull Switch promptSwitch, @NonNull TextView sound,
      @NonNull RelativeLayout soundLayout, @NonNull Switch soundSwitch) {
    this.rootView = rootView;
    this.btnLogout = btnLogout;
    this.cache = cache;
    this.clean = clean;
    this.cleanArrow = cleanArrow;
    this.layout = layout;
    this.layout2 = layout2;
    this.prompt = prompt;
    this.promptLayout = promptLayout;
    this.promptSwitch = promptSwitch;
    this.sound = sound;
    this.soundLayout = soundLayout;
    this.soundSwitch = soundSwitch;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes have no parent to build layout params
    // against, and the returned tree is left unattached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attach set to false lets the inflater derive the root's layout
    // params from parent, while leaving the add to the next step. If attachToParent is true and
    // parent is null, addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingBinding bind(@NonNull View rootView) {
    // Look up each required view; the first missing one is reported by its resource name.
    int id;
    // Each failed lookup breaks out of this block and skips the return, while id still holds the
    // id that failed. For example, if btn_logout and cache are found but clean is not, control
    // reaches the throw with id equal to R.id.clean.
    missingId: {
      id = R.id.btn_logout;
      // findViewById searches rootView and its descendants. Assigning the result to a Button casts
      // it, so a view of an unrelated class under this id throws ClassCastException instead of the
      // missing-view error.
      Button btnLogout = rootView.findViewById(id);
      if (btnLogout == null) {
        break missingId;
      }

      id = R.id.cache;
      TextView cache = rootView.findViewById(id);
      if (cache == null) {
        break missingId;
      }

      id = R.id.clean;
      TextView clean = rootView.findViewById(id);
      if (clean == null) {
        break missingId;
      }

      id = R.id.clean_arrow;
      ImageView cleanArrow = rootView.findViewById(id);
      if (cleanArrow == null) {
        break missingId;
      }

      id = R.id.layout;
      ConstraintLayout layout = rootView.findViewById(id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.layout2;
      ConstraintLayout layout2 = rootView.findViewById(id);
      if (layout2 == null) {
        break missingId;
      }

      id = R.id.prompt;
      TextView prompt = rootView.findViewById(id);
      if (prompt == null) {
        break missingId;
      }

      id = R.id.prompt_layout;
      RelativeLayout promptLayout = rootView.findViewById(id);
      if (promptLayout == null) {
        break missingId;
      }

      id = R.id.prompt_switch;
      Switch promptSwitch = rootView.findViewById(id);
      if (promptSwitch == null) {
        break missingId;
      }

      id = R.id.sound;
      TextView sound = rootView.findViewById(id);
      if (sound == null) {
        break missingId;
      }

      id = R.id.sound_layout;
      RelativeLayout soundLayout = rootView.findViewById(id);
      if (soundLayout == null) {
        break missingId;
      }

      id = R.id.sound_switch;
      Switch soundSwitch = rootView.findViewById(id);
      if (soundSwitch == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root class throws
      // ClassCastException here, even after all twelve lookups have passed.
      return new ActivitySettingBinding((ConstraintLayout) rootView, btnLogout, cache, clean,
          cleanArrow, layout, layout2, prompt, promptLayout, promptSwitch, sound, soundLayout,
          soundSwitch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
