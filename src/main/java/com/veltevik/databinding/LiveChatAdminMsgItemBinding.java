/*
 * Wraps a view inflated from live_chat_admin_msg_item, a ConstraintLayout root, in typed
 * references: the message TextView found by id and the root itself. inflate calls bind, which
 * throws a NullPointerException naming the id if the text view is absent.
 */
package com.veltevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltevik.R;

public final class LiveChatAdminMsgItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView liveChatAdminMsg;

  /**
   * Not found by id: bind stores the root here, so this field and rootView are the same view.
   */
  @NonNull
  public final ConstraintLayout liveChatUserMessage;

  public LiveChatAdminMsgItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView liveChatAdminMsg, @NonNull ConstraintLayout liveChatUserMessage) {
    this.rootView = rootView;
    this.liveChatAdminMsg = liveChatAdminMsg;
    this.liveChatUserMessage = liveChatUserMessage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveChatAdminMsgItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveChatAdminMsgItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only supplies LayoutParams; the root is added to it only when
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.live_chat_admin_msg_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveChatAdminMsgItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is set before the lookup so that, if live_chat_admin_msg is absent, the message below
      // names it.
      id = R.id.live_chat_admin_msg;
      TextView liveChatAdminMsg = ViewBindings.findChildViewById(rootView, id);
      if (liveChatAdminMsg == null) {
        break missingId;
      }

      // The root doubles as liveChatUserMessage; the cast throws ClassCastException if the view is
      // not a ConstraintLayout.
      ConstraintLayout liveChatUserMessage = (ConstraintLayout) rootView;

      return new LiveChatAdminMsgItemBinding((ConstraintLayout) rootView, liveChatAdminMsg,
          liveChatUserMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
