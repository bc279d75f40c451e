/*
 * Gives typed access to the views of the common_plan_list_activity layout, whose root is a
 * CoordinatorLayout. The inflate overloads inflate the layout and defer to bind. bind resolves
 * every child by id in a fixed order and constructs the binding only when all are present;
 * otherwise it throws a NullPointerException naming the first absent id.
 */
package com.veltevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.veltevik.R;
import com.veltevik.view.TabBarLayout;
import com.veltevik.view.TmonTabBarView;
import com.veltevik.view.navigationBar.SlimNavigationBarView;

public final class CommonPlanListActivityBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appbarLayout;

  @NonNull
  public final FrameLayout content;

  /**
   * bind fills this with the root view itself, so it and rootView refer to one CoordinatorLayout.
   */
  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final TabBarLayout footer;

  @NonNull
  public final ImageButton moveTopBtn;

  @NonNull
  public final SlimNavigationBarView slimNavigationBar;

  @NonNull
  public final TmonTabBarView tabBar;

  @NonNull
  public final View titleShadow;

  public CommonPlanListActivityBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appbarLayout, @NonNull FrameLayout content,
      @NonNull CoordinatorLayout coordinatorLayout, @NonNull TabBarLayout footer,
      @NonNull ImageButton moveTopBtn, @NonNull SlimNavigationBarView slimNavigationBar,
      @NonNull TmonTabBarView tabBar, @NonNull View titleShadow) {
    this.rootView = rootView;
    this.appbarLayout = appbarLayout;
    this.content = content;
    this.coordinatorLayout = coordinatorLayout;
    this.footer = footer;
    this.moveTopBtn = moveTopBtn;
    this.slimNavigationBar = slimNavigationBar;
    this.tabBar = tabBar;
    this.titleShadow = titleShadow;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonPlanListActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonPlanListActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because attach is passed as false, a given parent only shapes the root's layout params.
    // Attaching happens in the branch below and dereferences parent, so attachToParent true with a
    // null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.common_plan_list_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonPlanListActivityBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the throw. id is updated before
    // each search, so it always holds the id that was just tried.
    missingId: {
      id = R.id.appbar_layout;
      AppBarLayout appbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appbarLayout == null) {
        break missingId;
      }

      id = R.id.content;
      FrameLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      // The root is cast rather than looked up; if it is not a CoordinatorLayout, this throws
      // ClassCastException, not the missing-view error.
      CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

      id = R.id.footer;
      TabBarLayout footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }

      id = R.id.move_top_btn;
      ImageButton moveTopBtn = ViewBindings.findChildViewById(rootView, id);
      if (moveTopBtn == null) {
        break missingId;
      }

      id = R.id.slim_navigation_bar;
      SlimNavigationBarView slimNavigationBar = ViewBindings.findChildViewById(rootView, id);
      if (slimNavigationBar == null) {
        break missingId;
      }

      id = R.id.tab_bar;
      TmonTabBarView tabBar = ViewBindings.findChildViewById(rootView, id);
      if (tabBar == null) {
        break missingId;
      }

      id = R.id.titleShadow;
      // Typed as a plain View, so any widget carrying this id satisfies the lookup.
      View titleShadow = ViewBindings.findChildViewById(rootView, id);
      if (titleShadow == null) {
        break missingId;
      }

      return new CommonPlanListActivityBinding((CoordinatorLayout) rootView, appbarLayout, content,
          coordinatorLayout, footer, moveTopBtn, slimNavigationBar, tabBar, titleShadow);
    }
    // Only the first missing id is reported even if several are absent, since the block is left at
    // the first null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
