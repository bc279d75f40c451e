/*
 * Gives typed access to the views of the fragment_shorts_extra layout: a replay control and a
 * toolbar made of exit, mute and float buttons, a title and a mask. inflate builds the tree and
 * calls bind. bind casts the root, then looks up six children in a fixed order and stops at the
 * first one absent. The resulting binding exposes the root twice, once as rootView and once as
 * extraRootView.
 */
package com.veltevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltevik.R;
import com.veltevik.live.widget.ReplayControlView;

public final class FragmentShortsExtraBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * This is the same object as rootView, so changes made through either field affect one view.
   */
  @NonNull
  public final ConstraintLayout extraRootView;

  @NonNull
  public final ReplayControlView playerControlView;

  @NonNull
  public final ImageButton toolbarExit;

  @NonNull
  public final View toolbarMask;

  @NonNull
  public final ImageButton toolbarMuteBtn;

  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public final ImageButton toolbarToFloatBtn;

  public FragmentShortsExtraBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout extraRootView, @NonNull ReplayControlView playerControlView,
      @NonNull ImageButton toolbarExit, @NonNull View toolbarMask,
      @NonNull ImageButton toolbarMuteBtn, @NonNull TextView toolbarTitle,
      @NonNull ImageButton toolbarToFloatBtn) {
    this.rootView = rootView;
    this.extraRootView = extraRootView;
    this.playerControlView = playerControlView;
    this.toolbarExit = toolbarExit;
    this.toolbarMask = toolbarMask;
    this.toolbarMuteBtn = toolbarMuteBtn;
    this.toolbarTitle = toolbarTitle;
    this.toolbarToFloatBtn = toolbarToFloatBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentShortsExtraBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root keeps only the layout params it declares itself and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentShortsExtraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that adding the view is decided below. parent must be non-null
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_shorts_extra, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentShortsExtraBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // The cast runs before any lookup, so a root that is not a ConstraintLayout throws a
      // ClassCastException before any missing child can be reported.
      ConstraintLayout extraRootView = (ConstraintLayout) rootView;
      id = R.id.player_control_view;
      ReplayControlView playerControlView = ViewBindings.findChildViewById(rootView, id);
      // Each check ends the search at the first missing view. If toolbar_exit and toolbar_title
      // are both absent, only toolbar_exit is named, because it is looked up first.
      if (playerControlView == null) {
        break missingId;
      }
      id = R.id.toolbar_exit;
      ImageButton toolbarExit = ViewBindings.findChildViewById(rootView, id);
      if (toolbarExit == null) {
        break missingId;
      }
      id = R.id.toolbar_mask;
      View toolbarMask = ViewBindings.findChildViewById(rootView, id);
      if (toolbarMask == null) {
        break missingId;
      }
      id = R.id.toolbar_mute_btn;
      ImageButton toolbarMuteBtn = ViewBindings.findChildViewById(rootView, id);
      if (toolbarMuteBtn == null) {
        break missingId;
      }
      id = R.id.toolbar_title;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }
      id = R.id.toolbar_to_float_btn;
      ImageButton toolbarToFloatBtn = ViewBindings.findChildViewById(rootView, id);
      if (toolbarToFloatBtn == null) {
        break missingId;
      }

      // The single root is passed for both root parameters, so getRoot() and extraRootView return
      // the same instance.
      return new FragmentShortsExtraBinding(extraRootView, extraRootView,
          playerControlView, toolbarExit, toolbarMask,
          toolbarMuteBtn, toolbarTitle,
          toolbarToFloatBtn);
    }
    // At this point id holds the failed lookup, and its resource name makes the exception message
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
