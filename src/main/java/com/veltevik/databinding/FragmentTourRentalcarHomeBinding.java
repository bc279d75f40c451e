/*
 * Inflates the fragment_tour_rentalcar_home layout and keeps typed references to thirty of its
 * views: the CoordinatorLayout root plus twenty-nine children. Callers can then reach those views
 * without repeated id lookups. Both inflate overloads end in bind, which looks up each required id
 * in a fixed order and passes all of them to the constructor only when every lookup succeeds. All
 * fields are final and set once, so a binding never changes after it is built. If any id is
 * absent, no binding is created and bind throws a NullPointerException that names the first
 * missing id.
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
 * Implementing ViewBinding lets generic code reach the top view through getRoot without knowing
 * which layout this class wraps.
 */
public final class FragmentTourRentalcarHomeBinding implements ViewBinding {
  /**
   * Top view of the inflated layout. bind casts the view it receives to CoordinatorLayout, so the
   * layout's outermost element must be of that class.
   */
  @NonNull
  public final CoordinatorLayout root;

  /**
   * Each field from here on holds the view that bind found under the matching snake_case id, for
   * example btnSearch from R.id.btn_search. None is null when reached through bind, because bind
   * throws before construction if any lookup fails.
   */
  @NonNull
  public final RelativeLayout btnSearch;

  @NonNull
  public final ImageButton btnToolbarBack;

  @NonNull
  public final ImageView iconDate;

  @NonNull
  public final ImageView iconDateArrow;

  @NonNull
  public final ImageView iconLocate;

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
  public final RelativeLayout layoutTitle;

  @NonNull
  public final RelativeLayout layoutTitlebar;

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
  public final TextView textviewDomestic;

  @NonNull
  public final TextView textviewLocate;

  @NonNull
  public final TextView textviewOption;

  @NonNull
  public final TextView textviewOversea;

  @NonNull
  public final TextView textviewShortcut;

  @NonNull
  public final View titleLeftbar;

  /**
   * This is the androidx.appcompat Toolbar, not the platform android.widget.Toolbar. The layout
   * must declare a matching class, or the typed assignment in bind fails.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final View toolbarShadowLine;

  @NonNull
  public final TextView tourToolbarTitle;

  /**
   * Stores its arguments without checking them. Only bind guarantees that each argument is
   * non-null and belongs to this layout, so callers using the constructor directly take on that
   * duty.
   */
  public FragmentTourRentalcarHomeBinding(@NonNull CoordinatorLayout root,
      @NonNull RelativeLayout btnSearch, @NonNull ImageButton btnToolbarBack,
      @NonNull ImageView iconDate, @NonNull ImageView iconDateArrow, @NonNull ImageView iconLocate,
      @NonNull ImageView iconOption, @NonNull ImageView iconOptionArrow,
      @NonNull ImageView iconShortcut, @NonNull ImageView iconShortcutArrow,
      @NonNull RelativeLayout layoutDate, @NonNull LinearLayout layoutInfo,
      @NonNull RelativeLayout layoutLocate, @NonNull RelativeLayout layoutOption,
      @NonNull RelativeLayout layoutTitle, @NonNull RelativeLayout layoutTitlebar,
      @NonNull LinearLayout layoutTopSearch, @NonNull AppBarLayout mainAppbar,
      @NonNull CollapsingToolbarLayout mainCollapsing, @NonNull RelativeLayout shortcut,
      @NonNull TextView textviewDate, @NonNull TextView textviewDomestic,
      @NonNull TextView textviewLocate, @NonNull TextView textviewOption,
      @NonNull TextView textviewOversea, @NonNull TextView textviewShortcut,
      @NonNull View titleLeftbar, @NonNull Toolbar toolbar, @NonNull View toolbarShadowLine,
      @NonNull TextView tourToolbarTitle) {
    // The assignments follow parameter order. Adding a view means adding a field, a constructor
    // parameter, this assignment and a lookup in bind, all together.
    this.root = root;
    this.btnSearch = btnSearch;
    this.btnToolbarBack = btnToolbarBack;
    this.iconDate = iconDate;
    this.iconDateArrow = iconDateArrow;
    this.iconLocate = iconLocate;
    this.iconOption = iconOption;
    this.iconOptionArrow = iconOptionArrow;
    this.iconShortcut = iconShortcut;
    this.iconShortcutArrow = iconShortcutArrow;
    this.layoutDate = layoutDate;
    this.layoutInfo = layoutInfo;
    this.layoutLocate = layoutLocate;
    this.layoutOption = layoutOption;
    this.layoutTitle = layoutTitle;
    this.layoutTitlebar = layoutTitlebar;
    this.layoutTopSearch = layoutTopSearch;
    this.mainAppbar = mainAppbar;
    this.mainCollapsing = mainCollapsing;
    this.shortcut = shortcut;
    this.textviewDate = textviewDate;
    this.textviewDomestic = textviewDomestic;
    this.textviewLocate = textviewLocate;
    this.textviewOption = textviewOption;
    this.textviewOversea = textviewOversea;
    this.textviewShortcut = textviewShortcut;
    this.titleLeftbar = titleLeftbar;
    this.toolbar = toolbar;
    this.toolbarShadowLine = toolbarShadowLine;
    this.tourToolbarTitle = tourToolbarTitle;
  }

