/*
 * Binds the chat_exit_dialog_layout resource: a FrameLayout root over one ImageView, one
 * LinearLayout and four TextViews. Callers reach bind either directly with an existing view or
 * through inflate. bind checks the six children in order and builds the binding only when all
 * exist. Field names and lookup order are the same as for the chat_custom_dialog binding, but the
 * layout inflated here is a separate resource. Ids with the same names in the two layouts need not
 * have the same view classes, and each bind enforces only its own types.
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

public final class ChatExitDialogLayoutBinding implements ViewBinding {
  /**
   * Root of this dialog's hierarchy, cast from the view passed to bind.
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

  /**
   * Stores its arguments as given, with no lookup or check; only bind ensures the views exist
   * under rootView.
   */
  public ChatExitDialogLayoutBinding(@NonNull FrameLayout rootView,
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
  public static ChatExitDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatExitDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses chat_exit_dialog_layout, so changing the resource name has to be matched here as well
    // as in the layout files.
    View root = inflater.inflate(R.layout.chat_exit_dialog_layout, parent, false);
    // Attaching is done with addView rather than by the inflater, so the value bound is the
    // inflated root and not the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatExitDialogLayoutBinding bind(@NonNull View rootView) {
    int id;
    // A missing child breaks out at once, so the children after it are not looked up and cannot
    // appear in the error.
    missingId: {
      // ivDialogCloseBtn is checked first; if it is absent, the message names it even when other
      // children are missing too.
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

      // bind requires a FrameLayout root; any other class throws ClassCastException here, after
      // every child lookup has passed.
      return new ChatExitDialogLayoutBinding((FrameLayout) rootView, ivDialogCloseBtn,
          tvDesignDialog, tvDialogCancelBtn, tvDialogMsg, tvDialogOkBtn, tvDialogTitle);
    }
    // For example, a layout that lacks only tvDialogTitle gets through five lookups, breaks on the
    // sixth, and reports "Missing required view with ID: <package>:id/tvDialogTitle".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
