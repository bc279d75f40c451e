/*
 * Wraps an integrated_plan_search_fragment layout, exposing a TmonLoadingProgress named
 * emptyLoading, a nested empty search result binding, a ConstraintLayout list container, and the
 * recycler and refresh layouts. inflate always inflates detached and attaches only on request,
 * then calls bind. bind resolves five ids in order, stops at the first absent one and throws a
 * NullPointerException that names it. The empty search result view is wrapped by
 * TodayPlanItgEmptySearchResultBinding.bind, so callers reach its children through that nested
 * binding.
 */
package com.veltevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltevik.R;
import com.veltevik.R;
import com.veltevik.view.loading.TmonLoadingProgress;
import com.veltevik.view.recyclerview.HeteroRecyclerView;
import com.veltevik.view.refresh.TmonRefreshLayout;

public final class IntegratedPlanSearchFragmentBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TmonLoadingProgress emptyLoading;

  @NonNull
  public final TodayPlanItgEmptySearchResultBinding emptySearchResult;

  @NonNull
  public final ConstraintLayout layoutListContainer;

  @NonNull
  public final HeteroRecyclerView recyclerView;

  @NonNull
  public final TmonRefreshLayout refreshLayout;

  public IntegratedPlanSearchFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull TmonLoadingProgress emptyLoading,
      @NonNull TodayPlanItgEmptySearchResultBinding emptySearchResult,
      @NonNull ConstraintLayout layoutListContainer, @NonNull HeteroRecyclerView recyclerView,
      @NonNull TmonRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.emptyLoading = emptyLoading;
    this.emptySearchResult = emptySearchResult;
    this.layoutListContainer = layoutListContainer;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IntegratedPlanSearchFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IntegratedPlanSearchFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.integrated_plan_search_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IntegratedPlanSearchFragmentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // id is reassigned before each lookup, so after a break it still identifies exactly the view
    // that was not found.
    missingId: {
      id = R.id.empty_loading;
      TmonLoadingProgress emptyLoading = ViewBindings.findChildViewById(rootView, id);
      if (emptyLoading == null) {
        break missingId;
      }

      id = R.id.empty_search_result;
      View emptySearchResult = ViewBindings.findChildViewById(rootView, id);
      if (emptySearchResult == null) {
        break missingId;
      }
      // The nested binding is built only after the null check above, so
      // TodayPlanItgEmptySearchResultBinding.bind always receives a found view.
      TodayPlanItgEmptySearchResultBinding binding_emptySearchResult = TodayPlanItgEmptySearchResultBinding.bind(emptySearchResult);

      id = R.id.layoutListContainer;
      ConstraintLayout layoutListContainer = ViewBindings.findChildViewById(rootView, id);
      if (layoutListContainer == null) {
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

      // Every argument is non-null here because each failed lookup leaves the block through break.
      // The cast also requires the root to be a RelativeLayout.
      return new IntegratedPlanSearchFragmentBinding((RelativeLayout) rootView, emptyLoading,
          binding_emptySearchResult, layoutListContainer, recyclerView, refreshLayout);
    }
    // For example, if refresh_layout is absent, the four earlier lookups succeed, id holds
    // R.id.refresh_layout, and its full resource name ends the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
