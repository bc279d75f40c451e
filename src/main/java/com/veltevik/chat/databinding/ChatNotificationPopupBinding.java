/*
 * Binds the chat_notification_popup layout, whose root is a FrameLayout, to an object holding
 * typed references to the ImageView ivDialogCloseBtn and two TextViews. Each inflate overload
 * builds the tree and passes its root to bind. bind looks up the three child IDs in order and
 * returns an instance only when all three are present. Otherwise it throws with the first missing
 * ID's resource name.
 */
package com.veltevik.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltevik.chat.R;

public final class ChatNotificationPopupBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView ivDialogCloseBtn;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView textView2;

  public ChatNotificationPopupBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView ivDialogCloseBtn, @NonNull TextView textView,
      @NonNull TextView textView2) {
    this.rootView = rootView;
    this.ivDialogCloseBtn = ivDialogCloseBtn;
    this.textView = textView;
    this.textView2 = textView2;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatNotificationPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatNotificationPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot set to false, inflate returns the popup's own root even when a parent is
    // given, and bind requires that root. The parent only supplies layout parameters here.
    View root = inflater.inflate(R.layout.chat_notification_popup, parent, false);
    // A true attachToParent with a null parent fails at addView, so callers that attach must pass
    // a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatNotificationPopupBinding bind(@NonNull View rootView) {
    int id;
    // The block is left at the first absent view. id then still holds that view's ID, which the
    // exception message uses.
    missingId: {
      id = R.id.ivDialogCloseBtn;
      ImageView ivDialogCloseBtn = ViewBindings.findChildViewById(rootView, id);
      if (ivDialogCloseBtn == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      // The cast to FrameLayout throws ClassCastException if bind is given a root of another type.
      return new ChatNotificationPopupBinding((FrameLayout) rootView, ivDialogCloseBtn, textView,
          textView2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
