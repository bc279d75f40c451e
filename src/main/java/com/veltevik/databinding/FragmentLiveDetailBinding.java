/*
 * Binds the fragment_live_detail layout, whose root must be a ConstraintLayout, to five typed
 * child references. inflate produces the tree and passes its root to bind. bind checks the
 * children in a fixed order and constructs the binding only when all are found; otherwise it
 * throws a NullPointerException naming the first missing id.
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
import com.veltevik.live.widget.recyclerview.ScrollByCallbackRecyclerView;
import com.veltevik.view.loading.TmonLoadingProgress;
import com.veltevik.view.refresh.TmonRefreshLayout;

public final class FragmentLiveDetailBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TmonLoadingProgress loadingProgress;

  @NonNull
  public final ScrollByCallbackRecyclerView recyclerView;

  @NonNull
  public final TmonRefreshLayout swipeRefreshWidget;

  @NonNull
  public final FrameLayout swipeRefreshWidgetContainer;

  /**
   * Declared as a plain View, so the lookup accepts any view type with this id, and its assignment
   * cannot fail a cast.
   */
  @NonNull
  public final View topShadowView;

  public FragmentLiveDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull TmonLoadingProgress loadingProgress,
      @NonNull ScrollByCallbackRecyclerView recyclerView,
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
  public static FragmentLiveDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLiveDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Same inflation contract as the chat binding: attachToRoot is always false, parent only
    // supplies LayoutParams, and attaching with a null parent throws at addView.
    View root = inflater.inflate(R.layout.fragment_live_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLiveDetailBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // With five lookups in order, a tree missing both recycler_view and top_shadow_view breaks at
    // recycler_view and reports only that id.
    missingId: {
      id = R.id.loading_progress;
      TmonLoadingProgress loadingProgress = ViewBindings.findChildViewById(rootView, id);
      if (loadingProgress == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      ScrollByCallbackRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.swipe_refresh_widget;
      TmonRefreshLayout swipeRefreshWidget = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshWidget == null) {
        break missingId;
      }

      id = R.id.swipe_refresh_widget_container;
      FrameLayout swipeRefreshWidgetContainer = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshWidgetContainer == null) {
        break missingId;
      }

      id = R.id.top_shadow_view;
      View topShadowView = ViewBindings.findChildViewById(rootView, id);
      if (topShadowView == null) {
        break missingId;
      }

      // The root is cast only here, after all five lookups. A root that is not a ConstraintLayout
      // but has every child present throws ClassCastException instead of the missing-id error.
      return new FragmentLiveDetailBinding((ConstraintLayout) rootView, loadingProgress,
          recyclerView, swipeRefreshWidget, swipeRefreshWidgetContainer, topShadowView);
    }
    // Reached only by a break; the id left over from the failed lookup is turned into its full
    // resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