  /**
   * Returns the same instance on every call: the view that was inflated, or the one passed to
   * bind.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return root;
  }

  /**
   * Overload for use without a container. With a null parent the inflater has no ViewGroup to
   * derive layout parameters from, and nothing is attached.
   */
  @NonNull
  public static FragmentTourRentalcarHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTourRentalcarHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attachToParent is true. With true, LayoutInflater would
    // return the parent instead of the layout's own top view, and bind would then cast and search
    // the wrong view. Passing parent still lets it supply layout parameters.
    View root = inflater.inflate(R.layout.fragment_tour_rentalcar_home, parent, false);
    // A caller passing true must also pass a non-null parent, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any already-inflated view of this layout. Lookups run in field order, and the first
   * failure stops the search. For example, if both icon_date and layout_info are absent, the
   * exception names icon_date, because it is checked earlier and layout_info is never looked up.
   */
  @NonNull
  public static FragmentTourRentalcarHomeBinding bind(@NonNull View rootView) {
    // Breaks out of the labeled block with the id of the first missing view.
    int id;
    missingId: {
      // id is assigned before each lookup, so after any break it holds exactly the id whose lookup
      // returned null. The error path after the block depends on this.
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

      id = R.id.icon_locate;
      ImageView iconLocate = ViewBindings.findChildViewById(rootView, id);
      if (iconLocate == null) {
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

      id = R.id.layout_title;
      RelativeLayout layoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitle == null) {
        break missingId;
      }

      id = R.id.layout_titlebar;
      RelativeLayout layoutTitlebar = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitlebar == null) {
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

      id = R.id.textview_domestic;
      TextView textviewDomestic = ViewBindings.findChildViewById(rootView, id);
      if (textviewDomestic == null) {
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

      id = R.id.textview_oversea;
      TextView textviewOversea = ViewBindings.findChildViewById(rootView, id);
      if (textviewOversea == null) {
        break missingId;
      }

      id = R.id.textview_shortcut;
      TextView textviewShortcut = ViewBindings.findChildViewById(rootView, id);
      if (textviewShortcut == null) {
        break missingId;
      }

      id = R.id.title_leftbar;
      View titleLeftbar = ViewBindings.findChildViewById(rootView, id);
      if (titleLeftbar == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // The generic lookup casts to the declared type on assignment. A view with this id but of
      // another class therefore fails with ClassCastException rather than the missing-id message.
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

      // Reached only after all twenty-nine lookups have returned non-null views. The cast throws
      // ClassCastException if rootView is not a CoordinatorLayout, for example when a view from
      // another layout is passed in.
      return new FragmentTourRentalcarHomeBinding((CoordinatorLayout) rootView, btnSearch,
          btnToolbarBack, iconDate, iconDateArrow, iconLocate, iconOption, iconOptionArrow,
          iconShortcut, iconShortcutArrow, layoutDate, layoutInfo, layoutLocate, layoutOption,
          layoutTitle, layoutTitlebar, layoutTopSearch, mainAppbar, mainCollapsing, shortcut,
          textviewDate, textviewDomestic, textviewLocate, textviewOption, textviewOversea,
          textviewShortcut, titleLeftbar, toolbar, toolbarShadowLine, tourToolbarTitle);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message shows
    // a readable id instead of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here is what backs every @NonNull field: no instance is built with a missing view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
