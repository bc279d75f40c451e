/*
 * Gives typed access to the eighteen required child views of the VOD recommendation item layout,
 * grouped by id prefix into column and row image frames, deal card views, a timer, a play button
 * and a video area. Both inflate overloads build R.layout.tvon_feed_recommend_item_vod_holder_item
 * and pass the root to bind. bind resolves every id in a fixed order and throws a
 * NullPointerException naming the first id not found, so a binding exists only when all eighteen
 * views are present. Fields are final and assigned once by the constructor.
 */
package com.veltevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltevik.R;
import com.veltevik.view.AspectRatioFrameLayout;
import com.veltevik.view.AsyncImageView;

public final class TvonFeedRecommendItemVodHolderItemBinding implements ViewBinding {
  /**
   * Root of the tree that bind searched; returned by getRoot as a ConstraintLayout.
   */
  public final ConstraintLayout rootView;

  @NonNull
  public final AsyncImageView columnImageview;

  /**
   * The declared type must match the layout element with this id. If it is not an
   * AspectRatioFrameLayout, bind fails with ClassCastException rather than the missing-view
   * message.
   */
  @NonNull
  public final AspectRatioFrameLayout columnView;

  @NonNull
  public final ConstraintLayout contentDealArea;

  @NonNull
  public final ConstraintLayout dealBody;

  @NonNull
  public final CardView dealCardView;

  @NonNull
  public final TextView dealDescription;

  @NonNull
  public final AsyncImageView dealImage;

  @NonNull
  public final TextView dealInfoTitle;

  @NonNull
  public final TextView dealOriginPrice;

  @NonNull
  public final TextView dealPrice;

  @NonNull
  public final CardView imageviewContainer;

  @NonNull
  public final ImageView playBtn;

  @NonNull
  public final AsyncImageView rowImageview;

  @NonNull
  public final AspectRatioFrameLayout rowView;

  @NonNull
  public final LinearLayout timerContainer;

  @NonNull
  public final TextView timerText;

  @NonNull
  public final ConstraintLayout videoContainer;

  @NonNull
  public final TextView videoDesc;

