/*
 * Binds the tvon_channel_holder_item layout. A ConstraintLayout root holds a follower count text,
 * an AsyncImageView profile image, a profile name, a subscribe button view and two CardView areas.
 * inflate passes the inflated root to bind. bind looks up the six children in a fixed order and
 * throws on the first one that is absent, so a built binding never carries a missing view.
 */
package com.veltevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public final class TvonChannelHolderItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView followerNum;

  @NonNull
  public final AsyncImageView profileImage;

  @NonNull
  public final TextView profileName;

  @NonNull
  public final TvonFeedSubscribeBtnView subscribeBtn;

  @NonNull
  public final CardView tvonFeedChannelInfoArea;

  @NonNull
  public final CardView tvonFeedProfileArea;

  public TvonChannelHolderItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView followerNum, @NonNull AsyncImageView profileImage,
      @NonNull TextView profileName, @NonNull TvonFeedSubscribeBtnView subscribeBtn,
      @NonNull CardView tvonFeedChannelInfoArea, @NonNull CardView tvonFeedProfileArea) {
    this.rootView = rootView;
    this.followerNum = followerNum;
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
  public static TvonChannelHolderItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the item detached and without layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TvonChannelHolderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the inflated ConstraintLayout is returned rather than parent. Adding it
    // happens below and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.tvon_channel_holder_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TvonChannelHolderItemBinding bind(@NonNull View rootView) {
    // The id of the first missing child is reported in the exception below.
    int id;
    // A break skips the constructor call and leaves id naming the first child in lookup order that
    // was not found.
    missingId: {
      id = R.id.follower_num;
      TextView followerNum = ViewBindings.findChildViewById(rootView, id);
      if (followerNum == null) {
        break missingId;
      }

      id = R.id.profile_image;
      // findChildViewById is generic, so a view with this id that is not an AsyncImageView throws
      // ClassCastException on this assignment instead of reaching the missing-id path.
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

      // The two CardView areas are distinct ids; each is checked on its own, so either one missing
      // stops the bind.
      id = R.id.tvon_feed_channel_info_area;
      CardView tvonFeedChannelInfoArea = ViewBindings.findChildViewById(rootView, id);
      if (tvonFeedChannelInfoArea == null) {
        break missingId;
      }

      id = R.id.tvon_feed_profile_area;
      CardView tvonFeedProfileArea = ViewBindings.findChildViewById(rootView, id);
      if (tvonFeedProfileArea == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a ConstraintLayout.
      return new TvonChannelHolderItemBinding((ConstraintLayout) rootView, followerNum,
          profileImage, profileName, subscribeBtn, tvonFeedChannelInfoArea, tvonFeedProfileArea);
    }
    // If both profile_name and subscribe_btn are absent, the break happens at profile_name, so
    // only id/profile_name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
