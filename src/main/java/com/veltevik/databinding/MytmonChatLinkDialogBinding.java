/*
 * Holds typed references to the views of the chat link dialog layout: a close image, two buttons,
 * a content container and a message text. Both inflate methods lead to bind, which looks up each
 * child by id once and throws when one is absent, so a returned instance always has every field
 * set.
 */
package com.veltevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltevik.R;

/**
 * MytmonChatLinkDialog
 * <p>
 * View Binding class.
 * </p>
 *
 */
public final class MytmonChatLinkDialogBinding implements ViewBinding {
  /**
   * Top view of the layout; bind casts the given root to FrameLayout, so a root of any other type
   * throws ClassCastException there.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final AppCompatButton btnConfirm;

  @NonNull
  public final AppCompatButton btnTalkLink;

  @NonNull
  public final LinearLayout layoutContent;

  @NonNull
  public final TextView textMessage;

  public MytmonChatLinkDialogBinding(@NonNull FrameLayout rootView, @NonNull ImageView btnClose,
      @NonNull AppCompatButton btnConfirm, @NonNull AppCompatButton btnTalkLink,
      @NonNull LinearLayout layoutContent, @NonNull TextView textMessage) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnConfirm = btnConfirm;
    this.btnTalkLink = btnTalkLink;
    this.layoutContent = layoutContent;
    this.textMessage = textMessage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MytmonChatLinkDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MytmonChatLinkDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches directly; passing the parent still lets it size the root's layout
    // params, and attachToParent true with a null parent fails with NullPointerException at
    // addView.
    View root = inflater.inflate(R.layout.mytmon_chat_link_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MytmonChatLinkDialogBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so when a break leaves the block, id names
    // exactly the first missing view; e.g. if btnClose is found but btnConfirm is not, the message
    // carries the resource name of R.id.btnConfirm and later views are never searched.
    missingId: {
      id = R.id.btnClose;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btnConfirm;
      AppCompatButton btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.btnTalkLink;
      AppCompatButton btnTalkLink = ViewBindings.findChildViewById(rootView, id);
      if (btnTalkLink == null) {
        break missingId;
      }

      id = R.id.layoutContent;
      LinearLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.textMessage;
      TextView textMessage = ViewBindings.findChildViewById(rootView, id);
      if (textMessage == null) {
        break missingId;
      }

      return new MytmonChatLinkDialogBinding((FrameLayout) rootView, btnClose, btnConfirm,
          btnTalkLink, layoutContent, textMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
