/*
 * Gives typed access to the gesture-lock setup layout: a LinearLayout root containing the
 * drawInstruction text and a LockPatternView. inflate builds R.layout.activity_gesture_lock_setup,
 * optionally adds it to a parent, and delegates to bind. bind looks up both children by ID and
 * throws if either is missing, so both fields are non-null once the object is constructed.
 */
package com.veldefen.smart.heatpump.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.veldefen.smart.heatpump.R;
import com.veldefen.smart.heatpump.view.widget.gesture.LockPatternView;

public final class ActivityGestureLockSetupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView drawInstruction;

  @NonNull
  public final LockPatternView lockPattern;

  private ActivityGestureLockSetupBinding(@NonNull LinearLayout rootView,
      @NonNull TextView drawInstruction, @NonNull LockPatternView lockPattern) {
    this.rootView = rootView;
    this.drawInstruction = drawInstruction;
    this.lockPattern = lockPattern;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGestureLockSetupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGestureLockSetupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, so the returned view is the layout root
    // even when a parent is supplied.
    View root = inflater.inflate(R.layout.activity_gesture_lock_setup, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGestureLockSetupBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // draw_instruction is looked up before lock_pattern, so if both are absent the error names
    // draw_instruction.
    missingId: {
      id = R.id.draw_instruction;
      TextView drawInstruction = rootView.findViewById(id);
      if (drawInstruction == null) {
        break missingId;
      }

      id = R.id.lock_pattern;
      LockPatternView lockPattern = rootView.findViewById(id);
      if (lockPattern == null) {
        break missingId;
      }

      // The root must be a LinearLayout; otherwise this cast throws ClassCastException.
      return new ActivityGestureLockSetupBinding((LinearLayout) rootView, drawInstruction,
          lockPattern);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
