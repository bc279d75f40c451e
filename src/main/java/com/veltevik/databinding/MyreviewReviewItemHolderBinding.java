/*
 * Resolves the twelve child views of the myreview_review_item_holder layout and keeps each as a
 * final typed field next to the ConstraintLayout root. Both inflate overloads end in bind, which
 * looks the children up one by one in a fixed order and throws on the first one that is absent.
 * The constructor only stores what bind found, so a binding always refers to the one view tree it
 * was built from, and a different tree needs a new binding.
 */
package com.veltevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltevik.R;
import com.veltevik.view.AsyncImageView;
import com.veltevik.view.CharacterWrapTextView;
import com.veltevik.view.rating.RatingWithTextView;

public final class MyreviewReviewItemHolderBinding implements ViewBinding {
  /**
   * Returned by getRoot. The constructor requires it to be non-null even though the field carries
   * no annotation.
   */
  public final ConstraintLayout rootView;

  @NonNull
  public final AsyncImageView imageview;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ImageView ivRecommendIcon;

  @NonNull
  public final ConstraintLayout layoutContent;

  @NonNull
  public final ConstraintLayout layoutIv;

  @NonNull
  public final RelativeLayout layoutRecommendCount;

  @NonNull
  public final RatingWithTextView ratingViewDelivery;

  @NonNull
  public final RatingWithTextView ratingViewItem;

  @NonNull
  public final CharacterWrapTextView tvDealTitle;

  @NonNull
  public final TextView tvRecommendCount;

  @NonNull
  public final TextView tvReportedMessage;

  @NonNull
  public final CharacterWrapTextView tvReview;

  /**
   * Does no lookup or checking of its own, so arguments must come from the same view tree and in
   * this exact order. bind is the one caller here that guarantees that.
   */
  public MyreviewReviewItemHolderBinding(@NonNull ConstraintLayout rootView,
      @NonNull AsyncImageView imageview, @NonNull ImageView ivIcon,
      @NonNull ImageView ivRecommendIcon, @NonNull ConstraintLayout layoutContent,
      @NonNull ConstraintLayout layoutIv, @NonNull RelativeLayout layoutRecommendCount,
      @NonNull RatingWithTextView ratingViewDelivery, @NonNull RatingWithTextView ratingViewItem,
      @NonNull CharacterWrapTextView tvDealTitle, @NonNull TextView tvRecommendCount,
      @NonNull TextView tvReportedMessage, @NonNull CharacterWrapTextView tvReview) {
    this.rootView = rootView;
    this.imageview = imageview;
    this.ivIcon = ivIcon;
    this.ivRecommendIcon = ivRecommendIcon;
    this.layoutContent = layoutContent;
    this.layoutIv = layoutIv;
    this.layoutRecommendCount = layoutRecommendCount;
    this.ratingViewDelivery = ratingViewDelivery;
    this.ratingViewItem = ratingViewItem;
    this.tvDealTitle = tvDealTitle;
    this.tvRecommendCount = tvRecommendCount;
    this.tvReportedMessage = tvReportedMessage;
    this.tvReview = tvReview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyreviewReviewItemHolderBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has nothing to build LayoutParams from, so the root's own
    // layout attributes are not applied until the view is added to a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyreviewReviewItemHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent only contributes LayoutParams. The explicit addView
    // below does the attaching, and only when asked.
    View root = inflater.inflate(R.layout.myreview_review_item_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyreviewReviewItemHolderBinding bind(@NonNull View rootView) {
    // Declared outside the block so that the error path after it can still read the last ID that
    // was tried.
    int id;
    missingId: {
      // Lookups run in this order, so only the first missing view is reported. For example, if
      // iv_icon and tv_review are both absent, the message names iv_icon.
      id = R.id.imageview;
      AsyncImageView imageview = ViewBindings.findChildViewById(rootView, id);
      if (imageview == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.iv_recommend_icon;
      ImageView ivRecommendIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivRecommendIcon == null) {
        break missingId;
      }

      id = R.id.layout_content;
      ConstraintLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.layout_iv;
      ConstraintLayout layoutIv = ViewBindings.findChildViewById(rootView, id);
      if (layoutIv == null) {
        break missingId;
      }

      id = R.id.layout_recommend_count;
      RelativeLayout layoutRecommendCount = ViewBindings.findChildViewById(rootView, id);
      if (layoutRecommendCount == null) {
        break missingId;
      }

      id = R.id.rating_view_delivery;
      RatingWithTextView ratingViewDelivery = ViewBindings.findChildViewById(rootView, id);
      if (ratingViewDelivery == null) {
        break missingId;
      }

      id = R.id.rating_view_item;
      RatingWithTextView ratingViewItem = ViewBindings.findChildViewById(rootView, id);
      if (ratingViewItem == null) {
        break missingId;
      }

      id = R.id.tv_deal_title;
      CharacterWrapTextView tvDealTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDealTitle == null) {
        break missingId;
      }

      id = R.id.tv_recommend_count;
      TextView tvRecommendCount = ViewBindings.findChildViewById(rootView, id);
      if (tvRecommendCount == null) {
        break missingId;
      }

      id = R.id.tv_reported_message;
      TextView tvReportedMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvReportedMessage == null) {
        break missingId;
      }

      id = R.id.tv_review;
      CharacterWrapTextView tvReview = ViewBindings.findChildViewById(rootView, id);
      if (tvReview == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeeded. The cast requires the inflated root to be
      // a ConstraintLayout, or it throws ClassCastException.
      return new MyreviewReviewItemHolderBinding((ConstraintLayout) rootView, imageview, ivIcon,
          ivRecommendIcon, layoutContent, layoutIv, layoutRecommendCount, ratingViewDelivery,
          ratingViewItem, tvDealTitle, tvRecommendCount, tvReportedMessage, tvReview);
    }
    // getResourceName turns the numeric ID into its package:type/name form, so a missing tv_review
    // produces a message ending in id/tv_review.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
