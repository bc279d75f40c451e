/*
 * Holds typed references to the views of the fragment_shorts layout, so callers reach them without
 * repeating lookups. inflate builds the view tree and passes its root to bind. bind finds each
 * required child by id and throws a NullPointerException naming the first one it cannot find.
 * Otherwise it returns a binding whose final fields keep those views.
 */
package com.veltevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.veltevik.R;
import com.veltevik.live.widget.RewindView;
import com.veltevik.live.widget.exoplayer.ExoLoadingProgress;

public final class FragmentShortsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View dim;

  @NonNull
  public final ExoLoadingProgress liveLoadingProgress;

  /**
   * This is the same ConstraintLayout object as rootView, because bind passes the root to both
   * parameters.
   */
  @NonNull
  public final ConstraintLayout livePlayerRoot;

  @NonNull
  public final RewindView rewindView;

  @NonNull
  public final ViewPager2 videoScroller;

  public FragmentShortsBinding(@NonNull ConstraintLayout rootView, @NonNull View dim,
      @NonNull ExoLoadingProgress liveLoadingProgress, @NonNull ConstraintLayout livePlayerRoot,
      @NonNull RewindView rewindView, @NonNull ViewPager2 videoScroller) {
    this.rootView = rootView;
    this.dim = dim;
    this.liveLoadingProgress = liveLoadingProgress;
    this.livePlayerRoot = livePlayerRoot;
    this.rewindView = rewindView;
    this.videoScroller = videoScroller;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentShortsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and is attached
    // nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentShortsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater derive layout params from parent
    // without adding the view. The optional add happens next, so parent must be non-null whenever
    // attachToParent is true, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_shorts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentShortsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A break from this labelled block skips the return and falls through to the throw, with id
    // still holding the lookup that failed.
    missingId: {
      View dim;
      ExoLoadingProgress liveLoadingProgress;
      RewindView rewindView;
      ViewPager2 videoScroller;
      id = R.id.dim;
      dim = ViewBindings.findChildViewById(rootView, id);
      if (dim == null) {
        break missingId;
      }
      id = R.id.live_loading_progress;
      liveLoadingProgress = ViewBindings.findChildViewById(rootView, id);
      if (liveLoadingProgress == null) {
        break missingId;
      }
      // The cast comes after the first two lookups. A missing dim or live_loading_progress is
      // therefore reported before a root of the wrong type raises a ClassCastException.
      ConstraintLayout livePlayerRoot = (ConstraintLayout) rootView;
      id = R.id.rewind_view;
      rewindView = ViewBindings.findChildViewById(rootView, id);
      if (rewindView == null) {
        break missingId;
      }
      id = R.id.video_scroller;
      videoScroller = ViewBindings.findChildViewById(rootView, id);
      if (videoScroller == null) {
        break missingId;
      }

      return new FragmentShortsBinding(livePlayerRoot, dim,
          liveLoadingProgress, livePlayerRoot, rewindView,
          videoScroller);
    }
    // getResourceName returns the package:type/entry form, so a missing dim yields a message
    // ending in ":id/dim".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
