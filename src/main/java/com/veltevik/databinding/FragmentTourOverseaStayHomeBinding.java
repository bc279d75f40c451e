/*
 * Wraps a view tree built from the fragment_tour_oversea_stay_home layout in an object holding
 * typed references to its CoordinatorLayout root and 25 child views, including an app bar with a
 * collapsing toolbar and several icon, arrow and text rows. inflate builds the tree, optionally
 * attaches it to a parent, and passes it to bind. bind resolves every child by id in a fixed
 * order, aborting at the first missing id with an exception naming it. After bind succeeds,
 * callers use getRoot for display and the public fields for direct access to each child.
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
 * When built through bind, every field refers to a view found under the root; the public
 * constructor does no checks of its own.
 */
public final class FragmentTourOverseaStayHomeBinding implements ViewBinding {
  /**
   * The same object that was passed to bind, cast to CoordinatorLayout.
   */
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final RelativeLayout btnSearch;

  @NonNull
  public final ImageButton btnToolbarBack;

  /**
   * iconDate, iconDateArrow and the other icon fields only store references; any pairing with the
   * layout and textview fields of the same name comes from the layout, not from this class.
   */
  @NonNull
  public final ImageView iconDate;

  @NonNull
  public final ImageView iconDateArrow;

  @NonNull
  public final ImageView iconLocate;

  @NonNull
  public final ImageView iconLocateArrow;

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
  public final RelativeLayout layoutLocate;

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
  public final TextView textviewLocate;

  @NonNull
  public final TextView textviewOption;

  @NonNull
  public final TextView textviewShortcut;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final View toolbarShadowLine;

  @NonNull
  public final TextView tourToolbarTitle;

  /**
   * The constructor only assigns. Many parameters share a type (eight ImageView, five TextView,
   * five RelativeLayout), so swapping two of the same type in the call from bind would still
   * compile and bind the wrong views.
   */
  public FragmentTourOverseaStayHomeBinding(@NonNull CoordinatorLayout rootView,
      @NonNull RelativeLayout btnSearch, @NonNull ImageButton btnToolbarBack,
      @NonNull ImageView iconDate, @NonNull ImageView iconDateArrow, @NonNull ImageView iconLocate,
      @NonNull ImageView iconLocateArrow, @NonNull ImageView iconOption,
      @NonNull ImageView iconOptionArrow, @NonNull ImageView iconShortcut,
      @NonNull ImageView iconShortcutArrow, @NonNull RelativeLayout layoutDate,
      @NonNull LinearLayout layoutInfo, @NonNull RelativeLayout layoutLocate,
      @NonNull RelativeLayout layoutOption, @NonNull LinearLayout layoutTopSearch,
      @NonNull AppBarLayout mainAppbar, @NonNull CollapsingToolbarLayout mainCollapsing,
      @NonNull RelativeLayout shortcut, @NonNull TextView textviewDate,
      @NonNull TextView textviewLocate, @NonNull TextView textviewOption,
      @NonNull TextView textviewShortcut, @NonNull Toolbar toolbar,
      @NonNull View toolbarShadowLine, @NonNull TextView tourToolbarTitle) {
    this.rootView = rootView;
    this.btnSearch = btnSearch;
    this.btnToolbarBack = btnToolbarBack;
    this.iconDate = iconDate;
    this.iconDateArrow = iconDateArrow;
    this.iconLocate = iconLocate;
    this.iconLocateArrow = iconLocateArrow;
    this.iconOption = iconOption;
    this.iconOptionArrow = iconOptionArrow;
    this.iconShortcut = iconShortcut;
    this.iconShortcutArrow = iconShortcutArrow;
    this.layoutDate = layoutDate;
    this.layoutInfo = layoutInfo;
    this.layoutLocate = layoutLocate;
    this.layoutOption = layoutOption;
    this.layoutTopSearch = layoutTopSearch;
    this.mainAppbar = mainAppbar;
    this.mainCollapsing = mainCollapsing;
    this.shortcut = shortcut;
    this.textviewDate = textviewDate;
    this.textviewLocate = textviewLocate;
    this.textviewOption = textviewOption;
    this.textviewShortcut = textviewShortcut;
    this.toolbar = toolbar;
    this.toolbarShadowLine = toolbarShadowLine;
    this.tourToolbarTitle = tourToolbarTitle;
  }

  /**
   * Narrows ViewBinding's View return type to CoordinatorLayout, so callers can use it without a
   * cast.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTourOverseaStayHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent yields a detached tree; with no parent, the inflater does not turn the
    // root's layout_ attributes into layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTourOverseaStayHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is fixed at false; parent is used only for layout params here, and attaching is left
    // to the addView below.
    View root = inflater.inflate(R.layout.fragment_tour_oversea_stay_home, parent, false);
    if (attachToParent) {
      // Calling with attachToParent true and a null parent throws NullPointerException from
      // addView before any binding happens.
      parent.addView(root);
    }
    // If bind throws, the root has already been added to parent when attachToParent was true.
    return bind(root);
  }

  @NonNull
  public static FragmentTourOverseaStayHomeBinding bind(@NonNull View rootView) {
    // Holds the id being resolved; its value after a break is what the error message reports.
    int id;
    // Lookups run in field order, and only the first missing id is reported: if both icon_date and
    // textview_date are absent, the message names icon_date alone.
    missingId: {
      id = R.id.btn_search;
      // The generic result is cast to the declared type on assignment, so a view with this id but
      // a different class throws ClassCastException instead of reaching the null check.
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

      id = R.id.icon_locate;
      ImageView iconLocate = ViewBindings.findChildViewById(rootView, id);
      if (iconLocate == null) {
        break missingId;
      }

      id = R.id.icon_locate_arrow;
      ImageView iconLocateArrow = ViewBindings.findChildViewById(rootView, id);
      if (iconLocateArrow == null) {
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

      id = R.id.layout_locate;
      RelativeLayout layoutLocate = ViewBindings.findChildViewById(rootView, id);
      if (layoutLocate == null) {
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
      AppBarLayout mainAppbar = ViewBindings.findChildViewById(rootView, id);
      if (mainAppbar == null) {
        break missingId;
      }

      // mainCollapsing must be a CollapsingToolbarLayout from the Material library, as mainAppbar
      // must be an AppBarLayout; the same assignment cast applies to both.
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

      id = R.id.textview_locate;
      TextView textviewLocate = ViewBindings.findChildViewById(rootView, id);
      if (textviewLocate == null) {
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

      // Reached only when all 25 lookups returned non-null. The root cast fails with
      // ClassCastException if the layout's top view is not a CoordinatorLayout, and the argument
      // order must track the constructor's parameter order exactly.
      return new FragmentTourOverseaStayHomeBinding((CoordinatorLayout) rootView, btnSearch,
          btnToolbarBack, iconDate, iconDateArrow, iconLocate, iconLocateArrow, iconOption,
          iconOptionArrow, iconShortcut, iconShortcutArrow, layoutDate, layoutInfo, layoutLocate,
          layoutOption, layoutTopSearch, mainAppbar, mainCollapsing, shortcut, textviewDate,
          textviewLocate, textviewOption, textviewShortcut, toolbar, toolbarShadowLine,
          tourToolbarTitle);
    }
    // Reached only by a break, so id names a required view that is absent; for example, a missing
    // layout_top_search produces a message ending in that entry's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    // A required view that is missing is reported as NullPointerException with the resource name
    // appended, not as a null return, so callers never get a partly bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
