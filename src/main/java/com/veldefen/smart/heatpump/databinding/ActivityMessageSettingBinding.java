/*
 * Binds the activity_message_setting layout, a LinearLayout root with a Button, two SwitchButtons
 * from a third-party switch library and four TextViews. inflate builds the tree and calls bind,
 * which finds the seven views by id in order and hands them to the private constructor. The first
 * id that findViewById cannot resolve ends the search, and bind throws with that id's resource
 * name.
 */
package com.veldefen.smart.heatpump.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.veldefen.smart.heatpump.R;
import com.kyleduo.switchbutton.SwitchButton;

public final class ActivityMessageSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnClear;

  /**
   * SwitchButton comes from com.kyleduo.switchbutton; the binding only stores the reference and
   * sets no listener or state.
   */
  @NonNull
  public final SwitchButton sbNoticeMessage;

  @NonNull
  public final SwitchButton sbSystemMessage;

  @NonNull
  public final TextView tvNoticeMessageHint;

  @NonNull
  public final TextView tvNoticeMessageLabel;

  @NonNull
  public final TextView tvSystemMessageHint;

  @NonNull
  public final TextView tvSystemMessageLabel;

  private ActivityMessageSettingBinding(@NonNull LinearLayout rootView, @NonNull Button btnClear,
      @NonNull SwitchButton sbNoticeMessage, @NonNull SwitchButton sbSystemMessage,
      @NonNull TextView tvNoticeMessageHint, @NonNull TextView tvNoticeMessageLabel,
      @NonNull TextView tvSystemMessageHint, @NonNull TextView tvSystemMessageLabel) {
    // Every argument is non-null, because bind calls this only after all seven lookups succeed.
    this.rootView = rootView;
    this.btnClear = btnClear;
    this.sbNoticeMessage = sbNoticeMessage;
    this.sbSystemMessage = sbSystemMessage;
    this.tvNoticeMessageHint = tvNoticeMessageHint;
    this.tvNoticeMessageLabel = tvNoticeMessageLabel;
    this.tvSystemMessageHint = tvSystemMessageHint;
    this.tvSystemMessageLabel = tvSystemMessageLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Typed as LinearLayout so that callers need no cast.
    return rootView;
  }

  @NonNull
  public static ActivityMessageSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and false: the root's layout_ attributes are ignored and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMessageSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always false, so the return value is the layout root that bind expects, not the parent.
    View root = inflater.inflate(R.layout.activity_message_setting, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent, since addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMessageSettingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Example: if sb_system_message is absent, btn_clear and sb_notice_message are found, id stays
    // R.id.sb_system_message, and the four TextView lookups never run.
    missingId: {
      id = R.id.btn_clear;
      Button btnClear = rootView.findViewById(id);
      if (btnClear == null) {
        break missingId;
      }

      id = R.id.sb_notice_message;
      SwitchButton sbNoticeMessage = rootView.findViewById(id);
      if (sbNoticeMessage == null) {
        break missingId;
      }

      id = R.id.sb_system_message;
      SwitchButton sbSystemMessage = rootView.findViewById(id);
      if (sbSystemMessage == null) {
        break missingId;
      }

      id = R.id.tv_notice_message_hint;
      TextView tvNoticeMessageHint = rootView.findViewById(id);
      if (tvNoticeMessageHint == null) {
        break missingId;
      }

      id = R.id.tv_notice_message_label;
      TextView tvNoticeMessageLabel = rootView.findViewById(id);
      if (tvNoticeMessageLabel == null) {
        break missingId;
      }

      id = R.id.tv_system_message_hint;
      TextView tvSystemMessageHint = rootView.findViewById(id);
      if (tvSystemMessageHint == null) {
        break missingId;
      }

      id = R.id.tv_system_message_label;
      TextView tvSystemMessageLabel = rootView.findViewById(id);
      if (tvSystemMessageLabel == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless bind was given a LinearLayout root.
      return new ActivityMessageSettingBinding((LinearLayout) rootView, btnClear, sbNoticeMessage,
          sbSystemMessage, tvNoticeMessageHint, tvNoticeMessageLabel, tvSystemMessageHint,
          tvSystemMessageLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
