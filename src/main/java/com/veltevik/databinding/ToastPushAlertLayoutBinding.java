/*
 * Binds the FrameLayout root of the toast_push_alert_layout layout to three TextViews: content,
 * date and description. inflate builds the views and always finishes in bind, which checks the
 * three ids in order and throws on the first missing one.
 */
package com.veltevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltevik.R;

public final class ToastPushAlertLayoutBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView content;

  @NonNull
  public final TextView date;

  @NonNull
  public final TextView description;

  public ToastPushAlertLayoutBinding(@NonNull FrameLayout rootView, @NonNull TextView content,
      @NonNull TextView date, @NonNull TextView description) {
    this.rootView = rootView;
    this.content = content;
    this.date = date;
    this.description = description;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToastPushAlertLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToastPushAlertLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never done by the inflater here. A non-null parent only supplies layout params
    // unless attachToParent triggers the addView below.
    View root = inflater.inflate(R.layout.toast_push_alert_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToastPushAlertLayoutBinding bind(@NonNull View rootView) {
    // id holds the lookup that failed when the block is left early.
    int id;
    // The lookups run in the order content, date, description. A break from any check skips the
    // return and falls through to the throw.
    missingId: {
      id = R.id.content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      // This cast requires the root to be a FrameLayout. All three text views have passed their
      // null checks by this point.
      return new ToastPushAlertLayoutBinding((FrameLayout) rootView, content, date, description);
    }
    // For example, if content and date exist but description does not, the message ends with the
    // name for R.id.description in package:id/description form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
