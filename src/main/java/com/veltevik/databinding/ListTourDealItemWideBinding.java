/*
 * Wraps a view inflated from list_tour_deal_item_wide, whose root is a RelativeLayout, in typed
 * references to its children so callers skip repeated id lookups. Both inflate overloads end in
 * bind. bind looks up every required child by id, wraps three included sub-layouts in their own
 * binding classes, and passes everything to the constructor. A missing child stops binding with a
 * NullPointerException that names the absent id, so a returned instance has every field set. The
 * binding keeps no other state: its fields are final and point at views inside the inflated
 * hierarchy.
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

public final class ListTourDealItemWideBinding implements ViewBinding {
  /**
   * Root of the inflated hierarchy and the value getRoot returns; bind passes this same object as
   * layoutRoot too.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final FrameLayout bottomFrame;

  @NonNull
  public final TextView buyCount;

  /**
   * Binding for the included card content layout, built by its own bind from the view with id
   * content_container, so its children are reached through this object.
   */
  @NonNull
  public final DealItemCardContentLayoutBinding contentContainer;

  /**
   * Nested binding for the included image filter layout, created from the deallist_img_filter view
   * in the same way as contentContainer.
   */
  @NonNull
  public final DeallistImageFilterLayoutBinding deallistImgFilter;

  @NonNull
  public final AsyncImageView image;

  @NonNull
  public final RelativeLayout imgContainer;

  /**
   * Not looked up by id: bind stores the root view itself here, so changes made through layoutRoot
   * and rootView hit the same view.
   */
  @NonNull
  public final RelativeLayout layoutRoot;

  @NonNull
  public final View mask;

  @NonNull
  public final ImageView pcOnly;

  /**
   * Nested binding for the included rank badge layout, built from the rank_style_best view.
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

  /**
   * Only stores the given references and checks nothing, so a caller other than bind must supply
   * non-null views itself; bind gives the same view for rootView and layoutRoot.
   */
  public ListTourDealItemWideBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout bottomFrame, @NonNull TextView buyCount,
      @NonNull DealItemCardContentLayoutBinding contentContainer,
      @NonNull DeallistImageFilterLayoutBinding deallistImgFilter, @NonNull AsyncImageView image,
      @NonNull RelativeLayout imgContainer, @NonNull RelativeLayout layoutRoot, @NonNull View mask,
      @NonNull ImageView pcOnly, @NonNull DealItemRankStyleBestBinding rankStyleBest,
      @NonNull RelativeLayout ratingContainer, @NonNull View ratingDivider,
      @NonNull RatingWithTextView ratingViewItemScore, @NonNull TextView reviewCount,
      @NonNull AsyncImageView stickerImage, @NonNull ImageView supportVideo) {
    this.rootView = rootView;
    this.bottomFrame = bottomFrame;
    this.buyCount = buyCount;
    this.contentContainer = contentContainer;
    this.deallistImgFilter = deallistImgFilter;
    this.image = image;
    this.imgContainer = imgContainer;
    this.layoutRoot = layoutRoot;
    this.mask = mask;
    this.pcOnly = pcOnly;
    this.rankStyleBest = rankStyleBest;
    this.ratingContainer = ratingContainer;
    this.ratingDivider = ratingDivider;
    this.ratingViewItemScore = ratingViewItemScore;
    this.reviewCount = reviewCount;
    this.stickerImage = stickerImage;
    this.supportVideo = supportVideo;
  }

  /**
   * Returns the root typed as RelativeLayout, the view a caller adds to a parent or hands to a
   * container.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no parent-derived layout params and stays
   * detached.
   */
  @NonNull
  public static ListTourDealItemWideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListTourDealItemWideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false still lets a non-null parent produce matching
    // LayoutParams for the root, while attaching is left to the flag below.
    View root = inflater.inflate(R.layout.list_tour_deal_item_wide, parent, false);
    // When attachToParent is true the root is added after inflation, so parent must be non-null in
    // that case.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view already inflated from this layout, and it throws rather than return a partly
   * filled binding.
   */
  @NonNull
  public static ListTourDealItemWideBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block with its id.
    int id;
    missingId: {
      // id is set before each lookup so that, after a break, it still names the view that failed;
      // if buy_count is absent, the block exits at the second lookup with id equal to
      // R.id.buy_count.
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
      View contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }
      // The nested bind runs only after the null check, and it can itself throw if the included
      // layout lacks one of its own children; that exception leaves this method unchanged.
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

      // No lookup here: the root serves as layoutRoot, and the cast throws ClassCastException if
      // the view passed in is not a RelativeLayout.
      RelativeLayout layoutRoot = (RelativeLayout) rootView;

      id = R.id.mask;
      View mask = ViewBindings.findChildViewById(rootView, id);
      if (mask == null) {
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

      // Reached only when all fifteen lookups found a view; the root is cast again for the
      // rootView parameter.
      return new ListTourDealItemWideBinding((RelativeLayout) rootView, bottomFrame, buyCount,
          binding_contentContainer, binding_deallistImgFilter, image, imgContainer, layoutRoot,
          mask, pcOnly, binding_rankStyleBest, ratingContainer, ratingDivider, ratingViewItemScore,
          reviewCount, stickerImage, supportVideo);
    }
    // getResourceName turns the numeric id into its full package:id/name form, so the message
    // carries a readable name.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing id, in the lookup order above, is reported even when several children
    // are absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
