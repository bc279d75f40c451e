/*
 * Holds typed references to the channel_review_title layout's root ConstraintLayout, its
 * channel_best_review image and its channel_review_title text view. A binding is built either by
 * inflating that layout or by binding a view already inflated from it.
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

public final class ChannelReviewTitleBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView channelBestReview;

  @NonNull
  public final TextView channelReviewTitle;

  public ChannelReviewTitleBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView channelBestReview, @NonNull TextView channelReviewTitle) {
    this.rootView = rootView;
    this.channelBestReview = channelBestReview;
    this.channelReviewTitle = channelReviewTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChannelReviewTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChannelReviewTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the returned view is the layout root. When attachToParent is true, it
    // is then added to parent, which must be non-null.
    View root = inflater.inflate(R.layout.channel_review_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChannelReviewTitleBinding bind(@NonNull View rootView) {
    // Looks up each required child view in turn; the first missing one is reported.
    int id;
    missingId: {
      // channel_best_review is checked first, so when both children are absent it is the one
      // named.
      id = R.id.channel_best_review;
      ImageView channelBestReview = ViewBindings.findChildViewById(rootView, id);
      if (channelBestReview == null) {
        break missingId;
      }

      id = R.id.channel_review_title;
      TextView channelReviewTitle = ViewBindings.findChildViewById(rootView, id);
      if (channelReviewTitle == null) {
        break missingId;
      }

      // Reached only when both children were found; rootView must be a ConstraintLayout for the
      // cast to succeed.
      return new ChannelReviewTitleBinding((ConstraintLayout) rootView, channelBestReview,
          channelReviewTitle);
    }
    // The message carries the resource name of the missing id, such as one ending in
    // id/channel_review_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
