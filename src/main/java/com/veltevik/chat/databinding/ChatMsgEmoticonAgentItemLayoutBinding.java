/*
 * Holds typed references to the required children of the chat_msg_emoticon_agent_item_layout view
 * tree. The inflate methods create the tree, optionally add it to a parent, and pass it to bind.
 * bind finds each child by id and returns the holder only if all are present; if not, it throws
 * with the name of the first absent id. The fields are final and set once, so a holder always
 * describes the single tree it was bound to.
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

public final class ChatMsgEmoticonAgentItemLayoutBinding implements ViewBinding {
  /**
   * Same object that getRoot returns; bind casts the given root to LinearLayout to fill it.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivEmoticon;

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
   * Assigns references without checking them; bind is the path that ensures each one is a found,
   * non-null child.
   */
  public ChatMsgEmoticonAgentItemLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivAvatar, @NonNull ImageView ivEmoticon, @NonNull LinearLayout llDivider,
      @NonNull LinearLayout llMessage, @NonNull TextView tvAgentName, @NonNull TextView tvDate,
      @NonNull TextView tvDivider) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.ivEmoticon = ivEmoticon;
    this.llDivider = llDivider;
    this.llMessage = llMessage;
    this.tvAgentName = tvAgentName;
    this.tvDate = tvDate;
    this.tvDivider = tvDivider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Uses no parent and no attaching, so the caller places the returned root into a container
   * later.
   */
  @NonNull
  public static ChatMsgEmoticonAgentItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatMsgEmoticonAgentItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is kept off here even when a parent is given, because inflating with attach on
    // returns the parent rather than the layout root that bind needs.
    View root = inflater.inflate(R.layout.chat_msg_emoticon_agent_item_layout, parent, false);
    // A true flag with a null parent makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Requires a LinearLayout root that holds all seven required ids among its descendants.
   */
  @NonNull
  public static ChatMsgEmoticonAgentItemLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required child that is missing.
    int id;
    // Lookups run in a fixed order and the first failure ends them, so if ivEmoticon and tvDate
    // were both absent, only ivEmoticon would be reported.
    missingId: {
      id = R.id.ivAvatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.ivEmoticon;
      ImageView ivEmoticon = ViewBindings.findChildViewById(rootView, id);
      if (ivEmoticon == null) {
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

      // Reached only after every lookup above succeeded.
      return new ChatMsgEmoticonAgentItemLayoutBinding((LinearLayout) rootView, ivAvatar,
          ivEmoticon, llDivider, llMessage, tvAgentName, tvDate, tvDivider);
    }
    // The resource name has the form package:id/entry, e.g. ending in ":id/tvDivider" when that
    // view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
