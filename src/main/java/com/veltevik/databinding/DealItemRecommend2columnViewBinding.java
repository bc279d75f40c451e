/*
 * Gives typed access to layout deal_item_recommend_2column_view through public final fields: its
 * FrameLayout root plus eighteen required descendants, including two Barrier helpers and a nested
 * DeallistImageFilterLayoutBinding. Callers either call inflate, which builds the tree and
 * forwards its root to bind, or call bind on a tree they already hold. bind resolves each id in a
 * fixed sequence and stops at the first one not found. It builds the holder only after every
 * lookup has produced a view, so an instance returned by bind has no null fields.
 */
package com.veltevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.veltevik.R;
import com.veltevik.view.AsyncImageView;
import com.veltevik.view.CharacterWrapTextView;

public final class DealItemRecommend2columnViewBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView buyCount;

  @NonNull
  public final Barrier buyCountBarrier;

  @NonNull
  public final TextView dcInfoTitle;

  @NonNull
  public final TextView dcPrice;

  @NonNull
  public final TextView dcPriceUnit;

  @NonNull
  public final ConstraintLayout dealContainer;

  @NonNull
  public final ConstraintLayout dealDescription;

  /**
   * Holds the binding that DeallistImageFilterLayoutBinding.bind builds from the view found under
   * deallist_img_filter, not that view itself. The included layout's children are therefore
   * reached through this object.
   */
  @NonNull
  public final DeallistImageFilterLayoutBinding deallistImgFilter;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView freeDeliveryDesc;

  @NonNull
  public final AsyncImageView image;

  @NonNull
  public final MaterialCardView imgContainer;

  @NonNull
  public final Barrier priceBarrier;

  @NonNull
  public final TextView ratingCount;

  @NonNull
  public final TextView ratingGrade;

  @NonNull
  public final ImageView ratingStar;

  @NonNull
  public final CharacterWrapTextView title;

  @NonNull
  public final AsyncImageView upperStickerImage;

  public DealItemRecommend2columnViewBinding(@NonNull FrameLayout rootView,
      @NonNull TextView buyCount, @NonNull Barrier buyCountBarrier, @NonNull TextView dcInfoTitle,
      @NonNull TextView dcPrice, @NonNull TextView dcPriceUnit,
      @NonNull ConstraintLayout dealContainer, @NonNull ConstraintLayout dealDescription,
      @NonNull DeallistImageFilterLayoutBinding deallistImgFilter, @NonNull View divider,
      @NonNull TextView freeDeliveryDesc, @NonNull AsyncImageView image,
      @NonNull MaterialCardView imgContainer, @NonNull Barrier priceBarrier,
      @NonNull TextView ratingCount, @NonNull TextView ratingGrade, @NonNull ImageView ratingStar,
      @NonNull CharacterWrapTextView title, @NonNull AsyncImageView upperStickerImage) {
    this.rootView = rootView;
    this.buyCount = buyCount;
    this.buyCountBarrier = buyCountBarrier;
    this.dcInfoTitle = dcInfoTitle;
    this.dcPrice = dcPrice;
    this.dcPriceUnit = dcPriceUnit;
    this.dealContainer = dealContainer;
    this.dealDescription = dealDescription;
    this.deallistImgFilter = deallistImgFilter;
    this.divider = divider;
    this.freeDeliveryDesc = freeDeliveryDesc;
    this.image = image;
    this.imgContainer = imgContainer;
    this.priceBarrier = priceBarrier;
    this.ratingCount = ratingCount;
    this.ratingGrade = ratingGrade;
    this.ratingStar = ratingStar;
    this.title = title;
    this.upperStickerImage = upperStickerImage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DealItemRecommend2columnViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument inflate with no parent and no attach. The root then gets no
    // LayoutParams from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DealItemRecommend2columnViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps the returned view as the layout root rather than the
    // parent, which bind depends on. When attachToParent is true, addView then needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.deal_item_recommend_2column_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DealItemRecommend2columnViewBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out with its id for the error message.
    int id;
    // Lookups run in alphabetical order of id name, so when several views are absent the
    // alphabetically first is reported. For example, with rating_star and title both missing, the
    // message names rating_star.
    missingId: {
      id = R.id.buy_count;
      // If rootView is not a ViewGroup, findChildViewById finds nothing, so bind stops here and
      // reports buy_count.
      TextView buyCount = ViewBindings.findChildViewById(rootView, id);
      if (buyCount == null) {
        break missingId;
      }

      id = R.id.buy_count_barrier;
      // A Barrier is a ConstraintLayout helper view, found by id like any other child. A missing
      // barrier fails bind just as a missing TextView does.
      Barrier buyCountBarrier = ViewBindings.findChildViewById(rootView, id);
      if (buyCountBarrier == null) {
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

      id = R.id.dc_price_unit;
      TextView dcPriceUnit = ViewBindings.findChildViewById(rootView, id);
      if (dcPriceUnit == null) {
        break missingId;
      }

      id = R.id.deal_container;
      ConstraintLayout dealContainer = ViewBindings.findChildViewById(rootView, id);
      if (dealContainer == null) {
        break missingId;
      }

      id = R.id.deal_description;
      ConstraintLayout dealDescription = ViewBindings.findChildViewById(rootView, id);
      if (dealDescription == null) {
        break missingId;
      }

      id = R.id.deallist_img_filter;
      View deallistImgFilter = ViewBindings.findChildViewById(rootView, id);
      if (deallistImgFilter == null) {
        break missingId;
      }
      // The nested bind runs only after the included view was found. Any exception it throws
      // propagates straight out of this method and does not pass through the missingId exit below.
      DeallistImageFilterLayoutBinding binding_deallistImgFilter = DeallistImageFilterLayoutBinding.bind(deallistImgFilter);

      id = R.id.divider;
      // Typed only as View, so any view class under the divider id satisfies this lookup. The
      // typed lookups instead throw ClassCastException on assignment if the found view has another
      // class.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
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
      MaterialCardView imgContainer = ViewBindings.findChildViewById(rootView, id);
      if (imgContainer == null) {
        break missingId;
      }

      id = R.id.price_barrier;
      Barrier priceBarrier = ViewBindings.findChildViewById(rootView, id);
      if (priceBarrier == null) {
        break missingId;
      }

      id = R.id.rating_count;
      TextView ratingCount = ViewBindings.findChildViewById(rootView, id);
      if (ratingCount == null) {
        break missingId;
      }

      id = R.id.rating_grade;
      TextView ratingGrade = ViewBindings.findChildViewById(rootView, id);
      if (ratingGrade == null) {
        break missingId;
      }

      id = R.id.rating_star;
      ImageView ratingStar = ViewBindings.findChildViewById(rootView, id);
      if (ratingStar == null) {
        break missingId;
      }

      id = R.id.title;
      CharacterWrapTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.upper_sticker_image;
      AsyncImageView upperStickerImage = ViewBindings.findChildViewById(rootView, id);
      if (upperStickerImage == null) {
        break missingId;
      }

      // The cast requires the layout root to be a FrameLayout. Arguments follow the constructor's
      // order, which matches the field declarations.
      return new DealItemRecommend2columnViewBinding((FrameLayout) rootView, buyCount,
          buyCountBarrier, dcInfoTitle, dcPrice, dcPriceUnit, dealContainer, dealDescription,
          binding_deallistImgFilter, divider, freeDeliveryDesc, image, imgContainer, priceBarrier,
          ratingCount, ratingGrade, ratingStar, title, upperStickerImage);
    }
    // id was set just before the failed lookup, so getResourceName returns that view's
    // package:id/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
