/*
 * Binds the chat_custom_dialog layout to final fields: a FrameLayout root, one ImageView, one
 * LinearLayout and four TextViews. inflate creates the layout and hands the root to bind. bind
 * looks up the six children in a fixed order and throws on the first one it cannot find. The field
 * set and lookup order match those for chat_exit_dialog_layout, but the two classes inflate
 * different layout resources.
 */
package com.veltevik.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltevik.chat.R;

public final class ChatCustomDialogBinding implements ViewBinding {
  /**
   * The FrameLayout the six other views hang under; getRoot returns it.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView ivDialogCloseBtn;

  @NonNull
  public final LinearLayout tvDesignDialog;

  @NonNull
  public final TextView tvDialogCancelBtn;

  @NonNull
  public final TextView tvDialogMsg;

  @NonNull
  public final TextView tvDialogOkBtn;

  @NonNull
  public final TextView tvDialogTitle;

  public ChatCustomDialogBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView ivDialogCloseBtn, @NonNull LinearLayout tvDesignDialog,
      @NonNull TextView tvDialogCancelBtn, @NonNull TextView tvDialogMsg,
      @NonNull TextView tvDialogOkBtn, @NonNull TextView tvDialogTitle) {
    this.rootView = rootView;
    this.ivDialogCloseBtn = ivDialogCloseBtn;
    this.tvDesignDialog = tvDesignDialog;
    this.tvDialogCancelBtn = tvDialogCancelBtn;
    this.tvDialogMsg = tvDialogMsg;
    this.tvDialogOkBtn = tvDialogOkBtn;
    this.tvDialogTitle = tvDialogTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatCustomDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatCustomDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the returned view is the layout's own root; when a parent is
    // given, it only shapes the root's layout params unless attachToParent asks for addView below.
    View root = inflater.inflate(R.layout.chat_custom_dialog, parent, false);
    // With attachToParent true and parent null, this line fails, so a parent is required whenever
    // attaching is requested.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatCustomDialogBinding bind(@NonNull View rootView) {
    int id;
    // Each null lookup breaks out of this block, so only the first missing child in the order
    // below is reported.
    missingId: {
      id = R.id.ivDialogCloseBtn;
      ImageView ivDialogCloseBtn = ViewBindings.findChildViewById(rootView, id);
      if (ivDialogCloseBtn == null) {
        break missingId;
      }

      id = R.id.tvDesignDialog;
      LinearLayout tvDesignDialog = ViewBindings.findChildViewById(rootView, id);
      if (tvDesignDialog == null) {
        break missingId;
      }

      id = R.id.tvDialogCancelBtn;
      TextView tvDialogCancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogCancelBtn == null) {
        break missingId;
      }

      id = R.id.tvDialogMsg;
      TextView tvDialogMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogMsg == null) {
        break missingId;
      }

      id = R.id.tvDialogOkBtn;
      TextView tvDialogOkBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogOkBtn == null) {
        break missingId;
      }

      id = R.id.tvDialogTitle;
      TextView tvDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogTitle == null) {
        break missingId;
      }

      // The root is cast to FrameLayout, so passing bind a view of another class throws
      // ClassCastException even when every child was found.
      return new ChatCustomDialogBinding((FrameLayout) rootView, ivDialogCloseBtn, tvDesignDialog,
          tvDialogCancelBtn, tvDialogMsg, tvDialogOkBtn, tvDialogTitle);
    }
    // For example, if ivDialogCloseBtn is found but tvDesignDialog is not, id still holds
    // R.id.tvDesignDialog and the message ends in "id/tvDesignDialog".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
