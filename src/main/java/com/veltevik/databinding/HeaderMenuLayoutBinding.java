/*
 * Binds the header_menu_layout views inside a RelativeLayout root: category and sorting menus,
 * count and keyword texts, left and right containers, and a shadow view. inflate builds the tree
 * and calls bind. bind resolves seven children by id, reuses the root itself as functionMenu, and
 * builds the binding only if every lookup succeeds. Any missing child makes bind throw with that
 * child's resource name.
 */
package com.veltevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltevik.R;
import com.veltevik.view.menu.CategoryMenuView;
import com.veltevik.view.menu.SortingMenuView;

public final class HeaderMenuLayoutBinding implements ViewBinding {
  public final RelativeLayout rootView;

  @NonNull
  public final CategoryMenuView categoryMenu;

  @NonNull
  public final TextView countMenu;

  /**
   * Refers to the same object as rootView, so anything done through either field affects the same
   * view.
   */
  @NonNull
  public final RelativeLayout functionMenu;

  @NonNull
  public final TextView keywordMenu;

  @NonNull
  public final FrameLayout leftMenuContainer;

  @NonNull
  public final FrameLayout rightMenuContainer;

  @NonNull
  public final SortingMenuView sortingMenu;

  @NonNull
  public final View viewPagerTitleShadow;

  /**
   * Takes functionMenu and rootView as separate parameters, although bind passes the same view for
   * both.
   */
  public HeaderMenuLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull CategoryMenuView categoryMenu, @NonNull TextView countMenu,
      @NonNull RelativeLayout functionMenu, @NonNull TextView keywordMenu,
      @NonNull FrameLayout leftMenuContainer, @NonNull FrameLayout rightMenuContainer,
      @NonNull SortingMenuView sortingMenu, @NonNull View viewPagerTitleShadow) {
    this.rootView = rootView;
    this.categoryMenu = categoryMenu;
    this.countMenu = countMenu;
    this.functionMenu = functionMenu;
    this.keywordMenu = keywordMenu;
    this.leftMenuContainer = leftMenuContainer;
    this.rightMenuContainer = rightMenuContainer;
    this.sortingMenu = sortingMenu;
    this.viewPagerTitleShadow = viewPagerTitleShadow;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderMenuLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderMenuLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is kept out of the inflater call, so the result is the layout's own RelativeLayout
    // root and not the parent.
    View root = inflater.inflate(R.layout.header_menu_layout, parent, false);
    // Requires a non-null parent whenever the flag is true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderMenuLayoutBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      // id is set before each lookup. If keyword_menu is missing, id stays R.id.keyword_menu at
      // the break, and that name is reported.
      id = R.id.category_menu;
      CategoryMenuView categoryMenu = ViewBindings.findChildViewById(rootView, id);
      if (categoryMenu == null) {
        break missingId;
      }

      id = R.id.count_menu;
      TextView countMenu = ViewBindings.findChildViewById(rootView, id);
      if (countMenu == null) {
        break missingId;
      }

      // The root view itself serves as the function menu.
      RelativeLayout functionMenu = (RelativeLayout) rootView;

      // The root-as-functionMenu step above needs no lookup. findChildViewById searches only below
      // the root and could never return the root itself. That step also cannot take the break, so
      // id is left unchanged by it.
      id = R.id.keyword_menu;
      TextView keywordMenu = ViewBindings.findChildViewById(rootView, id);
      if (keywordMenu == null) {
        break missingId;
      }

      id = R.id.left_menu_container;
      FrameLayout leftMenuContainer = ViewBindings.findChildViewById(rootView, id);
      if (leftMenuContainer == null) {
        break missingId;
      }

      id = R.id.right_menu_container;
      FrameLayout rightMenuContainer = ViewBindings.findChildViewById(rootView, id);
      if (rightMenuContainer == null) {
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

      // The cast for functionMenu has already run, so a root that is not a RelativeLayout fails
      // there, before the later lookups, rather than here.
      return new HeaderMenuLayoutBinding((RelativeLayout) rootView, categoryMenu, countMenu,
          functionMenu, keywordMenu, leftMenuContainer, rightMenuContainer, sortingMenu,
          viewPagerTitleShadow);
    }
    // Reached only after a break, with id holding the first child that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
