/*
 * Wraps the fragment_media_collection layout in typed, final fields for its ConstraintLayout root
 * and four children. inflate parses the layout detached, optionally adds it to a parent, and
 * delegates to bind. bind resolves error, loading, list and refresh views by id in that order
 * before constructing the binding. A missing child never produces a binding; bind throws and names
 * the first id it could not find.
 */
package com.veltevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltevik.R;
import com.veltevik.live.widget.recyclerview.ScrollByCallbackRecyclerView;
import com.veltevik.view.ErrorView;
import com.veltevik.view.loading.TmonLoadingProgress;
import com.veltevik.view.refresh.TmonRefreshLayout;

public final class FragmentMediaCollectionBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ErrorView errorView;

  @NonNull
  public final TmonLoadingProgress loadingProgress;

  /**
   * Typed as ScrollByCallbackRecyclerView rather than RecyclerView. The layout entry for
   * recycler_view must therefore be that class or a subclass, even though the id name matches the
   * plain RecyclerView used elsewhere.
   */
  @NonNull
  public final ScrollByCallbackRecyclerView recyclerView;

  @NonNull
  public final TmonRefreshLayout refreshLayout;

  public FragmentMediaCollectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ErrorView errorView, @NonNull TmonLoadingProgress loadingProgress,
      @NonNull ScrollByCallbackRecyclerView recyclerView,
      @NonNull TmonRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.errorView = errorView;
    this.loadingProgress = loadingProgress;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMediaCollectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMediaCollectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The detached root is handed to bind in both branches. Attaching to a parent through addView
    // needs attachToParent true and a non-null parent.
    View root = inflater.inflate(R.layout.fragment_media_collection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMediaCollectionBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.error_view;
      ErrorView errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }

      id = R.id.loading_progress;
      TmonLoadingProgress loadingProgress = ViewBindings.findChildViewById(rootView, id);
      if (loadingProgress == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      // The generic lookup is cast to the declared type at this assignment. A recycler_view that
      // is an ordinary RecyclerView throws ClassCastException here instead of breaking out with
      // the id.
      ScrollByCallbackRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      TmonRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      // The root cast happens last. A root that is not a ConstraintLayout therefore fails only
      // after all four children have been found.
      return new FragmentMediaCollectionBinding((ConstraintLayout) rootView, errorView, loadingProgress, recyclerView, refreshLayout);
    }
    // Reached only through a break, with id set to the failing lookup. For example, a tree lacking
    // loading_progress yields a message ending in id/loading_progress, and recycler_view and
    // refresh_layout are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
