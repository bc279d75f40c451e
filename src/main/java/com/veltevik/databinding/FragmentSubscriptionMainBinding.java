/*
 * Gives typed access to the fragment_subscription_main layout: a loading progress view, a recycler
 * view, a swipe-refresh widget with its container, and a top shadow view. inflate creates the tree
 * and passes it to bind. bind finds the five children by id in declaration order and throws a
 * NullPointerException naming the first one missing. It then builds the binding with the root cast
 * to ConstraintLayout.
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
import com.veltevik.view.loading.TmonLoadingProgress;
import com.veltevik.view.recyclerview.HeteroRecyclerView;
import com.veltevik.view.refresh.TmonRefreshLayout;

public final class FragmentSubscriptionMainBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TmonLoadingProgress loadingProgress;

  @NonNull
  public final HeteroRecyclerView recyclerView;

  /**
   * swipeRefreshWidget and swipeRefreshWidgetContainer are found independently from the root, so
   * the binding does not require one to contain the other.
   */
  @NonNull
  public final TmonRefreshLayout swipeRefreshWidget;

  @NonNull
  public final FrameLayout swipeRefreshWidgetContainer;

  @NonNull
  public final View topShadowView;

  public FragmentSubscriptionMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull TmonLoadingProgress loadingProgress, @NonNull HeteroRecyclerView recyclerView,
      @NonNull TmonRefreshLayout swipeRefreshWidget,
      @NonNull FrameLayout swipeRefreshWidgetContainer, @NonNull View topShadowView) {
    this.rootView = rootView;
    this.loadingProgress = loadingProgress;
    this.recyclerView = recyclerView;
    this.swipeRefreshWidget = swipeRefreshWidget;
    this.swipeRefreshWidgetContainer = swipeRefreshWidgetContainer;
    this.topShadowView = topShadowView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSubscriptionMainBinding inflate(@NonNull LayoutInflater inflater) {
    // This form attaches nothing and gives the root no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSubscriptionMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the explicit addView below, which needs parent to be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_subscription_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSubscriptionMainBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Leaving this block by break skips the return, and the code after the block turns the last id
    // into an error.
    missingId: {
      TmonLoadingProgress loadingProgress;
      HeteroRecyclerView recyclerView;
      TmonRefreshLayout swipeRefreshWidget;
      FrameLayout swipeRefreshWidgetContainer;
      View topShadowView;
      id = R.id.loading_progress;
      loadingProgress = ViewBindings.findChildViewById(rootView, id);
      if (loadingProgress == null) {
        break missingId;
      }
      id = R.id.recycler_view;
      recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }
      id = R.id.swipe_refresh_widget;
      // The search reaches every depth below the root, so the widget is found even if it sits
      // inside swipe_refresh_widget_container.
      swipeRefreshWidget = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshWidget == null) {
        break missingId;
      }
      id = R.id.swipe_refresh_widget_container;
      // Lookups run in a fixed order. With both the container and top_shadow_view missing, the
      // container is named because it is checked first.
      swipeRefreshWidgetContainer = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshWidgetContainer == null) {
        break missingId;
      }
      id = R.id.top_shadow_view;
      topShadowView = ViewBindings.findChildViewById(rootView, id);
      if (topShadowView == null) {
        break missingId;
      }

      // The root cast happens only after every child is found, so a non-ConstraintLayout root
      // fails with a ClassCastException rather than the missing-view error.
      return new FragmentSubscriptionMainBinding((ConstraintLayout) rootView,
          loadingProgress, recyclerView,
          swipeRefreshWidget,
          swipeRefreshWidgetContainer, topShadowView);
    }
    // getResourceName turns the numeric id into its package:type/entry name. A missing
    // top_shadow_view therefore reads as an entry named top_shadow_view of type id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
