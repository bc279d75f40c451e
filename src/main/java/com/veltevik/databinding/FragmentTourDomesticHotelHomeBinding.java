/*
 * Holds typed references to the views of one screen layout whose root is a CoordinatorLayout
 * containing an app bar, a collapsing toolbar and a toolbar. Callers get an instance from inflate,
 * which inflates R.layout.fragment_tour_domestic_hotel_home and passes its root to bind, or by
 * calling bind on a view that is already inflated. bind looks up every child id in a fixed order.
 * It either builds the object from all of them or throws, naming the first id it could not find.
 * Every field is final and set once, so an instance keeps pointing at the view tree it was bound
 * to.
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
 * Implements ViewBinding so generic code can reach the layout root through getRoot, while the
 * child views are exposed as public final fields.
 */
public final class FragmentTourDomesticHotelHomeBinding implements ViewBinding {
  /**
   * bind casts the view it receives to CoordinatorLayout before storing it here, so a layout whose
   * root has another class fails with ClassCastException instead of reaching this field.
   */
  @NonNull
  public final CoordinatorLayout rootView;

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
  public final ImageView iconLocateArrow;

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
  public final TextView textviewShortcut;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Typed as plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View toolbarShadowLine;

  @NonNull
  public final TextView tourToolbarTitle;

  public FragmentTourDomesticHotelHomeBinding(@NonNull CoordinatorLayout rootView,
      @NonNull RelativeLayout btnSearch, @NonNull ImageButton btnToolbarBack,
      @NonNull ImageView iconDate, @NonNull ImageView iconDateArrow, @NonNull ImageView iconLocate,
      @NonNull ImageView iconLocateArrow, @NonNull ImageView iconShortcut,
      @NonNull ImageView iconShortcutArrow, @NonNull RelativeLayout layoutDate,
      @NonNull LinearLayout layoutInfo, @NonNull RelativeLayout layoutLocate,
      @NonNull LinearLayout layoutTopSearch, @NonNull AppBarLayout mainAppbar,
      @NonNull CollapsingToolbarLayout mainCollapsing, @NonNull RelativeLayout shortcut,
      @NonNull TextView textviewDate, @NonNull TextView textviewLocate,
      @NonNull TextView textviewShortcut, @NonNull Toolbar toolbar, @NonNull View toolbarShadowLine,
      @NonNull TextView tourToolbarTitle) {
    this.rootView = rootView;
    this.btnSearch = btnSearch;
    this.btnToolbarBack = btnToolbarBack;
    this.iconDate = iconDate;
    this.iconDateArrow = iconDateArrow;
    this.iconLocate = iconLocate;
    this.iconLocateArrow = iconLocateArrow;
    this.iconShortcut = iconShortcut;
    this.iconShortcutArrow = iconShortcutArrow;
    this.layoutDate = layoutDate;
    this.layoutInfo = layoutInfo;
    this.layoutLocate = layoutLocate;
    this.layoutTopSearch = layoutTopSearch;
    this.mainAppbar = mainAppbar;
    this.mainCollapsing = mainCollapsing;
    this.shortcut = shortcut;
    this.textviewDate = textviewDate;
    this.textviewLocate = textviewLocate;
    this.textviewShortcut = textviewShortcut;
    this.toolbar = toolbar;
    this.toolbarShadowLine = toolbarShadowLine;
    this.tourToolbarTitle = tourToolbarTitle;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTourDomesticHotelHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTourDomesticHotelHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes attachToRoot false so LayoutInflater returns the layout root itself rather
    // than parent, which is what bind needs. A non-null parent is still used to build the root's
    // layout params.
    View root = inflater.inflate(R.layout.fragment_tour_domestic_hotel_home, parent, false);
    if (attachToParent) {
      // With attachToParent true, a null parent fails here with NullPointerException, so a caller
      // asking to attach must pass a container.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTourDomesticHotelHomeBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The order of these lookups decides which id the error reports. For example, if btn_search
      // is found but btn_toolbar_back is not, id still holds R.id.btn_toolbar_back when the break
      // lands, and the message names that resource.
      id = R.id.btn_search;
      // The result is assigned to a typed local, and that assignment performs the cast. A view
      // with this id but an incompatible class therefore throws ClassCastException rather than
      // taking the missing-view path.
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

      id = R.id.textview_locate;
      TextView textviewLocate = ViewBindings.findChildViewById(rootView, id);
      if (textviewLocate == null) {
        break missingId;
      }

      id = R.id.textview_shortcut;
      TextView textviewShortcut = ViewBindings.findChildViewById(rootView, id);
      if (textviewShortcut == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Typed as the androidx Toolbar, so a view with this id built from another toolbar class
      // fails the cast at this assignment.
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

      // Reached only when all twenty-one child lookups returned non-null. The cast of rootView
      // here is the last step that can fail.
      return new FragmentTourDomesticHotelHomeBinding((CoordinatorLayout) rootView, btnSearch,
          btnToolbarBack, iconDate, iconDateArrow, iconLocate, iconLocateArrow, iconShortcut,
          iconShortcutArrow, layoutDate, layoutInfo, layoutLocate, layoutTopSearch, mainAppbar,
          mainCollapsing, shortcut, textviewDate, textviewLocate, textviewShortcut, toolbar,
          toolbarShadowLine, tourToolbarTitle);
    }
    // Reached only through a break, so id holds the first absent view's id. getResourceName turns
    // that number into a readable package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as an unchecked NullPointerException at bind time, so no field of a
    // returned binding is ever null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
