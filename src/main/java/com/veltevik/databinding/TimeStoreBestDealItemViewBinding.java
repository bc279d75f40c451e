/*
 * Gives typed access to the views of the time store best-deal item layout, holding nested bindings
 * for two included layouts: the image filter and the best rank style. The inflate overloads
 * inflate R.layout.time_store_best_deal_item_view and pass the root to bind. bind looks up each
 * required child in a fixed order and hands each included layout's view to that layout's own bind.
 * It builds this binding only when nothing is missing and otherwise throws a NullPointerException
 * naming the first id not found.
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

public final class TimeStoreBestDealItemViewBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout contentContainer;

  @NonNull
  public final TextView dcPrice;

  /**
   * Holds a binding for the included filter layout rather than a view, so its inner views are
   * reached through it.
   */
  @NonNull
  public final DeallistImageFilterLayoutBinding deallistImgFilter;

  @NonNull
  public final AsyncImageView image;

  @NonNull
  public final RelativeLayout imgContainer;

  /**
   * Also a nested binding, made from the view found under R.id.rank_style_best by that layout's
   * own bind.
   */
  @NonNull
  public final DealItemRankStyleBestBinding rankStyleBest;

  @NonNull
  public final AsyncImageView stickerImage;

  @NonNull
  public final TextView title;

  @NonNull
  public final AsyncImageView upperStickerImage;

  @NonNull
  public final AsyncImageView upperStickerImage2;

  @NonNull
  public final AsyncImageView upperStickerImage3;

  /**
   * Stores what it is given without checks; bind calls it only once every lookup has succeeded.
   */
  public TimeStoreBestDealItemViewBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout contentContainer, @NonNull TextView dcPrice,
      @NonNull DeallistImageFilterLayoutBinding deallistImgFilter, @NonNull AsyncImageView image,
      @NonNull RelativeLayout imgContainer, @NonNull DealItemRankStyleBestBinding rankStyleBest,
      @NonNull AsyncImageView stickerImage, @NonNull TextView title,
      @NonNull AsyncImageView upperStickerImage, @NonNull AsyncImageView upperStickerImage2,
      @NonNull AsyncImageView upperStickerImage3) {
    this.rootView = rootView;
    this.contentContainer = contentContainer;
    this.dcPrice = dcPrice;
    this.deallistImgFilter = deallistImgFilter;
    this.image = image;
    this.imgContainer = imgContainer;
    this.rankStyleBest = rankStyleBest;
    this.stickerImage = stickerImage;
    this.title = title;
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
  public static TimeStoreBestDealItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TimeStoreBestDealItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // This inflates without attaching so the returned view is this layout's root, which bind
    // needs; a non-null parent still provides its layout params.
    View root = inflater.inflate(R.layout.time_store_best_deal_item_view, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent, since addView is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TimeStoreBestDealItemViewBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Each lookup stores its id before searching, so a break leaves id at the failing view's id.
    // The only way out without the exception below is the return at the end of the block.
    missingId: {
      // Lookups stop at the first miss. For example, if content_container, dc_price,
      // deallist_img_filter and image are found but img_container is not, id ends at
      // R.id.img_container and rank_style_best and the five ids after it are never searched.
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

      id = R.id.deallist_img_filter;
      // This is found as a plain View because it becomes the root of a nested binding rather than
      // a field of its own.
      View deallistImgFilter = ViewBindings.findChildViewById(rootView, id);
      if (deallistImgFilter == null) {
        break missingId;
      }
      // A failure inside the included layout's bind comes from that class, not from this block's
      // missing-id path.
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

      id = R.id.rank_style_best;
      // As with the filter, only the included layout's root is checked here; its children are
      // checked by DealItemRankStyleBestBinding.bind below.
      View rankStyleBest = ViewBindings.findChildViewById(rootView, id);
      if (rankStyleBest == null) {
        break missingId;
      }
      DealItemRankStyleBestBinding binding_rankStyleBest = DealItemRankStyleBestBinding.bind(rankStyleBest);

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

      // The root is cast here, so a root that is not a RelativeLayout throws ClassCastException
      // only after all children were found.
      return new TimeStoreBestDealItemViewBinding((RelativeLayout) rootView, contentContainer,
          dcPrice, binding_deallistImgFilter, image, imgContainer, binding_rankStyleBest,
          stickerImage, title, upperStickerImage, upperStickerImage2, upperStickerImage3);
    }
    // This turns the numeric id into its resource name for the message; an id these resources do
    // not know makes getResourceName throw instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
