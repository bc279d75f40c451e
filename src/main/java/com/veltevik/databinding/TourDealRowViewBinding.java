/*
 * Ties the tour_deal_row_view layout to a typed object holding the root plus thirty-three child
 * references. Both inflate overloads lead into bind, which fetches each required child by id in a
 * fixed order and stops at the first one absent. It reports that child's resource name in a
 * NullPointerException. Two children, deallist_img_filter and rank_style_best, are not stored as
 * views: each found view is passed to another binding class's bind, and that object is kept
 * instead. All fields are final and refer to the views found at bind time.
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
import com.veltevik.view.CustomEllipsizeTextView;
import com.veltevik.view.TmonAdmonView;
import com.veltevik.view.rating.RatingWithTextView;

public final class TourDealRowViewBinding implements ViewBinding {
  /**
   * The same view that was passed to bind, cast to RelativeLayout; getRoot returns it.
   */
  public final RelativeLayout rootView;

  @NonNull
  public final TmonAdmonView admonTagLayout;

  @NonNull
  public final TextView area;

  @NonNull
  public final TextView buyCount;

  @NonNull
  public final RelativeLayout buyCountContainer;

  @NonNull
  public final ConstraintLayout contentContainer;

  @NonNull
  public final TextView dcInfoTitle;

  @NonNull
  public final TextView dcPrice;

  @NonNull
  public final RelativeLayout dealContainer;

  /**
   * Holds a binding object built from the deallist_img_filter child rather than the child view
   * itself, so views inside that subtree are reached through it.
   */
  @NonNull
  public final DeallistImageFilterLayoutBinding deallistImgFilter;

  @NonNull
  public final RelativeLayout freeDeliveryContainer;

  @NonNull
  public final TextView freeDeliveryDesc;

  @NonNull
  public final AsyncImageView image;

  @NonNull
  public final RelativeLayout imgContainer;

  /**
   * Typed as a plain View, so any view class carrying the mask id satisfies the lookup in bind.
   */
  @NonNull
  public final View mask;

  @NonNull
  public final TextView orgPrice;

  @NonNull
  public final ImageView pcOnly;

  @NonNull
  public final RelativeLayout priceContainer;

  @NonNull
  public final ImageView promotionAreaBadge;

  @NonNull
  public final RelativeLayout promotionAreaContainer;

  @NonNull
  public final ImageView promotionAreaDivider;

  /**
   * Like deallistImgFilter, a nested binding created from the rank_style_best child view.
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
  public final AsyncImageView seller;

  @NonNull
  public final AsyncImageView stickerImage;

  @NonNull
  public final ImageView supportVideo;

  /**
   * Declared with the custom text view type, so callers can use its own methods without casting.
   */
  @NonNull
  public final CustomEllipsizeTextView title;

  @NonNull
  public final TextView titleDesc;

  @NonNull
  public final RelativeLayout titleDescContainer;

  @NonNull
  public final AsyncImageView upperStickerImage;

  @NonNull
  public final AsyncImageView upperStickerImage2;

  @NonNull
  public final AsyncImageView upperStickerImage3;

  public TourDealRowViewBinding(@NonNull RelativeLayout rootView,
      @NonNull TmonAdmonView admonTagLayout, @NonNull TextView area, @NonNull TextView buyCount,
      @NonNull RelativeLayout buyCountContainer, @NonNull ConstraintLayout contentContainer,
      @NonNull TextView dcInfoTitle, @NonNull TextView dcPrice,
      @NonNull RelativeLayout dealContainer,
      @NonNull DeallistImageFilterLayoutBinding deallistImgFilter,
      @NonNull RelativeLayout freeDeliveryContainer, @NonNull TextView freeDeliveryDesc,
      @NonNull AsyncImageView image, @NonNull RelativeLayout imgContainer, @NonNull View mask,
      @NonNull TextView orgPrice, @NonNull ImageView pcOnly,
      @NonNull RelativeLayout priceContainer, @NonNull ImageView promotionAreaBadge,
      @NonNull RelativeLayout promotionAreaContainer, @NonNull ImageView promotionAreaDivider,
      @NonNull DealItemRankStyleBestBinding rankStyleBest,
      @NonNull RelativeLayout ratingContainer,
      @NonNull RatingWithTextView ratingViewItemScore, @NonNull TextView reviewCount,
      @NonNull AsyncImageView seller, @NonNull AsyncImageView stickerImage,
      @NonNull ImageView supportVideo, @NonNull CustomEllipsizeTextView title,
      @NonNull TextView titleDesc, @NonNull RelativeLayout titleDescContainer,
      @NonNull AsyncImageView upperStickerImage, @NonNull AsyncImageView upperStickerImage2,
      @NonNull AsyncImageView upperStickerImage3) {
    this.rootView = rootView;
    this.admonTagLayout = admonTagLayout;
    this.area = area;
    this.buyCount = buyCount;
    this.buyCountContainer = buyCountContainer;
    this.contentContainer = contentContainer;
    this.dcInfoTitle = dcInfoTitle;
    this.dcPrice = dcPrice;
    this.dealContainer = dealContainer;
    this.deallistImgFilter = deallistImgFilter;
    this.freeDeliveryContainer = freeDeliveryContainer;
    this.freeDeliveryDesc = freeDeliveryDesc;
    this.image = image;
    this.imgContainer = imgContainer;
    this.mask = mask;
    this.orgPrice = orgPrice;
    this.pcOnly = pcOnly;
    this.priceContainer = priceContainer;
    this.promotionAreaBadge = promotionAreaBadge;
    this.promotionAreaContainer = promotionAreaContainer;
    this.promotionAreaDivider = promotionAreaDivider;
    this.rankStyleBest = rankStyleBest;
    this.ratingContainer = ratingContainer;
    this.ratingViewItemScore = ratingViewItemScore;
    this.reviewCount = reviewCount;
    this.seller = seller;
    this.stickerImage = stickerImage;
    this.supportVideo = supportVideo;
    this.title = title;
    this.titleDesc = titleDesc;
    this.titleDescContainer = titleDescContainer;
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
  public static TourDealRowViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build layout params from, and the returned
    // view is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TourDealRowViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing attachToRoot as false keeps the parent for layout params only. The explicit addView
    // below does the attaching, so the view is added at most once.
    View root = inflater.inflate(R.layout.tour_deal_row_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing child throws even though the root may already have
    // been added to the parent.
    return bind(root);
  }

  @NonNull
  public static TourDealRowViewBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, which is reported if that view is missing.
    int id;
    // Each step sets id before searching, so breaking out of this block leaves id at the view that
    // was not found. For example, if admon_tag_layout is found but area is not, id equals
    // R.id.area and the message names area.
    missingId: {
      // Lookups follow the order of the fields. The first missing child ends the search, so a
      // layout lacking several children reports only the earliest one in this sequence.
      id = R.id.admon_tag_layout;
      TmonAdmonView admonTagLayout = ViewBindings.findChildViewById(rootView, id);
      if (admonTagLayout == null) {
        break missingId;
      }

      id = R.id.area;
      TextView area = ViewBindings.findChildViewById(rootView, id);
      if (area == null) {
        break missingId;
      }

      id = R.id.buy_count;
      TextView buyCount = ViewBindings.findChildViewById(rootView, id);
      if (buyCount == null) {
        break missingId;
      }

      id = R.id.buy_count_container;
      RelativeLayout buyCountContainer = ViewBindings.findChildViewById(rootView, id);
      if (buyCountContainer == null) {
        break missingId;
      }

      id = R.id.content_container;
      ConstraintLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.dc_info_title;
      TextView dcInfoTitle = ViewBindings.findChildViewById(rootView, id);
      if (dcInfoTitle == null) {
        break missingId;
      }

      id = R.id.dc_price;
      TextView dcPrice = ViewBindings.findChildViewById(rootView, id);
      if (dcPrice == null) {
        break missingId;
      }

      id = R.id.deal_container;
      RelativeLayout dealContainer = ViewBindings.findChildViewById(rootView, id);
      if (dealContainer == null) {
        break missingId;
      }

      // Fetched as a plain View because only its presence is checked here; the typed wrapper is
      // made on the next line.
      id = R.id.deallist_img_filter;
      View deallistImgFilter = ViewBindings.findChildViewById(rootView, id);
      if (deallistImgFilter == null) {
        break missingId;
      }
      // The nested bind is called mid-sequence, so any exception it throws surfaces before the
      // children after it are looked up.
      DeallistImageFilterLayoutBinding binding_deallistImgFilter = DeallistImageFilterLayoutBinding.bind(deallistImgFilter);

      id = R.id.free_delivery_container;
      RelativeLayout freeDeliveryContainer = ViewBindings.findChildViewById(rootView, id);
      if (freeDeliveryContainer == null) {
        break missingId;
      }

      id = R.id.free_delivery_desc;
      TextView freeDeliveryDesc = ViewBindings.findChildViewById(rootView, id);
      if (freeDeliveryDesc == null) {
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

      id = R.id.org_price;
      TextView orgPrice = ViewBindings.findChildViewById(rootView, id);
      if (orgPrice == null) {
        break missingId;
      }

      id = R.id.pc_only;
      ImageView pcOnly = ViewBindings.findChildViewById(rootView, id);
      if (pcOnly == null) {
        break missingId;
      }

      id = R.id.price_container;
      RelativeLayout priceContainer = ViewBindings.findChildViewById(rootView, id);
      if (priceContainer == null) {
        break missingId;
      }

      id = R.id.promotion_area_badge;
      ImageView promotionAreaBadge = ViewBindings.findChildViewById(rootView, id);
      if (promotionAreaBadge == null) {
        break missingId;
      }

      id = R.id.promotion_area_container;
      RelativeLayout promotionAreaContainer = ViewBindings.findChildViewById(rootView, id);
      if (promotionAreaContainer == null) {
        break missingId;
      }

      id = R.id.promotion_area_divider;
      ImageView promotionAreaDivider = ViewBindings.findChildViewById(rootView, id);
      if (promotionAreaDivider == null) {
        break missingId;
      }

      id = R.id.rank_style_best;
      // Same two-step pattern as deallist_img_filter: find the child and check it for null, then
      // wrap it with DealItemRankStyleBestBinding.bind.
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

      id = R.id.seller;
      AsyncImageView seller = ViewBindings.findChildViewById(rootView, id);
      if (seller == null) {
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

      // findChildViewById returns a generic type that is cast on assignment. A different view
      // class under this id throws ClassCastException here instead of reaching the missing-view
      // path; the same holds for every typed lookup above.
      id = R.id.title;
      CustomEllipsizeTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.title_desc;
      TextView titleDesc = ViewBindings.findChildViewById(rootView, id);
      if (titleDesc == null) {
        break missingId;
      }

      id = R.id.title_desc_container;
      RelativeLayout titleDescContainer = ViewBindings.findChildViewById(rootView, id);
      if (titleDescContainer == null) {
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

      // Last required lookup; getting past it means every child in the sequence was found.
      id = R.id.upper_sticker_image3;
      AsyncImageView upperStickerImage3 = ViewBindings.findChildViewById(rootView, id);
      if (upperStickerImage3 == null) {
        break missingId;
      }

      // Casts the root to RelativeLayout, so a layout whose top element is another class fails
      // here with ClassCastException. The two nested bindings are passed in place of their raw
      // views.
      return new TourDealRowViewBinding((RelativeLayout) rootView, admonTagLayout, area, buyCount,
          buyCountContainer, contentContainer, dcInfoTitle, dcPrice, dealContainer,
          binding_deallistImgFilter, freeDeliveryContainer, freeDeliveryDesc, image, imgContainer,
          mask, orgPrice, pcOnly, priceContainer, promotionAreaBadge, promotionAreaContainer,
          promotionAreaDivider, binding_rankStyleBest, ratingContainer, ratingViewItemScore,
          reviewCount, seller, stickerImage, supportVideo, title, titleDesc, titleDescContainer,
          upperStickerImage, upperStickerImage2, upperStickerImage3);
    }
    // Only reached through break missingId; getResourceName converts the int id into its
    // package:type/entry form for a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    // concat appends that name to the fixed prefix; for example, with id set to R.id.seller, the
    // message ends in :id/seller.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
