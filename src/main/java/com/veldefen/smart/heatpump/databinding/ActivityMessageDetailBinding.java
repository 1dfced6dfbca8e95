/*
 * Binds the activity_message_detail layout, a ConstraintLayout root with two ConstraintLayout
 * containers, nine TextViews and a plain View. inflate builds the tree and passes the root to
 * bind, which checks the twelve ids in a fixed order. It stops at the first one not found and
 * throws with its resource name; only when all are present does it call the private constructor,
 * so every field of a returned binding is non-null.
 */
package com.veldefen.smart.heatpump.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.veldefen.smart.heatpump.R;

public final class ActivityMessageDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Looked up by id like the TextViews; both this and clOtherMessageContainer must be present in
   * the layout, or bind throws.
   */
  @NonNull
  public final ConstraintLayout clComplaintMessageContainer;

  @NonNull
  public final ConstraintLayout clOtherMessageContainer;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvFeedbackContent;

  @NonNull
  public final TextView tvFeedbackLabel;

  @NonNull
  public final TextView tvFeedbackTime;

  @NonNull
  public final TextView tvReplayContent;

  @NonNull
  public final TextView tvReplyLabel;

  @NonNull
  public final TextView tvReplyTime;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  /**
   * Typed as plain View, so any view class under v_baseline passes the lookup.
   */
  @NonNull
  public final View vBaseline;

  private ActivityMessageDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clComplaintMessageContainer,
      @NonNull ConstraintLayout clOtherMessageContainer, @NonNull TextView tvContent,
      @NonNull TextView tvFeedbackContent, @NonNull TextView tvFeedbackLabel,
      @NonNull TextView tvFeedbackTime, @NonNull TextView tvReplayContent,
      @NonNull TextView tvReplyLabel, @NonNull TextView tvReplyTime, @NonNull TextView tvTime,
      @NonNull TextView tvTitle, @NonNull View vBaseline) {
    // Only bind calls this, after all twelve lookups returned non-null views.
    this.rootView = rootView;
    this.clComplaintMessageContainer = clComplaintMessageContainer;
    this.clOtherMessageContainer = clOtherMessageContainer;
    this.tvContent = tvContent;
    this.tvFeedbackContent = tvFeedbackContent;
    this.tvFeedbackLabel = tvFeedbackLabel;
    this.tvFeedbackTime = tvFeedbackTime;
    this.tvReplayContent = tvReplayContent;
    this.tvReplyLabel = tvReplyLabel;
    this.tvReplyTime = tvReplyTime;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
    this.vBaseline = vBaseline;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returned as ConstraintLayout, narrowing ViewBinding's View type so that callers need no
    // cast.
    return rootView;
  }

  @NonNull
  public static ActivityMessageDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment; LayoutInflater then ignores the root's layout_ attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMessageDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False here means inflate returns the layout root itself, which bind needs; the parent, if
    // any, only contributes layout params.
    View root = inflater.inflate(R.layout.activity_message_detail, parent, false);
    if (attachToParent) {
      // Manual attach; attachToParent true requires a non-null parent, since addView is called on
      // it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMessageDetailBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Example: with all views present except tv_reply_time, the first eight lookups succeed and id
    // is left as R.id.tv_reply_time. The lookups from tv_time onward never run, and the message
    // reads "Missing required view with ID:" followed by that id's full resource name.
    missingId: {
      id = R.id.cl_complaint_message_container;
      ConstraintLayout clComplaintMessageContainer = rootView.findViewById(id);
      if (clComplaintMessageContainer == null) {
        break missingId;
      }

      id = R.id.cl_other_message_container;
      ConstraintLayout clOtherMessageContainer = rootView.findViewById(id);
      if (clOtherMessageContainer == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_feedback_content;
      TextView tvFeedbackContent = rootView.findViewById(id);
      if (tvFeedbackContent == null) {
        break missingId;
      }

      id = R.id.tv_feedback_label;
      TextView tvFeedbackLabel = rootView.findViewById(id);
      if (tvFeedbackLabel == null) {
        break missingId;
      }

      id = R.id.tv_feedback_time;
      TextView tvFeedbackTime = rootView.findViewById(id);
      if (tvFeedbackTime == null) {
        break missingId;
      }

      id = R.id.tv_replay_content;
      TextView tvReplayContent = rootView.findViewById(id);
      if (tvReplayContent == null) {
        break missingId;
      }

      id = R.id.tv_reply_label;
      TextView tvReplyLabel = rootView.findViewById(id);
      if (tvReplyLabel == null) {
        break missingId;
      }

      id = R.id.tv_reply_time;
      TextView tvReplyTime = rootView.findViewById(id);
      if (tvReplyTime == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.v_baseline;
      View vBaseline = rootView.findViewById(id);
      if (vBaseline == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view given to bind is not a ConstraintLayout.
      return new ActivityMessageDetailBinding((ConstraintLayout) rootView,
          clComplaintMessageContainer, clOtherMessageContainer, tvContent, tvFeedbackContent,
          tvFeedbackLabel, tvFeedbackTime, tvReplayContent, tvReplyLabel, tvReplyTime, tvTime,
          tvTitle, vBaseline);
    }
    // getResourceName renders the int id as package:type/entry text for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown before any binding exists, so callers never see a partly populated one.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
