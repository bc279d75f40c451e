/*
 * Holds typed references to the root and sixteen child views of the media collection deal item
 * layout, so callers can fill in the deal title, prices, labels and video player without repeated
 * lookups. The two inflate overloads build the view tree from the layout resource and hand its
 * root to bind. bind looks up every child by ID and passes them all to the constructor, and it can
 * also be called on a tree inflated elsewhere. Binding stops with a NullPointerException naming
 * the first ID that could not be found, so the layout XML and this class must keep the same set of
 * IDs.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltevik.R;
import com.veltevik.live.widget.exoplayer.ExoPlayerView;

public final class MediaCollectionDealItemBinding implements ViewBinding {
  /**
   * The FrameLayout at the top of the inflated tree; getRoot returns it, and it is the view to add
   * to a parent or use as a list item view.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final View mediaCollectionBotDivider;

  @NonNull
  public final ConstraintLayout mediaCollectionConstraint;

  @NonNull
  public final TextView mediaCollectionDealBuyCount;

  @NonNull
  public final TextView mediaCollectionDealOriginPrice;

  @NonNull
  public final TextView mediaCollectionDealPrice;

  @NonNull
  public final TextView mediaCollectionDealPriceName;

  @NonNull
  public final TextView mediaCollectionDealTitle;

  @NonNull
  public final TextView mediaCollectionDescription;

  @NonNull
  public final TextView mediaCollectionFirstLabel;

  @NonNull
  public final ImageView mediaCollectionPlaceholder;

  @NonNull
  public final ExoPlayerView mediaCollectionPlayerView;

  @NonNull
  public final TextView mediaCollectionSecondLabel;

  @NonNull
  public final TextView mediaCollectionThirdLabel;

  @NonNull
  public final View mediaCollectionVideoBotDivider;

  @NonNull
  public final Guideline mediaCollectionVideoGuideline;

  @NonNull
  public final View mediaCollectionVideoTopDivider;

  /**
   * Stores the references as given, with no checks of its own; going through bind is what ensures
   * every argument was found in the same tree.
   */
  public MediaCollectionDealItemBinding(@NonNull FrameLayout rootView,
      @NonNull View mediaCollectionBotDivider, @NonNull ConstraintLayout mediaCollectionConstraint,
      @NonNull TextView mediaCollectionDealBuyCount,
      @NonNull TextView mediaCollectionDealOriginPrice, @NonNull TextView mediaCollectionDealPrice,
      @NonNull TextView mediaCollectionDealPriceName, @NonNull TextView mediaCollectionDealTitle,
      @NonNull TextView mediaCollectionDescription, @NonNull TextView mediaCollectionFirstLabel,
      @NonNull ImageView mediaCollectionPlaceholder,
      @NonNull ExoPlayerView mediaCollectionPlayerView,
      @NonNull TextView mediaCollectionSecondLabel, @NonNull TextView mediaCollectionThirdLabel,
      @NonNull View mediaCollectionVideoBotDivider,
      @NonNull Guideline mediaCollectionVideoGuideline,
      @NonNull View mediaCollectionVideoTopDivider) {
    this.rootView = rootView;
    this.mediaCollectionBotDivider = mediaCollectionBotDivider;
    this.mediaCollectionConstraint = mediaCollectionConstraint;
    this.mediaCollectionDealBuyCount = mediaCollectionDealBuyCount;
    this.mediaCollectionDealOriginPrice = mediaCollectionDealOriginPrice;
    this.mediaCollectionDealPrice = mediaCollectionDealPrice;
    this.mediaCollectionDealPriceName = mediaCollectionDealPriceName;
    this.mediaCollectionDealTitle = mediaCollectionDealTitle;
    this.mediaCollectionDescription = mediaCollectionDescription;
    this.mediaCollectionFirstLabel = mediaCollectionFirstLabel;
    this.mediaCollectionPlaceholder = mediaCollectionPlaceholder;
    this.mediaCollectionPlayerView = mediaCollectionPlayerView;
    this.mediaCollectionSecondLabel = mediaCollectionSecondLabel;
    this.mediaCollectionThirdLabel = mediaCollectionThirdLabel;
    this.mediaCollectionVideoBotDivider = mediaCollectionVideoBotDivider;
    this.mediaCollectionVideoGuideline = mediaCollectionVideoGuideline;
    this.mediaCollectionVideoTopDivider = mediaCollectionVideoTopDivider;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root element's layout attributes are not turned into
   * LayoutParams for any container until the caller adds the view somewhere.
   */
  @NonNull
  public static MediaCollectionDealItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MediaCollectionDealItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build the root's LayoutParams for that parent
    // type without attaching it. Attaching is done separately below, so a caller passing
    // attachToParent true must also pass a non-null parent or addView throws.
    View root = inflater.inflate(R.layout.media_collection_deal_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each child in a fixed order, storing its ID in id before each lookup. If a lookup
   * returns null, the labeled block is left with id still naming the missing view, and later views
   * are not looked up.
   */
  @NonNull
  public static MediaCollectionDealItemBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this block skips the constructor call and lands on the error path below, so
    // only a complete set of views reaches the return.
    missingId: {
      id = R.id.media_collection_bot_divider;
      View mediaCollectionBotDivider = ViewBindings.findChildViewById(rootView, id);
      if (mediaCollectionBotDivider == null) {
        break missingId;
      }

      id = R.id.media_collection_constraint;
      // findChildViewById searches below rootView, and its result is cast to the local's type, so
      // a view with the right ID but a different class throws ClassCastException instead of being
      // reported as missing.
      ConstraintLayout mediaCollectionConstraint = ViewBindings.findChildViewById(rootView, id);
      if (mediaCollectionConstraint == null) {
        break missingId;
      }

      id = R.id.media_collection_deal_buy_count;
      TextView mediaCollectionDealBuyCount = ViewBindings.findChildViewById(rootView, id);
      if (mediaCollectionDealBuyCount == null) {
        break missingId;
      }

      id = R.id.media_collection_deal_origin_price;
      TextView mediaCollectionDealOriginPrice = ViewBindings.findChildViewById(rootView, id);
      if (mediaCollectionDealOriginPrice == null) {
        break missingId;
      }

      id = R.id.media_collection_deal_price;
      TextView mediaCollectionDealPrice = ViewBindings.findChildViewById(rootView, id);
      if (mediaCollectionDealPrice == null) {
        break missingId;
      }

      id = R.id.media_collection_deal_price_name;
      TextView mediaCollectionDealPriceName = ViewBindings.findChildViewById(rootView, id);
      if (mediaCollectionDealPriceName == null) {
        break missingId;
      }

      id = R.id.media_collection_deal_title;
      TextView mediaCollectionDealTitle = ViewBindings.findChildViewById(rootView, id);
      if (mediaCollectionDealTitle == null) {
        break missingId;
      }

      id = R.id.media_collection_description;
      TextView mediaCollectionDescription = ViewBindings.findChildViewById(rootView, id);
      if (mediaCollectionDescription == null) {
        break missingId;
      }

      id = R.id.media_collection_first_label;
      TextView mediaCollectionFirstLabel = ViewBindings.findChildViewById(rootView, id);
      if (mediaCollectionFirstLabel == null) {
        break missingId;
      }

      id = R.id.media_collection_placeholder;
      ImageView mediaCollectionPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (mediaCollectionPlaceholder == null) {
        break missingId;
      }

      id = R.id.media_collection_player_view;
      // The player must be an ExoPlayerView from the app's widget package; a plain view carrying
      // this ID would fail the cast here.
      ExoPlayerView mediaCollectionPlayerView = ViewBindings.findChildViewById(rootView, id);
      if (mediaCollectionPlayerView == null) {
        break missingId;
      }

      id = R.id.media_collection_second_label;
      TextView mediaCollectionSecondLabel = ViewBindings.findChildViewById(rootView, id);
      if (mediaCollectionSecondLabel == null) {
        break missingId;
      }

      id = R.id.media_collection_third_label;
      TextView mediaCollectionThirdLabel = ViewBindings.findChildViewById(rootView, id);
      if (mediaCollectionThirdLabel == null) {
        break missingId;
      }

      id = R.id.media_collection_video_bot_divider;
      View mediaCollectionVideoBotDivider = ViewBindings.findChildViewById(rootView, id);
      if (mediaCollectionVideoBotDivider == null) {
        break missingId;
      }

      id = R.id.media_collection_video_guideline;
      Guideline mediaCollectionVideoGuideline = ViewBindings.findChildViewById(rootView, id);
      if (mediaCollectionVideoGuideline == null) {
        break missingId;
      }

      id = R.id.media_collection_video_top_divider;
      View mediaCollectionVideoTopDivider = ViewBindings.findChildViewById(rootView, id);
      if (mediaCollectionVideoTopDivider == null) {
        break missingId;
      }

      // rootView is cast to FrameLayout only after all child lookups have succeeded, so a tree
      // whose root is another kind of view throws ClassCastException at this point.
      return new MediaCollectionDealItemBinding((FrameLayout) rootView, mediaCollectionBotDivider,
          mediaCollectionConstraint, mediaCollectionDealBuyCount, mediaCollectionDealOriginPrice,
          mediaCollectionDealPrice, mediaCollectionDealPriceName, mediaCollectionDealTitle,
          mediaCollectionDescription, mediaCollectionFirstLabel, mediaCollectionPlaceholder,
          mediaCollectionPlayerView, mediaCollectionSecondLabel, mediaCollectionThirdLabel,
          mediaCollectionVideoBotDivider, mediaCollectionVideoGuideline,
          mediaCollectionVideoTopDivider);
    }
    // This line is reached only through a break, so id holds the ID whose lookup failed.
    // getResourceName turns that int into its package:type/entry form; for example, a missing
    // title view gives a message ending in ":id/media_collection_deal_title".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
