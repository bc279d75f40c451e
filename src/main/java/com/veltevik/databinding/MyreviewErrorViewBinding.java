/*
 * Binds the review error view: a ConstraintLayout root holding a content layout, an icon and three
 * text views. inflate builds the tree from the layout resource and calls bind. bind looks up each
 * child by ID in a fixed order and passes them, with the root, to the constructor. The first ID
 * not found ends binding with a NullPointerException that names it.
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

public final class MyreviewErrorViewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView textview;

  @NonNull
  public final TextView textviewBestReview;

  @NonNull
  public final TextView textviewFirstReview;

  /**
   * Stores the views as found by bind, with no checks. contentLayout is looked up as a child of
   * the root, so it is a different ConstraintLayout from rootView.
   */
  public MyreviewErrorViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentLayout, @NonNull ImageView icon, @NonNull TextView textview,
      @NonNull TextView textviewBestReview, @NonNull TextView textviewFirstReview) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.icon = icon;
    this.textview = textview;
    this.textviewBestReview = textviewBestReview;
    this.textviewFirstReview = textviewFirstReview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyreviewErrorViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyreviewErrorViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies LayoutParams here. The view is added afterwards when attachToParent is
    // true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.myreview_error_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyreviewErrorViewBinding bind(@NonNull View rootView) {
    // id is updated before each lookup so that, after a break, the error message names the missing
    // view. Once one lookup fails, later views are not looked up.
    int id;
    missingId: {
      id = R.id.content_layout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.textview;
      TextView textview = ViewBindings.findChildViewById(rootView, id);
      if (textview == null) {
        break missingId;
      }

      id = R.id.textview_best_review;
      TextView textviewBestReview = ViewBindings.findChildViewById(rootView, id);
      if (textviewBestReview == null) {
        break missingId;
      }

      id = R.id.textview_first_review;
      TextView textviewFirstReview = ViewBindings.findChildViewById(rootView, id);
      if (textviewFirstReview == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's root is not a ConstraintLayout,
      // even when all five children were found.
      return new MyreviewErrorViewBinding((ConstraintLayout) rootView, contentLayout, icon, textview,
          textviewBestReview, textviewFirstReview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
