/*
 * Binds the chat_msg_greeting_item_layout view tree to final fields for its eleven required
 * children. inflate creates the tree from the layout, optionally adds it to a parent, and then
 * calls bind. bind looks up each child id in order and builds the holder on success. On the first
 * id it cannot find, it throws with that id's resource name. One instance refers to exactly one
 * inflated tree.
 */
package com.veltevik.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltevik.chat.R;

public final class ChatMsgGreetingItemLayoutBinding implements ViewBinding {
  /**
   * The root, which bind casts to LinearLayout; it is the view getRoot returns.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final LinearLayout llDivider;

  /**
   * Despite its prefix, this holds a RelativeLayout, so code written for the llMessage field of
   * the other bindings, which is a LinearLayout, may not fit here.
   */
  @NonNull
  public final RelativeLayout llMessage;

  @NonNull
  public final TextView tvAgentName;

  @NonNull
  public final TextView tvCartBtn;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvDivider;

  @NonNull
  public final TextView tvLastSeenBtn;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvOrderBtn;

  /**
   * Stores the given views without checks; only bind ensures they are present.
   */
  public ChatMsgGreetingItemLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivAvatar, @NonNull LinearLayout linearLayout,
      @NonNull LinearLayout llDivider, @NonNull RelativeLayout llMessage,
      @NonNull TextView tvAgentName, @NonNull TextView tvCartBtn, @NonNull TextView tvDate,
      @NonNull TextView tvDivider, @NonNull TextView tvLastSeenBtn, @NonNull TextView tvMessage,
      @NonNull TextView tvOrderBtn) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.linearLayout = linearLayout;
    this.llDivider = llDivider;
    this.llMessage = llMessage;
    this.tvAgentName = tvAgentName;
    this.tvCartBtn = tvCartBtn;
    this.tvDate = tvDate;
    this.tvDivider = tvDivider;
    this.tvLastSeenBtn = tvLastSeenBtn;
    this.tvMessage = tvMessage;
    this.tvOrderBtn = tvOrderBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * A null parent with attaching off returns a root that the caller must add to a container.
   */
  @NonNull
  public static ChatMsgGreetingItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatMsgGreetingItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is deferred so that the inflater returns the layout root, not the parent, while
    // still using the parent for layout params.
    View root = inflater.inflate(R.layout.chat_msg_greeting_item_layout, parent, false);
    // Passing true without a parent makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a LinearLayout with all eleven ids among its descendants.
   */
  @NonNull
  public static ChatMsgGreetingItemLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required child that is missing.
    int id;
    // Each lookup breaks out on failure, leaving id at the first missing view. For example, with
    // tvCartBtn and tvOrderBtn both absent, tvCartBtn is named.
    missingId: {
      id = R.id.ivAvatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.llDivider;
      LinearLayout llDivider = ViewBindings.findChildViewById(rootView, id);
      if (llDivider == null) {
        break missingId;
      }

      id = R.id.llMessage;
      // The found view is assigned as a RelativeLayout, so a view of another type under this id
      // fails with a ClassCastException here, not with the missing-view error.
      RelativeLayout llMessage = ViewBindings.findChildViewById(rootView, id);
      if (llMessage == null) {
        break missingId;
      }

      id = R.id.tvAgentName;
      TextView tvAgentName = ViewBindings.findChildViewById(rootView, id);
      if (tvAgentName == null) {
        break missingId;
      }

      id = R.id.tvCartBtn;
      TextView tvCartBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvCartBtn == null) {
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

      id = R.id.tvLastSeenBtn;
      TextView tvLastSeenBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvLastSeenBtn == null) {
        break missingId;
      }

      id = R.id.tvMessage;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tvOrderBtn;
      TextView tvOrderBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderBtn == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded.
      return new ChatMsgGreetingItemLayoutBinding((LinearLayout) rootView, ivAvatar, linearLayout,
          llDivider, llMessage, tvAgentName, tvCartBtn, tvDate, tvDivider, tvLastSeenBtn, tvMessage,
          tvOrderBtn);
    }
    // getResourceName returns package:id/entry, e.g. ending in ":id/tvLastSeenBtn" when that view
    // is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
