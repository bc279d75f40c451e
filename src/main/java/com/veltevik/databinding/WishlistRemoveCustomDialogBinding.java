/*
 * Binds the wishlist_remove_custom_dialog layout to typed fields: a RelativeLayout root with
 * dialog_cancel, dialog_close_button, dialog_confirm and dialog_message views. inflate creates the
 * tree and passes its root to bind. bind resolves the four views in order and throws on the first
 * one missing; it can also be used alone on a tree inflated elsewhere.
 */
package com.veltevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltevik.R;

public final class WishlistRemoveCustomDialogBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView dialogCancel;

  @NonNull
  public final ImageView dialogCloseButton;

  @NonNull
  public final TextView dialogConfirm;

  @NonNull
  public final TextView dialogMessage;

  /**
   * Stores its arguments without checks; instances created by bind have every field non-null.
   */
  public WishlistRemoveCustomDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView dialogCancel, @NonNull ImageView dialogCloseButton,
      @NonNull TextView dialogConfirm, @NonNull TextView dialogMessage) {
    this.rootView = rootView;
    this.dialogCancel = dialogCancel;
    this.dialogCloseButton = dialogCloseButton;
    this.dialogConfirm = dialogConfirm;
    this.dialogMessage = dialogMessage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WishlistRemoveCustomDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WishlistRemoveCustomDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Kept unattached during inflation so bind receives the dialog layout's root; with
    // attachToParent true, parent must be non-null for the addView call.
    View root = inflater.inflate(R.layout.wishlist_remove_custom_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WishlistRemoveCustomDialogBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first and breaks on null, so leaving this block early always carries the
    // missing view's id.
    missingId: {
      id = R.id.dialog_cancel;
      TextView dialogCancel = ViewBindings.findChildViewById(rootView, id);
      if (dialogCancel == null) {
        break missingId;
      }

      id = R.id.dialog_close_button;
      ImageView dialogCloseButton = ViewBindings.findChildViewById(rootView, id);
      if (dialogCloseButton == null) {
        break missingId;
      }

      id = R.id.dialog_confirm;
      TextView dialogConfirm = ViewBindings.findChildViewById(rootView, id);
      if (dialogConfirm == null) {
        break missingId;
      }

      id = R.id.dialog_message;
      TextView dialogMessage = ViewBindings.findChildViewById(rootView, id);
      if (dialogMessage == null) {
        break missingId;
      }

      // Casting the root to RelativeLayout fails with ClassCastException when bind is handed a
      // view of another type.
      return new WishlistRemoveCustomDialogBinding((RelativeLayout) rootView, dialogCancel,
          dialogCloseButton, dialogConfirm, dialogMessage);
    }
    // For example, if only dialog_message is absent, the first three lookups succeed and the
    // message names dialog_message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
