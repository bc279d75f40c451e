/*
 * Wraps the subscription_detail_no_use layout, exposing its five text views, one image view and
 * the root itself as typed fields. inflate creates the tree and hands its root to bind. bind finds
 * each required child by id in a fixed order and throws with the first id it cannot find,
 * otherwise it builds the binding.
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

public final class SubscriptionDetailNoUseBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView back;

  @NonNull
  public final TextView contact;

  @NonNull
  public final TextView errorDesc;

  @NonNull
  public final TextView errorTitle;

  @NonNull
  public final TextView home;

  @NonNull
  public final ImageView icon;

  /**
   * Same object as rootView rather than a separate child, as set up in bind.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  public SubscriptionDetailNoUseBinding(@NonNull ConstraintLayout rootView, @NonNull TextView back,
      @NonNull TextView contact, @NonNull TextView errorDesc, @NonNull TextView errorTitle,
      @NonNull TextView home, @NonNull ImageView icon, @NonNull ConstraintLayout rootLayout) {
    this.rootView = rootView;
    this.back = back;
    this.contact = contact;
    this.errorDesc = errorDesc;
    this.errorTitle = errorTitle;
    this.home = home;
    this.icon = icon;
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubscriptionDetailNoUseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubscriptionDetailNoUseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is kept false so bind receives the layout's root and not parent, while the
    // parent still supplies layout params.
    View root = inflater.inflate(R.layout.subscription_detail_no_use, parent, false);
    // When true, parent must be non-null or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubscriptionDetailNoUseBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks to the error path below, where id holds the first missing id in this
    // order.
    missingId: {
      id = R.id.back;
      TextView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.contact;
      TextView contact = ViewBindings.findChildViewById(rootView, id);
      if (contact == null) {
        break missingId;
      }

      id = R.id.error_desc;
      TextView errorDesc = ViewBindings.findChildViewById(rootView, id);
      if (errorDesc == null) {
        break missingId;
      }

      id = R.id.error_title;
      TextView errorTitle = ViewBindings.findChildViewById(rootView, id);
      if (errorTitle == null) {
        break missingId;
      }

      id = R.id.home;
      TextView home = ViewBindings.findChildViewById(rootView, id);
      if (home == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      // Taken from the root itself instead of a child lookup, because findChildViewById searches
      // only below rootView. A root that is not a ConstraintLayout throws ClassCastException here.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      return new SubscriptionDetailNoUseBinding((ConstraintLayout) rootView, back, contact,
          errorDesc, errorTitle, home, icon, rootLayout);
    }
    // Turns the missing id into its resource name for the message, for example ending in
    // id/error_desc when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
