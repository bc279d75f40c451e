/*
 * Binds the live_chat_welcome_item layout: a ConstraintLayout root with two TextViews. Either
 * inflate overload builds the tree and hands its root to bind, which finds both TextViews, casts
 * the root and keeps all three in final fields; if a TextView is absent, bind throws instead of
 * returning a partial binding.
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

public final class LiveChatWelcomeItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView liveChatJoinWelcome;

  @NonNull
  public final TextView liveChatUserJoin;

  public LiveChatWelcomeItemBinding(@NonNull ConstraintLayout root,
      @NonNull TextView liveChatJoinWelcome, @NonNull TextView liveChatUserJoin) {
    this.root = root;
    this.liveChatJoinWelcome = liveChatJoinWelcome;
    this.liveChatUserJoin = liveChatUserJoin;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static LiveChatWelcomeItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveChatWelcomeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so it returns the new layout root itself, which bind
    // needs; a non-null parent only supplies the root's layout params here. Passing true with a
    // null parent makes addView throw.
    View root = inflater.inflate(R.layout.live_chat_welcome_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveChatWelcomeItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    missingId: {
      id = R.id.live_chat_join_welcome;
      TextView liveChatJoinWelcome = ViewBindings.findChildViewById(rootView, id);
      if (liveChatJoinWelcome == null) {
        break missingId;
      }

      id = R.id.live_chat_user_join;
      TextView liveChatUserJoin = ViewBindings.findChildViewById(rootView, id);
      if (liveChatUserJoin == null) {
        break missingId;
      }

      return new LiveChatWelcomeItemBinding((ConstraintLayout) rootView, liveChatJoinWelcome,
          liveChatUserJoin);
    }
    // id still holds the last id tried, the one whose lookup gave null, so the message names it,
    // e.g. ending in "id/live_chat_user_join" when only the second lookup fails.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
