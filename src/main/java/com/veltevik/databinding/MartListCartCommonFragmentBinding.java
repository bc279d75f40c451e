/*
 * Holds typed references to the views of the mart_list_cart_common_fragment layout: a loading
 * indicator with its overlay frame, a list, a refresh container and the root. Either inflate
 * overload creates the layout and hands its root to bind. Bind looks up each required child by id
 * and builds the holder. Callers then read the public final fields or call getRoot.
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
import com.veltevik.view.loading.TmonLoadingProgress;
import com.veltevik.view.recyclerview.HeteroRecyclerView;
import com.veltevik.view.refresh.TmonRefreshLayout;

public final class MartListCartCommonFragmentBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TmonLoadingProgress emptyLoading;

  @NonNull
  public final FrameLayout emptyLoadingLayer;

  @NonNull
  public final HeteroRecyclerView recyclerView;

  @NonNull
  public final TmonRefreshLayout refreshLayout;

  /**
   * This is the same object as rootView, because bind sets both from one cast of the root, so
   * changing either field's view changes the other.
   */
  @NonNull
  public final RelativeLayout rootLayout;

  public MartListCartCommonFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull TmonLoadingProgress emptyLoading, @NonNull FrameLayout emptyLoadingLayer,
      @NonNull HeteroRecyclerView recyclerView, @NonNull TmonRefreshLayout refreshLayout,
      @NonNull RelativeLayout rootLayout) {
    this.rootView = rootView;
    this.emptyLoading = emptyLoading;
    this.emptyLoadingLayer = emptyLoadingLayer;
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
  public static MartListCartCommonFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MartListCartCommonFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false so the call returns this layout's own root, not the parent, while
    // the parent still supplies layout params. When attachToParent is true, parent must be
    // non-null because it is then used to add the view.
    View root = inflater.inflate(R.layout.mart_list_cart_common_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MartListCartCommonFragmentBinding bind(@NonNull View rootView) {
    // On the first missing child view, breaks out with its id for the error below.
    int id;
    missingId: {
      // Lookups run in this fixed order and stop at the first null. For example, if empty_loading
      // is found but refresh_layout is not, id still holds R.id.refresh_layout at the break, and
      // no later lookup runs.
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

      // The root is used directly rather than found by id, so a root that is not a RelativeLayout
      // throws ClassCastException here.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      return new MartListCartCommonFragmentBinding((RelativeLayout) rootView, emptyLoading,
          emptyLoadingLayer, recyclerView, refreshLayout, rootLayout);
    }
    // This is reached only through a break. It turns the last id tried into its package-qualified
    // resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
