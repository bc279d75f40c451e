/*
 * Binds one push_alarmy_item row: a ConstraintLayout root holding a title, a message, a push time,
 * a type icon, a read symbol and a thumbnail. inflate creates the row and passes its root to bind,
 * which looks up the six children in a fixed order and builds the binding only when all are
 * present. A missing child ends binding with a NullPointerException naming its resource, and the
 * fields then stay fixed for the binding's life.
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
import com.veltevik.R;
import com.veltevik.view.AsyncImageView;

public final class PushAlarmyItemBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivMessageType;

  @NonNull
  public final ImageView ivReadSymbol;

  /**
   * Typed as the custom AsyncImageView, so a plain ImageView under iv_thumbnail throws
   * ClassCastException at the assignment in bind instead of taking the missing-view path.
   */
  @NonNull
  public final AsyncImageView ivThumbnail;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvPushTime;

  @NonNull
  public final TextView tvTitle;

  /**
   * Stores the views without checks; only bind ensures they were all found.
   */
  public PushAlarmyItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivMessageType, @NonNull ImageView ivReadSymbol,
      @NonNull AsyncImageView ivThumbnail, @NonNull TextView tvMessage, @NonNull TextView tvPushTime,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivMessageType = ivMessageType;
    this.ivReadSymbol = ivReadSymbol;
    this.ivThumbnail = ivThumbnail;
    this.tvMessage = tvMessage;
    this.tvPushTime = tvPushTime;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PushAlarmyItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PushAlarmyItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching stays with addView below, so bind always
    // searches the row's own root, not the parent.
    View root = inflater.inflate(R.layout.push_alarmy_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PushAlarmyItemBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    // Lookups stop at the first null; if tv_message and tv_title were both absent, the error names
    // only tv_message.
    missingId: {
      id = R.id.iv_message_type;
      ImageView ivMessageType = ViewBindings.findChildViewById(rootView, id);
      if (ivMessageType == null) {
        break missingId;
      }

      id = R.id.iv_read_symbol;
      ImageView ivReadSymbol = ViewBindings.findChildViewById(rootView, id);
      if (ivReadSymbol == null) {
        break missingId;
      }

      id = R.id.iv_thumbnail;
      AsyncImageView ivThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (ivThumbnail == null) {
        break missingId;
      }

      id = R.id.tv_message;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tv_push_time;
      TextView tvPushTime = ViewBindings.findChildViewById(rootView, id);
      if (tvPushTime == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded; the ConstraintLayout cast on the root is the
      // last check and throws ClassCastException for any other root type.
      return new PushAlarmyItemBinding((ConstraintLayout) rootView, ivMessageType, ivReadSymbol,
          ivThumbnail, tvMessage, tvPushTime, tvTitle);
    }
    // Turns the failing id into its resource name for the message, using the root's resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
