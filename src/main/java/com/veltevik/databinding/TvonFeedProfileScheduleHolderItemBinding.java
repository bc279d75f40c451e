/*
 * Gives typed, direct access to the fifteen required child views of the profile schedule feed
 * item, plus its ConstraintLayout root, so callers read fields instead of searching the view tree
 * each time. Both inflate overloads build R.layout.tvon_feed_profile_schedule_holder_item and pass
 * the new root to bind. bind resolves each child id in a fixed order and, if any is absent, throws
 * a NullPointerException naming the first id not found. Every field is final and set once in the
 * constructor, so a binding always reflects the tree it was bound to.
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
import com.veltevik.live.widget.TvonFeedCounterView;
import com.veltevik.live.widget.exoplayer.ExoPlayerView;
import com.veltevik.view.AsyncImageView;

public final class TvonFeedProfileScheduleHolderItemBinding implements ViewBinding {
  /**
   * The view whose descendants bind searched; each other field refers to a view inside this tree.
   */
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout alarmBg;

  @NonNull
  public final ImageView alarmImage;

  @NonNull
  public final TvonFeedCounterView counterView;

  @NonNull
  public final TextView date;

  @NonNull
  public final TextView desc;

  @NonNull
  public final ExoPlayerView exoplayerView;

  @NonNull
  public final AsyncImageView imageview;

  @NonNull
  public final CardView imageviewContainer;

  @NonNull
  public final TextView liveEndLayout;

  @NonNull
  public final View overlay;

  @NonNull
  public final LinearLayout profileArea;

  @NonNull
  public final AsyncImageView profileImage;

  @NonNull
  public final TextView profileName;

  @NonNull
  public final TextView time;

  @NonNull
  public final ConstraintLayout videoContainer;

  /**
   * Only stores references and performs no lookups or checks, so going through bind is what
   * guarantees each argument was found under rootView.
   */
  public TvonFeedProfileScheduleHolderItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout alarmBg, @NonNull ImageView alarmImage,
      @NonNull TvonFeedCounterView counterView, @NonNull TextView date, @NonNull TextView desc,
      @NonNull ExoPlayerView exoplayerView, @NonNull AsyncImageView imageview,
      @NonNull CardView imageviewContainer, @NonNull TextView liveEndLayout, @NonNull View overlay,
      @NonNull LinearLayout profileArea, @NonNull AsyncImageView profileImage,
      @NonNull TextView profileName, @NonNull TextView time,
      @NonNull ConstraintLayout videoContainer) {
    this.rootView = rootView;
    this.alarmBg = alarmBg;
    this.alarmImage = alarmImage;
    this.counterView = counterView;
    this.date = date;
    this.desc = desc;
    this.exoplayerView = exoplayerView;
    this.imageview = imageview;
    this.imageviewContainer = imageviewContainer;
    this.liveEndLayout = liveEndLayout;
    this.overlay = overlay;
    this.profileArea = profileArea;
    this.profileImage = profileImage;
    this.profileName = profileName;
    this.time = time;
    this.videoContainer = videoContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TvonFeedProfileScheduleHolderItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's own layout_ attributes are not resolved against a container, and
    // the caller must attach the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TvonFeedProfileScheduleHolderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching is requested, so the parent only
    // supplies matching LayoutParams and the returned view is the item root rather than the
    // parent.
    View root = inflater.inflate(R.layout.tvon_feed_profile_schedule_holder_item, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so a missing id throws only after the root has already been
    // added to parent.
    return bind(root);
  }

  @NonNull
  public static TvonFeedProfileScheduleHolderItemBinding bind(@NonNull View rootView) {
    // Breaking out of the block leaves id holding the first view that was not found.
    int id;
    // Each step sets id before its lookup, so the id left on break is the failing one. For
    // example, if alarm_bg is found but alarm_image is not, control leaves the block with id equal
    // to R.id.alarm_image, and later views are never searched.
    missingId: {
      id = R.id.alarm_bg;
      // If a view with this id exists but is not a LinearLayout, the assignment throws
      // ClassCastException and never reaches the null check.
      LinearLayout alarmBg = ViewBindings.findChildViewById(rootView, id);
      if (alarmBg == null) {
        break missingId;
      }

      id = R.id.alarm_image;
      ImageView alarmImage = ViewBindings.findChildViewById(rootView, id);
      if (alarmImage == null) {
        break missingId;
      }

      id = R.id.counter_view;
      TvonFeedCounterView counterView = ViewBindings.findChildViewById(rootView, id);
      if (counterView == null) {
        break missingId;
      }

      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.desc;
      TextView desc = ViewBindings.findChildViewById(rootView, id);
      if (desc == null) {
        break missingId;
      }

      id = R.id.exoplayer_view;
      ExoPlayerView exoplayerView = ViewBindings.findChildViewById(rootView, id);
      if (exoplayerView == null) {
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

      id = R.id.live_end_layout;
      TextView liveEndLayout = ViewBindings.findChildViewById(rootView, id);
      if (liveEndLayout == null) {
        break missingId;
      }

      id = R.id.overlay;
      View overlay = ViewBindings.findChildViewById(rootView, id);
      if (overlay == null) {
        break missingId;
      }

      id = R.id.profile_area;
      LinearLayout profileArea = ViewBindings.findChildViewById(rootView, id);
      if (profileArea == null) {
        break missingId;
      }

      id = R.id.profile_image;
      AsyncImageView profileImage = ViewBindings.findChildViewById(rootView, id);
      if (profileImage == null) {
        break missingId;
      }

      id = R.id.profile_name;
      TextView profileName = ViewBindings.findChildViewById(rootView, id);
      if (profileName == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = R.id.video_container;
      ConstraintLayout videoContainer = ViewBindings.findChildViewById(rootView, id);
      if (videoContainer == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups succeed. The cast assumes the layout's root element
      // is a ConstraintLayout; any other root type throws ClassCastException here.
      return new TvonFeedProfileScheduleHolderItemBinding((ConstraintLayout) rootView, alarmBg,
          alarmImage, counterView, date, desc, exoplayerView, imageview, imageviewContainer,
          liveEndLayout, overlay, profileArea, profileImage, profileName, time, videoContainer);
    }
    // getResourceName turns the int id into a readable name of the form package:id/entry for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    // This exception signals that the layout and these fields disagree, not that a null argument
    // was passed.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
