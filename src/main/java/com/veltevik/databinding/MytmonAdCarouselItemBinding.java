/*
 * Binds the mytmon_ad_carousel_item layout. Its image, sticker, price, title and discount views
 * are held directly, and an included filter layout is held as a nested
 * DeallistImageFilterLayoutBinding. The inflate overloads create the tree and call bind, which
 * finds each child by ID in a fixed order, binds the nested layout as soon as its root is found,
 * and throws on the first missing ID.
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

public final class MytmonAdCarouselItemBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  /**
   * Holds a binding object rather than a view. The views of the included layout are reached
   * through its own fields.
   */
  @NonNull
  public final DeallistImageFilterLayoutBinding deallistImgFilter;

  @NonNull
  public final TextView discountLate;

  @NonNull
  public final MaterialCardView imageContainer;

  @NonNull
  public final AsyncImageView imageview;

  @NonNull
  public final TextView price;

  /**
   * Uses the same AsyncImageView type as imageview but a separate ID, so the two must stay
   * distinct in the layout.
   */
  @NonNull
  public final AsyncImageView sticker;

  @NonNull
  public final CharacterWrapTextView title;

  /**
   * Stores references only. Because imageview and sticker share a type, swapping arguments would
   * compile without error.
   */
  public MytmonAdCarouselItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull DeallistImageFilterLayoutBinding deallistImgFilter,
      @NonNull TextView discountLate, @NonNull MaterialCardView imageContainer,
      @NonNull AsyncImageView imageview, @NonNull TextView price, @NonNull AsyncImageView sticker,
      @NonNull CharacterWrapTextView title) {
    this.rootView = rootView;
    this.deallistImgFilter = deallistImgFilter;
    this.discountLate = discountLate;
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
  public static MytmonAdCarouselItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MytmonAdCarouselItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so a non-null parent only supplies LayoutParams. Attaching is left to
    // the explicit addView below.
    View root = inflater.inflate(R.layout.mytmon_ad_carousel_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MytmonAdCarouselItemBinding bind(@NonNull View rootView) {
    // Shared between the lookups and the error path, which reads whichever ID was tried last.
    int id;
    missingId: {
      id = R.id.deallist_img_filter;
      // Found as a plain View because only its existence is checked here; its children are bound
      // in the next step.
      View deallistImgFilter = ViewBindings.findChildViewById(rootView, id);
      if (deallistImgFilter == null) {
        break missingId;
      }
      // Runs before the remaining lookups, so any exception it throws propagates straight out and
      // skips the missingId error path below.
      DeallistImageFilterLayoutBinding binding_deallistImgFilter = DeallistImageFilterLayoutBinding.bind(deallistImgFilter);

      // The remaining six lookups run in this order, and the first absent ID is the one reported.
      id = R.id.discount_late;
      TextView discountLate = ViewBindings.findChildViewById(rootView, id);
      if (discountLate == null) {
        break missingId;
      }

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

      // Reached only after all seven lookups succeeded. The root must be a ConstraintLayout or the
      // cast throws ClassCastException.
      return new MytmonAdCarouselItemBinding((ConstraintLayout) rootView, binding_deallistImgFilter,
          discountLate, imageContainer, imageview, price, sticker, title);
    }
    // Converts the failing ID to its resource name, such as id/price, so the exception names the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
