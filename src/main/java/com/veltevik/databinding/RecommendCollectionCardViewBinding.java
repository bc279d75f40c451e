/*
 * Wraps the recommend_collection_card_view layout, whose root is a RelativeLayout, and exposes
 * seventeen of its descendants as final fields. Fifteen of them are plain views and two are
 * included layouts held as nested bindings. inflate creates the view tree and hands its root to
 * bind, and bind can also be called directly on an existing tree. bind finds each id once, in a
 * fixed order, and either returns a binding with no null field or throws.
 */
package com.veltevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltevik.R;
import com.veltevik.view.AsyncImageView;
import com.veltevik.view.rating.RatingWithTextView;

public final class RecommendCollectionCardViewBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final FrameLayout bottomFrame;

  @NonNull
  public final TextView buyCount;

  /**
   * Nested binding for the included content layout; the raw view found under content_container is
   * not kept.
   */
  @NonNull
  public final DealItemCardContentLayoutBinding contentContainer;

  @NonNull
  public final DeallistImageFilterLayoutBinding deallistImgFilter;

  @NonNull
  public final AsyncImageView image;

  @NonNull
  public final RelativeLayout imgContainer;

  /**
   * Typed as plain View, so only View methods apply without a cast; the same holds for
   * ratingDivider.
   */
  @NonNull
  public final View mask;

  @NonNull
  public final ImageView pcOnly;

  @NonNull
  public final TextView rank;

  @NonNull
  public final RelativeLayout rankArea;

  @NonNull
  public final ImageView rankingMaintained;

  @NonNull
  public final RelativeLayout ratingContainer;

  @NonNull
  public final View ratingDivider;

  @NonNull
  public final RatingWithTextView ratingViewItemScore;

  @NonNull
  public final TextView reviewCount;

  @NonNull
  public final AsyncImageView stickerImage;

  @NonNull
  public final ImageView supportVideo;

  /**
   * Stores the references as given without checking them; the non-null guarantee comes from bind,
   * not from the constructor.
   */
  public RecommendCollectionCardViewBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout bottomFrame, @NonNull TextView buyCount,
      @NonNull DealItemCardContentLayoutBinding contentContainer,
      @NonNull DeallistImageFilterLayoutBinding deallistImgFilter, @NonNull AsyncImageView image,
      @NonNull RelativeLayout imgContainer, @NonNull View mask, @NonNull ImageView pcOnly,
      @NonNull TextView rank, @NonNull RelativeLayout rankArea,
      @NonNull ImageView rankingMaintained, @NonNull RelativeLayout ratingContainer,
      @NonNull View ratingDivider, @NonNull RatingWithTextView ratingViewItemScore,
      @NonNull TextView reviewCount, @NonNull AsyncImageView stickerImage,
      @NonNull ImageView supportVideo) {
    this.rootView = rootView;
    this.bottomFrame = bottomFrame;
    this.buyCount = buyCount;
    this.contentContainer = contentContainer;
    this.deallistImgFilter = deallistImgFilter;
    this.image = image;
    this.imgContainer = imgContainer;
    this.mask = mask;
    this.pcOnly = pcOnly;
    this.rank = rank;
    this.rankArea = rankArea;
    this.rankingMaintained = rankingMaintained;
    this.ratingContainer = ratingContainer;
    this.ratingDivider = ratingDivider;
    this.ratingViewItemScore = ratingViewItemScore;
    this.reviewCount = reviewCount;
    this.stickerImage = stickerImage;
    this.supportVideo = supportVideo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecommendCollectionCardViewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_ attributes produce no LayoutParams until the view
    // is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecommendCollectionCardViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent only for LayoutParams and returns the new root, not the parent;
    // attaching is done explicitly afterwards. Passing true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.recommend_collection_card_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecommendCollectionCardViewBinding bind(@NonNull View rootView) {
    // A missing required view leaves the block with its id still in `id`.
    int id;
    // Seventeen lookups run in field order, and the first null stops the rest. For example, if
    // rank and support_video are both absent, only rank is named and support_video is never
    // searched for.
    missingId: {
      id = R.id.bottom_frame;
      // findChildViewById takes its target type from the variable, so a view with this id but a
      // different class throws ClassCastException rather than counting as missing.
      FrameLayout bottomFrame = ViewBindings.findChildViewById(rootView, id);
      if (bottomFrame == null) {
        break missingId;
      }

      id = R.id.buy_count;
      TextView buyCount = ViewBindings.findChildViewById(rootView, id);
      if (buyCount == null) {
        break missingId;
      }

      id = R.id.content_container;
      // Looked up as a plain View because it is turned into its binding right after the null
      // check, so the nested bind never receives null.
      View contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }
      DealItemCardContentLayoutBinding binding_contentContainer = DealItemCardContentLayoutBinding.bind(contentContainer);

      id = R.id.deallist_img_filter;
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

      id = R.id.mask;
      View mask = ViewBindings.findChildViewById(rootView, id);
      if (mask == null) {
        break missingId;
      }

      id = R.id.pc_only;
      ImageView pcOnly = ViewBindings.findChildViewById(rootView, id);
      if (pcOnly == null) {
        break missingId;
      }

      id = R.id.rank;
      TextView rank = ViewBindings.findChildViewById(rootView, id);
      if (rank == null) {
        break missingId;
      }

      id = R.id.rank_area;
      RelativeLayout rankArea = ViewBindings.findChildViewById(rootView, id);
      if (rankArea == null) {
        break missingId;
      }

      id = R.id.ranking_maintained;
      ImageView rankingMaintained = ViewBindings.findChildViewById(rootView, id);
      if (rankingMaintained == null) {
        break missingId;
      }

      id = R.id.rating_container;
      RelativeLayout ratingContainer = ViewBindings.findChildViewById(rootView, id);
      if (ratingContainer == null) {
        break missingId;
      }

      id = R.id.rating_divider;
      View ratingDivider = ViewBindings.findChildViewById(rootView, id);
      if (ratingDivider == null) {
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

      // Cast to RelativeLayout: a root of another type throws ClassCastException, which can happen
      // only after every child was found.
      return new RecommendCollectionCardViewBinding((RelativeLayout) rootView, bottomFrame,
          buyCount, binding_contentContainer, binding_deallistImgFilter, image, imgContainer, mask,
          pcOnly, rank, rankArea, rankingMaintained, ratingContainer, ratingDivider,
          ratingViewItemScore, reviewCount, stickerImage, supportVideo);
    }
    // getResourceName yields the qualified package:type/name form of the id, so the message names
    // the layout entry rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
