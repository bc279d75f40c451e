/*
 * Wraps the search_layout layout, exposing its root CoordinatorLayout plus a TabBarLayout footer,
 * a FrameLayout search container and a TmonTabBarView as typed fields. The inflate overloads build
 * the tree and pass it to bind. bind finds the footer, the container and the tab bar in that
 * order, and builds the holder only if all three are present. Otherwise it throws, naming the
 * first missing ID.
 */
package com.veltevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltevik.R;
import com.veltevik.view.TabBarLayout;
import com.veltevik.view.TmonTabBarView;

/**
 * {@link ViewBinding} 类型
 * {@code search_layout} 布局的 {@link CoordinatorLayout}
 * 此类用于通过视图绑定访问布局中的视图
 * @see SearchLayoutBinding#inflate
 */
public final class SearchLayoutBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final TabBarLayout footer;

  @NonNull
  public final FrameLayout searchContainer;

  @NonNull
  public final TmonTabBarView tabBar;

  public SearchLayoutBinding(@NonNull CoordinatorLayout rootView, @NonNull TabBarLayout footer,
      @NonNull FrameLayout searchContainer, @NonNull TmonTabBarView tabBar) {
    this.rootView = rootView;
    this.footer = footer;
    this.searchContainer = searchContainer;
    this.tabBar = tabBar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag means parent only supplies layout params here. Adding to parent happens below
    // and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.search_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Setting id before each search means a break leaves the missing view's ID in id, which the
    // code after the block turns into the error message.
    missingId: {
      id = R.id.footer;
      TabBarLayout footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }

      id = R.id.search_container;
      FrameLayout searchContainer = ViewBindings.findChildViewById(rootView, id);
      if (searchContainer == null) {
        break missingId;
      }

      id = R.id.tab_bar;
      TmonTabBarView tabBar = ViewBindings.findChildViewById(rootView, id);
      if (tabBar == null) {
        break missingId;
      }

      // The root must be a CoordinatorLayout or this cast throws ClassCastException.
      return new SearchLayoutBinding((CoordinatorLayout) rootView, footer, searchContainer, tabBar);
    }
    // For example, a tree that has a footer but no search container breaks at the second check
    // with id equal to R.id.search_container. The message ends with that ID's package:id/name
    // form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
