/*
 * Gives typed access to the views of the soho_deal_list_fragment layout, which has a
 * RelativeLayout root and seven required child views. Callers either inflate the layout through
 * one of the two inflate overloads or pass an already inflated root to bind. Both paths end in
 * bind, which looks up every child by ID and then builds the instance. The fields are final and
 * set once by the constructor, so each instance is tied to exactly one view tree. If any child is
 * missing, bind throws rather than return a partial binding.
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
import com.veltevik.view.menu.CategoryMenuView;
import com.veltevik.view.menu.SortingMenuView;
import com.veltevik.view.recyclerview.HeteroRecyclerView;
import com.veltevik.view.refresh.TmonRefreshLayout;

/**
 * Each call to inflate creates a new view tree and a new binding, so a binding stays valid only
 * for the tree it was built from.
 */
public final class SohoDealListFragmentBinding implements ViewBinding {
  /**
   * This is the same object that was passed to bind, cast to RelativeLayout, and getRoot returns
   * it unchanged.
   */
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final CategoryMenuView categoryMenu;

  @NonNull
  public final TmonLoadingProgress emptyLoading;

  @NonNull
  public final RelativeLayout functionMenu;

  @NonNull
  public final HeteroRecyclerView recyclerView;

  @NonNull
  public final TmonRefreshLayout refreshLayout;

  @NonNull
  public final SortingMenuView sortingMenu;

  @NonNull
  public final View viewPagerTitleShadow;

  /**
   * The argument order must match the call at the end of bind, because every child parameter after
   * root is a distinct field.
   */
  public SohoDealListFragmentBinding(@NonNull RelativeLayout root,
      @NonNull CategoryMenuView categoryMenu, @NonNull TmonLoadingProgress emptyLoading,
      @NonNull RelativeLayout functionMenu, @NonNull HeteroRecyclerView recyclerView,
      @NonNull TmonRefreshLayout refreshLayout, @NonNull SortingMenuView sortingMenu,
      @NonNull View viewPagerTitleShadow) {
    this.root = root;
    this.categoryMenu = categoryMenu;
    this.emptyLoading = emptyLoading;
    this.functionMenu = functionMenu;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.sortingMenu = sortingMenu;
    this.viewPagerTitleShadow = viewPagerTitleShadow;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static SohoDealListFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the layout is inflated without parent layout parameters and is
    // left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SohoDealListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the call return the layout's own root rather than
    // parent, while a non-null parent still supplies layout parameters; attaching is then done by
    // hand just below.
    View root = inflater.inflate(R.layout.soho_deal_list_fragment, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SohoDealListFragmentBinding bind(@NonNull View rootView) {
    int id;
    // id is written before each lookup, so after any break it still holds the ID of the first
    // child that was not found, in the order below.
    missingId: {
      id = R.id.category_menu;
      CategoryMenuView categoryMenu = ViewBindings.findChildViewById(rootView, id);
      if (categoryMenu == null) {
        break missingId;
      }

      id = R.id.empty_loading;
      TmonLoadingProgress emptyLoading = ViewBindings.findChildViewById(rootView, id);
      if (emptyLoading == null) {
        break missingId;
      }

      id = R.id.function_menu;
      RelativeLayout functionMenu = ViewBindings.findChildViewById(rootView, id);
      if (functionMenu == null) {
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

      id = R.id.sorting_menu;
      SortingMenuView sortingMenu = ViewBindings.findChildViewById(rootView, id);
      if (sortingMenu == null) {
        break missingId;
      }

      id = R.id.viewPagerTitleShadow;
      View viewPagerTitleShadow = ViewBindings.findChildViewById(rootView, id);
      if (viewPagerTitleShadow == null) {
        break missingId;
      }

      // The cast requires the root to be a RelativeLayout; any other root type ends in a
      // ClassCastException instead of the message below.
      return new SohoDealListFragmentBinding((RelativeLayout) rootView, categoryMenu, emptyLoading,
          functionMenu, recyclerView, refreshLayout, sortingMenu, viewPagerTitleShadow);
    }
    // getResourceName turns the numeric ID into its package:type/entry form, so if only the
    // sorting_menu lookup fails, the message ends in id/sorting_menu.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
