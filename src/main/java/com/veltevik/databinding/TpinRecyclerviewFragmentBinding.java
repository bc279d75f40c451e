/*
 * Binds the tpin_recyclerview_fragment layout: a RelativeLayout root over a loading indicator, a
 * filter layout, a fragment container, a HeteroRecyclerView and a refresh layout. inflate always
 * routes through bind, which looks up the five children in a fixed order and throws on the first
 * one that is absent. Every field of a built binding is therefore non-null. The root is exposed
 * twice, once as rootView for getRoot and once as root.
 */
package com.veltevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltevik.R;
import com.veltevik.category.tpin.view.TpinFilterLayout;
import com.veltevik.view.loading.TmonLoadingProgress;
import com.veltevik.view.recyclerview.HeteroRecyclerView;
import com.veltevik.view.refresh.TmonRefreshLayout;

public final class TpinRecyclerviewFragmentBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TmonLoadingProgress emptyLoading;

  @NonNull
  public final TpinFilterLayout filterView;

  @NonNull
  public final FragmentContainerView fragmentContainer;

  @NonNull
  public final HeteroRecyclerView recyclerView;

  @NonNull
  public final TmonRefreshLayout refreshLayout;

  /**
   * Same object as rootView; bind fills both from the one root view.
   */
  @NonNull
  public final RelativeLayout root;

  public TpinRecyclerviewFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull TmonLoadingProgress emptyLoading, @NonNull TpinFilterLayout filterView,
      @NonNull FragmentContainerView fragmentContainer, @NonNull HeteroRecyclerView recyclerView,
      @NonNull TmonRefreshLayout refreshLayout, @NonNull RelativeLayout root) {
    this.rootView = rootView;
    this.emptyLoading = emptyLoading;
    this.filterView = filterView;
    this.fragmentContainer = fragmentContainer;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.root = root;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TpinRecyclerviewFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the inflated layout detached and without layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TpinRecyclerviewFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the inflated RelativeLayout is returned instead of parent, and it is
    // added by hand only when asked. attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.tpin_recyclerview_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TpinRecyclerviewFragmentBinding bind(@NonNull View rootView) {
    // The id of the first missing child is reported in the exception below.
    int id;
    // Lookups run in field order. If both the filter view and the recycler view are missing, the
    // break happens at filter_view and only that id is reported.
    missingId: {
      id = R.id.empty_loading;
      // findChildViewById is generic, so a child with this id but a different class throws
      // ClassCastException on this assignment rather than returning null.
      TmonLoadingProgress emptyLoading = ViewBindings.findChildViewById(rootView, id);
      if (emptyLoading == null) {
        break missingId;
      }

      id = R.id.filter_view;
      TpinFilterLayout filterView = ViewBindings.findChildViewById(rootView, id);
      if (filterView == null) {
        break missingId;
      }

      id = R.id.fragmentContainer;
      FragmentContainerView fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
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

      // The root needs no lookup because it is the layout root itself. A root that is not a
      // RelativeLayout throws ClassCastException here.
      RelativeLayout root = (RelativeLayout) rootView;

      return new TpinRecyclerviewFragmentBinding((RelativeLayout) rootView, emptyLoading,
          filterView, fragmentContainer, recyclerView, refreshLayout, root);
    }
    // Reached only through a break, with id still set to the first child that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
