/*
 * Gives typed access to the required child views of the chat_msg_emoticon_me_item_layout view
 * tree. A caller either inflates the layout through one of the inflate methods, which may add the
 * new root to a parent, or passes an existing root to bind directly. bind fetches nine children by
 * id in a fixed order. It constructs the holder only when all of them exist, and throws with the
 * resource name of the first missing id otherwise. Each field is final, so the binding cannot be
 * pointed at another tree after creation.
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

public final class ChatMsgEmoticonMeItemLayoutBinding implements ViewBinding {
  /**
   * The root, cast to LinearLayout in bind; getRoot exposes it for insertion into a container.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView ivDeleteBtn;

  @NonNull
  public final ImageView ivEmoticon;

  @NonNull
  public final ImageView ivReloadBtn;

  @NonNull
  public final ImageView ivState;

  @NonNull
  public final LinearLayout llDivider;

  @NonNull
  public final LinearLayout llMessage;

  @NonNull
  public final LinearLayout llReload;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvDivider;

  /**
   * Copies the references without checks; validation of presence happens only in bind.
   */
  public ChatMsgEmoticonMeItemLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivDeleteBtn, @NonNull ImageView ivEmoticon,
      @NonNull ImageView ivReloadBtn, @NonNull ImageView ivState, @NonNull LinearLayout llDivider,
      @NonNull LinearLayout llMessage, @NonNull LinearLayout llReload, @NonNull TextView tvDate,
      @NonNull TextView tvDivider) {
    this.rootView = rootView;
    this.ivDeleteBtn = ivDeleteBtn;
    this.ivEmoticon = ivEmoticon;
    this.ivReloadBtn = ivReloadBtn;
    this.ivState = ivState;
    this.llDivider = llDivider;
    this.llMessage = llMessage;
    this.llReload = llReload;
    this.tvDate = tvDate;
    this.tvDivider = tvDivider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and no attaching, returning a detached root.
   */
  @NonNull
  public static ChatMsgEmoticonMeItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatMsgEmoticonMeItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach off keeps the return value as the layout root; attaching is done
    // separately below so bind still receives that root.
    View root = inflater.inflate(R.layout.chat_msg_emoticon_me_item_layout, parent, false);
    // Attaching requires a non-null parent, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The view passed in must be a LinearLayout containing all nine ids, or a ClassCastException or
   * the exception below results.
   */
  @NonNull
  public static ChatMsgEmoticonMeItemLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required child that is missing.
    int id;
    // Because the first failed lookup breaks out, id always holds the id of the earliest missing
    // view in this order. For example, if ivReloadBtn and llReload are both absent, ivReloadBtn is
    // reported.
    missingId: {
      id = R.id.ivDeleteBtn;
      ImageView ivDeleteBtn = ViewBindings.findChildViewById(rootView, id);
      if (ivDeleteBtn == null) {
        break missingId;
      }

      id = R.id.ivEmoticon;
      ImageView ivEmoticon = ViewBindings.findChildViewById(rootView, id);
      if (ivEmoticon == null) {
        break missingId;
      }

      id = R.id.ivReloadBtn;
      ImageView ivReloadBtn = ViewBindings.findChildViewById(rootView, id);
      if (ivReloadBtn == null) {
        break missingId;
      }

      id = R.id.ivState;
      ImageView ivState = ViewBindings.findChildViewById(rootView, id);
      if (ivState == null) {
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

      id = R.id.llReload;
      LinearLayout llReload = ViewBindings.findChildViewById(rootView, id);
      if (llReload == null) {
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

      // Runs only when no lookup broke out of the block, so all arguments are non-null.
      return new ChatMsgEmoticonMeItemLayoutBinding((LinearLayout) rootView, ivDeleteBtn,
          ivEmoticon, ivReloadBtn, ivState, llDivider, llMessage, llReload, tvDate, tvDivider);
    }
    // The name has the form package:id/entry, so a missing ivState gives a message ending in
    // ":id/ivState".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
