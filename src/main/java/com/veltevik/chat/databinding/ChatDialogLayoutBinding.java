/*
 * Binds chat_dialog_layout, a LinearLayout root holding two TextViews, through inflate or bind;
 * bind fails on the first TextView it cannot find.
 */
package com.veltevik.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltevik.chat.R;

public final class ChatDialogLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView tvOkBtn;

  @NonNull
  public final TextView tvUploadDialogMsg;

  public ChatDialogLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView tvOkBtn,
      @NonNull TextView tvUploadDialogMsg) {
    this.rootView = rootView;
    this.tvOkBtn = tvOkBtn;
    this.tvUploadDialogMsg = tvUploadDialogMsg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching happens separately so that bind
    // always receives the layout root.
    View root = inflater.inflate(R.layout.chat_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatDialogLayoutBinding bind(@NonNull View rootView) {
    int id;
    // tvOkBtn is looked up before tvUploadDialogMsg, so when both are absent only tvOkBtn is
    // reported.
    missingId: {
      id = R.id.tvOkBtn;
      TextView tvOkBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvOkBtn == null) {
        break missingId;
      }

      id = R.id.tvUploadDialogMsg;
      TextView tvUploadDialogMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvUploadDialogMsg == null) {
        break missingId;
      }

      // Casting the root to LinearLayout means bind accepts only a view of that class, even if
      // both children are present.
      return new ChatDialogLayoutBinding((LinearLayout) rootView, tvOkBtn, tvUploadDialogMsg);
    }
    // Turns the last id tried into a package:type/entry name, for example
    // "<package>:id/tvUploadDialogMsg" when only the second lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
