/*
 * Binds the wish_list_main_fragment layout, giving callers its seven required descendants as typed
 * fields, among them an AppBarLayout, a FrameLayout, an ImageButton, a tab layout and a pager.
 * inflate builds the tree and hands the root to bind; bind can also wrap a tree inflated
 * elsewhere. bind resolves the seven views in a fixed order. The first one missing stops the run
 * with a NullPointerException naming it; otherwise the constructor stores them all alongside the
 * RelativeLayout root.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.veltevik.R;
import com.veltevik.mytmon.myreview.view.ReviewTabLayout;
import com.veltevik.view.TmonViewPager;
import com.veltevik.view.loading.TmonLoadingProgress;
import com.veltevik.view.navigationBar.SlimNavigationBarView;

public final class WishListMainFragmentBinding implements ViewBinding {
  /**
   * Root of the layout, kept as RelativeLayout; bind casts the given root to this type.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final AppBarLayout appbarLayout;

  @NonNull
  public final TmonLoadingProgress emptyLoading;

  @NonNull
  public final FrameLayout emptyLoadingLayer;

  @NonNull
  public final ImageButton moveTopBtn;

  @NonNull
  public final SlimNavigationBarView slimNavigationBar;

  @NonNull
  public final ReviewTabLayout tabLayout;

  @NonNull
  public final TmonViewPager viewPager;

  /**
   * Stores the given views as they are and checks nothing, so the non-null guarantee comes from
   * bind.
   */
  public WishListMainFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull AppBarLayout appbarLayout, @NonNull TmonLoadingProgress emptyLoading,
      @NonNull FrameLayout emptyLoadingLayer, @NonNull ImageButton moveTopBtn,
      @NonNull SlimNavigationBarView slimNavigationBar, @NonNull ReviewTabLayout tabLayout,
      @NonNull TmonViewPager viewPager) {
    this.rootView = rootView;
    this.appbarLayout = appbarLayout;
    this.emptyLoading = emptyLoading;
    this.emptyLoadingLayer = emptyLoadingLayer;
    this.moveTopBtn = moveTopBtn;
    this.slimNavigationBar = slimNavigationBar;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): with no parent, the root is inflated without
   * parent-derived layout params and stays unattached.
   */
  @NonNull
  public static WishListMainFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WishListMainFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the layout's own root; the parent
    // only informs the root's layout params.
    View root = inflater.inflate(R.layout.wish_list_main_fragment, parent, false);
    // Attaching is done by hand after inflation, and it needs a non-null parent because addView is
    // called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WishListMainFragmentBinding bind(@NonNull View rootView) {
    // Updated before every lookup, so the error path can report exactly which id was not found.
    int id;
    missingId: {
      id = R.id.appbar_layout;
      AppBarLayout appbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appbarLayout == null) {
        break missingId;
      }

      id = R.id.empty_loading;
      // The declared type is what the generic lookup casts to, so a view of another class at this
      // id fails with ClassCastException rather than a missing-id error.
      TmonLoadingProgress emptyLoading = ViewBindings.findChildViewById(rootView, id);
      if (emptyLoading == null) {
        break missingId;
      }

      id = R.id.empty_loading_layer;
      FrameLayout emptyLoadingLayer = ViewBindings.findChildViewById(rootView, id);
      if (emptyLoadingLayer == null) {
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

      id = R.id.tab_layout;
      ReviewTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.view_pager;
      TmonViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new WishListMainFragmentBinding((RelativeLayout) rootView, appbarLayout, emptyLoading,
          emptyLoadingLayer, moveTopBtn, slimNavigationBar, tabLayout, viewPager);
    }
    // Only reached by a break. For example, if appbar_layout and empty_loading exist but
    // empty_loading_layer does not, id still holds R.id.empty_loading_layer and its resource name
    // goes into the message; the remaining four views are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
