/*
 * Inflates the chat_msg_image_me_item_layout resource and holds typed references to its eleven
 * child views next to the LinearLayout root. Both inflate overloads pass the new view tree to
 * bind. Bind looks up every child by id and only then calls the constructor, so an instance built
 * through bind has every field filled. The fields are final and set once, and the object keeps no
 * other state: it only hands the views to whatever code fills the row.
 */
package com.veltevik.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltevik.chat.R;

public final class ChatMsgImageMeItemLayoutBinding implements ViewBinding {
  /**
   * The inflated row itself, typed as LinearLayout because bind casts the inflated view to that
   * type; getRoot returns this same object.
   */
  public final LinearLayout rootView;

  @NonNull
  public final FrameLayout flImage;

  @NonNull
  public final RelativeLayout flProgress;

  @NonNull
  public final ImageView ivDeleteBtn;

  @NonNull
  public final ImageView ivImage;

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

  public ChatMsgImageMeItemLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout flImage, @NonNull RelativeLayout flProgress,
      @NonNull ImageView ivDeleteBtn, @NonNull ImageView ivImage, @NonNull ImageView ivReloadBtn,
      @NonNull ImageView ivState, @NonNull LinearLayout llDivider, @NonNull LinearLayout llMessage,
      @NonNull LinearLayout llReload, @NonNull TextView tvDate, @NonNull TextView tvDivider) {
    this.rootView = rootView;
    this.flImage = flImage;
    this.flProgress = flProgress;
    this.ivDeleteBtn = ivDeleteBtn;
    this.ivImage = ivImage;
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

  @NonNull
  public static ChatMsgImageMeItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatMsgImageMeItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent but false lets the inflater build layout parameters that suit the parent
    // without attaching. Attaching is done separately below, so inflate returns the row root
    // rather than the parent.
    View root = inflater.inflate(R.layout.chat_msg_image_me_item_layout, parent, false);
    // Calling with attachToParent true and a null parent throws NullPointerException here, so
    // callers that attach must pass a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatMsgImageMeItemLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by resource name.
    int id;
    // Each failed lookup breaks out of this labeled block while id still holds the missing view's
    // id; the return inside is reached only when all eleven views were found.
    missingId: {
      id = R.id.flImage;
      FrameLayout flImage = ViewBindings.findChildViewById(rootView, id);
      if (flImage == null) {
        break missingId;
      }

      id = R.id.flProgress;
      RelativeLayout flProgress = ViewBindings.findChildViewById(rootView, id);
      if (flProgress == null) {
        break missingId;
      }

      id = R.id.ivDeleteBtn;
      ImageView ivDeleteBtn = ViewBindings.findChildViewById(rootView, id);
      if (ivDeleteBtn == null) {
        break missingId;
      }

      id = R.id.ivImage;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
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

      // The cast to LinearLayout happens only after every child was found, so a root of another
      // type fails with ClassCastException rather than the missing-view message.
      return new ChatMsgImageMeItemLayoutBinding((LinearLayout) rootView, flImage, flProgress,
          ivDeleteBtn, ivImage, ivReloadBtn, ivState, llDivider, llMessage, llReload, tvDate,
          tvDivider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
