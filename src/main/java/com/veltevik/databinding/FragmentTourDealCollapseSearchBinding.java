/*
 * Binds the id'd views of a layout rooted in a CoordinatorLayout to public final fields, including
 * a Material AppBarLayout, a CollapsingToolbarLayout and an AppCompat Toolbar. inflate builds
 * R.layout.fragment_tour_deal_collapse_search, optionally attaches it to a parent, and passes the
 * root to bind. bind resolves 21 child views one after another and builds the instance only if
 * every one is found. A missing id ends bind with a NullPointerException naming that id, and a
 * view of the wrong class ends it with ClassCastException.
 */
package com.veltevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.veltevik.R;

/**
 * A generated class holds references to views declared in a
 * layout XML file. Instances of this class can be obtained by
 * calling [FragmentTourDealCollapseSearchBinding.inflate]
 * or
 * [FragmentTourDealCollapseSearchBinding.bind].
 */
public final class FragmentTourDealCollapseSearchBinding implements ViewBinding {
  public final CoordinatorLayout rootLayout;

  @NonNull
  public final RelativeLayout btnSearch;

  @NonNull
  public final ImageButton btnToolbarBack;

  @NonNull
  public final ImageView iconDate;

  @NonNull
  public final ImageView iconDateArrow;

  @NonNull
  public final ImageView iconOption;

  @NonNull
  public final ImageView iconOptionArrow;

  @NonNull
  public final ImageView iconShortcut;

  @NonNull
  public final ImageView iconShortcutArrow;

  @NonNull
  public final RelativeLayout layoutDate;

  @NonNull
  public final LinearLayout layoutInfo;

  @NonNull
  public final RelativeLayout layoutOption;

  @NonNull
  public final LinearLayout layoutTopSearch;

  @NonNull
  public final AppBarLayout mainAppbar;

  @NonNull
  public final CollapsingToolbarLayout mainCollapsing;

  @NonNull
  public final RelativeLayout shortcut;

  @NonNull
  public final TextView textviewDate;

  @NonNull
  public final TextView textviewOption;

  @NonNull
  public final TextView textviewShortcut;

  /**
   * Typed as the AndroidX AppCompat Toolbar. A view with this id must be that class or a subclass,
   * or bind fails at the assignment with ClassCastException.
   */
  @NonNull
  public final Toolbar toolbar;

  /**
   * Plain View type, so any view class with this id passes; bind checks only that it exists.
   */
  @NonNull
  public final View toolbarShadowLine;

  @NonNull
  public final TextView tourToolbarTitle;

  /**
   * Stores the 22 references as given, with no checks of its own. Outside bind, the caller must
   * keep the views consistent with rootView.
   */
  public FragmentTourDealCollapseSearchBinding(@NonNull CoordinatorLayout rootView,
      @NonNull RelativeLayout btnSearch, @NonNull ImageButton btnToolbarBack,
      @NonNull ImageView iconDate, @NonNull ImageView iconDateArrow, @NonNull ImageView iconOption,
      @NonNull ImageView iconOptionArrow, @NonNull ImageView iconShortcut,
      @NonNull ImageView iconShortcutArrow, @NonNull RelativeLayout layoutDate,
      @NonNull LinearLayout layoutInfo, @NonNull RelativeLayout layoutOption,
      @NonNull LinearLayout layoutTopSearch, @NonNull AppBarLayout mainAppbar,
      @NonNull CollapsingToolbarLayout mainCollapsing, @NonNull RelativeLayout shortcut,
      @NonNull TextView textviewDate, @NonNull TextView textviewOption,
      @NonNull TextView textviewShortcut, @NonNull Toolbar toolbar,
      @NonNull View toolbarShadowLine, @NonNull TextView tourToolbarTitle) {
    this.rootLayout = rootView;
    this.btnSearch = btnSearch;
    this.btnToolbarBack = btnToolbarBack;
    this.iconDate = iconDate;
    this.iconDateArrow = iconDateArrow;
    this.iconOption = iconOption;
    this.iconOptionArrow = iconOptionArrow;
    this.iconShortcut = iconShortcut;
    this.iconShortcutArrow = iconShortcutArrow;
    this.layoutDate = layoutDate;
    this.layoutInfo = layoutInfo;
    this.layoutOption = layoutOption;
    this.layoutTopSearch = layoutTopSearch;
    this.mainAppbar = mainAppbar;
    this.mainCollapsing = mainCollapsing;
    this.shortcut = shortcut;
    this.textviewDate = textviewDate;
    this.textviewOption = textviewOption;
    this.textviewShortcut = textviewShortcut;
    this.toolbar = toolbar;
    this.toolbarShadowLine = toolbarShadowLine;
    this.tourToolbarTitle = tourToolbarTitle;
  }

