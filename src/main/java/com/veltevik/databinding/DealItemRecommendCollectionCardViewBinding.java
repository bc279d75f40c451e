/*
 * Holds direct references to the child views of the recommend-collection deal card layout, so
 * callers reach them as fields instead of repeating id lookups. Callers either inflate the layout
 * through one of the inflate overloads or pass an already inflated root to bind. Both paths end in
 * bind, which looks up each required id, wraps two included sub-layouts in their own binding
 * objects, and passes everything to the constructor. A missing id stops binding with an exception
 * that names that id, so a binding returned from bind never holds a null field.
 */
package com.veltevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltevik.R;
import com.veltevik.view.AsyncImageView;
import com.veltevik.view.rating.RatingWithTextView;

/**
 * Every field is final and set once in the constructor, so a binding keeps pointing at the same
 * view tree for its whole life.
 */
public final class DealItemRecommendCollectionCardViewBinding implements ViewBinding {
  /**
   * Top-level view of the layout, returned by getRoot. bind casts the root it is given to
   * RelativeLayout, so a root of any other type fails there with a ClassCastException.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final FrameLayout bottomFrame;

  @NonNull
  public final TextView buyCount;

  /**
   * Wraps the sub-layout found under content_container, built by that binding class's own bind
   * method rather than held as a bare View.
   */
  @NonNull
  public final DealItemCardContentLayoutBinding contentContainer;

  /**
   * Like contentContainer, this is a nested binding for the view found under deallist_img_filter,
   * not a single widget.
   */
  @NonNull
  public final DeallistImageFilterLayoutBinding deallistImgFilter;

  @NonNull
  public final AsyncImageView image;

  @NonNull
  public final RelativeLayout imgContainer;

  @NonNull
  public final View mask;

  @NonNull
  public final TextView newRanking;

  @NonNull
  public final ImageView pcOnly;

  @NonNull
  public final TextView rank;

  @NonNull
  public final RelativeLayout rankArea;

  @NonNull
  public final ImageView rankingMaintained;

  @NonNull
  public final RelativeLayout ratingContainer;

  @NonNull
  public final View ratingDivider;

  @NonNull
  public final RatingWithTextView ratingViewItemScore;

  @NonNull
  public final TextView reviewCount;

  @NonNull
  public final AsyncImageView stickerImage;

  @NonNull
  public final ImageView supportVideo;

