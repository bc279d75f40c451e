/*
 * Inflates the chat_msg_off_hours_item_layout resource and exposes its eight child views as final
 * fields next to the LinearLayout root: one ImageView, two LinearLayouts and five TextViews.
 * Either inflate overload creates the row and passes it to bind. Bind resolves each child by id
 * and then calls the constructor, and it throws instead of returning when any child is absent. The
 * object holds only these references.
 */
package com.veltevik.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltevik.chat.R;

public final class ChatMsgOffHoursItemLayoutBinding implements ViewBinding {
  public final LinearLayout rootView;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final LinearLayout llDivider;

  @NonNull
  public final LinearLayout llMessage;

  @NonNull
  public final TextView tvAgentName;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvDivider;

  /**
   * Typed as TextView, so the view with this id in the layout must be a TextView or a subclass, or
   * assigning the lookup result throws ClassCastException.
   */
  @NonNull
  public final TextView tvInquiryBtn;

  @NonNull
  public final TextView tvMessage;

  /**
   * Takes the views in the same order that bind passes them; the five TextView parameters share a
   * type, so their order is checked only by reading both places.
   */
  public ChatMsgOffHoursItemLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivAvatar, @NonNull LinearLayout llDivider, @NonNull LinearLayout llMessage,
      @NonNull TextView tvAgentName, @NonNull TextView tvDate, @NonNull TextView tvDivider,
      @NonNull TextView tvInquiryBtn, @NonNull TextView tvMessage) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.llDivider = llDivider;
    this.llMessage = llMessage;
    this.tvAgentName = tvAgentName;
    this.tvDate = tvDate;
    this.tvDivider = tvDivider;
    this.tvInquiryBtn = tvInquiryBtn;
    this.tvMessage = tvMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatMsgOffHoursItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatMsgOffHoursItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because attachToRoot is false here, inflate returns the inflated root whether or not it is
    // attached; any attaching is done by addView below.
    View root = inflater.inflate(R.layout.chat_msg_off_hours_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatMsgOffHoursItemLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by resource name.
    int id;
    // If the layout lacks tvAgentName, for example, the first three lookups succeed, id is set to
    // R.id.tvAgentName, and the break skips the return. The exception below then names
    // tvAgentName.
    missingId: {
      id = R.id.ivAvatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.llDivider;
      LinearLayout llDivider = ViewBindings.findChildViewById(rootView, id);
      if (llDivider == null) {
        break missingId;
      }

      id = R.id.llMessage;
      LinearLayout llMessage = ViewBindings.findChildViewById(rootView, id);
      if (llMessage == null) {
        break missingId;
      }

      id = R.id.tvAgentName;
      TextView tvAgentName = ViewBindings.findChildViewById(rootView, id);
      if (tvAgentName == null) {
        break missingId;
      }

      id = R.id.tvDate;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvDivider;
      TextView tvDivider = ViewBindings.findChildViewById(rootView, id);
      if (tvDivider == null) {
        break missingId;
      }

      id = R.id.tvInquiryBtn;
      TextView tvInquiryBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvInquiryBtn == null) {
        break missingId;
      }

      id = R.id.tvMessage;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      return new ChatMsgOffHoursItemLayoutBinding((LinearLayout) rootView, ivAvatar, llDivider,
          llMessage, tvAgentName, tvDate, tvDivider, tvInquiryBtn, tvMessage);
    }
    // Only reached through a break, so id always holds the id of the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
