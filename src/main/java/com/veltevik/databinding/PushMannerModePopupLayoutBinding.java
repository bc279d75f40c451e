/*
 * Binds the push_manner_mode_popup_layout: a RelativeLayout root holding a close TextView, a
 * remove ImageView, and message and title text views. inflate builds the tree and calls bind. bind
 * looks up the four ids in order and returns a binding only when all of them exist; otherwise it
 * throws NullPointerException with the first missing resource name.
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

public final class PushMannerModePopupLayoutBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  /**
   * Here btnClose is a TextView, unlike the ImageView of the same name in
   * PushMannerModeAgreePopupLayoutBinding, so the two popups' close controls have different types.
   */
  @NonNull
  public final TextView btnClose;

  @NonNull
  public final ImageView btnRemove;

  @NonNull
  public final TextView message;

  @NonNull
  public final TextView title;

  public PushMannerModePopupLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView btnClose, @NonNull ImageView btnRemove, @NonNull TextView message,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnRemove = btnRemove;
    this.message = message;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PushMannerModePopupLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PushMannerModePopupLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater use it to build the root's layout params, even though
    // attaching is left to addView.
    View root = inflater.inflate(R.layout.push_manner_mode_popup_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PushMannerModePopupLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name below.
    int id;
    missingId: {
      id = R.id.btn_close;
      TextView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_remove;
      ImageView btnRemove = ViewBindings.findChildViewById(rootView, id);
      if (btnRemove == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast ties this binding to a RelativeLayout root; binding a view with another root type
      // fails with ClassCastException.
      return new PushMannerModePopupLayoutBinding((RelativeLayout) rootView, btnClose, btnRemove,
          message, title);
    }
    // getResourceName gives the full package:type/name form. For example, a missing title yields a
    // name ending in id/title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
