/*
 * Wraps a view inflated from live_chat_user_msg_item, a ConstraintLayout root, in typed
 * references: the message TextView found by id and the root itself. inflate calls bind, which
 * throws a NullPointerException naming the id if that text view is absent.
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

public final class LiveChatUserMsgItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView liveChatMessage;

  /**
   * Not looked up: bind stores the root here, so this field and rootView point at one view.
   */
  @NonNull
  public final ConstraintLayout liveChatUserMessage;

  public LiveChatUserMsgItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView liveChatMessage, @NonNull ConstraintLayout liveChatUserMessage) {
    this.rootView = rootView;
    this.liveChatMessage = liveChatMessage;
    this.liveChatUserMessage = liveChatUserMessage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveChatUserMsgItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveChatUserMsgItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only supplies LayoutParams; attaching follows when attachToParent is
    // true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.live_chat_user_msg_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveChatUserMsgItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is recorded before the lookup so a missing live_chat_message can be named in the
      // exception below.
      id = R.id.live_chat_message;
      TextView liveChatMessage = ViewBindings.findChildViewById(rootView, id);
      if (liveChatMessage == null) {
        break missingId;
      }

      // The root doubles as liveChatUserMessage; the cast throws ClassCastException if the view is
      // not a ConstraintLayout.
      ConstraintLayout liveChatUserMessage = (ConstraintLayout) rootView;

      return new LiveChatUserMsgItemBinding((ConstraintLayout) rootView, liveChatMessage,
          liveChatUserMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
