/*
 * Holds direct, final references to the views of the home_list_fragment2 layout so callers avoid
 * repeated lookups. Either inflate overload builds the view tree and hands it to bind. bind finds
 * each required child by id and throws a NullPointerException naming the first one that is absent.
 * Otherwise it constructs the holder. The root RelativeLayout is stored twice, as rootView and as
 * rootLayout.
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

public final class HomeListFragment2Binding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TmonLoadingProgress emptyLoading;

  @NonNull
  public final HeteroRecyclerView recyclerView;

  @NonNull
  public final TmonRefreshLayout refreshLayout;

  @NonNull
  public final RelativeLayout rootLayout;

  public HomeListFragment2Binding(@NonNull RelativeLayout rootView,
      @NonNull TmonLoadingProgress emptyLoading, @NonNull HeteroRecyclerView recyclerView,
      @NonNull TmonRefreshLayout refreshLayout, @NonNull RelativeLayout rootLayout) {
    this.rootView = rootView;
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
  public static HomeListFragment2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeListFragment2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets parent supply layout params. Attachment is
    // done separately below, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.home_list_fragment2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeListFragment2Binding bind(@NonNull View rootView) {
    // On the first missing child view, control leaves the block with its id set.
    int id;
    missingId: {
      id = R.id.empty_loading;
      // findChildViewById searches the views beneath rootView, not rootView itself, and yields
      // null when no descendant has the id.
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

      // The cast throws ClassCastException unless the layout's root is a RelativeLayout.
      // rootLayout and rootView end up as the same object.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      return new HomeListFragment2Binding((RelativeLayout) rootView, emptyLoading, recyclerView,
          refreshLayout, rootLayout);
    }
    // Example: if refresh_layout is the first view not found, id still holds R.id.refresh_layout
    // from its last assignment, so the message names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
