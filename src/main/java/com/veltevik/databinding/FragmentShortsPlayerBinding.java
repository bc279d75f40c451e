/*
 * Binds the fragment_shorts_player layout: a TextureView for playback, a screenshot image, a
 * background image with a dim overlay, a deal pager inside a container, and a profile ripple view.
 * inflate creates the tree and hands it to bind. bind resolves seven children by id in declaration
 * order and fails on the first one missing. The root is stored both as rootView and as playerRoot.
 */
package com.veltevik.databinding;

import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltevik.R;
import com.veltevik.live.widget.CenterAlignViewPager;
import com.veltevik.live.widget.ProfileRippleView;

public final class FragmentShortsPlayerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View backgroundPlayerDim;

  @NonNull
  public final ImageView backgroundPlayerView;

  @NonNull
  public final ConstraintLayout dealContainer;

  @NonNull
  public final CenterAlignViewPager dealViewPager;

  /**
   * This is the same instance as rootView, because bind passes the root for both arguments.
   */
  @NonNull
  public final ConstraintLayout playerRoot;

  @NonNull
  public final ImageView playerScreenshotView;

  @NonNull
  public final TextureView playerView;

  @NonNull
  public final ProfileRippleView profileRippleView;

  public FragmentShortsPlayerBinding(@NonNull ConstraintLayout rootView,
      @NonNull View backgroundPlayerDim, @NonNull ImageView backgroundPlayerView,
      @NonNull ConstraintLayout dealContainer, @NonNull CenterAlignViewPager dealViewPager,
      @NonNull ConstraintLayout playerRoot, @NonNull ImageView playerScreenshotView,
      @NonNull TextureView playerView, @NonNull ProfileRippleView profileRippleView) {
    this.rootView = rootView;
    this.backgroundPlayerDim = backgroundPlayerDim;
    this.backgroundPlayerView = backgroundPlayerView;
    this.dealContainer = dealContainer;
    this.dealViewPager = dealViewPager;
    this.playerRoot = playerRoot;
    this.playerScreenshotView = playerScreenshotView;
    this.playerView = playerView;
    this.profileRippleView = profileRippleView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentShortsPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form: there is no parent, so there are no parent-derived layout params and no
    // attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentShortsPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only informs layout params here. Attaching is done separately below and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_shorts_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentShortsPlayerBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Any failed lookup breaks out of this block to the throw at its end, so the return inside
    // runs only when all seven views are found.
    missingId: {
      View backgroundPlayerDim;
      ImageView backgroundPlayerView;
      ConstraintLayout dealContainer;
      CenterAlignViewPager dealViewPager;
      ImageView playerScreenshotView;
      TextureView playerView;
      ProfileRippleView profileRippleView;
      id = R.id.background_player_dim;
      backgroundPlayerDim = ViewBindings.findChildViewById(rootView, id);
      if (backgroundPlayerDim == null) {
        break missingId;
      }
      id = R.id.background_player_view;
      backgroundPlayerView = ViewBindings.findChildViewById(rootView, id);
      if (backgroundPlayerView == null) {
        break missingId;
      }
      id = R.id.deal_container;
      // findChildViewById is generic, so the result is cast to the variable's type on assignment.
      // If a view of another class carries deal_container, a ClassCastException results instead of
      // the missing-view exception.
      dealContainer = ViewBindings.findChildViewById(rootView, id);
      if (dealContainer == null) {
        break missingId;
      }
      id = R.id.deal_view_pager;
      dealViewPager = ViewBindings.findChildViewById(rootView, id);
      if (dealViewPager == null) {
        break missingId;
      }
      // The root is cast only after the four lookups above, so those missing ids are reported
      // before a wrong root type is.
      ConstraintLayout playerRoot = (ConstraintLayout) rootView;
      id = R.id.player_screenshot_view;
      playerScreenshotView = ViewBindings.findChildViewById(rootView, id);
      if (playerScreenshotView == null) {
        break missingId;
      }
      id = R.id.player_view;
      // playerView must be a TextureView. A different view class under player_view fails the
      // implicit cast on this assignment.
      playerView = ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }
      id = R.id.profile_ripple_view;
      profileRippleView = ViewBindings.findChildViewById(rootView, id);
      if (profileRippleView == null) {
        break missingId;
      }

      // playerRoot fills the first and the sixth parameters, so rootView and playerRoot are the
      // same layout.
      return new FragmentShortsPlayerBinding(playerRoot, backgroundPlayerDim,
          backgroundPlayerView, dealContainer,
          dealViewPager, playerRoot, playerScreenshotView,
          playerView, profileRippleView);
    }
    // Example: if profile_ripple_view is the only missing id, every earlier check passes, and the
    // message names the entry profile_ripple_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
