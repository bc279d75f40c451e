/*
 * Gives typed access to the dialog_delivery_dealyed layout: a LinearLayout root with a close
 * ImageView, a confirm Button and five TextViews. Both inflate overloads inflate the layout and
 * pass its root to bind. bind checks each of the seven required children in turn and constructs
 * the binding only once all of them are found.
 */
package com.veltevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltevik.R;

/**
 * Instances are fixed holders: every field is final and is assigned once in the constructor.
 */
public final class DialogDeliveryDealyedBinding implements ViewBinding {
  public final LinearLayout rootView;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final TextView delayCountDesc;

  @NonNull
  public final TextView disableNotice;

  @NonNull
  public final TextView notice1;

  @NonNull
  public final TextView notice2;

  @NonNull
  public final TextView title;

  /**
   * Stores the views as given, without checks. bind is the path that verifies each one exists, so
   * direct callers take on that duty.
   */
  public DialogDeliveryDealyedBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnClose,
      @NonNull Button btnConfirm, @NonNull TextView delayCountDesc, @NonNull TextView disableNotice,
      @NonNull TextView notice1, @NonNull TextView notice2, @NonNull TextView title) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnConfirm = btnConfirm;
    this.delayCountDesc = delayCountDesc;
    this.disableNotice = disableNotice;
    this.notice1 = notice1;
    this.notice2 = notice2;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDeliveryDealyedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDeliveryDealyedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // This call does not attach, so it returns the layout root. When attachToParent is true, the
    // addView below requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_delivery_dealyed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDeliveryDealyedBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, so a missing view can be reported by name.
    int id;
    // Lookups run in field order, from btnClose first to title last. The first absent view breaks
    // out with id naming it, so a layout lacking both notice1 and title reports notice1.
    missingId: {
      id = R.id.btnClose;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btnConfirm;
      Button btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.delayCountDesc;
      TextView delayCountDesc = ViewBindings.findChildViewById(rootView, id);
      if (delayCountDesc == null) {
        break missingId;
      }

      id = R.id.disableNotice;
      TextView disableNotice = ViewBindings.findChildViewById(rootView, id);
      if (disableNotice == null) {
        break missingId;
      }

      id = R.id.notice1;
      TextView notice1 = ViewBindings.findChildViewById(rootView, id);
      if (notice1 == null) {
        break missingId;
      }

      id = R.id.notice2;
      TextView notice2 = ViewBindings.findChildViewById(rootView, id);
      if (notice2 == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Fails with ClassCastException if the root is not a LinearLayout, even after all seven
      // lookups have succeeded.
      return new DialogDeliveryDealyedBinding((LinearLayout) rootView, btnClose, btnConfirm,
          delayCountDesc, disableNotice, notice1, notice2, title);
    }
    // The message joins the fixed prefix with the resource name. For example, a missing title
    // gives a name ending in id/title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
