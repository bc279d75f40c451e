/*
 * Inflates the chat_msg_item_info_me_item_layout resource and binds its thirteen child views to
 * final public fields: four ImageViews, four LinearLayouts and five TextViews. A caller gets an
 * instance through inflate or bind. Inflate creates the row from the layout resource and hands the
 * root to bind, which resolves each child by id before the constructor runs. Nothing here sets
 * text or images; the instance only carries references.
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

public final class ChatMsgItemInfoMeItemLayoutBinding implements ViewBinding {
  public final LinearLayout rootView;

  @NonNull
  public final ImageView ivDeleteBtn;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final ImageView ivReloadBtn;

  @NonNull
  public final ImageView ivState;

  @NonNull
  public final LinearLayout llBubble;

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
  public final TextView tvOptions;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvTitle;

  /**
   * The parameters must line up with the argument order in bind; many of them share a type, so a
   * swapped pair would still compile.
   */
  public ChatMsgItemInfoMeItemLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivDeleteBtn, @NonNull ImageView ivImage, @NonNull ImageView ivReloadBtn,
      @NonNull ImageView ivState, @NonNull LinearLayout llBubble, @NonNull LinearLayout llDivider,
      @NonNull LinearLayout llMessage, @NonNull LinearLayout llReload, @NonNull TextView tvDate,
      @NonNull TextView tvDivider, @NonNull TextView tvOptions, @NonNull TextView tvPrice,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivDeleteBtn = ivDeleteBtn;
    this.ivImage = ivImage;
    this.ivReloadBtn = ivReloadBtn;
    this.ivState = ivState;
    this.llBubble = llBubble;
    this.llDivider = llDivider;
    this.llMessage = llMessage;
    this.llReload = llReload;
    this.tvDate = tvDate;
    this.tvDivider = tvDivider;
    this.tvOptions = tvOptions;
    this.tvPrice = tvPrice;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatMsgItemInfoMeItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, the one combination that never reaches
    // parent.addView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatMsgItemInfoMeItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout resource read here must define every id that bind looks up, each with the view
    // type of its field.
    View root = inflater.inflate(R.layout.chat_msg_item_info_me_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatMsgItemInfoMeItemLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by resource name.
    int id;
    // Lookups run in declaration order, so when several views are missing only the first is
    // reported. With ivImage and tvPrice both absent, id ends as ivImage and the search stops
    // there.
    missingId: {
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

      id = R.id.tvOptions;
      TextView tvOptions = ViewBindings.findChildViewById(rootView, id);
      if (tvOptions == null) {
        break missingId;
      }

      id = R.id.tvPrice;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ChatMsgItemInfoMeItemLayoutBinding((LinearLayout) rootView, ivDeleteBtn, ivImage,
          ivReloadBtn, ivState, llBubble, llDivider, llMessage, llReload, tvDate, tvDivider,
          tvOptions, tvPrice, tvTitle);
    }
    // getResourceName turns the numeric id into its full resource name, so the message shows the
    // id as written in the layout rather than an integer.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces as an unchecked NullPointerException; bind never returns null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
