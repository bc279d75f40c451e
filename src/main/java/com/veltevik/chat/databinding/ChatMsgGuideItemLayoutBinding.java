/*
 * Exposes the required children of the chat_msg_guide_item_layout view tree through final fields.
 * The inflate methods build that tree, add it to a parent if asked, and then call bind. bind
 * searches the root for each of seven ids in a fixed order. It returns the holder when all are
 * found and otherwise throws, naming the first id it missed. The object keeps no other state, so
 * it belongs to a single view tree.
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

public final class ChatMsgGuideItemLayoutBinding implements ViewBinding {
  /**
   * Root view, cast to LinearLayout in bind and returned from getRoot.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final LinearLayout llDivider;

  @NonNull
  public final LinearLayout llMessage;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvDivider;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvTitle;

  /**
   * Assigns references without checking them; presence is enforced only by bind.
   */
  public ChatMsgGuideItemLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivAvatar, @NonNull LinearLayout llDivider, @NonNull LinearLayout llMessage,
      @NonNull TextView tvDate, @NonNull TextView tvDivider, @NonNull TextView tvMessage,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.llDivider = llDivider;
    this.llMessage = llMessage;
    this.tvDate = tvDate;
    this.tvDivider = tvDivider;
    this.tvMessage = tvMessage;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * No parent and no attaching, so the returned root is detached.
   */
  @NonNull
  public static ChatMsgGuideItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatMsgGuideItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done separately afterward, because inflating with attach on would return the
    // parent instead of the root that bind expects.
    View root = inflater.inflate(R.layout.chat_msg_guide_item_layout, parent, false);
    // A true flag needs a non-null parent, since addView on null throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Needs a LinearLayout root that contains all seven ids, or a ClassCastException or the
   * exception below is thrown.
   */
  @NonNull
  public static ChatMsgGuideItemLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required child that is missing.
    int id;
    // The order of lookups decides which id is reported. If llDivider and tvTitle are both
    // missing, llDivider is named.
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

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Runs only when no lookup failed.
      return new ChatMsgGuideItemLayoutBinding((LinearLayout) rootView, ivAvatar, llDivider,
          llMessage, tvDate, tvDivider, tvMessage, tvTitle);
    }
    // The name has the form package:id/entry, e.g. ending in ":id/tvTitle" when that view is
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
