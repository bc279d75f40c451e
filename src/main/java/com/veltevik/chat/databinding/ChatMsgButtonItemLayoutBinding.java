/*
 * Wraps the view tree of the chat_msg_button_item_layout resource in an object whose final fields
 * point straight at its required child views. The two inflate methods build that tree from the
 * layout and can add it to a parent. Both then pass the root to bind, which looks up each required
 * child by id. If every child is found, bind builds the holder; otherwise it throws an exception
 * naming the first id it could not find. An instance keeps only these references, so it stays tied
 * to the one view tree it was built from.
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

public final class ChatMsgButtonItemLayoutBinding implements ViewBinding {
  /**
   * Root of the bound tree, typed as LinearLayout because bind casts to it; getRoot returns this
   * same object.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final LinearLayout llCallbackResponse;

  @NonNull
  public final LinearLayout llDivider;

  @NonNull
  public final LinearLayout llMessage;

  @NonNull
  public final TextView tvAgentName;

  @NonNull
  public final TextView tvCallbackDate;

  @NonNull
  public final TextView tvCallbackProduct;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvDivider;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvOneBtn;

  @NonNull
  public final TextView tvResponseDate;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTwoBtn;

  /**
   * Stores the references exactly as given and does no lookups or checks, so only bind guarantees
   * that the views really came from one inflated layout.
   */
  public ChatMsgButtonItemLayoutBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivAvatar,
      @NonNull LinearLayout llCallbackResponse, @NonNull LinearLayout llDivider,
      @NonNull LinearLayout llMessage, @NonNull TextView tvAgentName,
      @NonNull TextView tvCallbackDate, @NonNull TextView tvCallbackProduct,
      @NonNull TextView tvDate, @NonNull TextView tvDivider, @NonNull TextView tvMessage,
      @NonNull TextView tvOneBtn, @NonNull TextView tvResponseDate, @NonNull TextView tvTitle,
      @NonNull TextView tvTwoBtn) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.llCallbackResponse = llCallbackResponse;
    this.llDivider = llDivider;
    this.llMessage = llMessage;
    this.tvAgentName = tvAgentName;
    this.tvCallbackDate = tvCallbackDate;
    this.tvCallbackProduct = tvCallbackProduct;
    this.tvDate = tvDate;
    this.tvDivider = tvDivider;
    this.tvMessage = tvMessage;
    this.tvOneBtn = tvOneBtn;
    this.tvResponseDate = tvResponseDate;
    this.tvTitle = tvTitle;
    this.tvTwoBtn = tvTwoBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the returned root has no parent and no layout params from
   * one; the caller must add it to a container itself.
   */
  @NonNull
  public static ChatMsgButtonItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatMsgButtonItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is handed to the inflater only so it can create fitting layout params, while
    // attaching stays off. With attaching on, LayoutInflater would return the parent instead of
    // the layout root, and bind would then search and cast the wrong view.
    View root = inflater.inflate(R.layout.chat_msg_button_item_layout, parent, false);
    // Passing true with a null parent fails here with a NullPointerException, so attaching
    // requires a real parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The rootView must be a LinearLayout, or the cast in the return throws ClassCastException. Each
   * listed id must also appear among its descendants.
   */
  @NonNull
  public static ChatMsgButtonItemLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required child that is missing.
    int id;
    // The return sits inside the block, so the code after it runs only when a break was taken.
    // Because lookups run in this order, a view missing both ivAvatar and tvTitle is reported as
    // ivAvatar.
    missingId: {
      id = R.id.ivAvatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.llCallbackResponse;
      LinearLayout llCallbackResponse = ViewBindings.findChildViewById(rootView, id);
      if (llCallbackResponse == null) {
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

      id = R.id.tvCallbackDate;
      TextView tvCallbackDate = ViewBindings.findChildViewById(rootView, id);
      if (tvCallbackDate == null) {
        break missingId;
      }

      id = R.id.tvCallbackProduct;
      TextView tvCallbackProduct = ViewBindings.findChildViewById(rootView, id);
      if (tvCallbackProduct == null) {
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

      id = R.id.tvOneBtn;
      TextView tvOneBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvOneBtn == null) {
        break missingId;
      }

      id = R.id.tvResponseDate;
      TextView tvResponseDate = ViewBindings.findChildViewById(rootView, id);
      if (tvResponseDate == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvTwoBtn;
      TextView tvTwoBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvTwoBtn == null) {
        break missingId;
      }

      // The views found above were checked against null one by one, so the constructor receives no
      // null child.
      return new ChatMsgButtonItemLayoutBinding((LinearLayout) rootView, ivAvatar,
          llCallbackResponse, llDivider, llMessage, tvAgentName, tvCallbackDate,
          tvCallbackProduct, tvDate, tvDivider, tvMessage, tvOneBtn, tvResponseDate, tvTitle,
          tvTwoBtn);
    }
    // getResourceName yields the form package:id/entry, so a missing tvTwoBtn yields a message
    // ending in ":id/tvTwoBtn".
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here instead of returning null lets callers use the result of bind and inflate
    // without a null check.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
