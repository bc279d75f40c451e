/*
 * Gives typed access to the views of the common_recyclerview_mart_fragment layout: a
 * RelativeLayout root with a list, a refresh layout and an empty-state loading indicator inside
 * its own frame. Unlike the fragment2 binding, it has no dim frame or move-to-top button. The
 * inflate overloads inflate the layout and defer to bind, which resolves the four children by id
 * and throws a NullPointerException naming the first one missing.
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
import com.veltevik.view.loading.TmonLoadingProgress;
import com.veltevik.view.recyclerview.HeteroRecyclerView;
import com.veltevik.view.refresh.TmonRefreshLayout;

public final class CommonRecyclerviewMartFragmentBinding implements ViewBinding {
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
   * This is not a separate view: bind passes the cast root here, so it equals rootView.
   */
  @NonNull
  public final RelativeLayout rootLayout;

  public CommonRecyclerviewMartFragmentBinding(@NonNull RelativeLayout rootView,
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
  public static CommonRecyclerviewMartFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonRecyclerviewMartFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params, since attach is false. addView below performs the
    // attach, so it needs parent when attachToParent is true.
    View root = inflater.inflate(R.layout.common_recyclerview_mart_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonRecyclerviewMartFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Every id is saved before its search, so leaving the block at a null still records which view
    // was absent.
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

      // The root is cast instead of searched for; a non-RelativeLayout root throws
      // ClassCastException after the four lookups pass.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      return new CommonRecyclerviewMartFragmentBinding((RelativeLayout) rootView, emptyLoading,
          emptyLoadingLayer, recyclerView, refreshLayout, rootLayout);
    }
    // Resolves the last tried id to its name; only one missing view is reported per call.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
