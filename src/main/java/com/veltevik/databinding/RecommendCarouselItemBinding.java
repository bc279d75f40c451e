/*
 * Inflates or wraps the recommend_carousel_item layout and keeps typed references to its
 * ConstraintLayout root and six views inside it. One of those views, the image filter include, is
 * held as a nested binding. Both inflate overloads end in bind, which looks each id up once, so
 * callers read final fields instead of searching the tree again.
 */
package com.veltevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.veltevik.R;
import com.veltevik.view.AsyncImageView;
import com.veltevik.view.CharacterWrapTextView;

public final class RecommendCarouselItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Holds the nested binding built from the included filter view, not the view itself.
   */
  @NonNull
  public final DeallistImageFilterLayoutBinding deallistImgFilter;

  @NonNull
  public final MaterialCardView imageContainer;

  @NonNull
  public final AsyncImageView imageview;

  @NonNull
  public final TextView price;

  @NonNull
  public final AsyncImageView sticker;

  @NonNull
  public final CharacterWrapTextView title;

  public RecommendCarouselItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull DeallistImageFilterLayoutBinding deallistImgFilter,
      @NonNull MaterialCardView imageContainer, @NonNull AsyncImageView imageview,
      @NonNull TextView price, @NonNull AsyncImageView sticker, @NonNull CharacterWrapTextView title) {
    this.rootView = rootView;
    this.deallistImgFilter = deallistImgFilter;
    this.imageContainer = imageContainer;
    this.imageview = imageview;
    this.price = price;
    this.sticker = sticker;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecommendCarouselItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's layout_ attributes yield no LayoutParams, so whoever adds the
    // view later must supply them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecommendCarouselItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach false so the inflater returns the new root rather than the
    // parent and only borrows the parent's LayoutParams; attaching happens explicitly below. A
    // true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.recommend_carousel_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecommendCarouselItemBinding bind(@NonNull View rootView) {
    // A missing required view leaves the block with its id still in `id`.
    int id;
    // Lookups run in a fixed order and the first null ends the block, so with both price and title
    // absent only price is reported.
    missingId: {
      id = R.id.deallist_img_filter;
      View deallistImgFilter = ViewBindings.findChildViewById(rootView, id);
      if (deallistImgFilter == null) {
        break missingId;
      }
      DeallistImageFilterLayoutBinding binding_deallistImgFilter = DeallistImageFilterLayoutBinding.bind(deallistImgFilter);

      id = R.id.image_container;
      MaterialCardView imageContainer = ViewBindings.findChildViewById(rootView, id);
      if (imageContainer == null) {
        break missingId;
      }

      id = R.id.imageview;
      AsyncImageView imageview = ViewBindings.findChildViewById(rootView, id);
      if (imageview == null) {
        break missingId;
      }

      id = R.id.price;
      TextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.sticker;
      AsyncImageView sticker = ViewBindings.findChildViewById(rootView, id);
      if (sticker == null) {
        break missingId;
      }

      id = R.id.title;
      CharacterWrapTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root must itself be a ConstraintLayout; any other type throws ClassCastException here,
      // after every child lookup has passed.
      return new RecommendCarouselItemBinding((ConstraintLayout) rootView, binding_deallistImgFilter,
          imageContainer, imageview, price, sticker, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
