/*
 * Inflates the chat_msg_order_info_me_item_layout resource and keeps its fifteen child views in
 * final fields next to the LinearLayout root: four ImageViews, four LinearLayouts and seven
 * TextViews. The flow matches the other row bindings. Inflate builds the view tree, bind finds
 * each child by id in a fixed order and only then constructs the object, and a missing child ends
 * in an exception that names it. The instance stores references only and sets no content.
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

public final class ChatMsgOrderInfoMeItemLayoutBinding implements ViewBinding {
  /**
   * getRoot returns this field, so the binding's root and the view passed to bind are the same
   * LinearLayout.
   */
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
  public final TextView tvMessage;

  @NonNull
  public final TextView tvOptions;

  @NonNull
  public final TextView tvOrderDate;

  @NonNull
  public final TextView tvOrderState;

  @NonNull
  public final TextView tvTitle;

  /**
   * Takes sixteen parameters: the root first, then the children in alphabetical field order, which
   * bind passes positionally in exactly this order. With seven TextView parameters in a row, a
   * swapped pair compiles but binds the wrong view.
   */
  public ChatMsgOrderInfoMeItemLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivDeleteBtn, @NonNull ImageView ivImage, @NonNull ImageView ivReloadBtn,
      @NonNull ImageView ivState, @NonNull LinearLayout llBubble, @NonNull LinearLayout llDivider,
      @NonNull LinearLayout llMessage, @NonNull LinearLayout llReload, @NonNull TextView tvDate,
      @NonNull TextView tvDivider, @NonNull TextView tvMessage, @NonNull TextView tvOptions,
      @NonNull TextView tvOrderDate, @NonNull TextView tvOrderState, @NonNull TextView tvTitle) {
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
    this.tvMessage = tvMessage;
    this.tvOptions = tvOptions;
    this.tvOrderDate = tvOrderDate;
    this.tvOrderState = tvOrderState;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatMsgOrderInfoMeItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflater has nothing to build layout parameters from, so the root's own
    // layout_ attributes from the XML are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatMsgOrderInfoMeItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because the third argument is false, inflate returns the row root rather than the parent,
    // which is the view bind needs to cast to LinearLayout.
    View root = inflater.inflate(R.layout.chat_msg_order_info_me_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatMsgOrderInfoMeItemLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by resource name.
    int id;
    // Runs fifteen lookups, one per field, each setting id, looking up the view and breaking on
    // null. Adding a view to the layout and a field here means adding a step in this block and a
    // constructor argument in matching order.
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

      id = R.id.tvMessage;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tvOptions;
      TextView tvOptions = ViewBindings.findChildViewById(rootView, id);
      if (tvOptions == null) {
        break missingId;
      }

      id = R.id.tvOrderDate;
      TextView tvOrderDate = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderDate == null) {
        break missingId;
      }

      id = R.id.tvOrderState;
      TextView tvOrderState = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderState == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups are non-null; the LinearLayout cast comes last, so a
      // wrong root type surfaces as ClassCastException only in an otherwise complete layout.
      return new ChatMsgOrderInfoMeItemLayoutBinding((LinearLayout) rootView, ivDeleteBtn, ivImage,
          ivReloadBtn, ivState, llBubble, llDivider, llMessage, llReload, tvDate, tvDivider,
          tvMessage, tvOptions, tvOrderDate, tvOrderState, tvTitle);
    }
    // A layout without tvOrderState, for example, fails after thirteen successful lookups; tvTitle
    // is never checked, and the message ends with the resource name id/tvOrderState.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