  /**
   * Only stores the references it is given. The non-null checks live in bind, which is the path
   * that both inflate overloads use.
   */
  public DealItemRecommendCollectionCardViewBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout bottomFrame, @NonNull TextView buyCount,
      @NonNull DealItemCardContentLayoutBinding contentContainer,
      @NonNull DeallistImageFilterLayoutBinding deallistImgFilter, @NonNull AsyncImageView image,
      @NonNull RelativeLayout imgContainer, @NonNull View mask, @NonNull TextView newRanking,
      @NonNull ImageView pcOnly, @NonNull TextView rank, @NonNull RelativeLayout rankArea,
      @NonNull ImageView rankingMaintained, @NonNull RelativeLayout ratingContainer,
      @NonNull View ratingDivider, @NonNull RatingWithTextView ratingViewItemScore,
      @NonNull TextView reviewCount, @NonNull AsyncImageView stickerImage,
      @NonNull ImageView supportVideo) {
    this.rootView = rootView;
    this.bottomFrame = bottomFrame;
    this.buyCount = buyCount;
    this.contentContainer = contentContainer;
    this.deallistImgFilter = deallistImgFilter;
    this.image = image;
    this.imgContainer = imgContainer;
    this.mask = mask;
    this.newRanking = newRanking;
    this.pcOnly = pcOnly;
    this.rank = rank;
    this.rankArea = rankArea;
    this.rankingMaintained = rankingMaintained;
    this.ratingContainer = ratingContainer;
    this.ratingDivider = ratingDivider;
    this.ratingViewItemScore = ratingViewItemScore;
    this.reviewCount = reviewCount;
    this.stickerImage = stickerImage;
    this.supportVideo = supportVideo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no layout params from a container until it is
   * added to one.
   */
  @NonNull
  public static DealItemRecommendCollectionCardViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DealItemRecommendCollectionCardViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater create layout params for the root
    // from parent, while the add itself is left to the explicit step below. When attachToParent is
    // true, parent must be non-null, because addView is called on it directly.
    View root = inflater.inflate(R.layout.deal_item_recommend_collection_card_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DealItemRecommendCollectionCardViewBinding bind(@NonNull View rootView) {
    // Each lookup assigns id before searching. When a lookup returns null and breaks out of the
    // labeled block, id still holds the id that was missing. For example, if buy_count is absent,
    // bottom_frame has already passed and id is R.id.buy_count when the message is built below.
    int id;
    missingId: {
      id = R.id.bottom_frame;
      FrameLayout bottomFrame = ViewBindings.findChildViewById(rootView, id);
      if (bottomFrame == null) {
        break missingId;
      }

      id = R.id.buy_count;
      TextView buyCount = ViewBindings.findChildViewById(rootView, id);
      if (buyCount == null) {
        break missingId;
      }

      id = R.id.content_container;
      // Included layouts are looked up as plain Views and turned into nested bindings right after
      // their null check, so the nested bind only runs on a view that exists.
      View contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }
      DealItemCardContentLayoutBinding binding_contentContainer = DealItemCardContentLayoutBinding.bind(contentContainer);

      id = R.id.deallist_img_filter;
      View deallistImgFilter = ViewBindings.findChildViewById(rootView, id);
      if (deallistImgFilter == null) {
        break missingId;
      }
      DeallistImageFilterLayoutBinding binding_deallistImgFilter = DeallistImageFilterLayoutBinding.bind(deallistImgFilter);

      id = R.id.image;
      AsyncImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.img_container;
      RelativeLayout imgContainer = ViewBindings.findChildViewById(rootView, id);
      if (imgContainer == null) {
        break missingId;
      }

      id = R.id.mask;
      View mask = ViewBindings.findChildViewById(rootView, id);
      if (mask == null) {
        break missingId;
      }

      id = R.id.new_ranking;
      TextView newRanking = ViewBindings.findChildViewById(rootView, id);
      if (newRanking == null) {
        break missingId;
      }

      id = R.id.pc_only;
      ImageView pcOnly = ViewBindings.findChildViewById(rootView, id);
      if (pcOnly == null) {
        break missingId;
      }

      id = R.id.rank;
      TextView rank = ViewBindings.findChildViewById(rootView, id);
      if (rank == null) {
        break missingId;
      }

      id = R.id.rank_area;
      RelativeLayout rankArea = ViewBindings.findChildViewById(rootView, id);
      if (rankArea == null) {
        break missingId;
      }

      id = R.id.ranking_maintained;
      ImageView rankingMaintained = ViewBindings.findChildViewById(rootView, id);
      if (rankingMaintained == null) {
        break missingId;
      }

      id = R.id.rating_container;
      RelativeLayout ratingContainer = ViewBindings.findChildViewById(rootView, id);
      if (ratingContainer == null) {
        break missingId;
      }

      id = R.id.rating_divider;
      View ratingDivider = ViewBindings.findChildViewById(rootView, id);
      if (ratingDivider == null) {
        break missingId;
      }

      id = R.id.rating_view_item_score;
      RatingWithTextView ratingViewItemScore = ViewBindings.findChildViewById(rootView, id);
      if (ratingViewItemScore == null) {
        break missingId;
      }

      id = R.id.review_count;
      TextView reviewCount = ViewBindings.findChildViewById(rootView, id);
      if (reviewCount == null) {
        break missingId;
      }

      id = R.id.sticker_image;
      AsyncImageView stickerImage = ViewBindings.findChildViewById(rootView, id);
      if (stickerImage == null) {
        break missingId;
      }

      id = R.id.support_video;
      ImageView supportVideo = ViewBindings.findChildViewById(rootView, id);
      if (supportVideo == null) {
        break missingId;
      }

      // This is reached only when all eighteen child lookups succeed. Lookups run in a fixed order
      // and stop at the first null, so views after a missing one are never checked.
      return new DealItemRecommendCollectionCardViewBinding((RelativeLayout) rootView, bottomFrame,
          buyCount, binding_contentContainer, binding_deallistImgFilter, image, imgContainer, mask,
          newRanking, pcOnly, rank, rankArea, rankingMaintained, ratingContainer, ratingDivider,
          ratingViewItemScore, reviewCount, stickerImage, supportVideo);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the exception text
    // ends in something like id/buy_count rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
