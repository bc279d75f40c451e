/*
 * Wraps one inflated tvon_feed_recommend_video_item layout and holds its ConstraintLayout root
 * plus twenty of its descendant views as final fields. Both inflate overloads create the view tree
 * and pass it to bind. bind looks up every required id in a fixed order, then either builds the
 * binding through the constructor or throws with the name of the first absent id. Fields are set
 * once in the constructor and never reassigned, so a binding stays tied to the one view tree it
 * was created from.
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
import com.veltevik.view.AsyncImageView;

public final class TvonFeedRecommendVideoItemBinding implements ViewBinding {
  /**
   * This is the root of the layout, and it is the same object passed to bind or created by
   * inflate. bind obtains it by casting the view it was given.
   */
  @NonNull
  public final ConstraintLayout rootView;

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
  public final AsyncImageView imageview;

  @NonNull
  public final CardView imageviewContainer;

  @NonNull
  public final ImageView playBtn;

  @NonNull
  public final AsyncImageView profileImage;

  @NonNull
  public final LinearLayout timerContainer;

  @NonNull
  public final TextView timerText;

  @NonNull
  public final TextView tvonFeedRecommendTitle;

  @NonNull
  public final ConstraintLayout tvonFeedRecommendVideoPofileArea;

  /**
   * Typed CardView; the AsyncImageView named profileImage is a separate field, looked up by its
   * own id.
   */
  @NonNull
  public final CardView tvonFeedRecommendVideoProfileImage;

  @NonNull
  public final TextView tvonFeedRecommendVideoProfileName;

  @NonNull
  public final TextView tvonFeedRecommendVideoTitle;

  @NonNull
  public final ConstraintLayout videoContainer;

  public TvonFeedRecommendVideoItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentDealArea, @NonNull ConstraintLayout dealBody,
      @NonNull CardView dealCardView, @NonNull TextView dealDescription,
      @NonNull AsyncImageView dealImage, @NonNull TextView dealInfoTitle,
      @NonNull TextView dealOriginPrice, @NonNull TextView dealPrice,
      @NonNull AsyncImageView imageview, @NonNull CardView imageviewContainer,
      @NonNull ImageView playBtn, @NonNull AsyncImageView profileImage,
      @NonNull LinearLayout timerContainer, @NonNull TextView timerText,
      @NonNull TextView tvonFeedRecommendTitle,
      @NonNull ConstraintLayout tvonFeedRecommendVideoPofileArea,
      @NonNull CardView tvonFeedRecommendVideoProfileImage,
      @NonNull TextView tvonFeedRecommendVideoProfileName,
      @NonNull TextView tvonFeedRecommendVideoTitle, @NonNull ConstraintLayout videoContainer) {
    this.rootView = rootView;
    this.contentDealArea = contentDealArea;
    this.dealBody = dealBody;
    this.dealCardView = dealCardView;
    this.dealDescription = dealDescription;
    this.dealImage = dealImage;
    this.dealInfoTitle = dealInfoTitle;
    this.dealOriginPrice = dealOriginPrice;
    this.dealPrice = dealPrice;
    this.imageview = imageview;
    this.imageviewContainer = imageviewContainer;
    this.playBtn = playBtn;
    this.profileImage = profileImage;
    this.timerContainer = timerContainer;
    this.timerText = timerText;
    this.tvonFeedRecommendTitle = tvonFeedRecommendTitle;
    this.tvonFeedRecommendVideoPofileArea = tvonFeedRecommendVideoPofileArea;
    this.tvonFeedRecommendVideoProfileImage = tvonFeedRecommendVideoProfileImage;
    this.tvonFeedRecommendVideoProfileName = tvonFeedRecommendVideoProfileName;
    this.tvonFeedRecommendVideoTitle = tvonFeedRecommendVideoTitle;
    this.videoContainer = videoContainer;
  }

  /**
   * Satisfies ViewBinding and returns the root typed as ConstraintLayout, so callers can use the
   * ConstraintLayout API on it without casting.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so LayoutInflater builds no layout params for the root from a parent
   * and the view is not attached. The caller adds it wherever it is needed.
   */
  @NonNull
  public static TvonFeedRecommendVideoItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null or addView throws. Passing parent to
   * inflate with attachToRoot false still lets LayoutInflater build matching layout params.
   * Attaching only afterwards keeps the returned view the layout root rather than parent, which is
   * the view bind needs.
   */
  @NonNull
  public static TvonFeedRecommendVideoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.tvon_feed_recommend_video_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view tree that has the right ids, not only one made by inflate. Each id is
   * searched among the root's descendants through ViewBindings.findChildViewById, and the root
   * must be a ConstraintLayout or the final cast throws ClassCastException.
   */
  @NonNull
  public static TvonFeedRecommendVideoItemBinding bind(@NonNull View rootView) {
    // On the first missing child, id holds its resource id for the error message.
    int id;
    // Each lookup runs in field order and breaks out of the labelled block on the first null,
    // skipping the rest. For example, if both deal_body and timer_text are absent, id still holds
    // R.id.deal_body at the break, so only deal_body is reported.
    missingId: {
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

      id = R.id.imageview;
      AsyncImageView imageview = ViewBindings.findChildViewById(rootView, id);
      if (imageview == null) {
        break missingId;
      }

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

      id = R.id.profile_image;
      AsyncImageView profileImage = ViewBindings.findChildViewById(rootView, id);
      if (profileImage == null) {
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

      id = R.id.tvon_feed_recommend_title;
      TextView tvonFeedRecommendTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvonFeedRecommendTitle == null) {
        break missingId;
      }

      id = R.id.tvon_feed_recommend_video_pofile_area;
      ConstraintLayout tvonFeedRecommendVideoPofileArea = ViewBindings.findChildViewById(rootView, id);
      if (tvonFeedRecommendVideoPofileArea == null) {
        break missingId;
      }

      id = R.id.tvon_feed_recommend_video_profile_image;
      CardView tvonFeedRecommendVideoProfileImage = ViewBindings.findChildViewById(rootView, id);
      if (tvonFeedRecommendVideoProfileImage == null) {
        break missingId;
      }

      id = R.id.tvon_feed_recommend_video_profile_name;
      TextView tvonFeedRecommendVideoProfileName = ViewBindings.findChildViewById(rootView, id);
      if (tvonFeedRecommendVideoProfileName == null) {
        break missingId;
      }

      id = R.id.tvon_feed_recommend_video_title;
      TextView tvonFeedRecommendVideoTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvonFeedRecommendVideoTitle == null) {
        break missingId;
      }

      id = R.id.video_container;
      ConstraintLayout videoContainer = ViewBindings.findChildViewById(rootView, id);
      if (videoContainer == null) {
        break missingId;
      }

      // Reached only when all twenty lookups succeed. The cast to ConstraintLayout happens here,
      // after the lookups, so a root of the wrong type with every id present fails with
      // ClassCastException rather than the missing-view error.
      return new TvonFeedRecommendVideoItemBinding((ConstraintLayout) rootView, contentDealArea,
          dealBody, dealCardView, dealDescription, dealImage, dealInfoTitle, dealOriginPrice,
          dealPrice, imageview, imageviewContainer, playBtn, profileImage, timerContainer,
          timerText, tvonFeedRecommendTitle, tvonFeedRecommendVideoPofileArea,
          tvonFeedRecommendVideoProfileImage, tvonFeedRecommendVideoProfileName,
          tvonFeedRecommendVideoTitle, videoContainer);
    }
    // Turns the numeric id into its full resource name in package:type/entry form, so the message
    // identifies the view in the layout. The NullPointerException signals a layout that lacks a
    // required view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
