/*
 * Binds an agent text message item view tree, rooted in a LinearLayout, to typed fields for its
 * avatar, image, divider, agent name, date and message text. inflate creates the tree from the
 * layout resource and passes it to bind. bind resolves all eight children by ID in a fixed order
 * and throws on the first one that is absent. Callers that already hold an inflated view can call
 * bind directly.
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

public final class ChatMsgTextAgentItemLayoutBinding implements ViewBinding {
  public final LinearLayout rootView;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivImage;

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

  @NonNull
  public final TextView tvMessage;

  /**
   * Stores the views as given without checking them; only bind verifies that each one was found.
   */
  public ChatMsgTextAgentItemLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivAvatar, @NonNull ImageView ivImage, @NonNull LinearLayout llDivider,
      @NonNull LinearLayout llMessage, @NonNull TextView tvAgentName, @NonNull TextView tvDate,
      @NonNull TextView tvDivider, @NonNull TextView tvMessage) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.ivImage = ivImage;
    this.llDivider = llDivider;
    this.llMessage = llMessage;
    this.tvAgentName = tvAgentName;
    this.tvDate = tvDate;
    this.tvDivider = tvDivider;
    this.tvMessage = tvMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatMsgTextAgentItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no parent layout parameters and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatMsgTextAgentItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root rather than the parent,
    // which bind needs; the parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.chat_msg_text_agent_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatMsgTextAgentItemLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each step records its ID in id before searching, so a break leaves id naming the view that
    // was not found.
    missingId: {
      // Lookup order decides which view is reported: if both tvDate and tvMessage are absent, the
      // error names tvDate because it is checked first.
      id = R.id.ivAvatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.ivImage;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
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

      id = R.id.tvMessage;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout, even when every
      // child was found.
      return new ChatMsgTextAgentItemLayoutBinding((LinearLayout) rootView, ivAvatar, ivImage,
          llDivider, llMessage, tvAgentName, tvDate, tvDivider, tvMessage);
    }
    // getResourceName turns the ID into a "package:id/entry" name, for example
    // "<package>:id/tvDivider".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
