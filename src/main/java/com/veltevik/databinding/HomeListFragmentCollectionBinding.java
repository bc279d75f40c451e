/*
 * Gives typed, final access to the views of the home_list_fragment_collection layout. Both inflate
 * overloads create the view tree and always pass it through bind. bind resolves five children by
 * id in a fixed order (background, dim, empty_loading, recycler_view, refresh_layout) and stops at
 * the first absent one with a NullPointerException. The root RelativeLayout fills both rootView
 * and rootLayout.
 */
package com.veltevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltevik.R;
import com.veltevik.view.loading.TmonLoadingProgress;
import com.veltevik.view.recyclerview.HeteroRecyclerView;
import com.veltevik.view.refresh.TmonRefreshLayout;

public final class HomeListFragmentCollectionBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final View background;

  @NonNull
  public final View dim;

  @NonNull
  public final TmonLoadingProgress emptyLoading;

  @NonNull
  public final HeteroRecyclerView recyclerView;

  @NonNull
  public final TmonRefreshLayout refreshLayout;

  @NonNull
  public final RelativeLayout rootLayout;

  public HomeListFragmentCollectionBinding(@NonNull RelativeLayout rootView,
      @NonNull View background, @NonNull View dim, @NonNull TmonLoadingProgress emptyLoading,
      @NonNull HeteroRecyclerView recyclerView, @NonNull TmonRefreshLayout refreshLayout,
      @NonNull RelativeLayout rootLayout) {
    this.rootView = rootView;
    this.background = background;
    this.dim = dim;
    this.emptyLoading = emptyLoading;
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
  public static HomeListFragmentCollectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeListFragmentCollectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false in this call. When parent is given, it still shapes the layout
    // params, and the addView below is what actually attaches.
    View root = inflater.inflate(R.layout.home_list_fragment_collection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeListFragmentCollectionBinding bind(@NonNull View rootView) {
    // On the first missing child view, control leaves the block with its id set.
    int id;
    missingId: {
      // Checks run in this order, so when both background and dim are missing, only background is
      // reported.
      id = R.id.background;
      View background = ViewBindings.findChildViewById(rootView, R.id.background);
      if (background == null) {
        break missingId;
      }

      id = R.id.dim;
      View dim = ViewBindings.findChildViewById(rootView, R.id.dim);
      if (dim == null) {
        break missingId;
      }

      id = R.id.empty_loading;
      TmonLoadingProgress emptyLoading = ViewBindings.findChildViewById(rootView, R.id.empty_loading);
      if (emptyLoading == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      HeteroRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, R.id.recycler_view);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      TmonRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, R.id.refresh_layout);
      if (refreshLayout == null) {
        break missingId;
      }

      // rootLayout is rootView itself, so no lookup is needed and this step can fail only through
      // the cast.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      return new HomeListFragmentCollectionBinding((RelativeLayout) rootView, background, dim,
          emptyLoading, recyclerView, refreshLayout, rootLayout);
    }
    // getResourceName turns the numeric id into its package:type/entry name, for example one
    // ending in id/dim when dim was the first miss.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
