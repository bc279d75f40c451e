/*
 * Binds an agent link preview message item, rooted in a LinearLayout, to typed fields for its
 * avatar, preview image, bubble, divider, message container, agent name, date, title, description
 * and message text. inflate builds the view tree from the layout resource and passes it to bind.
 * bind resolves the ten children by ID in a fixed order and stops at the first one it cannot find,
 * turning its ID into a readable name for the exception. bind can also be called on a tree that
 * the caller inflated itself.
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

public final class ChatMsgUrlPreviewAgentItemLayoutBinding implements ViewBinding {
  public final LinearLayout rootView;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final LinearLayout llBubble;

  @NonNull
  public final LinearLayout llDivider;

  @NonNull
  public final LinearLayout llMessage;

  @NonNull
  public final TextView tvAgentName;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvDivider;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvTitle;

  /**
   * Takes the views exactly as passed; nothing here rejects nulls, so that guarantee comes only
   * from bind.
   */
  public ChatMsgUrlPreviewAgentItemLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivAvatar, @NonNull ImageView ivImage, @NonNull LinearLayout llBubble,
      @NonNull LinearLayout llDivider, @NonNull LinearLayout llMessage,
      @NonNull TextView tvAgentName, @NonNull TextView tvDate, @NonNull TextView tvDescription,
      @NonNull TextView tvDivider, @NonNull TextView tvMessage, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.ivImage = ivImage;
    this.llBubble = llBubble;
    this.llDivider = llDivider;
    this.llMessage = llMessage;
    this.tvAgentName = tvAgentName;
    this.tvDate = tvDate;
    this.tvDescription = tvDescription;
    this.tvDivider = tvDivider;
    this.tvMessage = tvMessage;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatMsgUrlPreviewAgentItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's layout parameters from the resource are not
    // resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatMsgUrlPreviewAgentItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returning the layout's own root requires attachToRoot false; attachment is done separately
    // and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.chat_msg_url_preview_agent_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatMsgUrlPreviewAgentItemLayoutBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the ID currently being looked up, so when a break exits this block the error below
    // reports that exact view.
    missingId: {
      // The checks run in this order, so a layout missing both ivImage and tvTitle reports
      // ivImage; tvTitle is reported only when all ten earlier views exist.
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

      id = R.id.llBubble;
      LinearLayout llBubble = ViewBindings.findChildViewById(rootView, id);
      if (llBubble == null) {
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

      id = R.id.tvDescription;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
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

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Only reached after every lookup returned non-null; casting the root to LinearLayout throws
      // ClassCastException for any other root type.
      return new ChatMsgUrlPreviewAgentItemLayoutBinding((LinearLayout) rootView, ivAvatar, ivImage,
          llBubble, llDivider, llMessage, tvAgentName, tvDate, tvDescription, tvDivider, tvMessage,
          tvTitle);
    }
    // For example, a missing llBubble yields "Missing required view with ID:
    // <package>:id/llBubble".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
