/*
 * Wraps an inflated carousel-item layout so callers reach its five required children, one of them
 * a nested binding, through typed final fields instead of repeated lookups. Both inflate overloads
 * inflate the layout and pass its root to bind. bind can also be called directly on a view
 * inflated elsewhere. It resolves each child by id and builds the binding, so a binding is either
 * fully populated or not created at all, because bind throws on the first child it cannot find.
 */
package com.veltevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.veltevik.R;
import com.veltevik.view.AsyncImageView;
import com.veltevik.view.CharacterWrapTextView;

public final class TourPersonalCarouselItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Wraps the included filter layout rather than holding a raw view, so that layout's own children
   * are reached through this nested binding.
   */
  @NonNull
  public final DeallistImageFilterLayoutBinding deallistImgFilter;

  @NonNull
  public final MaterialCardView imageContainer;

  @NonNull
  public final AsyncImageView imageview;

  @NonNull
  public final AsyncImageView sticker;

  @NonNull
  public final CharacterWrapTextView title;

  public TourPersonalCarouselItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull DeallistImageFilterLayoutBinding deallistImgFilter,
      @NonNull MaterialCardView imageContainer, @NonNull AsyncImageView imageview,
      @NonNull AsyncImageView sticker, @NonNull CharacterWrapTextView title) {
    this.rootView = rootView;
    this.deallistImgFilter = deallistImgFilter;
    this.imageContainer = imageContainer;
    this.imageview = imageview;
    this.sticker = sticker;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TourPersonalCarouselItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TourPersonalCarouselItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params suited to it, while false makes the
    // call return the inflated root rather than the parent; attaching, if asked for, is done by
    // hand just below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.tour_personal_carousel_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TourPersonalCarouselItemBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id so the error can name it.
    int id;
    missingId: {
      id = R.id.deallist_img_filter;
      View deallistImgFilter = ViewBindings.findChildViewById(rootView, id);
      if (deallistImgFilter == null) {
        break missingId;
      }
      // The found view is handed to the nested binding's bind, so that included layout's own
      // children are resolved there, before the remaining lookups here run.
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

      // The root is cast rather than looked up, so a root of another type ends in
      // ClassCastException instead of the missing-view error.
      return new TourPersonalCarouselItemBinding((ConstraintLayout) rootView,
          binding_deallistImgFilter, imageContainer, imageview, sticker, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
