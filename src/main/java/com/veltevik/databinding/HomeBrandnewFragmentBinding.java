/*
 * Binds the brand-new fragment layout: a RelativeLayout root with a category grid, a nested tab
 * menu, a loading view, a list, a refresh layout, a separator line and a wish animation image. The
 * inflate overloads inflate the layout and pass the root to bind. bind finds each child by id in a
 * fixed order and throws with the name of the first missing id. The tab menu child is not stored
 * as a raw view but wrapped by MartTabMenuBinding.bind, so callers reach its contents through a
 * nested binding. rootLayout is the root itself.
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
import com.veltevik.home.best.view.ExpandableHorizontalRecyclerView;
import com.veltevik.view.loading.TmonLoadingProgress;
import com.veltevik.view.recyclerview.HeteroRecyclerView;
import com.veltevik.view.refresh.TmonRefreshLayout;

public final class HomeBrandnewFragmentBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ExpandableHorizontalRecyclerView brandnewCompressedCategoryGridRecyclerView;

  /**
   * A nested binding built by MartTabMenuBinding.bind from the child with id brandnew_tab_menu.
   */
  @NonNull
  public final MartTabMenuBinding brandnewTabMenu;

  @NonNull
  public final TmonLoadingProgress emptyLoading;

  @NonNull
  public final HeteroRecyclerView recyclerView;

  @NonNull
  public final TmonRefreshLayout refreshLayout;

  @NonNull
  public final RelativeLayout rootLayout;

  /**
   * Held as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View tabMenuSeparateLine;

  @NonNull
  public final ImageView wishAnimView;

  public HomeBrandnewFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull ExpandableHorizontalRecyclerView brandnewCompressedCategoryGridRecyclerView,
      @NonNull MartTabMenuBinding brandnewTabMenu, @NonNull TmonLoadingProgress emptyLoading,
      @NonNull HeteroRecyclerView recyclerView, @NonNull TmonRefreshLayout refreshLayout,
      @NonNull RelativeLayout rootLayout, @NonNull View tabMenuSeparateLine,
      @NonNull ImageView wishAnimView) {
    this.rootView = rootView;
    this.brandnewCompressedCategoryGridRecyclerView = brandnewCompressedCategoryGridRecyclerView;
    this.brandnewTabMenu = brandnewTabMenu;
    this.emptyLoading = emptyLoading;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.rootLayout = rootLayout;
    this.tabMenuSeparateLine = tabMenuSeparateLine;
    this.wishAnimView = wishAnimView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeBrandnewFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeBrandnewFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false; attaching is left to the addView below, which requires a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.home_brandnew_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeBrandnewFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.brandnew_compressed_category_grid_recycler_view;
      ExpandableHorizontalRecyclerView brandnewCompressedCategoryGridRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (brandnewCompressedCategoryGridRecyclerView == null) {
        break missingId;
      }

      id = R.id.brandnew_tab_menu;
      // Looked up as a plain View because it is only handed to MartTabMenuBinding.bind and is not
      // stored itself.
      View brandnewTabMenu = ViewBindings.findChildViewById(rootView, id);
      if (brandnewTabMenu == null) {
        break missingId;
      }
      // Runs only after the null check above. Any exception thrown inside this nested bind
      // propagates unchanged and does not become this method's missing-id message, because id is
      // read only on the break path.
      MartTabMenuBinding binding_brandnewTabMenu = MartTabMenuBinding.bind(brandnewTabMenu);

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

      // A cast, not a lookup: rootLayout and rootView end up as the same object. A root that is
      // not a RelativeLayout fails here, before the last two lookups run.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      id = R.id.tab_menu_separate_line;
      View tabMenuSeparateLine = ViewBindings.findChildViewById(rootView, id);
      if (tabMenuSeparateLine == null) {
        break missingId;
      }

      id = R.id.wish_anim_view;
      ImageView wishAnimView = ViewBindings.findChildViewById(rootView, id);
      if (wishAnimView == null) {
        break missingId;
      }

      return new HomeBrandnewFragmentBinding((RelativeLayout) rootView,
          brandnewCompressedCategoryGridRecyclerView, binding_brandnewTabMenu, emptyLoading,
          recyclerView, refreshLayout, rootLayout, tabMenuSeparateLine, wishAnimView);
    }
    // id holds whichever lookup broke out. A failure inside the nested tab menu bind never reaches
    // this line.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
