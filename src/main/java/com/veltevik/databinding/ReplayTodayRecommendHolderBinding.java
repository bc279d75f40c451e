/*
 * Binds the replay_today_recommend_holder layout to ten views: the root and nine children covering
 * the banner space, the content card, pager, image, title, play button and time, the profile view
 * and the section title. Every path goes through bind, directly or after one of the inflate
 * overloads builds the tree. bind looks up the nine children by id in a fixed order and stops at
 * the first one it cannot find, throwing with that id's resource name. When construction goes
 * through bind, all fields are non-null.
 */
package com.veltevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltevik.R;
import com.veltevik.R;
import com.veltevik.live.widget.CenterAlignViewPager;
import com.veltevik.live.widget.ProfileRippleView;

public final class ReplayTodayRecommendHolderBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Space contentBannerSpace;

  @NonNull
  public final CardView contentContainer;

  @NonNull
  public final CenterAlignViewPager contentDealPager;

  @NonNull
  public final ImageView contentImage;

  @NonNull
  public final TextView contentTitle;

  @NonNull
  public final ImageView playBtn;

  @NonNull
  public final TextView playTime;

  @NonNull
  public final ProfileRippleView profileRippleView;

  @NonNull
  public final TextView todayRecommendTitle;

  public ReplayTodayRecommendHolderBinding(@NonNull ConstraintLayout rootView,
      @NonNull Space contentBannerSpace, @NonNull CardView contentContainer,
      @NonNull CenterAlignViewPager contentDealPager, @NonNull ImageView contentImage,
      @NonNull TextView contentTitle, @NonNull ImageView playBtn, @NonNull TextView playTime,
      @NonNull ProfileRippleView profileRippleView, @NonNull TextView todayRecommendTitle) {
    this.rootView = rootView;
    this.contentBannerSpace = contentBannerSpace;
    this.contentContainer = contentContainer;
    this.contentDealPager = contentDealPager;
    this.contentImage = contentImage;
    this.contentTitle = contentTitle;
    this.playBtn = playBtn;
    this.playTime = playTime;
    this.profileRippleView = profileRippleView;
    this.todayRecommendTitle = todayRecommendTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReplayTodayRecommendHolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReplayTodayRecommendHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so that the returned view is the layout root, then attaches manually if
    // asked. Without this, bind would be given the parent.
    View root = inflater.inflate(R.layout.replay_today_recommend_holder, parent, false);
    // attachToParent true needs a non-null parent; otherwise addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReplayTodayRecommendHolderBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Lookups follow the order written below, content_banner_space first and today_recommend_title
    // last. If, for example, play_btn and play_time are both missing, only play_btn is reported.
    missingId: {
      id = R.id.content_banner_space;
      // Even a plain Space is required: its absence aborts binding just as a missing content view
      // would.
      Space contentBannerSpace = ViewBindings.findChildViewById(rootView, id);
      if (contentBannerSpace == null) {
        break missingId;
      }

      id = R.id.content_container;
      CardView contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.content_deal_pager;
      CenterAlignViewPager contentDealPager = ViewBindings.findChildViewById(rootView, id);
      if (contentDealPager == null) {
        break missingId;
      }

      id = R.id.content_image;
      ImageView contentImage = ViewBindings.findChildViewById(rootView, id);
      if (contentImage == null) {
        break missingId;
      }

      id = R.id.content_title;
      TextView contentTitle = ViewBindings.findChildViewById(rootView, id);
      if (contentTitle == null) {
        break missingId;
      }

      id = R.id.play_btn;
      ImageView playBtn = ViewBindings.findChildViewById(rootView, id);
      if (playBtn == null) {
        break missingId;
      }

      id = R.id.play_time;
      TextView playTime = ViewBindings.findChildViewById(rootView, id);
      if (playTime == null) {
        break missingId;
      }

      // findChildViewById searches the root's children and their descendants, so each view,
      // including this one, may sit inside a nested container such as content_container.
      id = R.id.profile_ripple_view;
      ProfileRippleView profileRippleView = ViewBindings.findChildViewById(rootView, id);
      if (profileRippleView == null) {
        break missingId;
      }

      id = R.id.today_recommend_title;
      TextView todayRecommendTitle = ViewBindings.findChildViewById(rootView, id);
      if (todayRecommendTitle == null) {
        break missingId;
      }

      // Built only once all nine lookups have succeeded. The cast still requires a
      // ConstraintLayout root and throws ClassCastException otherwise.
      return new ReplayTodayRecommendHolderBinding((ConstraintLayout) rootView,
          contentBannerSpace, contentContainer, contentDealPager, contentImage, contentTitle,
          playBtn, playTime, profileRippleView, todayRecommendTitle);
    }
    // Reached only by a break, so id is the id of the first view that could not be found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