  /**
   * Covariant override of ViewBinding.getRoot, returning the CoordinatorLayout directly.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootLayout;
  }

  /**
   * Delegates with no parent and no attaching, so the root gets no parent-derived layout params.
   */
  @NonNull
  public static FragmentTourDealCollapseSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTourDealCollapseSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here. The parent only shapes layout params, so the returned view
    // is this layout's root and not the parent.
    View root = inflater.inflate(R.layout.fragment_tour_deal_collapse_search, parent, false);
    // attachToParent true with a null parent throws NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    // A failing bind still leaves the tree attached to parent when attachToParent was true.
    return bind(root);
  }

  @NonNull
  public static FragmentTourDealCollapseSearchBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so the error below can name the missing view.
    int id;
    // Every break in this block jumps straight to the error path after it. Only a full pass
    // reaches the return inside, so the code after the block is failure-only.
    missingId: {
      // id is set before each lookup so that, after a break, it names exactly the view that was
      // not found.
      id = R.id.btn_search;
      RelativeLayout btnSearch = ViewBindings.findChildViewById(rootView, id);
      if (btnSearch == null) {
        break missingId;
      }

      id = R.id.btn_toolbar_back;
      ImageButton btnToolbarBack = ViewBindings.findChildViewById(rootView, id);
      if (btnToolbarBack == null) {
        break missingId;
      }

      id = R.id.icon_date;
      ImageView iconDate = ViewBindings.findChildViewById(rootView, id);
      if (iconDate == null) {
        break missingId;
      }

      id = R.id.icon_date_arrow;
      ImageView iconDateArrow = ViewBindings.findChildViewById(rootView, id);
      if (iconDateArrow == null) {
        break missingId;
      }

      id = R.id.icon_option;
      ImageView iconOption = ViewBindings.findChildViewById(rootView, id);
      if (iconOption == null) {
        break missingId;
      }

      id = R.id.icon_option_arrow;
      ImageView iconOptionArrow = ViewBindings.findChildViewById(rootView, id);
      if (iconOptionArrow == null) {
        break missingId;
      }

      id = R.id.icon_shortcut;
      ImageView iconShortcut = ViewBindings.findChildViewById(rootView, id);
      if (iconShortcut == null) {
        break missingId;
      }

      id = R.id.icon_shortcut_arrow;
      ImageView iconShortcutArrow = ViewBindings.findChildViewById(rootView, id);
      if (iconShortcutArrow == null) {
        break missingId;
      }

      id = R.id.layout_date;
      RelativeLayout layoutDate = ViewBindings.findChildViewById(rootView, id);
      if (layoutDate == null) {
        break missingId;
      }

      id = R.id.layout_info;
      LinearLayout layoutInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutInfo == null) {
        break missingId;
      }

      id = R.id.layout_option;
      RelativeLayout layoutOption = ViewBindings.findChildViewById(rootView, id);
      if (layoutOption == null) {
        break missingId;
      }

      id = R.id.layout_top_search;
      LinearLayout layoutTopSearch = ViewBindings.findChildViewById(rootView, id);
      if (layoutTopSearch == null) {
        break missingId;
      }

      id = R.id.main_appbar;
      // The lookup's generic result is cast to AppBarLayout here. A different view class with this
      // id surfaces as ClassCastException, not as a missing view.
      AppBarLayout mainAppbar = ViewBindings.findChildViewById(rootView, id);
      if (mainAppbar == null) {
        break missingId;
      }

      id = R.id.main_collapsing;
      CollapsingToolbarLayout mainCollapsing = ViewBindings.findChildViewById(rootView, id);
      if (mainCollapsing == null) {
        break missingId;
      }

      id = R.id.shortcut;
      RelativeLayout shortcut = ViewBindings.findChildViewById(rootView, id);
      if (shortcut == null) {
        break missingId;
      }

      id = R.id.textview_date;
      TextView textviewDate = ViewBindings.findChildViewById(rootView, id);
      if (textviewDate == null) {
        break missingId;
      }

      id = R.id.textview_option;
      TextView textviewOption = ViewBindings.findChildViewById(rootView, id);
      if (textviewOption == null) {
        break missingId;
      }

      id = R.id.textview_shortcut;
      TextView textviewShortcut = ViewBindings.findChildViewById(rootView, id);
      if (textviewShortcut == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_shadow_line;
      View toolbarShadowLine = ViewBindings.findChildViewById(rootView, id);
      if (toolbarShadowLine == null) {
        break missingId;
      }

      id = R.id.tour_toolbar_title;
      TextView tourToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (tourToolbarTitle == null) {
        break missingId;
      }

      // Runs only if all 21 lookups found a view. Casting rootView fails with ClassCastException
      // when the layout's root is not a CoordinatorLayout.
      return new FragmentTourDealCollapseSearchBinding((CoordinatorLayout) rootView, btnSearch,
          btnToolbarBack, iconDate, iconDateArrow, iconOption, iconOptionArrow, iconShortcut,
          iconShortcutArrow, layoutDate, layoutInfo, layoutOption, layoutTopSearch, mainAppbar,
          mainCollapsing, shortcut, textviewDate, textviewOption, textviewShortcut, toolbar,
          toolbarShadowLine, tourToolbarTitle);
    }
    // Example: if main_collapsing and toolbar are both absent, the break happens at
    // main_collapsing first. That id is resolved to its full package:type/entry name here, and
    // toolbar is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
