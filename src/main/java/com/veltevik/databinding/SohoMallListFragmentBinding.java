/*
 * Holds the views of the soho_mall_list_fragment layout: a RelativeLayout root and three required
 * children named emptyLoading, recyclerView and refreshLayout. The inflate overloads inflate the
 * layout and pass the root to bind. bind resolves each child by ID, and builds the binding only if
 * all three children are found.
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

/**
 * The class has the same shape as the deal list binding but carries only three children, so a view
 * tree that has only these IDs can be bound here.
 */
public final class SohoMallListFragmentBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final TmonLoadingProgress emptyLoading;

  @NonNull
  public final HeteroRecyclerView recyclerView;

  @NonNull
  public final TmonRefreshLayout refreshLayout;

  public SohoMallListFragmentBinding(@NonNull RelativeLayout root,
      @NonNull TmonLoadingProgress emptyLoading, @NonNull HeteroRecyclerView recyclerView,
      @NonNull TmonRefreshLayout refreshLayout) {
    this.root = root;
    this.emptyLoading = emptyLoading;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static SohoMallListFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SohoMallListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached, then added to parent by hand, so the return value is always
    // the layout root and never parent.
    View root = inflater.inflate(R.layout.soho_mall_list_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SohoMallListFragmentBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in the order emptyLoading, recyclerView, refreshLayout, and the first one
    // that comes back null decides which ID the exception reports.
    missingId: {
      id = R.id.empty_loading;
      TmonLoadingProgress emptyLoading = ViewBindings.findChildViewById(rootView, id);
      if (emptyLoading == null) {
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

      // The cast assumes a RelativeLayout root; with a different root type this throws
      // ClassCastException.
      return new SohoMallListFragmentBinding((RelativeLayout) rootView, emptyLoading, recyclerView,
          refreshLayout);
    }
    // The numeric ID is resolved to its resource name so that the message names the view, for
    // example ending in id/refresh_layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
