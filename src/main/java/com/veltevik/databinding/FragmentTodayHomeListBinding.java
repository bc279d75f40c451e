/*
 * Binds the views of the fragment_today_home_list layout to typed fields so callers can reach them
 * without their own id lookups. Both inflate overloads inflate the layout and hand the root to
 * bind, which looks up each required child by id in a fixed order and passes the results to the
 * constructor, which only stores them. A binding is built only when every lookup succeeds;
 * otherwise bind throws, naming the first id it could not find. The layout root must be a
 * CoordinatorLayout, and that same object is exposed both as rootView and as coordinatorLayout.
 */
package com.veltevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.veltevik.R;
import com.veltevik.view.AsyncImageView;
import com.veltevik.view.HomeTabMenuView;
import com.veltevik.view.HomeTabViewPager;
import com.veltevik.view.HomeTabViewPagerTitle;
import com.veltevik.view.navigationBar.HomeNavigationBarView;

/**
 * Holds one final reference per required view, all set once in the constructor, so a binding
 * reflects the view tree as it stood when bind ran.
 */
public final class FragmentTodayHomeListBinding implements ViewBinding {
  public final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appbarLayout;

  @NonNull
  public final View bannerView;

  @NonNull
  public final AsyncImageView brandPlanBig;

  @NonNull
  public final ConstraintLayout brandPlanContainer;

  @NonNull
  public final AsyncImageView brandPlanSmall;

  @NonNull
  public final ImageView close;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbarLayout;

  /**
   * Same object as rootView: bind fills it by casting the root, not by searching for a child id.
   */
  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final HomeNavigationBarView homeNavigationBar;

  @NonNull
  public final HomeTabMenuView homeTabMenuView;

  @NonNull
  public final HomeTabViewPagerTitle homeViewPagerTitle;

  @NonNull
  public final ImageView ivShowAllTab;

  @NonNull
  public final ImageButton moveTopBtn;

  @NonNull
  public final HomeTabViewPager pager;

  @NonNull
  public final RelativeLayout viewShowAllTab;

  /**
   * Stores the views exactly as given and checks nothing; bind is the path that guarantees none of
   * them is null.
   */
  public FragmentTodayHomeListBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appbarLayout, @NonNull View bannerView,
      @NonNull AsyncImageView brandPlanBig, @NonNull ConstraintLayout brandPlanContainer,
      @NonNull AsyncImageView brandPlanSmall, @NonNull ImageView close,
      @NonNull CollapsingToolbarLayout collapsingToolbarLayout,
      @NonNull CoordinatorLayout coordinatorLayout,
      @NonNull HomeNavigationBarView homeNavigationBar, @NonNull HomeTabMenuView homeTabMenuView,
      @NonNull HomeTabViewPagerTitle homeViewPagerTitle, @NonNull ImageView ivShowAllTab,
      @NonNull ImageButton moveTopBtn, @NonNull HomeTabViewPager pager,
      @NonNull RelativeLayout viewShowAllTab) {
    this.rootView = rootView;
    this.appbarLayout = appbarLayout;
    this.bannerView = bannerView;
    this.brandPlanBig = brandPlanBig;
    this.brandPlanContainer = brandPlanContainer;
    this.brandPlanSmall = brandPlanSmall;
    this.close = close;
    this.collapsingToolbarLayout = collapsingToolbarLayout;
    this.coordinatorLayout = coordinatorLayout;
    this.homeNavigationBar = homeNavigationBar;
    this.homeTabMenuView = homeTabMenuView;
    this.homeViewPagerTitle = homeViewPagerTitle;
    this.ivShowAllTab = ivShowAllTab;
    this.moveTopBtn = moveTopBtn;
    this.pager = pager;
    this.viewShowAllTab = viewShowAllTab;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    // Declared as CoordinatorLayout rather than View, so callers get the concrete root type
    // without a cast.
    return rootView;
  }

  @NonNull
  public static FragmentTodayHomeListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTodayHomeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can build layout params for the root; attachment is
    // always false here and is done by addView below when asked for, so parent must be non-null
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_today_home_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTodayHomeListBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Each failed lookup breaks out of this labeled block with id still holding the missing view's
    // id; reaching the return means all fourteen child lookups succeeded.
    missingId: {
      id = R.id.appbar_layout;
      // Lookups run in field order, so if several views are absent only the first in this sequence
      // is reported.
      AppBarLayout appbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appbarLayout == null) {
        break missingId;
      }

      id = R.id.banner_view;
      View bannerView = ViewBindings.findChildViewById(rootView, id);
      if (bannerView == null) {
        break missingId;
      }

      id = R.id.brand_plan_big;
      AsyncImageView brandPlanBig = ViewBindings.findChildViewById(rootView, id);
      if (brandPlanBig == null) {
        break missingId;
      }

      id = R.id.brand_plan_container;
      ConstraintLayout brandPlanContainer = ViewBindings.findChildViewById(rootView, id);
      if (brandPlanContainer == null) {
        break missingId;
      }

      id = R.id.brand_plan_small;
      AsyncImageView brandPlanSmall = ViewBindings.findChildViewById(rootView, id);
      if (brandPlanSmall == null) {
        break missingId;
      }

      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.collapsing_toolbar_layout;
      CollapsingToolbarLayout collapsingToolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbarLayout == null) {
        break missingId;
      }

      // No lookup here, because this is the root itself; the cast throws ClassCastException if the
      // root is not a CoordinatorLayout, before any later lookup runs.
      CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

      id = R.id.home_navigation_bar;
      HomeNavigationBarView homeNavigationBar = ViewBindings.findChildViewById(rootView, id);
      if (homeNavigationBar == null) {
        break missingId;
      }

      id = R.id.home_tab_menu_view;
      HomeTabMenuView homeTabMenuView = ViewBindings.findChildViewById(rootView, id);
      if (homeTabMenuView == null) {
        break missingId;
      }

      id = R.id.homeViewPagerTitle;
      HomeTabViewPagerTitle homeViewPagerTitle = ViewBindings.findChildViewById(rootView, id);
      if (homeViewPagerTitle == null) {
        break missingId;
      }

      id = R.id.iv_show_all_tab;
      ImageView ivShowAllTab = ViewBindings.findChildViewById(rootView, id);
      if (ivShowAllTab == null) {
        break missingId;
      }

      id = R.id.move_top_btn;
      ImageButton moveTopBtn = ViewBindings.findChildViewById(rootView, id);
      if (moveTopBtn == null) {
        break missingId;
      }

      id = R.id.pager;
      HomeTabViewPager pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.view_show_all_tab;
      RelativeLayout viewShowAllTab = ViewBindings.findChildViewById(rootView, id);
      if (viewShowAllTab == null) {
        break missingId;
      }

      return new FragmentTodayHomeListBinding((CoordinatorLayout) rootView, appbarLayout, bannerView,
          brandPlanBig, brandPlanContainer, brandPlanSmall, close, collapsingToolbarLayout,
          coordinatorLayout, homeNavigationBar, homeTabMenuView, homeViewPagerTitle, ivShowAllTab,
          moveTopBtn, pager, viewShowAllTab);
    }
    // Example: if appbar_layout is found but banner_view is not, id still equals R.id.banner_view
    // here, and getResourceName turns it into a name of the form package:id/banner_view for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never receive a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
