/*
 * Wraps the home_store_common_fragment layout in a holder of final view references. Inflation
 * always goes through bind. bind resolves dim, empty_loading, recycler_view, refresh_layout and
 * tab_menu_separate_line by id in that order, and treats the root RelativeLayout as rootLayout. It
 * throws a NullPointerException naming the first view it could not find.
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

public final class HomeStoreCommonFragmentBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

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

  /**
   * A plain View, so the id only has to exist below the root; its class is not constrained.
   */
  @NonNull
  public final View tabMenuSeparateLine;

  public HomeStoreCommonFragmentBinding(@NonNull RelativeLayout rootView, @NonNull View dim,
      @NonNull TmonLoadingProgress emptyLoading, @NonNull HeteroRecyclerView recyclerView,
      @NonNull TmonRefreshLayout refreshLayout, @NonNull RelativeLayout rootLayout,
      @NonNull View tabMenuSeparateLine) {
    this.rootView = rootView;
    this.dim = dim;
    this.emptyLoading = emptyLoading;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.rootLayout = rootLayout;
    this.tabMenuSeparateLine = tabMenuSeparateLine;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeStoreCommonFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeStoreCommonFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets parent's layout params apply without adding the
    // view. attachToParent true then needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.home_store_common_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeStoreCommonFragmentBinding bind(@NonNull View rootView) {
    // On the first missing child view, control leaves the block with its id set.
    int id;
    missingId: {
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

      // Unlike the other fields, rootLayout comes from the root itself. It sits between the
      // refresh_layout and tab_menu_separate_line checks but does not change which id gets
      // reported.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      // tab_menu_separate_line is checked last. If only it is missing, the four views found before
      // it are discarded and the exception names tab_menu_separate_line.
      id = R.id.tab_menu_separate_line;
      View tabMenuSeparateLine = ViewBindings.findChildViewById(rootView, R.id.tab_menu_separate_line);
      if (tabMenuSeparateLine == null) {
        break missingId;
      }

      return new HomeStoreCommonFragmentBinding((RelativeLayout) rootView, dim, emptyLoading,
          recyclerView, refreshLayout, rootLayout, tabMenuSeparateLine);
    }
    // Reached only through a break, so id always holds the resource id of the lookup that returned
    // null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
