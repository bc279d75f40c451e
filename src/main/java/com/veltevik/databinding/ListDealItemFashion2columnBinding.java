/*
 * Wraps one inflated row of the list_deal_item_fashion_2column layout in an object holding typed
 * references to its root RelativeLayout, twenty child views and three nested layout bindings.
 * Callers either use an inflate overload, which inflates the layout and hands the root to bind, or
 * call bind on a view they already have. bind looks up every child by id in a fixed order and
 * wraps the content, image-filter and rank sections in their own bindings. Only after all of that
 * succeeds does it run the constructor, so a built instance has every field set; it keeps no state
 * beyond these final references.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltevik.R;
import com.veltevik.view.AsyncImageView;
import com.veltevik.view.rating.RatingWithTextView;

public final class ListDealItemFashion2columnBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  /**
   * Binding of the included section with id content_container, built by
   * DealItem2columnContentLayoutBinding.bind on the found view instead of being kept as a plain
   * View.
   */
  @NonNull
  public final DealItem2columnContentLayoutBinding contentContainer;

  @NonNull
  public final RelativeLayout dealContainer;

  /**
   * Binding of the section with id deallist_img_filter, made the same way from the found view.
   */
  @NonNull
  public final DeallistImageFilterLayoutBinding deallistImgFilter;

  @NonNull
  public final TextView dummy;

  @NonNull
  public final AsyncImageView image;

  @NonNull
  public final RelativeLayout imgContainer;

  @NonNull
  public final View mask;

  @NonNull
  public final ImageView pcOnly;

  /**
   * Binding of the section with id rank_style_best, made the same way from the found view.
   */
  @NonNull
  public final DealItemRankStyleBestBinding rankStyleBest;

  @NonNull
  public final RelativeLayout ratingContainer;

  @NonNull
  public final RatingWithTextView ratingViewItemScore;

  @NonNull
  public final TextView reviewCount;

  @NonNull
  public final AsyncImageView shopImage;

  @NonNull
  public final RelativeLayout shopImageContainer;

  @NonNull
  public final RelativeLayout shopInfoContainer;

  @NonNull
  public final RelativeLayout shopInfoDummy;

  @NonNull
  public final TextView shopName;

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

  public ListDealItemFashion2columnBinding(@NonNull RelativeLayout rootView,
      @NonNull DealItem2columnContentLayoutBinding contentContainer,
      @NonNull RelativeLayout dealContainer, @NonNull DeallistImageFilterLayoutBinding deallistImgFilter,
      @NonNull TextView dummy, @NonNull AsyncImageView image, @NonNull RelativeLayout imgContainer,
      @NonNull View mask, @NonNull ImageView pcOnly, @NonNull DealItemRankStyleBestBinding rankStyleBest,
      @NonNull RelativeLayout ratingContainer, @NonNull RatingWithTextView ratingViewItemScore,
      @NonNull TextView reviewCount, @NonNull AsyncImageView shopImage,
      @NonNull RelativeLayout shopImageContainer, @NonNull RelativeLayout shopInfoContainer,
      @NonNull RelativeLayout shopInfoDummy, @NonNull TextView shopName,
      @NonNull AsyncImageView stickerImage, @NonNull ImageView supportVideo,
      @NonNull AsyncImageView upperStickerImage, @NonNull AsyncImageView upperStickerImage2,
      @NonNull AsyncImageView upperStickerImage3) {
    this.rootView = rootView;
    this.contentContainer = contentContainer;
    this.dealContainer = dealContainer;
    this.deallistImgFilter = deallistImgFilter;
    this.dummy = dummy;
    this.image = image;
    this.imgContainer = imgContainer;
    this.mask = mask;
    this.pcOnly = pcOnly;
    this.rankStyleBest = rankStyleBest;
    this.ratingContainer = ratingContainer;
    this.ratingViewItemScore = ratingViewItemScore;
    this.reviewCount = reviewCount;
    this.shopImage = shopImage;
    this.shopImageContainer = shopImageContainer;
    this.shopInfoContainer = shopInfoContainer;
    this.shopInfoDummy = shopInfoDummy;
    this.shopName = shopName;
    this.stickerImage = stickerImage;
    this.supportVideo = supportVideo;
    this.upperStickerImage = upperStickerImage;
    this.upperStickerImage2 = upperStickerImage2;
    this.upperStickerImage3 = upperStickerImage3;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the RelativeLayout that bind received, which is the top of the inflated row.
    return rootView;
  }

  @NonNull
  public static ListDealItemFashion2columnBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root's XML layout parameters are not
    // resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListDealItemFashion2columnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed but attach is always false, so the parent only supplies layout
    // parameters and attaching happens next through addView; parent must not be null when
    // attachToParent is true, or parent.addView throws NullPointerException.
    View root = inflater.inflate(R.layout.list_deal_item_fashion_2column, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListDealItemFashion2columnBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so that after a break out of the labelled block it
    // still names the view that was not found.
    int id;
    // Each failed lookup breaks out of this block to the throw below; reaching the return means
    // every required view was found.
    missingId: {
      id = R.id.content_container;
      View contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }
      // The nested bind runs at once and may throw for its own missing children before the
      // remaining lookups here are tried.
      DealItem2columnContentLayoutBinding contentContainerBinding = DealItem2columnContentLayoutBinding.bind(contentContainer);

      id = R.id.deal_container;
      RelativeLayout dealContainer = ViewBindings.findChildViewById(rootView, id);
      if (dealContainer == null) {
        break missingId;
      }

      id = R.id.deallist_img_filter;
      View deallistImgFilter = ViewBindings.findChildViewById(rootView, id);
      if (deallistImgFilter == null) {
        break missingId;
      }
      DeallistImageFilterLayoutBinding deallistImgFilterBinding = DeallistImageFilterLayoutBinding.bind(deallistImgFilter);

      id = R.id.dummy;
      // findChildViewById is generic, so its result is cast to TextView at this assignment; a view
      // with this id but of another type raises ClassCastException, not the missing-id error.
      TextView dummy = ViewBindings.findChildViewById(rootView, id);
      if (dummy == null) {
        break missingId;
      }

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
      DealItemRankStyleBestBinding rankStyleBestBinding = DealItemRankStyleBestBinding.bind(rankStyleBest);

      id = R.id.rating_container;
      RelativeLayout ratingContainer = ViewBindings.findChildViewById(rootView, id);
      if (ratingContainer == null) {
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

      id = R.id.shop_image;
      AsyncImageView shopImage = ViewBindings.findChildViewById(rootView, id);
      if (shopImage == null) {
        break missingId;
      }

      id = R.id.shop_image_container;
      RelativeLayout shopImageContainer = ViewBindings.findChildViewById(rootView, id);
      if (shopImageContainer == null) {
        break missingId;
      }

      id = R.id.shop_info_container;
      RelativeLayout shopInfoContainer = ViewBindings.findChildViewById(rootView, id);
      if (shopInfoContainer == null) {
        break missingId;
      }

      id = R.id.shop_info_dummy;
      RelativeLayout shopInfoDummy = ViewBindings.findChildViewById(rootView, id);
      if (shopInfoDummy == null) {
        break missingId;
      }

      id = R.id.shop_name;
      TextView shopName = ViewBindings.findChildViewById(rootView, id);
      if (shopName == null) {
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

      // The cast needs the root passed to bind to be a RelativeLayout; any other root type throws
      // ClassCastException here, after all lookups have passed.
      return new ListDealItemFashion2columnBinding((RelativeLayout) rootView, contentContainerBinding,
          dealContainer, deallistImgFilterBinding, dummy, image, imgContainer, mask, pcOnly,
          rankStyleBestBinding, ratingContainer, ratingViewItemScore, reviewCount, shopImage,
          shopImageContainer, shopInfoContainer, shopInfoDummy, shopName, stickerImage,
          supportVideo, upperStickerImage, upperStickerImage2, upperStickerImage3);
    }
    // Reached only through a break, with id still set to the failed lookup; for example, if
    // review_count exists but shop_name does not, id is R.id.shop_name and getResourceName gives a
    // name such as com.veltevik:id/shop_name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Lookups run in the order above, so when several views are missing only the first one in that
    // order is reported.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
