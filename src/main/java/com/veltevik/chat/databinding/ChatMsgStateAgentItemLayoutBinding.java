/*
 * Holds typed references to a chat state item view tree whose root is a LinearLayout: an emoticon
 * image and the message container. inflate builds the tree and hands it to bind, which checks the
 * child view and throws if it is absent.
 */
package com.veltevik.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltevik.chat.R;

public final class ChatMsgStateAgentItemLayoutBinding implements ViewBinding {
  public final LinearLayout rootView;

  @NonNull
  public final ImageView ivEmoticon;

  @NonNull
  public final LinearLayout llMessage;

  public ChatMsgStateAgentItemLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivEmoticon, @NonNull LinearLayout llMessage) {
    this.rootView = rootView;
    this.ivEmoticon = ivEmoticon;
    this.llMessage = llMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatMsgStateAgentItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatMsgStateAgentItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, so parent only supplies layout parameters;
    // a null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.chat_msg_state_agent_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatMsgStateAgentItemLayoutBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so leaving the block early keeps the ID of the missing view
    // for the error message.
    missingId: {
      id = R.id.ivEmoticon;
      ImageView ivEmoticon = ViewBindings.findChildViewById(rootView, id);
      if (ivEmoticon == null) {
        break missingId;
      }

      // llMessage is the root itself, not a looked-up child, so it and rootView are the same
      // object; findChildViewById searches only below the root.
      LinearLayout llMessage = (LinearLayout) rootView;

      return new ChatMsgStateAgentItemLayoutBinding((LinearLayout) rootView, ivEmoticon, llMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
