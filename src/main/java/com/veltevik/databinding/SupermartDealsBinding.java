/*
 * Holds typed references to the views of the supermart_deals layout: a RelativeLayout root,
 * fourteen child views and one nested binding for an included layout. The children are
 * RelativeLayout areas, an AsyncImageView, an AspectRatioFrameLayout, a CharacterWrapTextView, a
 * SuperMartBottomView and plain TextViews. Both inflate overloads inflate the layout and pass its
 * root to bind. bind resolves each child by id and binds the included layout through
 * DeallistImageFilterLayoutBinding.bind. It then builds the instance from the results.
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
import com.veltevik.home.supermart.view.SuperMartBottomView;
import com.veltevik.view.AspectRatioFrameLayout;
import com.veltevik.view.AsyncImageView;
import com.veltevik.view.CharacterWrapTextView;

public final class SupermartDealsBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout dealArea;

  @NonNull
  public final RelativeLayout dealContainer;

  /**
   * Unlike the other fields, this holds a binding object rather than a view, so the included
   * layout's views are reached through that binding's own fields.
   */
  @NonNull
  public final DeallistImageFilterLayoutBinding deallistImgFilter;

  @NonNull
  public final RelativeLayout infoArea;

  @NonNull
  public final AsyncImageView ivImage;

  @NonNull
  public final TextView priceSaleTitle;

  @NonNull
  public final TextView tagFirst;

  @NonNull
  public final TextView tagSecond;

  @NonNull
  public final AspectRatioFrameLayout thumbnailArea;

  @NonNull
  public final TextView tvDealPrice;

  @NonNull
  public final TextView tvDealPriceUnit;

  @NonNull
  public final TextView tvDealPriceWon;

  @NonNull
  public final CharacterWrapTextView tvDealTitle;

  @NonNull
  public final TextView tvOriginalPrice;

  /**
   * Typed as the app's own SuperMartBottomView, so the view under viewMartCart must be of that
   * class for the lookup result to fit.
   */
  @NonNull
  public final SuperMartBottomView viewMartCart;

  /**
   * Stores the given views and nested binding without checking them; bind is what guarantees all
   * of them are present.
   */
  public SupermartDealsBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout dealArea, @NonNull RelativeLayout dealContainer,
      @NonNull DeallistImageFilterLayoutBinding deallistImgFilter,
      @NonNull RelativeLayout infoArea, @NonNull AsyncImageView ivImage,
      @NonNull TextView priceSaleTitle, @NonNull TextView tagFirst, @NonNull TextView tagSecond,
      @NonNull AspectRatioFrameLayout thumbnailArea, @NonNull TextView tvDealPrice,
      @NonNull TextView tvDealPriceUnit, @NonNull TextView tvDealPriceWon,
      @NonNull CharacterWrapTextView tvDealTitle, @NonNull TextView tvOriginalPrice,
      @NonNull SuperMartBottomView viewMartCart) {
    this.rootView = rootView;
    this.dealArea = dealArea;
    this.dealContainer = dealContainer;
    this.deallistImgFilter = deallistImgFilter;
    this.infoArea = infoArea;
    this.ivImage = ivImage;
    this.priceSaleTitle = priceSaleTitle;
    this.tagFirst = tagFirst;
    this.tagSecond = tagSecond;
    this.thumbnailArea = thumbnailArea;
    this.tvDealPrice = tvDealPrice;
    this.tvDealPriceUnit = tvDealPriceUnit;
    this.tvDealPriceWon = tvDealPriceWon;
    this.tvDealTitle = tvDealTitle;
    this.tvOriginalPrice = tvOriginalPrice;
    this.viewMartCart = viewMartCart;
  }

  /**
   * Returns the root narrowed to RelativeLayout, so callers need no cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so the root has no parent layout params until it is
   * added somewhere.
   */
  @NonNull
  public static SupermartDealsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A given parent only supplies layout params during inflation. The root is attached afterwards
   * only when attachToParent is true, which then requires a non-null parent.
   */
  @NonNull
  public static SupermartDealsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's own root instead of the parent, which is
    // what bind needs.
    View root = inflater.inflate(R.layout.supermart_deals, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves fifteen ids in order and stops at the first missing one, so the lookup order decides
   * which id an error names when several are absent. For example, a layout lacking both info_area
   * and tag_first fails on info_area, because it is checked first.
   */
  @NonNull
  public static SupermartDealsBinding bind(@NonNull View rootView) {
    // Each missing child breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.deal_area;
      RelativeLayout dealArea = ViewBindings.findChildViewById(rootView, id);
      if (dealArea == null) {
        break missingId;
      }

      id = R.id.deal_container;
      RelativeLayout dealContainer = ViewBindings.findChildViewById(rootView, id);
      if (dealContainer == null) {
        break missingId;
      }

      id = R.id.deallist_img_filter;
      // Found as a plain View because only its presence is checked here; its typed children come
      // from the nested bind below.
      View deallistImgFilter = ViewBindings.findChildViewById(rootView, id);
      if (deallistImgFilter == null) {
        break missingId;
      }
      // The included layout is bound before the remaining lookups, so whatever that call does
      // about its own missing children happens before info_area and later ids are checked.
      DeallistImageFilterLayoutBinding binding_deallistImgFilter = DeallistImageFilterLayoutBinding.bind(deallistImgFilter);

      id = R.id.info_area;
      RelativeLayout infoArea = ViewBindings.findChildViewById(rootView, id);
      if (infoArea == null) {
        break missingId;
      }

      id = R.id.ivImage;
      AsyncImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.price_sale_title;
      TextView priceSaleTitle = ViewBindings.findChildViewById(rootView, id);
      if (priceSaleTitle == null) {
        break missingId;
      }

      id = R.id.tag_first;
      TextView tagFirst = ViewBindings.findChildViewById(rootView, id);
      if (tagFirst == null) {
        break missingId;
      }

      id = R.id.tag_second;
      TextView tagSecond = ViewBindings.findChildViewById(rootView, id);
      if (tagSecond == null) {
        break missingId;
      }

      id = R.id.thumbnail_area;
      AspectRatioFrameLayout thumbnailArea = ViewBindings.findChildViewById(rootView, id);
      if (thumbnailArea == null) {
        break missingId;
      }

      id = R.id.tvDealPrice;
      TextView tvDealPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvDealPrice == null) {
        break missingId;
      }

      id = R.id.tvDealPriceUnit;
      TextView tvDealPriceUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvDealPriceUnit == null) {
        break missingId;
      }

      id = R.id.tvDealPriceWon;
      TextView tvDealPriceWon = ViewBindings.findChildViewById(rootView, id);
      if (tvDealPriceWon == null) {
        break missingId;
      }

      id = R.id.tvDealTitle;
      CharacterWrapTextView tvDealTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDealTitle == null) {
        break missingId;
      }

      id = R.id.tvOriginalPrice;
      TextView tvOriginalPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvOriginalPrice == null) {
        break missingId;
      }

      id = R.id.viewMartCart;
      SuperMartBottomView viewMartCart = ViewBindings.findChildViewById(rootView, id);
      if (viewMartCart == null) {
        break missingId;
      }

      // The root must be a RelativeLayout; another root type throws ClassCastException here even
      // after every child was found.
      return new SupermartDealsBinding((RelativeLayout) rootView, dealArea, dealContainer,
          binding_deallistImgFilter, infoArea, ivImage, priceSaleTitle, tagFirst, tagSecond,
          thumbnailArea, tvDealPrice, tvDealPriceUnit, tvDealPriceWon, tvDealTitle, tvOriginalPrice,
          viewMartCart);
    }
    // Turns the id left by the failing lookup into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
