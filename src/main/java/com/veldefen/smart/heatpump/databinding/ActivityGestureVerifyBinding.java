/*
 * Binds the gesture-verify layout: a RelativeLayout root holding an instruction text, a
 * LockPatternView, three further text views and a CircleImageView. inflate builds
 * R.layout.activity_gesture_verify and hands the root to bind. bind resolves all six children and
 * throws an exception naming the first one that is absent. The draw_instruction and lock_pattern
 * IDs are the same ones the gesture-lock setup binding resolves, so both layouts must declare
 * them.
 */
package com.veldefen.smart.heatpump.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.veldefen.smart.heatpump.R;
import com.veldefen.smart.heatpump.view.widget.gesture.LockPatternView;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ActivityGestureVerifyBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView drawInstruction;

  @NonNull
  public final LockPatternView lockPattern;

  @NonNull
  public final TextView loginPswVerify;

  @NonNull
  public final TextView separate;

  @NonNull
  public final TextView switchOtherAccounts;

  @NonNull
  public final CircleImageView userPic;

  private ActivityGestureVerifyBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView drawInstruction, @NonNull LockPatternView lockPattern,
      @NonNull TextView loginPswVerify, @NonNull TextView separate,
      @NonNull TextView switchOtherAccounts, @NonNull CircleImageView userPic) {
    this.rootView = rootView;
    this.drawInstruction = drawInstruction;
    this.lockPattern = lockPattern;
    this.loginPswVerify = loginPswVerify;
    this.separate = separate;
    this.switchOtherAccounts = switchOtherAccounts;
    this.userPic = userPic;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGestureVerifyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGestureVerifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // At this step a given parent only provides layout params. Attachment happens next, so bind
    // always receives the layout root.
    View root = inflater.inflate(R.layout.activity_gesture_verify, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGestureVerifyBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The lookup order is draw_instruction, lock_pattern, login_psw_verify, separate,
    // switch_other_accounts, user_pic. Because id is overwritten before each search, it holds the
    // ID of the view that was not found whenever the block is left early.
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

      id = R.id.login_psw_verify;
      TextView loginPswVerify = rootView.findViewById(id);
      if (loginPswVerify == null) {
        break missingId;
      }

      id = R.id.separate;
      TextView separate = rootView.findViewById(id);
      if (separate == null) {
        break missingId;
      }

      id = R.id.switch_other_accounts;
      TextView switchOtherAccounts = rootView.findViewById(id);
      if (switchOtherAccounts == null) {
        break missingId;
      }

      id = R.id.user_pic;
      // The result is typed as CircleImageView through the generic findViewById. A view with this
      // ID of another type would fail with ClassCastException at this assignment.
      CircleImageView userPic = rootView.findViewById(id);
      if (userPic == null) {
        break missingId;
      }

      // The root must be a RelativeLayout or this cast throws.
      return new ActivityGestureVerifyBinding((RelativeLayout) rootView, drawInstruction,
          lockPattern, loginPswVerify, separate, switchOtherAccounts, userPic);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
