/*
 * Binds the base layout for menu-controlled screens: a CoordinatorLayout root holding an app bar,
 * header, content frame, footer tab bar, navigation bar, progress indicator, scroll-to-top button
 * and two included tab menus. inflate builds the tree from the layout resource and passes it to
 * bind. bind looks up each view by ID, wraps the two included layouts in their own binding classes
 * and hands everything to the constructor. A missing ID stops binding with a NullPointerException
 * naming that ID.
 */
package com.veltevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.veltevik.R;
import com.veltevik.view.TabBarLayout;
import com.veltevik.view.TmonTabBarView;
import com.veltevik.view.loading.TmonLoadingProgress;
import com.veltevik.view.navigationBar.SlimNavigationBarView;

public final class MenuControllBaseLayoutBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appbarLayout;

  @NonNull
  public final FrameLayout content;

  /**
   * The same object as rootView: bind passes the cast root for both, so no separate coordinator
   * view is looked up.
   */
  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final TabBarLayout footer;

  @NonNull
  public final RelativeLayout header;

  /**
   * Binding for the included layout with ID mart_sub_tab, built by SuperMenuBinding.bind rather
   * than kept as a plain view, so its children are reached through this field.
   */
  @NonNull
  public final SuperMenuBinding martSubTab;

  @NonNull
  public final MartTabMenuBinding martTabMenu2;

  @NonNull
  public final ImageButton moveTopBtn;

  @NonNull
  public final TmonLoadingProgress progressWheel;

  @NonNull
  public final SlimNavigationBarView slimNavigationBar;

  @NonNull
  public final TmonTabBarView tabBar;

  @NonNull
  public final View titleShadow;

  public MenuControllBaseLayoutBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appbarLayout, @NonNull FrameLayout content,
      @NonNull CoordinatorLayout coordinatorLayout, @NonNull TabBarLayout footer,
      @NonNull RelativeLayout header, @NonNull SuperMenuBinding martSubTab,
      @NonNull MartTabMenuBinding martTabMenu2, @NonNull ImageButton moveTopBtn,
      @NonNull TmonLoadingProgress progressWheel, @NonNull SlimNavigationBarView slimNavigationBar,
      @NonNull TmonTabBarView tabBar, @NonNull View titleShadow) {
    this.rootView = rootView;
    this.appbarLayout = appbarLayout;
    this.content = content;
    this.coordinatorLayout = coordinatorLayout;
    this.footer = footer;
    this.header = header;
    this.martSubTab = martSubTab;
    this.martTabMenu2 = martTabMenu2;
    this.moveTopBtn = moveTopBtn;
    this.progressWheel = progressWheel;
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
  public static MenuControllBaseLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MenuControllBaseLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent without attaching so that the root's LayoutParams fit that parent.
    // attachToParent true then requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.menu_controll_base_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MenuControllBaseLayoutBinding bind(@NonNull View rootView) {
    int id;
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

      // The root is cast here, after appbar_layout and content were found. A root that is not a
      // CoordinatorLayout therefore throws ClassCastException at this point instead of reaching
      // the missing-ID message.
      CoordinatorLayout rootView_ = (CoordinatorLayout) rootView;

      id = R.id.footer;
      TabBarLayout footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }

      id = R.id.header;
      RelativeLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.mart_sub_tab;
      View martSubTab = ViewBindings.findChildViewById(rootView, id);
      if (martSubTab == null) {
        break missingId;
      }
      // The included view is handed to its own binding class. Any exception thrown by that bind
      // passes straight out of this method, since it does not go through this block's break path.
      SuperMenuBinding binding_martSubTab = SuperMenuBinding.bind(martSubTab);

      id = R.id.mart_tab_menu2;
      View martTabMenu2 = ViewBindings.findChildViewById(rootView, id);
      if (martTabMenu2 == null) {
        break missingId;
      }
      MartTabMenuBinding binding_martTabMenu2 = MartTabMenuBinding.bind(martTabMenu2);

      id = R.id.move_top_btn;
      ImageButton moveTopBtn = ViewBindings.findChildViewById(rootView, id);
      if (moveTopBtn == null) {
        break missingId;
      }

      id = R.id.progressWheel;
      TmonLoadingProgress progressWheel = ViewBindings.findChildViewById(rootView, id);
      if (progressWheel == null) {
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
      View titleShadow = ViewBindings.findChildViewById(rootView, id);
      if (titleShadow == null) {
        break missingId;
      }

      // rootView_ is passed twice, once as the root and once as coordinatorLayout, and the two
      // included bindings take the place of their raw views.
      return new MenuControllBaseLayoutBinding(rootView_, appbarLayout, content, rootView_, footer,
          header, binding_martSubTab, binding_martTabMenu2, moveTopBtn, progressWheel,
          slimNavigationBar, tabBar, titleShadow);
    }
    // This line is reached only through a break, so id holds the last ID tried, which is the one
    // whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
