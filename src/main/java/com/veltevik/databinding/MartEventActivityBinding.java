/*
 * Gives typed access to the views of the mart_event_activity layout, including the app bar,
 * content frame, scroll-to-top button, navigation bar and tab bar. The inflate overloads create
 * the tree and delegate to bind. bind resolves the six required children one by one and fails
 * fast, naming the first id it cannot find. The instance is immutable. rootView and
 * coordinatorLayout are filled from the same root object.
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

public final class MartEventActivityBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appbarLayout;

  @NonNull
  public final FrameLayout content;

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

  public MartEventActivityBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appbarLayout, @NonNull FrameLayout content,
      @NonNull CoordinatorLayout coordinatorLayout, @NonNull TabBarLayout footer,
      @NonNull ImageButton moveTopBtn, @NonNull SlimNavigationBarView slimNavigationBar,
      @NonNull TmonTabBarView tabBar) {
    this.rootView = rootView;
    this.appbarLayout = appbarLayout;
    this.content = content;
    this.coordinatorLayout = coordinatorLayout;
    this.footer = footer;
    this.moveTopBtn = moveTopBtn;
    this.slimNavigationBar = slimNavigationBar;
    this.tabBar = tabBar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MartEventActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MartEventActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to derive layout params here. With attachToParent true, parent must
    // be non-null, because addView runs on it directly.
    View root = inflater.inflate(R.layout.mart_event_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MartEventActivityBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order: appbar_layout, content, footer, move_top_btn,
    // slim_navigation_bar, tab_bar. Any null lookup breaks out with id set to that identifier, and
    // later ids are not checked. For example, if content is absent, the exception reads "Missing
    // required view with ID: " plus the resource name of content.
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

      // The cast comes after the appbar_layout and content lookups. So a wrong root type with a
      // missing app bar reports the missing id first, and only a root with both present can throw
      // ClassCastException here.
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

      // The root is cast again for the rootView parameter, so rootView and coordinatorLayout end
      // up as the same object.
      return new MartEventActivityBinding((CoordinatorLayout) rootView, appbarLayout, content,
          coordinatorLayout, footer, moveTopBtn, slimNavigationBar, tabBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
