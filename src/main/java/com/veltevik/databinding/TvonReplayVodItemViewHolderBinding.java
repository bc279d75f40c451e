/*
 * Binds the tvon_replay_vod_item_view_holder layout: a ConstraintLayout root plus thirteen child
 * views found by id. inflate creates the view tree without attaching it, optionally adds it to the
 * parent, then hands it to bind. bind looks up each child in a fixed order and builds the binding
 * only when every lookup succeeds. The first id that is not found stops the chain and is named in
 * a NullPointerException.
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

public final class TvonReplayVodItemViewHolderBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final AsyncImageView columnImageview;

  @NonNull
  public final AspectRatioFrameLayout columnView;

  @NonNull
  public final TextView desc;

  @NonNull
  public final CardView imageviewContainer;

  @NonNull
  public final ImageView playBtn;

  @NonNull
  public final AsyncImageView profileImage;

  @NonNull
  public final CardView profileImageArea;

  @NonNull
  public final TextView profileName;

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

  /**
   * Stores the views as given, without checks; bind is the path that guarantees each one is
   * non-null.
   */
  public TvonReplayVodItemViewHolderBinding(@NonNull ConstraintLayout rootView,
      @NonNull AsyncImageView columnImageview, @NonNull AspectRatioFrameLayout columnView,
      @NonNull TextView desc, @NonNull CardView imageviewContainer, @NonNull ImageView playBtn,
      @NonNull AsyncImageView profileImage, @NonNull CardView profileImageArea,
      @NonNull TextView profileName, @NonNull AsyncImageView rowImageview,
      @NonNull AspectRatioFrameLayout rowView, @NonNull LinearLayout timerContainer,
      @NonNull TextView timerText, @NonNull ConstraintLayout videoContainer) {
    this.root = rootView;
    this.columnImageview = columnImageview;
    this.columnView = columnView;
    this.desc = desc;
    this.imageviewContainer = imageviewContainer;
    this.playBtn = playBtn;
    this.profileImage = profileImage;
    this.profileImageArea = profileImageArea;
    this.profileName = profileName;
    this.rowImageview = rowImageview;
    this.rowView = rowView;
    this.timerContainer = timerContainer;
    this.timerText = timerText;
    this.videoContainer = videoContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static TvonReplayVodItemViewHolderBinding inflate(@NonNull LayoutInflater inflater) {
    // The single-argument form inflates with no parent, so the root gets no layout params from a
    // container and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TvonReplayVodItemViewHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is passed as false here and applied separately through addView, so the
    // layout's own root is always what reaches bind, never the parent; with attachToParent true,
    // parent must not be null or addView throws.
    View root = inflater.inflate(R.layout.tvon_replay_vod_item_view_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TvonReplayVodItemViewHolderBinding bind(@NonNull View rootView) {
    // Tracks the id of the view being looked up, for the error message
    int id;
    // The labelled block lets any failed lookup jump past the constructor call with a single
    // break, and id still holds the last id assigned, which is the one that was not found. For
    // example, if desc is absent, id equals R.id.desc when control leaves the block.
    missingId: {
      id = R.id.column_imageview;
      // Each lookup assigns id first, so when findChildViewById returns null, the id of that very
      // view is the one the error reports.
      AsyncImageView columnImageview = ViewBindings.findChildViewById(rootView, id);
      if (columnImageview == null) {
        break missingId;
      }

      id = R.id.column_view;
      AspectRatioFrameLayout columnView = ViewBindings.findChildViewById(rootView, id);
      if (columnView == null) {
        break missingId;
      }

      id = R.id.desc;
      TextView desc = ViewBindings.findChildViewById(rootView, id);
      if (desc == null) {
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

      id = R.id.profile_image_area;
      CardView profileImageArea = ViewBindings.findChildViewById(rootView, id);
      if (profileImageArea == null) {
        break missingId;
      }

      id = R.id.profile_name;
      TextView profileName = ViewBindings.findChildViewById(rootView, id);
      if (profileName == null) {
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

      id = R.id.video_container;
      ConstraintLayout videoContainer = ViewBindings.findChildViewById(rootView, id);
      if (videoContainer == null) {
        break missingId;
      }

      // Reached only after all thirteen lookups return non-null; rootView is cast to
      // ConstraintLayout, so a root of another type throws ClassCastException here.
      return new TvonReplayVodItemViewHolderBinding((ConstraintLayout) rootView, columnImageview,
          columnView, desc, imageviewContainer, playBtn, profileImage, profileImageArea,
          profileName, rowImageview, rowView, timerContainer, timerText, videoContainer);
    }
    // Runs only after a break out of the block; getResourceName turns the failing numeric id into
    // its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
