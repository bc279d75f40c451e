/*
 * Maps the fragment_myreview_top layout to typed, final fields: a ConstraintLayout root, two
 * nested ConstraintLayouts, a divider-style View, an ImageView and two TextViews. inflate produces
 * the root and hands it to bind, which looks up all six children in a fixed order and builds the
 * binding. The instance is complete once returned, because bind throws on the first absent id.
 * getRoot supplies the root to whoever hosts the layout.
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

public final class FragmentMyreviewTopBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Declared as plain View, so only View members are available on it without a cast.
   */
  @NonNull
  public final View centerView;

  @NonNull
  public final ImageView ivUpIcon;

  /**
   * leftContentLayout and rightContentLayout share the root's class but are separate nested views.
   * bind finds them among the root's descendants, not as the root itself.
   */
  @NonNull
  public final ConstraintLayout leftContentLayout;

  @NonNull
  public final ConstraintLayout rightContentLayout;

  @NonNull
  public final TextView tvLeftReview;

  @NonNull
  public final TextView tvRightLike;

  public FragmentMyreviewTopBinding(@NonNull ConstraintLayout rootView,
      @NonNull View centerView, @NonNull ImageView ivUpIcon,
      @NonNull ConstraintLayout leftContentLayout, @NonNull ConstraintLayout rightContentLayout,
      @NonNull TextView tvLeftReview, @NonNull TextView tvRightLike) {
    this.rootView = rootView;
    this.centerView = centerView;
    this.ivUpIcon = ivUpIcon;
    this.leftContentLayout = leftContentLayout;
    this.rightContentLayout = rightContentLayout;
    this.tvLeftReview = tvLeftReview;
    this.tvRightLike = tvRightLike;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyreviewTopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyreviewTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parsing is always detached, so the returned root is the layout's own top view. addView
    // afterwards is the only attach step, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_myreview_top, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyreviewTopBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.center_view;
      View centerView = ViewBindings.findChildViewById(rootView, id);
      if (centerView == null) {
        break missingId;
      }

      id = R.id.iv_up_icon;
      ImageView ivUpIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivUpIcon == null) {
        break missingId;
      }

      // Both nested layouts use the same declared type, so the constructor call cannot catch left
      // and right being swapped.
      id = R.id.left_content_layout;
      ConstraintLayout leftContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (leftContentLayout == null) {
        break missingId;
      }

      id = R.id.right_content_layout;
      ConstraintLayout rightContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (rightContentLayout == null) {
        break missingId;
      }

      id = R.id.tv_left_review;
      TextView tvLeftReview = ViewBindings.findChildViewById(rootView, id);
      if (tvLeftReview == null) {
        break missingId;
      }

      id = R.id.tv_right_like;
      TextView tvRightLike = ViewBindings.findChildViewById(rootView, id);
      if (tvRightLike == null) {
        break missingId;
      }

      // Runs only when all six lookups succeeded. The final cast then requires the root itself to
      // be a ConstraintLayout and throws ClassCastException otherwise.
      return new FragmentMyreviewTopBinding((ConstraintLayout) rootView, centerView, ivUpIcon, leftContentLayout, rightContentLayout, tvLeftReview, tvRightLike);
    }
    // For example, if every view but tv_right_like is present, id still holds R.id.tv_right_like
    // from the last assignment. getResourceName then turns it into a name ending in
    // id/tv_right_like for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
