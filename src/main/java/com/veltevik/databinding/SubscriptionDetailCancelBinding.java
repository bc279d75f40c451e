/*
 * Binds the subscription_detail_cancel layout, a ConstraintLayout root with cancel and unavailable
 * TextViews, into one object. bind looks up the two children by id and reuses the root itself as
 * the subscribe field, so rootView and subscribe are the same ConstraintLayout. A missing child
 * ends the lookup and raises a NullPointerException naming it.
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

public final class SubscriptionDetailCancelBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView cancel;

  /**
   * When built by bind this is not a separate child but the root view, so changing its properties
   * affects the whole layout.
   */
  @NonNull
  public final ConstraintLayout subscribe;

  @NonNull
  public final TextView unavailable;

  public SubscriptionDetailCancelBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView cancel, @NonNull ConstraintLayout subscribe,
      @NonNull TextView unavailable) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.subscribe = subscribe;
    this.unavailable = unavailable;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubscriptionDetailCancelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubscriptionDetailCancelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.subscription_detail_cancel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubscriptionDetailCancelBinding bind(@NonNull View rootView) {
    // Set before every lookup so that, on break, it identifies the view not found. cancel is
    // checked first, so a layout missing both children reports cancel.
    int id;
    missingId: {
      id = R.id.cancel;
      TextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      // The root view itself is the subscribe container.
      ConstraintLayout subscribe = (ConstraintLayout) rootView;

      id = R.id.unavailable;
      TextView unavailable = ViewBindings.findChildViewById(rootView, id);
      if (unavailable == null) {
        break missingId;
      }

      // The first and third arguments are the same root object.
      return new SubscriptionDetailCancelBinding((ConstraintLayout) rootView, cancel, subscribe,
          unavailable);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
