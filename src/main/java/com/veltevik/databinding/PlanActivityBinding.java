/*
 * Holds typed references to the views of the plan_activity screen layout so callers skip repeated
 * id lookups. Both inflate overloads build the view tree from that layout and pass it to bind.
 * bind finds each required child by id and returns a binding holding all of them, or throws naming
 * the first id it cannot find. The CoordinatorLayout root is stored twice, as rootView (returned
 * by getRoot) and as coordinatorLayout. All fields are final and set once by the constructor.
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

public final class PlanActivityBinding implements ViewBinding {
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

  public PlanActivityBinding(@NonNull CoordinatorLayout rootView,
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
  public static PlanActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlanActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false even when the caller asked to attach, so parent only
    // supplies layout params here and the attach is done explicitly below. When attachToParent is
    // true, parent must not be null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.plan_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlanActivityBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before searching, so a break leaves id holding the first missing
    // view. Checks run in the order appbar_layout, content, footer, move_top_btn,
    // slim_navigation_bar, tab_bar, and only the earliest absent one is reported.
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

      // The root is cast rather than looked up, so this step has no null check; a root that is not
      // a CoordinatorLayout fails here with ClassCastException.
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

      return new PlanActivityBinding((CoordinatorLayout) rootView, appbarLayout, content,
          coordinatorLayout, footer, moveTopBtn, slimNavigationBar, tabBar);
    }
    // Reached only through a break. getResourceName turns the numeric id into a name of the form
    // package:id/footer, so a layout without a footer view produces "Missing required view with
    // ID: " followed by that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
