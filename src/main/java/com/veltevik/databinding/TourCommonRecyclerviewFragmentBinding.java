/*
 * Binds the tour_common_recyclerview_fragment layout, whose root is a RelativeLayout, and exposes
 * six looked-up children plus the root under two names. bind checks emptyLoading,
 * emptyLoadingLayer, errorView, moveTopBtn, recyclerView and refreshLayout in that order, stopping
 * at the first one missing, and only then casts the root. The constructor stores whatever it is
 * given, so code building a holder directly must supply every view itself.
 */
package com.veltevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltevik.R;
import com.veltevik.view.loading.TmonLoadingProgress;
import com.veltevik.view.recyclerview.HeteroRecyclerView;
import com.veltevik.view.refresh.TmonRefreshLayout;

public final class TourCommonRecyclerviewFragmentBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TmonLoadingProgress emptyLoading;

  @NonNull
  public final FrameLayout emptyLoadingLayer;

  @NonNull
  public final FrameLayout errorView;

  @NonNull
  public final ImageButton moveTopBtn;

  @NonNull
  public final HeteroRecyclerView recyclerView;

  @NonNull
  public final TmonRefreshLayout refreshLayout;

  @NonNull
  public final RelativeLayout rootLayout;

  public TourCommonRecyclerviewFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull TmonLoadingProgress emptyLoading, @NonNull FrameLayout emptyLoadingLayer,
      @NonNull FrameLayout errorView, @NonNull ImageButton moveTopBtn,
      @NonNull HeteroRecyclerView recyclerView, @NonNull TmonRefreshLayout refreshLayout,
      @NonNull RelativeLayout rootLayout) {
    this.rootView = rootView;
    this.emptyLoading = emptyLoading;
    this.emptyLoadingLayer = emptyLoadingLayer;
    this.errorView = errorView;
    this.moveTopBtn = moveTopBtn;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TourCommonRecyclerviewFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TourCommonRecyclerviewFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but attach false lets the root take layout params from the parent
    // while the method still gets the layout root back to bind.
    View root = inflater.inflate(R.layout.tour_common_recyclerview_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TourCommonRecyclerviewFragmentBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Lookups run in declaration order, so with both error_view and refresh_layout absent the
    // exception names error_view only, since the block is left at the first miss.
    missingId: {
      id = R.id.empty_loading;
      TmonLoadingProgress emptyLoading = ViewBindings.findChildViewById(rootView, id);
      if (emptyLoading == null) {
        break missingId;
      }

      id = R.id.empty_loading_layer;
      FrameLayout emptyLoadingLayer = ViewBindings.findChildViewById(rootView, id);
      if (emptyLoadingLayer == null) {
        break missingId;
      }

      id = R.id.error_view;
      FrameLayout errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }

      id = R.id.move_top_btn;
      ImageButton moveTopBtn = ViewBindings.findChildViewById(rootView, id);
      if (moveTopBtn == null) {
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

      // The root carries no looked-up id: it is reused as rootLayout, so both fields hold the same
      // RelativeLayout, and the cast throws ClassCastException for any other root type.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      return new TourCommonRecyclerviewFragmentBinding((RelativeLayout) rootView, emptyLoading,
          emptyLoadingLayer, errorView, moveTopBtn, recyclerView, refreshLayout, rootLayout);
    }
    // Reached only through a break; id then holds the id of the first missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
