/*
 * Gives typed access to the views of the activity_live_player layout, whose root is a
 * ConstraintLayout. inflate builds the tree and hands the root to bind. bind finds five children
 * by id, throws naming the first one that is absent, and otherwise constructs the binding. The
 * root is stored twice, as rootView and as videoPlayerConstraintLayout, so both fields refer to
 * one view.
 */
package com.veltevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltevik.R;
import com.veltevik.R;
import com.veltevik.view.ErrorView;

public final class ActivityLivePlayerBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  @NonNull
  public final ErrorView liveErrorView;

  @NonNull
  public final FrameLayout liveExtraContainer;

  @NonNull
  public final FrameLayout livePagerContainer;

  @NonNull
  public final FrameLayout liveVideoContainer;

  @NonNull
  public final FrameLayout touchBlockLayout;

  @NonNull
  public final ConstraintLayout videoPlayerConstraintLayout;

  /**
   * Stores the references as given; nothing here checks them for null or for matching the layout.
   */
  public ActivityLivePlayerBinding(ConstraintLayout rootView, ErrorView liveErrorView,
                                   FrameLayout liveExtraContainer, FrameLayout livePagerContainer,
                                   FrameLayout liveVideoContainer, FrameLayout touchBlockLayout,
                                   ConstraintLayout videoPlayerConstraintLayout) {
    this.rootView = rootView;
    this.liveErrorView = liveErrorView;
    this.liveExtraContainer = liveExtraContainer;
    this.livePagerContainer = livePagerContainer;
    this.liveVideoContainer = liveVideoContainer;
    this.touchBlockLayout = touchBlockLayout;
    this.videoPlayerConstraintLayout = videoPlayerConstraintLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLivePlayerBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLivePlayerBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while attaching later lets the root get layout params for that parent
    // either way. With attachToParent true, parent must not be null.
    View root = inflater.inflate(R.layout.activity_live_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLivePlayerBinding bind(@NonNull View rootView) {
    // id is set before each lookup so the error names the missing view.
    int id;
    // Lookups run in field order and the first null breaks to the throw, so at most one absent id
    // is reported per call.
    missingId: {
      id = R.id.live_error_view;
      ErrorView liveErrorView = ViewBindings.findChildViewById(rootView, id);
      if (liveErrorView == null) {
        break missingId;
      }

      id = R.id.live_extra_container;
      FrameLayout liveExtraContainer = ViewBindings.findChildViewById(rootView, id);
      if (liveExtraContainer == null) {
        break missingId;
      }

      id = R.id.live_pager_container;
      FrameLayout livePagerContainer = ViewBindings.findChildViewById(rootView, id);
      if (livePagerContainer == null) {
        break missingId;
      }

      id = R.id.live_video_container;
      FrameLayout liveVideoContainer = ViewBindings.findChildViewById(rootView, id);
      if (liveVideoContainer == null) {
        break missingId;
      }

      id = R.id.touch_block_layout;
      FrameLayout touchBlockLayout = ViewBindings.findChildViewById(rootView, id);
      if (touchBlockLayout == null) {
        break missingId;
      }

      // This is the root itself, cast rather than looked up. If it is not a ConstraintLayout, this
      // throws ClassCastException after all five lookups have succeeded.
      ConstraintLayout videoPlayerConstraintLayout = (ConstraintLayout) rootView;

      return new ActivityLivePlayerBinding((ConstraintLayout) rootView, liveErrorView,
          liveExtraContainer, livePagerContainer, liveVideoContainer, touchBlockLayout,
          videoPlayerConstraintLayout);
    }
    // Turns the numeric id into its package:type/entry name, so an absent touch_block_layout ends
    // the message in id/touch_block_layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
