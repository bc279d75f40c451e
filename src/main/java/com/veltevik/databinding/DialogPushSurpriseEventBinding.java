/*
 * Gives callers typed references to the views of the dialog_push_surprise_event layout, so they
 * need no repeated lookups. Both inflate overloads build the view tree and pass it to bind. bind
 * looks up each required child by ID in a fixed order, throws as soon as one is absent, and
 * otherwise builds the holder. The layout root must be a ConstraintLayout, and it fills both
 * rootView and frameContainer.
 */
package com.veltevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltevik.R;
import com.veltevik.view.AsyncImageView;

public final class DialogPushSurpriseEventBinding implements ViewBinding {
  /**
   * Top-level view of the layout and the value getRoot returns; it is the same object as
   * frameContainer.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout btnCancel;

  @NonNull
  public final FrameLayout btnConfirm;

  @NonNull
  public final TextView confirmTextview;

  @NonNull
  public final TextView descTextview;

  @NonNull
  public final AsyncImageView eventImageBg;

  /**
   * Never a separate child: bind stores the root view itself here rather than looking up an ID.
   */
  @NonNull
  public final ConstraintLayout frameContainer;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final TextView messageTextview;

  @NonNull
  public final TextView titleTextview;

  public DialogPushSurpriseEventBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout btnCancel, @NonNull FrameLayout btnConfirm,
      @NonNull TextView confirmTextview, @NonNull TextView descTextview,
      @NonNull AsyncImageView eventImageBg, @NonNull ConstraintLayout frameContainer,
      @NonNull Guideline guideline, @NonNull TextView messageTextview,
      @NonNull TextView titleTextview) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.confirmTextview = confirmTextview;
    this.descTextview = descTextview;
    this.eventImageBg = eventImageBg;
    this.frameContainer = frameContainer;
    this.guideline = guideline;
    this.messageTextview = messageTextview;
    this.titleTextview = titleTextview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPushSurpriseEventBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller must place getRoot() into a
    // window or hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPushSurpriseEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here so the inflater only uses the parent to build layout params;
    // attaching happens in the explicit addView below, which needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_push_surprise_event, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPushSurpriseEventBinding bind(@NonNull View rootView) {
    // Set before every lookup, so after a break it still holds the ID of the view that was not
    // found.
    int id;
    // Every null lookup breaks out of this block; reaching the return at its end means all
    // required views exist.
    missingId: {
      id = R.id.btn_cancel;
      FrameLayout btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_confirm;
      FrameLayout btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.confirm_textview;
      TextView confirmTextview = ViewBindings.findChildViewById(rootView, id);
      if (confirmTextview == null) {
        break missingId;
      }

      id = R.id.desc_textview;
      TextView descTextview = ViewBindings.findChildViewById(rootView, id);
      if (descTextview == null) {
        break missingId;
      }

      id = R.id.event_image_bg;
      AsyncImageView eventImageBg = ViewBindings.findChildViewById(rootView, id);
      if (eventImageBg == null) {
        break missingId;
      }

      // The root is taken directly because findChildViewById searches only below the root and
      // could not return the root itself; the cast throws ClassCastException if the root is not a
      // ConstraintLayout.
      ConstraintLayout frameContainer = (ConstraintLayout) rootView;

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.message_textview;
      TextView messageTextview = ViewBindings.findChildViewById(rootView, id);
      if (messageTextview == null) {
        break missingId;
      }

      id = R.id.title_textview;
      TextView titleTextview = ViewBindings.findChildViewById(rootView, id);
      if (titleTextview == null) {
        break missingId;
      }

      return new DialogPushSurpriseEventBinding((ConstraintLayout) rootView, btnCancel, btnConfirm,
          confirmTextview, descTextview, eventImageBg, frameContainer, guideline, messageTextview,
          titleTextview);
    }
    // Example: if btn_cancel and btn_confirm are found but confirm_textview is not, id holds
    // R.id.confirm_textview and the message ends with its full resource name; only the first
    // missing view is ever reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
