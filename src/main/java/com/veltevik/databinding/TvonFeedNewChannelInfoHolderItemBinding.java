/*
 * Binds the tvon_feed_new_channel_info_holder_item layout to typed final fields, so callers reach
 * its five child views without repeated lookups. Callers either go through inflate, which builds
 * the view tree and hands it to bind, or call bind on a tree they already hold. bind finds each
 * child by id beneath the root and throws a NullPointerException naming the first absent id.
 * Otherwise it returns a holder whose root must be a ConstraintLayout.
 */
package com.veltevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltevik.R;
import com.veltevik.live.widget.TvonFeedSubscribeBtnView;
import com.veltevik.view.AsyncImageView;

public final class TvonFeedNewChannelInfoHolderItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AsyncImageView profileImage;

  @NonNull
  public final TextView profileName;

  @NonNull
  public final TvonFeedSubscribeBtnView subscribeBtn;

  @NonNull
  public final CardView tvonFeedChannelInfoArea;

  @NonNull
  public final FrameLayout tvonFeedProfileArea;

  public TvonFeedNewChannelInfoHolderItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AsyncImageView profileImage, @NonNull TextView profileName,
      @NonNull TvonFeedSubscribeBtnView subscribeBtn, @NonNull CardView tvonFeedChannelInfoArea,
      @NonNull FrameLayout tvonFeedProfileArea) {
    this.rootView = rootView;
    this.profileImage = profileImage;
    this.profileName = profileName;
    this.subscribeBtn = subscribeBtn;
    this.tvonFeedChannelInfoArea = tvonFeedChannelInfoArea;
    this.tvonFeedProfileArea = tvonFeedProfileArea;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TvonFeedNewChannelInfoHolderItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TvonFeedNewChannelInfoHolderItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the inflater returns the layout root rather than the parent, and
    // the parent still supplies layout params. Attaching is then done by hand.
    View root = inflater.inflate(R.layout.tvon_feed_new_channel_info_holder_item, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TvonFeedNewChannelInfoHolderItemBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; id keeps the one that was not found.
    int id;
    // Each successful path returns inside this block, so the code after it runs only after a
    // break. Example: with profile_image found and profile_name absent, id holds R.id.profile_name
    // and the last three lookups never run.
    missingId: {
      id = R.id.profile_image;
      // The result type is inferred from this variable, so a view of another class under this id
      // throws ClassCastException at the assignment instead of giving null.
      AsyncImageView profileImage = ViewBindings.findChildViewById(rootView, id);
      if (profileImage == null) {
        break missingId;
      }

      id = R.id.profile_name;
      TextView profileName = ViewBindings.findChildViewById(rootView, id);
      if (profileName == null) {
        break missingId;
      }

      id = R.id.subscribe_btn;
      TvonFeedSubscribeBtnView subscribeBtn = ViewBindings.findChildViewById(rootView, id);
      if (subscribeBtn == null) {
        break missingId;
      }

      id = R.id.tvon_feed_channel_info_area;
      CardView tvonFeedChannelInfoArea = ViewBindings.findChildViewById(rootView, id);
      if (tvonFeedChannelInfoArea == null) {
        break missingId;
      }

      id = R.id.tvon_feed_profile_area;
      FrameLayout tvonFeedProfileArea = ViewBindings.findChildViewById(rootView, id);
      if (tvonFeedProfileArea == null) {
        break missingId;
      }

      // A layout root that is not a ConstraintLayout throws ClassCastException here.
      return new TvonFeedNewChannelInfoHolderItemBinding((ConstraintLayout) rootView, profileImage,
          profileName, subscribeBtn, tvonFeedChannelInfoArea, tvonFeedProfileArea);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
