/*
 * Binds the views of a full deal list card to typed fields; three sub-layouts are held as nested
 * bindings rather than as views. The inflate methods build the card layout and pass its root to
 * bind. bind finds each required child in a fixed order. For the content, image filter and
 * rank-style children, it immediately runs the matching class's own bind, whose failures surface
 * from there. The constructor receives finished views and bindings, so a returned instance has
 * every field set.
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
 * 상품리스트 카드
 * */
public final class DealItemCardViewBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final FrameLayout bottomFrame;

  @NonNull
  public final TextView buyCount;

  /**
   * This field is a nested binding, not a view. Its getRoot() is this card's content_container
   * view, and its own fields cover the text area's children.
   */
  @NonNull
  public final DealItemCardContentLayoutBinding contentContainer;

  /**
   * Produced by DeallistImageFilterLayoutBinding.bind on this card's deallist_img_filter child.
   */
  @NonNull
  public final DeallistImageFilterLayoutBinding deallistImgFilter;

  @NonNull
  public final AsyncImageView image;

  @NonNull
  public final RelativeLayout imgContainer;

  @NonNull
  public final RelativeLayout layoutRankStyleTpincategory;

  /**
   * The mask and divider fields are typed as plain View, so only View methods are available on
   * them without a cast.
   */
  @NonNull
  public final View maskNoRank;

  @NonNull
  public final View maskRank;

  @NonNull
  public final ImageView pcOnly;

  /**
   * Produced by DealItemRankStyleBestBinding.bind on this card's rank_style_best child.
   */
  @NonNull
  public final DealItemRankStyleBestBinding rankStyleBest;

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

  @NonNull
  public final AsyncImageView upperStickerImage;

  @NonNull
  public final AsyncImageView upperStickerImage2;

  @NonNull
  public final AsyncImageView upperStickerImage3;

  /**
   * The three nested bindings arrive already built. bind creates them before reaching this
   * constructor, so each has passed its own checks by then.
   */
  public DealItemCardViewBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout bottomFrame, @NonNull TextView buyCount,
      @NonNull DealItemCardContentLayoutBinding contentContainer,
      @NonNull DeallistImageFilterLayoutBinding deallistImgFilter, @NonNull AsyncImageView image,
      @NonNull RelativeLayout imgContainer, @NonNull RelativeLayout layoutRankStyleTpincategory,
      @NonNull View maskNoRank, @NonNull View maskRank, @NonNull ImageView pcOnly,
      @NonNull DealItemRankStyleBestBinding rankStyleBest, @NonNull RelativeLayout ratingContainer,
      @NonNull View ratingDivider, @NonNull RatingWithTextView ratingViewItemScore,
      @NonNull TextView reviewCount, @NonNull AsyncImageView stickerImage,
      @NonNull ImageView supportVideo, @NonNull AsyncImageView upperStickerImage,
      @NonNull AsyncImageView upperStickerImage2, @NonNull AsyncImageView upperStickerImage3) {
    this.rootView = rootView;
    this.bottomFrame = bottomFrame;
    this.buyCount = buyCount;
    this.contentContainer = contentContainer;
    this.deallistImgFilter = deallistImgFilter;
    this.image = image;
    this.imgContainer = imgContainer;
    this.layoutRankStyleTpincategory = layoutRankStyleTpincategory;
    this.maskNoRank = maskNoRank;
    this.maskRank = maskRank;
    this.pcOnly = pcOnly;
    this.rankStyleBest = rankStyleBest;
    this.ratingContainer = ratingContainer;
    this.ratingDivider = ratingDivider;
    this.ratingViewItemScore = ratingViewItemScore;
    this.reviewCount = reviewCount;
    this.stickerImage = stickerImage;
    this.supportVideo = supportVideo;
    this.upperStickerImage = upperStickerImage;
    this.upperStickerImage2 = upperStickerImage2;
    this.upperStickerImage3 = upperStickerImage3;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DealItemCardViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, no LayoutParams come from the root's layout_ attributes, so the caller
    // supplies them when adding the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DealItemCardViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs LayoutParams generation. Attaching later keeps the returned view the
    // card root rather than the parent.
    View root = inflater.inflate(R.layout.deal_item_card_view, parent, false);
    // Callers passing true must also pass a non-null parent, because addView is called on it with
    // no null check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run top to bottom, and the first null stops the sequence. Nested sub-layouts are bound
   * as soon as their root is found, so a failure inside one of them throws before later card ids
   * are checked.
   */
  @NonNull
  public static DealItemCardViewBinding bind(@NonNull View rootView) {
    // id always holds the view currently looked up, so a missing one can be reported by name.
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
      // Kept as a plain View because only the nested binding built from it is stored.
      View contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }
      // The nested bind runs before the remaining card lookups. A child missing inside the text
      // area throws from there with that child's id, so the report below never covers it. That
      // bind also casts this view to RelativeLayout.
      DealItemCardContentLayoutBinding binding_contentContainer = DealItemCardContentLayoutBinding.bind(contentContainer);

      id = R.id.deallist_img_filter;
      View deallistImgFilter = ViewBindings.findChildViewById(rootView, id);
      if (deallistImgFilter == null) {
        break missingId;
      }
      // Any missing view inside the image filter sub-layout surfaces from
      // DeallistImageFilterLayoutBinding.bind, not from this method.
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

      id = R.id.layout_rank_style_tpincategory;
      RelativeLayout layoutRankStyleTpincategory = ViewBindings.findChildViewById(rootView, id);
      if (layoutRankStyleTpincategory == null) {
        break missingId;
      }

      id = R.id.mask_no_rank;
      View maskNoRank = ViewBindings.findChildViewById(rootView, id);
      if (maskNoRank == null) {
        break missingId;
      }

      id = R.id.mask_rank;
      View maskRank = ViewBindings.findChildViewById(rootView, id);
      if (maskRank == null) {
        break missingId;
      }

      id = R.id.pc_only;
      ImageView pcOnly = ViewBindings.findChildViewById(rootView, id);
      if (pcOnly == null) {
        break missingId;
      }

      id = R.id.rank_style_best;
      View rankStyleBest = ViewBindings.findChildViewById(rootView, id);
      if (rankStyleBest == null) {
        break missingId;
      }
      // Same pattern as the other nested bindings: a failure inside this sub-layout throws from
      // its own bind.
      DealItemRankStyleBestBinding binding_rankStyleBest = DealItemRankStyleBestBinding.bind(rankStyleBest);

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

      id = R.id.upper_sticker_image;
      AsyncImageView upperStickerImage = ViewBindings.findChildViewById(rootView, id);
      if (upperStickerImage == null) {
        break missingId;
      }

      id = R.id.upper_sticker_image2;
      AsyncImageView upperStickerImage2 = ViewBindings.findChildViewById(rootView, id);
      if (upperStickerImage2 == null) {
        break missingId;
      }

      id = R.id.upper_sticker_image3;
      AsyncImageView upperStickerImage3 = ViewBindings.findChildViewById(rootView, id);
      if (upperStickerImage3 == null) {
        break missingId;
      }

      // The root is cast only here, after every lookup and nested bind has succeeded. A root of
      // another type therefore fails with ClassCastException at this point, not earlier.
      return new DealItemCardViewBinding((RelativeLayout) rootView, bottomFrame, buyCount,
          binding_contentContainer, binding_deallistImgFilter, image, imgContainer,
          layoutRankStyleTpincategory, maskNoRank, maskRank, pcOnly, binding_rankStyleBest,
          ratingContainer, ratingDivider, ratingViewItemScore, reviewCount, stickerImage,
          supportVideo, upperStickerImage, upperStickerImage2, upperStickerImage3);
    }
    // id names whichever card-level lookup broke out. For example, a card lacking both
    // upper_sticker_image2 and upper_sticker_image3 reports only id/upper_sticker_image2.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing rather than returning null keeps the @NonNull return contract: callers get either a
    // complete binding or this exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
