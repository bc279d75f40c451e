/*
 * Provides typed, final references into the home_subtab_outlet_fragment layout, whose root
 * RelativeLayout serves as both rootView and rootLayout. Either inflate overload builds the tree
 * and delegates to bind. bind finds six children by id in this order: empty_loading,
 * outlet_sub_tab, outlet_sub_tab_layout, progress_bound_layout, recycler_view, refresh_layout. The
 * first null result stops the search and raises a NullPointerException naming that id; otherwise
 * all views go to the constructor.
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
import com.veltevik.live.widget.SelectorView;
import com.veltevik.view.loading.TmonLoadingProgress;
import com.veltevik.view.recyclerview.HeteroRecyclerView;
import com.veltevik.view.refresh.TmonRefreshLayout;

public final class HomeSubtabOutletFragmentBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TmonLoadingProgress emptyLoading;

  @NonNull
  public final SelectorView outletSubTab;

  @NonNull
  public final FrameLayout outletSubTabLayout;

  @NonNull
  public final FrameLayout progressBoundLayout;

  @NonNull
  public final HeteroRecyclerView recyclerView;

  @NonNull
  public final TmonRefreshLayout refreshLayout;

  @NonNull
  public final RelativeLayout rootLayout;

  /**
   * Assigns each argument to its field as given. Nothing here checks for null or confirms that
   * rootLayout is rootView; bind is what ensures that pairing.
   */
  public HomeSubtabOutletFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull TmonLoadingProgress emptyLoading, @NonNull SelectorView outletSubTab,
      @NonNull FrameLayout outletSubTabLayout, @NonNull FrameLayout progressBoundLayout,
      @NonNull HeteroRecyclerView recyclerView, @NonNull TmonRefreshLayout refreshLayout,
      @NonNull RelativeLayout rootLayout) {
    this.rootView = rootView;
    this.emptyLoading = emptyLoading;
    this.outletSubTab = outletSubTab;
    this.outletSubTabLayout = outletSubTabLayout;
    this.progressBoundLayout = progressBoundLayout;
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
  public static HomeSubtabOutletFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the inflated root gets no layout params from a container and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeSubtabOutletFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only to derive layout params. Attachment is left to the addView call
    // guarded by attachToParent, which needs a non-null parent.
    View root = inflater.inflate(R.layout.home_subtab_outlet_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeSubtabOutletFragmentBinding bind(@NonNull View rootView) {
    // On the first missing child view, control leaves the block with its id set.
    int id;
    missingId: {
      id = R.id.empty_loading;
      TmonLoadingProgress emptyLoading = ViewBindings.findChildViewById(rootView, R.id.empty_loading);
      if (emptyLoading == null) {
        break missingId;
      }

      id = R.id.outlet_sub_tab;
      // The lookup casts to SelectorView, so a view of another class under outlet_sub_tab throws
      // ClassCastException instead of the missing-view error.
      SelectorView outletSubTab = ViewBindings.findChildViewById(rootView, R.id.outlet_sub_tab);
      if (outletSubTab == null) {
        break missingId;
      }

      id = R.id.outlet_sub_tab_layout;
      FrameLayout outletSubTabLayout = ViewBindings.findChildViewById(rootView, R.id.outlet_sub_tab_layout);
      if (outletSubTabLayout == null) {
        break missingId;
      }

      id = R.id.progress_bound_layout;
      FrameLayout progressBoundLayout = ViewBindings.findChildViewById(rootView, R.id.progress_bound_layout);
      if (progressBoundLayout == null) {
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

      // Taken from the root itself after all six lookups succeed. The cast requires the layout's
      // root to be a RelativeLayout.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      return new HomeSubtabOutletFragmentBinding((RelativeLayout) rootView, emptyLoading,
          outletSubTab, outletSubTabLayout, progressBoundLayout, recyclerView, refreshLayout,
          rootLayout);
    }
    // Example: if outlet_sub_tab_layout and recycler_view are both absent, the search stops at
    // outlet_sub_tab_layout, so only that name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
