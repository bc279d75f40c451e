/*
 * Binds the views of the list_recommend_deal_item_store_2column layout, whose root is a
 * RelativeLayout, to typed final fields, so callers need no findViewById lookups or casts. Either
 * inflate overload creates the layout and passes the new root to bind. bind can also be called
 * directly on a view that is already inflated. It looks up fourteen children by id and hands them,
 * with the root, to the constructor. The deallist_img_filter child is wrapped in its own nested
 * binding. A missing child stops binding with an exception naming its id, so every binding that is
 * built has all fields set.
 */
package com.veltevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltevik.R;
import com.veltevik.view.AsyncImageView;

public final class ListRecommendDealItemStore2columnBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout contentContainer;

  @NonNull
  public final TextView dcPrice;

  @NonNull
  public final RelativeLayout dealContainer;

  /**
   * Holds the nested binding made by DeallistImageFilterLayoutBinding.bind from the
   * deallist_img_filter view, not that view itself.
   */
  @NonNull
  public final DeallistImageFilterLayoutBinding deallistImgFilter;

  @NonNull
  public final AsyncImageView image;

  @NonNull
  public final RelativeLayout imgContainer;

  @NonNull
  public final RelativeLayout promotionAreaContainer;

  @NonNull
  public final RelativeLayout ratingContainer;

  @NonNull
  public final AsyncImageView stickerImage;

  @NonNull
  public final TextView title;

  @NonNull
  public final RelativeLayout titleDescContainer;

  @NonNull
  public final AsyncImageView upperStickerImage;

  @NonNull
  public final AsyncImageView upperStickerImage2;

  @NonNull
  public final AsyncImageView upperStickerImage3;

  /**
   * Stores each argument as given without checking it. bind is the path that confirms each view
   * was found before calling this.
   */
  public ListRecommendDealItemStore2columnBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout contentContainer, @NonNull TextView dcPrice,
      @NonNull RelativeLayout dealContainer, @NonNull DeallistImageFilterLayoutBinding deallistImgFilter,
      @NonNull AsyncImageView image, @NonNull RelativeLayout imgContainer,
      @NonNull RelativeLayout promotionAreaContainer, @NonNull RelativeLayout ratingContainer,
      @NonNull AsyncImageView stickerImage, @NonNull TextView title,
      @NonNull RelativeLayout titleDescContainer, @NonNull AsyncImageView upperStickerImage,
      @NonNull AsyncImageView upperStickerImage2, @NonNull AsyncImageView upperStickerImage3) {
    this.rootView = rootView;
    this.contentContainer = contentContainer;
    this.dcPrice = dcPrice;
    this.dealContainer = dealContainer;
    this.deallistImgFilter = deallistImgFilter;
    this.image = image;
    this.imgContainer = imgContainer;
    this.promotionAreaContainer = promotionAreaContainer;
    this.ratingContainer = ratingContainer;
    this.stickerImage = stickerImage;
    this.title = title;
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
  public static ListRecommendDealItemStore2columnBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListRecommendDealItemStore2columnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build the root's layout params from
    // parent without adding it. The attach, if wanted, is done separately below.
    View root = inflater.inflate(R.layout.list_recommend_deal_item_store_2column, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListRecommendDealItemStore2columnBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each step sets id before its lookup, so breaking out leaves id holding the id that failed.
    // Views are checked in this fixed order and only the first missing one is reported. For
    // example, if both image and title are absent, the error names image.
    missingId: {
      id = R.id.content_container;
      RelativeLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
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

      id = R.id.deallist_img_filter;
      // Fetched as a plain View because only the nested binding is kept. That binding is built
      // right here, before any later id is checked.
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

      id = R.id.promotion_area_container;
      RelativeLayout promotionAreaContainer = ViewBindings.findChildViewById(rootView, id);
      if (promotionAreaContainer == null) {
        break missingId;
      }

      id = R.id.rating_container;
      RelativeLayout ratingContainer = ViewBindings.findChildViewById(rootView, id);
      if (ratingContainer == null) {
        break missingId;
      }

      id = R.id.sticker_image;
      AsyncImageView stickerImage = ViewBindings.findChildViewById(rootView, id);
      if (stickerImage == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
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

      id = R.id.upper_sticker_image3;
      AsyncImageView upperStickerImage3 = ViewBindings.findChildViewById(rootView, id);
      if (upperStickerImage3 == null) {
        break missingId;
      }

      // The cast requires the bound root to be a RelativeLayout. Any other type throws
      // ClassCastException here, after every lookup has passed.
      return new ListRecommendDealItemStore2columnBinding((RelativeLayout) rootView, contentContainer,
          dcPrice, dealContainer, binding_deallistImgFilter, image, imgContainer,
          promotionAreaContainer, ratingContainer, stickerImage, title, titleDescContainer,
          upperStickerImage, upperStickerImage2, upperStickerImage3);
    }
    // getResourceName turns the numeric id into a name of the form package:type/entry, such as
    // com.veltevik:id/dc_price, for the message. The exception thrown is a NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
