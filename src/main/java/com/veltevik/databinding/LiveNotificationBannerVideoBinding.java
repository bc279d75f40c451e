/*
 * Binds the views of the live_notification_banner_video layout, which is inflated directly into a
 * parent the caller supplies. inflate attaches the layout's content to that parent and hands the
 * parent to bind, so the parent, not a fresh view, becomes rootView. bind resolves nine required
 * descendants, including a player view and a tooltip view, in a fixed order. The first one that is
 * absent ends the lookups with an exception naming its id.
 */
package com.veltevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltevik.R;
import com.veltevik.live.widget.TooltipView;
import com.veltevik.live.widget.exoplayer.ExoPlayerView;

public final class LiveNotificationBannerVideoBinding implements ViewBinding {
  /**
   * Set to the view passed to bind; when created through inflate this is the parent the layout was
   * inflated into.
   */
  @NonNull
  public final View rootView;

  @NonNull
  public final CardView bannerContainer;

  @NonNull
  public final ExoPlayerView bannerPlayerView;

  @NonNull
  public final TextView descTxt;

  @NonNull
  public final TextView liveLabel;

  @NonNull
  public final ImageView profileImg;

  @NonNull
  public final TooltipView tipContainer;

  @NonNull
  public final TextView titleTxt;

  @NonNull
  public final CardView videoContainer;

  @NonNull
  public final View videoShadow;

  public LiveNotificationBannerVideoBinding(@NonNull View rootView,
      @NonNull CardView bannerContainer, @NonNull ExoPlayerView bannerPlayerView,
      @NonNull TextView descTxt, @NonNull TextView liveLabel, @NonNull ImageView profileImg,
      @NonNull TooltipView tipContainer, @NonNull TextView titleTxt,
      @NonNull CardView videoContainer, @NonNull View videoShadow) {
    this.rootView = rootView;
    this.bannerContainer = bannerContainer;
    this.bannerPlayerView = bannerPlayerView;
    this.descTxt = descTxt;
    this.liveLabel = liveLabel;
    this.profileImg = profileImg;
    this.tipContainer = tipContainer;
    this.titleTxt = titleTxt;
    this.videoContainer = videoContainer;
    this.videoShadow = videoShadow;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveNotificationBannerVideoBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Run-time check, since @NonNull alone does not stop a null parent from arriving here.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaches the inflated content to parent; bind then searches parent, so the two calls must
    // stay in this order.
    inflater.inflate(R.layout.live_notification_banner_video, parent);
    return bind(parent);
  }

  @NonNull
  public static LiveNotificationBannerVideoBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before every lookup so that, on a break, it still holds the id that failed; a
    // missing tip_container, for example, is reported after five successful lookups, and the last
    // three lookups are skipped.
    missingId: {
      id = R.id.banner_container;
      CardView bannerContainer = ViewBindings.findChildViewById(rootView, id);
      if (bannerContainer == null) {
        break missingId;
      }

      id = R.id.banner_player_view;
      ExoPlayerView bannerPlayerView = ViewBindings.findChildViewById(rootView, id);
      if (bannerPlayerView == null) {
        break missingId;
      }

      id = R.id.desc_txt;
      TextView descTxt = ViewBindings.findChildViewById(rootView, id);
      if (descTxt == null) {
        break missingId;
      }

      id = R.id.live_label;
      TextView liveLabel = ViewBindings.findChildViewById(rootView, id);
      if (liveLabel == null) {
        break missingId;
      }

      id = R.id.profile_img;
      ImageView profileImg = ViewBindings.findChildViewById(rootView, id);
      if (profileImg == null) {
        break missingId;
      }

      id = R.id.tip_container;
      TooltipView tipContainer = ViewBindings.findChildViewById(rootView, id);
      if (tipContainer == null) {
        break missingId;
      }

      id = R.id.title_txt;
      TextView titleTxt = ViewBindings.findChildViewById(rootView, id);
      if (titleTxt == null) {
        break missingId;
      }

      id = R.id.video_container;
      CardView videoContainer = ViewBindings.findChildViewById(rootView, id);
      if (videoContainer == null) {
        break missingId;
      }

      id = R.id.video_shadow;
      View videoShadow = ViewBindings.findChildViewById(rootView, id);
      if (videoShadow == null) {
        break missingId;
      }

      // Reached only when all nine lookups returned a view, so every @NonNull field receives a
      // non-null value.
      return new LiveNotificationBannerVideoBinding(rootView, bannerContainer, bannerPlayerView,
          descTxt, liveLabel, profileImg, tipContainer, titleTxt, videoContainer, videoShadow);
    }
    // getResourceName maps the failed id to its resource name for the message; an id unknown to
    // these resources makes that call throw instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
