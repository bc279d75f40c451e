/*
 * Wraps an inflated home_timestore_fragment layout so callers get typed references to its
 * countdown bar, loading progress, recycler view, refresh layout and time navigation views. Both
 * inflate overloads funnel into bind. bind looks each view up by id under the root and builds the
 * binding only when all six are found. The first missing id ends the lookups and is reported by
 * its resource name in a NullPointerException. The countdown bar is exposed as a nested
 * TimeStoreCountdownbarViewBinding rather than a raw view.
 */
package com.veltevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltevik.R;
import com.veltevik.R;
import com.veltevik.home.timestore.view.TimeNavigation;
import com.veltevik.view.loading.TmonLoadingProgress;
import com.veltevik.view.recyclerview.HeteroRecyclerView;
import com.veltevik.view.refresh.TmonRefreshLayout;

/**
 * Every field is final and set once by the constructor, and rootView is the same RelativeLayout
 * that getRoot returns.
 */
public final class HomeTimestoreFragmentBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TimeStoreCountdownbarViewBinding countdownBarView;

  @NonNull
  public final TmonLoadingProgress loadingProgress;

  @NonNull
  public final HeteroRecyclerView recyclerView;

  @NonNull
  public final TmonRefreshLayout refreshLayout;

  @NonNull
  public final TimeNavigation timeNavigation;

  @NonNull
  public final FrameLayout timeNavigationLayout;

  public HomeTimestoreFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull TimeStoreCountdownbarViewBinding countdownBarView,
      @NonNull TmonLoadingProgress loadingProgress, @NonNull HeteroRecyclerView recyclerView,
      @NonNull TmonRefreshLayout refreshLayout, @NonNull TimeNavigation timeNavigation,
      @NonNull FrameLayout timeNavigationLayout) {
    this.rootView = rootView;
    this.countdownBarView = countdownBarView;
    this.loadingProgress = loadingProgress;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.timeNavigation = timeNavigation;
    this.timeNavigationLayout = timeNavigationLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeTimestoreFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeTimestoreFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated with attachToRoot false, so inflate returns the layout's own
    // root rather than the parent. Attaching is then done by addView only when requested, so bind
    // receives the same kind of view in both cases.
    View root = inflater.inflate(R.layout.home_timestore_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeTimestoreFragmentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The labeled block lets any failed lookup jump to the shared error path below, while id still
    // holds the id that failed.
    missingId: {
      id = R.id.countdown_bar_view;
      View countdownBarView = ViewBindings.findChildViewById(rootView, id);
      if (countdownBarView == null) {
        break missingId;
      }
      // The found view is handed to TimeStoreCountdownbarViewBinding.bind, so the countdownBarView
      // field holds that nested binding instead of the view itself.
      TimeStoreCountdownbarViewBinding binding_countdownBarView = TimeStoreCountdownbarViewBinding.bind(countdownBarView);

      id = R.id.loading_progress;
      TmonLoadingProgress loadingProgress = ViewBindings.findChildViewById(rootView, id);
      if (loadingProgress == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      HeteroRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      TmonRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.time_navigation;
      TimeNavigation timeNavigation = ViewBindings.findChildViewById(rootView, id);
      if (timeNavigation == null) {
        break missingId;
      }

      id = R.id.time_navigation_layout;
      FrameLayout timeNavigationLayout = ViewBindings.findChildViewById(rootView, id);
      if (timeNavigationLayout == null) {
        break missingId;
      }

      return new HomeTimestoreFragmentBinding((RelativeLayout) rootView, binding_countdownBarView,
          loadingProgress, recyclerView, refreshLayout, timeNavigation, timeNavigationLayout);
    }
    // Reached only after a break. For example, if the recycler view is absent, id is
    // R.id.recycler_view and the message ends with that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
