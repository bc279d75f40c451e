/*
 * Binds the soho_deal_list_activity layout, a CoordinatorLayout root containing an app bar header,
 * a footer tab bar layout, a tab bar, a main content frame, a move-to-top button, a slim
 * navigation bar view and an image. The inflate overloads build the layout and pass its root to
 * bind. bind looks up these seven IDs in order and builds the binding only when all are present. A
 * missing ID makes bind throw a NullPointerException naming the first one not found, and a root of
 * another type fails at the CoordinatorLayout cast.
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
import com.veltevik.view.AsyncImageView;
import com.veltevik.view.TabBarLayout;
import com.veltevik.view.TmonTabBarView;
import com.veltevik.view.navigationBar.SlimNavigationBarView;

public final class SohoDealListActivityBinding implements ViewBinding {
  public final CoordinatorLayout rootView;

  @NonNull
  public final TabBarLayout footer;

  @NonNull
  public final AppBarLayout header;

  @NonNull
  public final FrameLayout mainContent;

  @NonNull
  public final ImageButton moveTopBtn;

  @NonNull
  public final SlimNavigationBarView slimNavigationBar;

  @NonNull
  public final AsyncImageView sohoMainImg;

  @NonNull
  public final TmonTabBarView tabBar;

  /**
   * Stores the views unchecked; only bind verifies that each one is present.
   */
  public SohoDealListActivityBinding(CoordinatorLayout rootView,
      TabBarLayout footer, AppBarLayout header, FrameLayout mainContent,
      ImageButton moveTopBtn, SlimNavigationBarView slimNavigationBar,
      AsyncImageView sohoMainImg, TmonTabBarView tabBar) {
    this.rootView = rootView;
    this.footer = footer;
    this.header = header;
    this.mainContent = mainContent;
    this.moveTopBtn = moveTopBtn;
    this.slimNavigationBar = slimNavigationBar;
    this.sohoMainImg = sohoMainImg;
    this.tabBar = tabBar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SohoDealListActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates the layout with no parent, leaving the root detached and without layout params from
    // a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SohoDealListActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // addView does the attaching separately, so parent must be non-null when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.soho_deal_list_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SohoDealListActivityBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing child view.
    int id;
    // Each lookup sets id first, so the first null stops the checks with id naming that view. For
    // example, with header and tab_bar both absent, the exception names header.
    missingId: {
      id = R.id.footer;
      TabBarLayout footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }

      id = R.id.header;
      AppBarLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.main_content;
      FrameLayout mainContent = ViewBindings.findChildViewById(rootView, id);
      if (mainContent == null) {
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

      id = R.id.soho_main_img;
      AsyncImageView sohoMainImg = ViewBindings.findChildViewById(rootView, id);
      if (sohoMainImg == null) {
        break missingId;
      }

      id = R.id.tab_bar;
      TmonTabBarView tabBar = ViewBindings.findChildViewById(rootView, id);
      if (tabBar == null) {
        break missingId;
      }

      // Runs only after all seven lookups have found their views.
      return new SohoDealListActivityBinding((CoordinatorLayout) rootView, footer, header,
          mainContent, moveTopBtn, slimNavigationBar, sohoMainImg, tabBar);
    }
    // The numeric ID is turned into its resource name so the message shows which view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
