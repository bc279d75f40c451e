/*
 * Binds the best-tab fragment layout, whose RelativeLayout root holds a category grid, a sub tab
 * view, a loading view, a list, a refresh layout and a wish animation image. inflate inflates the
 * layout and hands the root to bind. bind looks up each child by id in a fixed order, stops at the
 * first one that is absent and throws with that id's resource name. rootLayout is not looked up:
 * it is the root itself, so rootLayout and rootView always reference the same object.
 */
package com.veltevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltevik.R;
import com.veltevik.home.best.view.BestSubTabView;
import com.veltevik.home.best.view.ExpandableHorizontalRecyclerView;
import com.veltevik.view.loading.TmonLoadingProgress;
import com.veltevik.view.recyclerview.HeteroRecyclerView;
import com.veltevik.view.refresh.TmonRefreshLayout;

public final class HomeBestFragmentBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ExpandableHorizontalRecyclerView bestCompressedCategoryGridRecyclerView;

  @NonNull
  public final BestSubTabView bestSubTab;

  @NonNull
  public final TmonLoadingProgress emptyLoading;

  @NonNull
  public final HeteroRecyclerView recyclerView;

  @NonNull
  public final TmonRefreshLayout refreshLayout;

  /**
   * The same object as rootView, obtained in bind by casting the root rather than by an id lookup.
   */
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final ImageView wishAnimView;

  public HomeBestFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull ExpandableHorizontalRecyclerView bestCompressedCategoryGridRecyclerView,
      @NonNull BestSubTabView bestSubTab, @NonNull TmonLoadingProgress emptyLoading,
      @NonNull HeteroRecyclerView recyclerView, @NonNull TmonRefreshLayout refreshLayout,
      @NonNull RelativeLayout rootLayout, @NonNull ImageView wishAnimView) {
    this.rootView = rootView;
    this.bestCompressedCategoryGridRecyclerView = bestCompressedCategoryGridRecyclerView;
    this.bestSubTab = bestSubTab;
    this.emptyLoading = emptyLoading;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.rootLayout = rootLayout;
    this.wishAnimView = wishAnimView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeBestFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeBestFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false; the addView below does the attaching, and a true attachToParent
    // with a null parent throws there.
    View root = inflater.inflate(R.layout.home_best_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeBestFragmentBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up; after a break it still holds the one that was
    // missing.
    int id;
    missingId: {
      id = R.id.best_compressed_category_grid_recycler_view;
      ExpandableHorizontalRecyclerView bestCompressedCategoryGridRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (bestCompressedCategoryGridRecyclerView == null) {
        break missingId;
      }

      id = R.id.best_sub_tab;
      BestSubTabView bestSubTab = ViewBindings.findChildViewById(rootView, id);
      if (bestSubTab == null) {
        break missingId;
      }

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

      // This cast runs before the wish_anim_view lookup, so a root that is not a RelativeLayout
      // fails with ClassCastException even if that later child exists. id is left unchanged here
      // because no lookup is involved.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      id = R.id.wish_anim_view;
      ImageView wishAnimView = ViewBindings.findChildViewById(rootView, id);
      if (wishAnimView == null) {
        break missingId;
      }

      // The root is cast again here; it is the same object that was already stored in rootLayout.
      return new HomeBestFragmentBinding((RelativeLayout) rootView,
          bestCompressedCategoryGridRecyclerView, bestSubTab, emptyLoading, recyclerView,
          refreshLayout, rootLayout, wishAnimView);
    }
    // Reached only through a break, so id is always one of the looked-up ids and never the root's.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
