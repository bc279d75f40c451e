/*
 * Binds the sticker layout of a deal item. Six required child views are looked up once and kept as
 * final fields: a review-more view, a base sticker image, a sticker container and three upper
 * sticker images. Both inflate overloads feed into bind, which either throws an exception naming
 * the first missing id or wraps the root, cast to RelativeLayout, together with the found
 * children.
 */
package com.veltevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltevik.R;
import com.veltevik.view.AsyncImageView;
import com.veltevik.view.TmonReviewView;

public final class DealItemStickerBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TmonReviewView reviewMoreStickerLayout;

  @NonNull
  public final AsyncImageView stickerImage;

  @NonNull
  public final RelativeLayout stickerLayout;

  /**
   * The three upper sticker images are separate required views with distinct ids,
   * upper_sticker_image, upper_sticker_image2 and upper_sticker_image3. A layout lacking any one
   * of them fails binding.
   */
  @NonNull
  public final AsyncImageView upperStickerImage;

  @NonNull
  public final AsyncImageView upperStickerImage2;

  @NonNull
  public final AsyncImageView upperStickerImage3;

  public DealItemStickerBinding(@NonNull RelativeLayout rootView,
      @NonNull TmonReviewView reviewMoreStickerLayout, @NonNull AsyncImageView stickerImage,
      @NonNull RelativeLayout stickerLayout, @NonNull AsyncImageView upperStickerImage,
      @NonNull AsyncImageView upperStickerImage2, @NonNull AsyncImageView upperStickerImage3) {
    this.rootView = rootView;
    this.reviewMoreStickerLayout = reviewMoreStickerLayout;
    this.stickerImage = stickerImage;
    this.stickerLayout = stickerLayout;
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
  public static DealItemStickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DealItemStickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attachToRoot false even when a parent is given, so the returned
    // root is the layout's own root and is attached only through the addView below. Passing
    // attachToParent true with a null parent throws at that call.
    View root = inflater.inflate(R.layout.deal_item_sticker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DealItemStickerBinding bind(@NonNull View rootView) {
    // id tracks the lookup in progress, so the code after the labeled block can name whichever
    // view was missing. Lookups run in field order and stop at the first null.
    int id;
    missingId: {
      id = R.id.review_more_sticker_layout;
      TmonReviewView reviewMoreStickerLayout = ViewBindings.findChildViewById(rootView, id);
      if (reviewMoreStickerLayout == null) {
        break missingId;
      }

      id = R.id.sticker_image;
      AsyncImageView stickerImage = ViewBindings.findChildViewById(rootView, id);
      if (stickerImage == null) {
        break missingId;
      }

      id = R.id.sticker_layout;
      RelativeLayout stickerLayout = ViewBindings.findChildViewById(rootView, id);
      if (stickerLayout == null) {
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

      // Every lookup passed, so all six child references are non-null here. The cast assumes the
      // inflated root is a RelativeLayout.
      return new DealItemStickerBinding((RelativeLayout) rootView, reviewMoreStickerLayout,
          stickerImage, stickerLayout, upperStickerImage, upperStickerImage2, upperStickerImage3);
    }
    // Converts the numeric id of the missing view into its readable resource name before throwing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
