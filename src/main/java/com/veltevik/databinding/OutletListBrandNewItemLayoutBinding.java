/*
 * Connects the brand deal item layout to typed view references. inflate builds the view tree from
 * the layout resource and passes it to bind. bind looks up each child by id in a fixed order and
 * packs the results into one object with final fields. The first id that cannot be found stops the
 * lookup and is reported by name in a NullPointerException, so a caller gets either every view or
 * an exception. The image filter area is wrapped in its own nested binding rather than stored as a
 * plain view.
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
import com.veltevik.view.CharacterWrapTextView;

/**
 * Fields are final and assigned once in the constructor; bind is the usual way to build one
 * because it finds every view before calling the constructor.
 */
public final class OutletListBrandNewItemLayoutBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView dcPrice;

  /**
   * Nested binding for the filter layout, built by calling bind on the filter root found under
   * this item.
   */
  @NonNull
  public final DeallistImageFilterLayoutBinding deallistImgFilter;

  @NonNull
  public final AsyncImageView image;

  @NonNull
  public final RelativeLayout imgContainer;

  @NonNull
  public final TextView orgPrice;

  @NonNull
  public final RelativeLayout priceContainer;

  @NonNull
  public final AsyncImageView stickerImage;

  @NonNull
  public final TextView textviewShopName;

  @NonNull
  public final CharacterWrapTextView textviewTitle;

  @NonNull
  public final AsyncImageView upperStickerImage;

  @NonNull
  public final AsyncImageView upperStickerImage2;

  @NonNull
  public final AsyncImageView upperStickerImage3;

  public OutletListBrandNewItemLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView dcPrice, @NonNull DeallistImageFilterLayoutBinding deallistImgFilter,
      @NonNull AsyncImageView image, @NonNull RelativeLayout imgContainer,
      @NonNull TextView orgPrice, @NonNull RelativeLayout priceContainer,
      @NonNull AsyncImageView stickerImage, @NonNull TextView textviewShopName,
      @NonNull CharacterWrapTextView textviewTitle, @NonNull AsyncImageView upperStickerImage,
      @NonNull AsyncImageView upperStickerImage2, @NonNull AsyncImageView upperStickerImage3) {
    this.rootView = rootView;
    this.dcPrice = dcPrice;
    this.deallistImgFilter = deallistImgFilter;
    this.image = image;
    this.imgContainer = imgContainer;
    this.orgPrice = orgPrice;
    this.priceContainer = priceContainer;
    this.stickerImage = stickerImage;
    this.textviewShopName = textviewShopName;
    this.textviewTitle = textviewTitle;
    this.upperStickerImage = upperStickerImage;
    this.upperStickerImage2 = upperStickerImage2;
    this.upperStickerImage3 = upperStickerImage3;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout parameters from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static OutletListBrandNewItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OutletListBrandNewItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can create matching layout parameters. Attaching
    // is done below rather than by the inflater, so the returned root is the item's own view and
    // not the parent.
    View root = inflater.inflate(R.layout.outlet_list_brand_new_item_layout, parent, false);
    // When attachToParent is true, parent must not be null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a RelativeLayout that contains all twelve children looked up below; the cast
   * in the return throws ClassCastException otherwise.
   */
  @NonNull
  public static OutletListBrandNewItemLayoutBinding bind(@NonNull View rootView) {
    // id holds the view currently looked up, so a missing one can be reported below.
    int id;
    // Each failed lookup breaks out of this labelled block and skips the return, so the code after
    // the block runs only when some view is missing.
    missingId: {
      id = R.id.dc_price;
      TextView dcPrice = ViewBindings.findChildViewById(rootView, id);
      if (dcPrice == null) {
        break missingId;
      }

      id = R.id.deallist_img_filter;
      View deallistImgFilter = ViewBindings.findChildViewById(rootView, id);
      if (deallistImgFilter == null) {
        break missingId;
      }
      // The filter root is wrapped in its nested binding right away, before any of the remaining
      // lookups run.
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

      id = R.id.org_price;
      TextView orgPrice = ViewBindings.findChildViewById(rootView, id);
      if (orgPrice == null) {
        break missingId;
      }

      id = R.id.price_container;
      RelativeLayout priceContainer = ViewBindings.findChildViewById(rootView, id);
      if (priceContainer == null) {
        break missingId;
      }

      id = R.id.sticker_image;
      AsyncImageView stickerImage = ViewBindings.findChildViewById(rootView, id);
      if (stickerImage == null) {
        break missingId;
      }

      id = R.id.textview_shop_name;
      TextView textviewShopName = ViewBindings.findChildViewById(rootView, id);
      if (textviewShopName == null) {
        break missingId;
      }

      id = R.id.textview_title;
      CharacterWrapTextView textviewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textviewTitle == null) {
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

      // Reached only when all twelve lookups succeeded; the root is cast as the last step.
      return new OutletListBrandNewItemLayoutBinding((RelativeLayout) rootView, dcPrice,
          binding_deallistImgFilter, image, imgContainer, orgPrice, priceContainer, stickerImage,
          textviewShopName, textviewTitle, upperStickerImage, upperStickerImage2,
          upperStickerImage3);
    }
    // getResourceName turns the numeric id left by the failed lookup into its full
    // package:type/entry name. For example, a missing orgPrice gives a message ending in
    // id/org_price.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
