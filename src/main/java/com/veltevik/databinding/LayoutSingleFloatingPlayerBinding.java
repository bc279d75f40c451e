/*
 * Binds the floating player layout to typed fields. inflate builds the view tree from the layout
 * resource and passes its root to bind. bind looks up seven required children by id in a fixed
 * order and stores them in final fields of a new instance, with the root cast to FrameLayout. If
 * any child is absent, bind stops at the first one and throws a NullPointerException naming that
 * id, so a binding returned from bind holds no null views.
 */
package com.veltevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltevik.R;
import com.veltevik.live.widget.exoplayer.ExoPlayerView;

public final class LayoutSingleFloatingPlayerBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final View dimView;

  @NonNull
  public final ExoPlayerView exoplayerView;

  @NonNull
  public final TextView floatingLabelView;

  @NonNull
  public final CardView floatingPlayerCard;

  @NonNull
  public final ImageButton floatingRetry;

  @NonNull
  public final FrameLayout floatingTimerBg;

  @NonNull
  public final TextView floatingTimerView;

  /**
   * Stores each reference as given without checking it, so only bind guarantees that all eight are
   * present.
   */
  public LayoutSingleFloatingPlayerBinding(@NonNull FrameLayout rootView, @NonNull View dimView,
      @NonNull ExoPlayerView exoplayerView, @NonNull TextView floatingLabelView,
      @NonNull CardView floatingPlayerCard, @NonNull ImageButton floatingRetry,
      @NonNull FrameLayout floatingTimerBg, @NonNull TextView floatingTimerView) {
    this.rootView = rootView;
    this.dimView = dimView;
    this.exoplayerView = exoplayerView;
    this.floatingLabelView = floatingLabelView;
    this.floatingPlayerCard = floatingPlayerCard;
    this.floatingRetry = floatingRetry;
    this.floatingTimerBg = floatingTimerBg;
    this.floatingTimerView = floatingTimerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSingleFloatingPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because the view is attached afterwards
   * with parent.addView.
   */
  @NonNull
  public static LayoutSingleFloatingPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so LayoutInflater returns the layout's own root, which bind needs,
    // while still creating layout params from parent when one is given.
    View root = inflater.inflate(R.layout.layout_single_floating_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a FrameLayout that contains all seven ids; otherwise the cast throws
   * ClassCastException or a missing id throws NullPointerException.
   */
  @NonNull
  public static LayoutSingleFloatingPlayerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // The ids are checked in this order, so a layout that lacks both exoplayer_view and
      // floating_retry reports exoplayer_view.
      id = R.id.dim_view;
      View dimView = ViewBindings.findChildViewById(rootView, id);
      if (dimView == null) {
        break missingId;
      }

      id = R.id.exoplayer_view;
      ExoPlayerView exoplayerView = ViewBindings.findChildViewById(rootView, id);
      if (exoplayerView == null) {
        break missingId;
      }

      id = R.id.floating_label_view;
      TextView floatingLabelView = ViewBindings.findChildViewById(rootView, id);
      if (floatingLabelView == null) {
        break missingId;
      }

      id = R.id.floating_player_card;
      CardView floatingPlayerCard = ViewBindings.findChildViewById(rootView, id);
      if (floatingPlayerCard == null) {
        break missingId;
      }

      id = R.id.floating_retry;
      ImageButton floatingRetry = ViewBindings.findChildViewById(rootView, id);
      if (floatingRetry == null) {
        break missingId;
      }

      id = R.id.floating_timer_bg;
      FrameLayout floatingTimerBg = ViewBindings.findChildViewById(rootView, id);
      if (floatingTimerBg == null) {
        break missingId;
      }

      id = R.id.floating_timer_view;
      TextView floatingTimerView = ViewBindings.findChildViewById(rootView, id);
      if (floatingTimerView == null) {
        break missingId;
      }

      return new LayoutSingleFloatingPlayerBinding((FrameLayout) rootView, dimView, exoplayerView,
          floatingLabelView, floatingPlayerCard, floatingRetry, floatingTimerBg, floatingTimerView);
    }
    // id still holds the lookup that failed, and getResourceName turns it into package:type/entry
    // form, ending in id/dim_view when dim_view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
