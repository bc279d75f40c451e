/*
 * Maps the photo_review_list_item layout onto twelve final fields, which include custom rating,
 * image and text views. inflate builds the tree and calls bind. bind resolves ten children by id
 * in a fixed order and takes the remaining two fields from the root itself. If any lookup returns
 * null, bind throws for that id and builds nothing, so a returned binding always has every field
 * set. getRoot returns the RelativeLayout root.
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

public final class PhotoReviewListItemBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final CharacterWrapTextView dealName;

  @NonNull
  public final AsyncImageView itemThumb;

  @NonNull
  public final ImageView multiThumbIcon;

  @NonNull
  public final TextView photoReviewListRecommedCount;

  @NonNull
  public final ImageView photoReviewListRecommendIcon;

  @NonNull
  public final RelativeLayout photoReviewListRecommendLayout;

  /**
   * This is the same object as rootView; bind fills it from the root rather than from a child
   * lookup.
   */
  @NonNull
  public final RelativeLayout photoReviewParentLayout;

  /**
   * Both rating fields share the RatingWithTextView type, so only their ids tell
   * ratingViewDeliveryScore and ratingViewItemScore apart.
   */
  @NonNull
  public final RatingWithTextView ratingViewDeliveryScore;

  @NonNull
  public final RatingWithTextView ratingViewItemScore;

  @NonNull
  public final TextView reviewMessage;

  /**
   * This is found by an id lookup under the root, unlike photoReviewParentLayout, which is taken
   * from the root itself.
   */
  @NonNull
  public final ConstraintLayout rootConstraint;

  /**
   * The constructor assigns every argument unchanged; it does not verify non-null, so code calling
   * it directly must supply real views.
   */
  public PhotoReviewListItemBinding(@NonNull RelativeLayout rootView,
      @NonNull CharacterWrapTextView dealName, @NonNull AsyncImageView itemThumb,
      @NonNull ImageView multiThumbIcon, @NonNull TextView photoReviewListRecommedCount,
      @NonNull ImageView photoReviewListRecommendIcon,
      @NonNull RelativeLayout photoReviewListRecommendLayout,
      @NonNull RelativeLayout photoReviewParentLayout,
      @NonNull RatingWithTextView ratingViewDeliveryScore,
      @NonNull RatingWithTextView ratingViewItemScore, @NonNull TextView reviewMessage,
      @NonNull ConstraintLayout rootConstraint) {
    this.rootView = rootView;
    this.dealName = dealName;
    this.itemThumb = itemThumb;
    this.multiThumbIcon = multiThumbIcon;
    this.photoReviewListRecommedCount = photoReviewListRecommedCount;
    this.photoReviewListRecommendIcon = photoReviewListRecommendIcon;
    this.photoReviewListRecommendLayout = photoReviewListRecommendLayout;
    this.photoReviewParentLayout = photoReviewParentLayout;
    this.ratingViewDeliveryScore = ratingViewDeliveryScore;
    this.ratingViewItemScore = ratingViewItemScore;
    this.reviewMessage = reviewMessage;
    this.rootConstraint = rootConstraint;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PhotoReviewListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PhotoReviewListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater use parent only for layout params. The attachment below
    // needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.photo_review_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PhotoReviewListItemBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each lookup, so after a break it holds the first id that was not
    // found, and the later views are never looked up.
    missingId: {
      id = R.id.deal_name;
      CharacterWrapTextView dealName = ViewBindings.findChildViewById(rootView, id);
      if (dealName == null) {
        break missingId;
      }

      id = R.id.item_thumb;
      AsyncImageView itemThumb = ViewBindings.findChildViewById(rootView, id);
      if (itemThumb == null) {
        break missingId;
      }

      id = R.id.multi_thumb_icon;
      ImageView multiThumbIcon = ViewBindings.findChildViewById(rootView, id);
      if (multiThumbIcon == null) {
        break missingId;
      }

      id = R.id.photo_review_list_recommed_count;
      TextView photoReviewListRecommedCount = ViewBindings.findChildViewById(rootView, id);
      if (photoReviewListRecommedCount == null) {
        break missingId;
      }

      id = R.id.photo_review_list_recommend_icon;
      ImageView photoReviewListRecommendIcon = ViewBindings.findChildViewById(rootView, id);
      if (photoReviewListRecommendIcon == null) {
        break missingId;
      }

      id = R.id.photo_review_list_recommend_layout;
      RelativeLayout photoReviewListRecommendLayout = ViewBindings.findChildViewById(rootView, id);
      if (photoReviewListRecommendLayout == null) {
        break missingId;
      }

      // No id is set here and no null check follows, so this step can never cause a break. A root
      // that is not a RelativeLayout fails the cast with ClassCastException.
      RelativeLayout photoReviewParentLayout = (RelativeLayout) rootView;

      id = R.id.rating_view_delivery_score;
      RatingWithTextView ratingViewDeliveryScore = ViewBindings.findChildViewById(rootView, id);
      if (ratingViewDeliveryScore == null) {
        break missingId;
      }

      id = R.id.rating_view_item_score;
      RatingWithTextView ratingViewItemScore = ViewBindings.findChildViewById(rootView, id);
      if (ratingViewItemScore == null) {
        break missingId;
      }

      id = R.id.review_message;
      TextView reviewMessage = ViewBindings.findChildViewById(rootView, id);
      if (reviewMessage == null) {
        break missingId;
      }

      // A view found at this id that is not a ConstraintLayout fails on assignment with
      // ClassCastException, not with the missing-view error.
      id = R.id.root_constraint;
      ConstraintLayout rootConstraint = ViewBindings.findChildViewById(rootView, id);
      if (rootConstraint == null) {
        break missingId;
      }

      // The constructor is reached only after all ten lookups returned views, which is the
      // guarantee behind the @NonNull fields.
      return new PhotoReviewListItemBinding((RelativeLayout) rootView, dealName, itemThumb,
          multiThumbIcon, photoReviewListRecommedCount, photoReviewListRecommendIcon,
          photoReviewListRecommendLayout, photoReviewParentLayout, ratingViewDeliveryScore,
          ratingViewItemScore, reviewMessage, rootConstraint);
    }
    // getResourceName converts the int id into its readable resource name, so the message shows,
    // for example, the review_message entry rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
