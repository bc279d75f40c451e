/*
 * Binds the views of the service_cancel_fragment layout into one object of final fields, so
 * callers reach them without repeated lookups. Either inflate overload creates the layout and
 * passes its root to bind. bind looks up the twelve child IDs in a fixed order and builds the
 * binding only once all of them are found. If any ID is missing, bind throws a
 * NullPointerException naming that resource, so a layout edit that drops a view fails at bind
 * time. The root must be a ConstraintLayout, because bind casts it.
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
import com.veltevik.view.loading.TmonLoadingProgress;

public final class ServiceCancelFragmentBinding implements ViewBinding {
  /**
   * The inflated layout's root; getRoot returns this same object.
   */
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView bullet1;

  @NonNull
  public final ImageView bullet2;

  @NonNull
  public final ImageView bullet3;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final View divider1;

  @NonNull
  public final View divider2;

  @NonNull
  public final TmonLoadingProgress loadingView;

  @NonNull
  public final TextView message1;

  @NonNull
  public final TextView message2;

  @NonNull
  public final TextView message3;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  /**
   * Stores the given views as they are, with no checks; bind is the path that makes sure none of
   * them is null.
   */
  public ServiceCancelFragmentBinding(ConstraintLayout rootView,
      ImageView bullet1, ImageView bullet2, ImageView bullet3,
      TextView cancel, View divider1, View divider2,
      TmonLoadingProgress loadingView, TextView message1,
      TextView message2, TextView message3, TextView subtitle,
      TextView title) {
    this.rootView = rootView;
    this.bullet1 = bullet1;
    this.bullet2 = bullet2;
    this.bullet3 = bullet3;
    this.cancel = cancel;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.loadingView = loadingView;
    this.message1 = message1;
    this.message2 = message2;
    this.message3 = message3;
    this.subtitle = subtitle;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ServiceCancelFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a parent and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ServiceCancelFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToRoot is false lets the inflater build layout params for the
    // root from parent without attaching it; addView then does the attaching. When attachToParent
    // is true, parent must be non-null or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.service_cancel_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ServiceCancelFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing child view.
    int id;
    // Each lookup stores its ID in id before searching, so a null result leaves id naming that
    // view. For example, if both bullet2 and title are missing, the checks stop at bullet2 and the
    // message names only bullet2.
    missingId: {
      id = R.id.bullet1;
      ImageView bullet1 = ViewBindings.findChildViewById(rootView, id);
      if (bullet1 == null) {
        break missingId;
      }

      id = R.id.bullet2;
      ImageView bullet2 = ViewBindings.findChildViewById(rootView, id);
      if (bullet2 == null) {
        break missingId;
      }

      id = R.id.bullet3;
      ImageView bullet3 = ViewBindings.findChildViewById(rootView, id);
      if (bullet3 == null) {
        break missingId;
      }

      id = R.id.cancel;
      TextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.divider1;
      View divider1 = ViewBindings.findChildViewById(rootView, id);
      if (divider1 == null) {
        break missingId;
      }

      id = R.id.divider2;
      View divider2 = ViewBindings.findChildViewById(rootView, id);
      if (divider2 == null) {
        break missingId;
      }

      id = R.id.loadingView;
      TmonLoadingProgress loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.message_1;
      TextView message1 = ViewBindings.findChildViewById(rootView, id);
      if (message1 == null) {
        break missingId;
      }

      id = R.id.message_2;
      TextView message2 = ViewBindings.findChildViewById(rootView, id);
      if (message2 == null) {
        break missingId;
      }

      id = R.id.message_3;
      TextView message3 = ViewBindings.findChildViewById(rootView, id);
      if (message3 == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeeded; the cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new ServiceCancelFragmentBinding((ConstraintLayout) rootView, bullet1, bullet2,
          bullet3, cancel, divider1, divider2, loadingView, message1, message2, message3, subtitle,
          title);
    }
    // getResourceName turns the numeric ID into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
