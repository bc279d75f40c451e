/*
 * Wraps a view inflated from live_chat_share_item, a ConstraintLayout root, in typed references to
 * a message TextView and a share ImageView. inflate calls bind, which looks up both by id and
 * throws a NullPointerException naming the first one that is absent.
 */
package com.veltevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltevik.R;

public final class LiveChatShareItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Here liveChatUserMessage is a TextView found by id, not the root layout, even though the user
   * message item class uses the same name for its root.
   */
  @NonNull
  public final TextView liveChatUserMessage;

  @NonNull
  public final ImageView liveShareImg;

  public LiveChatShareItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView liveChatUserMessage, @NonNull ImageView liveShareImg) {
    this.rootView = rootView;
    this.liveChatUserMessage = liveChatUserMessage;
    this.liveShareImg = liveShareImg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveChatShareItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveChatShareItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent only supplies LayoutParams because attachToRoot is false; attaching
    // happens below and then needs a non-null parent.
    View root = inflater.inflate(R.layout.live_chat_share_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveChatShareItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is set before each lookup so a break leaves the failing id; if only live_share_img is
      // absent, id holds R.id.live_share_img.
      id = R.id.live_chat_user_message;
      TextView liveChatUserMessage = ViewBindings.findChildViewById(rootView, id);
      if (liveChatUserMessage == null) {
        break missingId;
      }

      id = R.id.live_share_img;
      ImageView liveShareImg = ViewBindings.findChildViewById(rootView, id);
      if (liveShareImg == null) {
        break missingId;
      }

      // Reached only when both lookups succeed; the root cast throws ClassCastException for a view
      // that is not a ConstraintLayout.
      return new LiveChatShareItemBinding((ConstraintLayout) rootView, liveChatUserMessage,
          liveShareImg);
    }
    // Resolves the id to its package:id/name form so the thrown message reads as a name, not a
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
