/*
 * Binds the layout for the user's own text message item, rooted in a LinearLayout, to typed fields
 * for its delete and reload images, state image, divider, reload container, date and message text.
 * inflate creates the view tree and forwards it to bind. bind looks up the nine children by ID one
 * after another and throws a NullPointerException naming the first absent one. A binding returned
 * by bind or inflate therefore holds a non-null reference for every field.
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

public final class ChatMsgTextMeItemLayoutBinding implements ViewBinding {
  public final LinearLayout rootView;

  @NonNull
  public final ImageView ivDeleteBtn;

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

  @NonNull
  public final TextView tvMessage;

  /**
   * Assigns the given views without validation; bind is the method that ensures none of them is
   * null.
   */
  public ChatMsgTextMeItemLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivDeleteBtn, @NonNull ImageView ivReloadBtn, @NonNull ImageView ivState,
      @NonNull LinearLayout llDivider, @NonNull LinearLayout llMessage,
      @NonNull LinearLayout llReload, @NonNull TextView tvDate, @NonNull TextView tvDivider,
      @NonNull TextView tvMessage) {
    this.rootView = rootView;
    this.ivDeleteBtn = ivDeleteBtn;
    this.ivReloadBtn = ivReloadBtn;
    this.ivState = ivState;
    this.llDivider = llDivider;
    this.llMessage = llMessage;
    this.llReload = llReload;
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
  public static ChatMsgTextMeItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root receives no parent layout parameters and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatMsgTextMeItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns this layout's root; addView below attaches it only
    // on request, and that call fails if parent is null.
    View root = inflater.inflate(R.layout.chat_msg_text_me_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatMsgTextMeItemLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this labeled block skips the return and falls through to the error, with id
    // holding the ID that failed.
    missingId: {
      // Example: if ivDeleteBtn and ivReloadBtn are found but ivState is not, id is R.id.ivState
      // at the break, and the message ends in "<package>:id/ivState".
      id = R.id.ivDeleteBtn;
      ImageView ivDeleteBtn = ViewBindings.findChildViewById(rootView, id);
      if (ivDeleteBtn == null) {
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

      id = R.id.tvMessage;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded; the cast throws ClassCastException if the
      // root view is not a LinearLayout.
      return new ChatMsgTextMeItemLayoutBinding((LinearLayout) rootView, ivDeleteBtn, ivReloadBtn,
          ivState, llDivider, llMessage, llReload, tvDate, tvDivider, tvMessage);
    }
    // getResourceName needs id to be a valid resource ID; each lookup step sets it from R.id
    // before any break can happen.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
