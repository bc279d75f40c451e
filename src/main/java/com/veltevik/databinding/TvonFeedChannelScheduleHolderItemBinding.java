/*
 * Wraps the views of R.layout.tvon_feed_channel_schedule_holder_item, whose binding requires a
 * ConstraintLayout root and 27 children: alarm, date and time, deal, image, live, more, play,
 * timer and video views. inflate builds the tree and hands its root to bind. bind resolves each id
 * in turn and throws on the first one absent, so the constructor is reached only with every
 * reference found. Apart from these final fields, a binding keeps no state.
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

public final class TvonFeedChannelScheduleHolderItemBinding implements ViewBinding {
  /**
   * The same view bind was given, cast to ConstraintLayout; getRoot returns this instance.
   */
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout alarmBg;

  @NonNull
  public final ImageView alarmImage;

  @NonNull
  public final AsyncImageView columnImageview;

  @NonNull
  public final AspectRatioFrameLayout columnView;

  @NonNull
  public final ConstraintLayout contentDealArea;

  @NonNull
  public final TextView date;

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
  public final TextView desc;

  @NonNull
  public final AsyncImageView imageview;

  @NonNull
  public final CardView imageviewContainer;

  @NonNull
  public final ConstraintLayout liveContainer;

  @NonNull
  public final ConstraintLayout moreArea;

  @NonNull
  public final ImageView playBtn;

  @NonNull
  public final AsyncImageView rowImageview;

  @NonNull
  public final AspectRatioFrameLayout rowView;

  @NonNull
  public final TextView time;

  @NonNull
  public final LinearLayout timerContainer;

  @NonNull
  public final TextView timerText;

  @NonNull
  public final ImageView tvonFeedLiveImage;

  @NonNull
  public final ConstraintLayout videoContainer;

  @NonNull
  public final TextView videoDesc;

  /**
   * Parameters follow the alphabetical order of the ids, the same order bind resolves them in, so
   * a new view has to be added at matching positions here and in the call at the end of bind.
   */
  public TvonFeedChannelScheduleHolderItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout alarmBg, @NonNull ImageView alarmImage,
      @NonNull AsyncImageView columnImageview, @NonNull AspectRatioFrameLayout columnView,
      @NonNull ConstraintLayout contentDealArea, @NonNull TextView date,
      @NonNull ConstraintLayout dealBody, @NonNull CardView dealCardView,
      @NonNull TextView dealDescription, @NonNull AsyncImageView dealImage,
      @NonNull TextView dealInfoTitle, @NonNull TextView dealOriginPrice,
      @NonNull TextView dealPrice, @NonNull TextView desc, @NonNull AsyncImageView imageview,
      @NonNull CardView imageviewContainer, @NonNull ConstraintLayout liveContainer,
      @NonNull ConstraintLayout moreArea, @NonNull ImageView playBtn,
      @NonNull AsyncImageView rowImageview, @NonNull AspectRatioFrameLayout rowView,
      @NonNull TextView time, @NonNull LinearLayout timerContainer, @NonNull TextView timerText,
      @NonNull ImageView tvonFeedLiveImage, @NonNull ConstraintLayout videoContainer,
      @NonNull TextView videoDesc) {
    this.rootView = rootView;
    this.alarmBg = alarmBg;
    this.alarmImage = alarmImage;
    this.columnImageview = columnImageview;
    this.columnView = columnView;
    this.contentDealArea = contentDealArea;
    this.date = date;
    this.dealBody = dealBody;
    this.dealCardView = dealCardView;
    this.dealDescription = dealDescription;
    this.dealImage = dealImage;
    this.dealInfoTitle = dealInfoTitle;
    this.dealOriginPrice = dealOriginPrice;
    this.dealPrice = dealPrice;
    this.desc = desc;
    this.imageview = imageview;
    this.imageviewContainer = imageviewContainer;
    this.liveContainer = liveContainer;
    this.moreArea = moreArea;
    this.playBtn = playBtn;
    this.rowImageview = rowImageview;
    this.rowView = rowView;
    this.time = time;
    this.timerContainer = timerContainer;
    this.timerText = timerText;
    this.tvonFeedLiveImage = tvonFeedLiveImage;
    this.videoContainer = videoContainer;
    this.videoDesc = videoDesc;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout attributes are not turned into LayoutParams, so whoever adds
   * the root later must supply them.
   */
  @NonNull
  public static TvonFeedChannelScheduleHolderItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TvonFeedChannelScheduleHolderItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build the root's LayoutParams; false keeps the
    // root detached until the step below.
    View root = inflater.inflate(R.layout.tvon_feed_channel_schedule_holder_item, parent, false);
    // A true flag requires a non-null parent, since the root is then added through parent.addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view tree holding all 27 ids. Each view must also be of its field's type, because
   * a mismatch raises ClassCastException at the assignment rather than the missing-view error.
   */
  @NonNull
  public static TvonFeedChannelScheduleHolderItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is set before every lookup so that, after a break, it still names the lookup that
      // failed.
      id = R.id.alarm_bg;
      LinearLayout alarmBg = ViewBindings.findChildViewById(rootView, id);
      if (alarmBg == null) {
        break missingId;
      }

      id = R.id.alarm_image;
      ImageView alarmImage = ViewBindings.findChildViewById(rootView, id);
      if (alarmImage == null) {
        break missingId;
      }

      // column_imageview, deal_image, imageview and row_imageview must all be AsyncImageView, and
      // column_view and row_view must be AspectRatioFrameLayout; a plain ImageView or FrameLayout
      // under one of these ids fails the assignment.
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

      // content_deal_area, deal_body, deal_description, deal_image, deal_info_title,
      // deal_origin_price and deal_price are the same R.id fields that
      // TvonFeedDealHolderItemBinding requires. Renaming one changes what both bindings look up.
      id = R.id.content_deal_area;
      ConstraintLayout contentDealArea = ViewBindings.findChildViewById(rootView, id);
      if (contentDealArea == null) {
        break missingId;
      }

      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.deal_body;
      ConstraintLayout dealBody = ViewBindings.findChildViewById(rootView, id);
      if (dealBody == null) {
        break missingId;
      }

      // deal_card_view is required here but is not among the ids TvonFeedDealHolderItemBinding
      // looks up. A layout holding only the shared deal views therefore binds there but fails
      // here, naming deal_card_view.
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

      id = R.id.desc;
      TextView desc = ViewBindings.findChildViewById(rootView, id);
      if (desc == null) {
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

      id = R.id.live_container;
      ConstraintLayout liveContainer = ViewBindings.findChildViewById(rootView, id);
      if (liveContainer == null) {
        break missingId;
      }

      id = R.id.more_area;
      ConstraintLayout moreArea = ViewBindings.findChildViewById(rootView, id);
      if (moreArea == null) {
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

      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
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

      id = R.id.tvon_feed_live_image;
      ImageView tvonFeedLiveImage = ViewBindings.findChildViewById(rootView, id);
      if (tvonFeedLiveImage == null) {
        break missingId;
      }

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

      // The cast runs only after all 27 lookups, so a root of another type passes them and then
      // fails here with ClassCastException.
      return new TvonFeedChannelScheduleHolderItemBinding((ConstraintLayout) rootView, alarmBg,
          alarmImage, columnImageview, columnView, contentDealArea, date, dealBody, dealCardView,
          dealDescription, dealImage, dealInfoTitle, dealOriginPrice, dealPrice, desc, imageview,
          imageviewContainer, liveContainer, moreArea, playBtn, rowImageview, rowView, time,
          timerContainer, timerText, tvonFeedLiveImage, videoContainer, videoDesc);
    }
    // Example: if alarm_image and video_desc are both absent, alarm_image is checked second and
    // video_desc last, so the message names alarm_image, written as package:id/alarm_image.
    String missingId = rootView.getResources().getResourceName(id);
    // Every missing view raises this same exception type, so the message is the only place the
    // failing id appears.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