  /**
   * Many parameters share a type, so a reordered argument list still compiles. For example,
   * swapping dealDescription and dealInfoTitle, both TextView, would put each view in the other's
   * field.
   */
  public TvonFeedRecommendItemVodHolderItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AsyncImageView columnImageview, @NonNull AspectRatioFrameLayout columnView,
      @NonNull ConstraintLayout contentDealArea, @NonNull ConstraintLayout dealBody,
      @NonNull CardView dealCardView, @NonNull TextView dealDescription,
      @NonNull AsyncImageView dealImage, @NonNull TextView dealInfoTitle,
      @NonNull TextView dealOriginPrice, @NonNull TextView dealPrice,
      @NonNull CardView imageviewContainer, @NonNull ImageView playBtn,
      @NonNull AsyncImageView rowImageview, @NonNull AspectRatioFrameLayout rowView,
      @NonNull LinearLayout timerContainer, @NonNull TextView timerText,
      @NonNull ConstraintLayout videoContainer, @NonNull TextView videoDesc) {
    this.rootView = rootView;
    this.columnImageview = columnImageview;
    this.columnView = columnView;
    this.contentDealArea = contentDealArea;
    this.dealBody = dealBody;
    this.dealCardView = dealCardView;
    this.dealDescription = dealDescription;
    this.dealImage = dealImage;
    this.dealInfoTitle = dealInfoTitle;
    this.dealOriginPrice = dealOriginPrice;
    this.dealPrice = dealPrice;
    this.imageviewContainer = imageviewContainer;
    this.playBtn = playBtn;
    this.rowImageview = rowImageview;
    this.rowView = rowView;
    this.timerContainer = timerContainer;
    this.timerText = timerText;
    this.videoContainer = videoContainer;
    this.videoDesc = videoDesc;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TvonFeedRecommendItemVodHolderItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Uses a null parent, so the root's layout_ attributes are not applied and the caller attaches
    // the root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TvonFeedRecommendItemVodHolderItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the item root, not the parent, is returned; attaching happens
    // separately below.
    View root = inflater.inflate(R.layout.tvon_feed_recommend_item_vod_holder_item, parent, false);
    // Requires a non-null parent when attachToParent is true, since addView is invoked on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TvonFeedRecommendItemVodHolderItemBinding bind(@NonNull View rootView) {
    // Breaking out of the block leaves id holding the first view that was not found.
    int id;
    // Lookups run top to bottom and stop at the first null. For example, if deal_price is absent,
    // column_imageview through deal_origin_price succeed, id becomes R.id.deal_price, and the
    // exception names deal_price even if timer_text is also absent.
    missingId: {
      id = R.id.column_imageview;
      AsyncImageView columnImageview = ViewBindings.findChildViewById(rootView, id);
      if (columnImageview == null) {
        break missingId;
      }

      id = R.id.column_view;
      AspectRatioFrameLayout columnView = ViewBindings.findChildViewById(rootView, id);
      if (columnView == null) {
        break missingId;
      }

      id = R.id.content_deal_area;
      ConstraintLayout contentDealArea = ViewBindings.findChildViewById(rootView, id);
      if (contentDealArea == null) {
        break missingId;
      }

      id = R.id.deal_body;
      ConstraintLayout dealBody = ViewBindings.findChildViewById(rootView, id);
      if (dealBody == null) {
        break missingId;
      }

      id = R.id.deal_card_view;
      CardView dealCardView = ViewBindings.findChildViewById(rootView, id);
      if (dealCardView == null) {
        break missingId;
      }

      id = R.id.deal_description;
      TextView dealDescription = ViewBindings.findChildViewById(rootView, id);
      if (dealDescription == null) {
        break missingId;
      }

      id = R.id.deal_image;
      AsyncImageView dealImage = ViewBindings.findChildViewById(rootView, id);
      if (dealImage == null) {
        break missingId;
      }

      id = R.id.deal_info_title;
      TextView dealInfoTitle = ViewBindings.findChildViewById(rootView, id);
      if (dealInfoTitle == null) {
        break missingId;
      }

      id = R.id.deal_origin_price;
      TextView dealOriginPrice = ViewBindings.findChildViewById(rootView, id);
      if (dealOriginPrice == null) {
        break missingId;
      }

      id = R.id.deal_price;
      TextView dealPrice = ViewBindings.findChildViewById(rootView, id);
      if (dealPrice == null) {
        break missingId;
      }

      // The same id is used by another item layout. The search is limited to this rootView's tree,
      // so only the view inside this item is found.
      id = R.id.imageview_container;
      CardView imageviewContainer = ViewBindings.findChildViewById(rootView, id);
      if (imageviewContainer == null) {
        break missingId;
      }

      id = R.id.play_btn;
      ImageView playBtn = ViewBindings.findChildViewById(rootView, id);
      if (playBtn == null) {
        break missingId;
      }

      id = R.id.row_imageview;
      AsyncImageView rowImageview = ViewBindings.findChildViewById(rootView, id);
      if (rowImageview == null) {
        break missingId;
      }

      id = R.id.row_view;
      AspectRatioFrameLayout rowView = ViewBindings.findChildViewById(rootView, id);
      if (rowView == null) {
        break missingId;
      }

      id = R.id.timer_container;
      LinearLayout timerContainer = ViewBindings.findChildViewById(rootView, id);
      if (timerContainer == null) {
        break missingId;
      }

      id = R.id.timer_text;
      TextView timerText = ViewBindings.findChildViewById(rootView, id);
      if (timerText == null) {
        break missingId;
      }

      // As with imageview_container, this shared id resolves only within this item's tree.
      id = R.id.video_container;
      ConstraintLayout videoContainer = ViewBindings.findChildViewById(rootView, id);
      if (videoContainer == null) {
        break missingId;
      }

      id = R.id.video_desc;
      TextView videoDesc = ViewBindings.findChildViewById(rootView, id);
      if (videoDesc == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The cast requires the layout's root element to
      // be a ConstraintLayout.
      return new TvonFeedRecommendItemVodHolderItemBinding((ConstraintLayout) rootView,
          columnImageview, columnView, contentDealArea, dealBody, dealCardView, dealDescription,
          dealImage, dealInfoTitle, dealOriginPrice, dealPrice, imageviewContainer, playBtn,
          rowImageview, rowView, timerContainer, timerText, videoContainer, videoDesc);
    }
    // Converts the failing id into its package:id/entry name, so the message identifies the view
    // the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
