/*
 * Wraps a view tree built from the fragment_tour_local_home layout in an object holding typed
 * references to its CoordinatorLayout root and six child views. inflate builds the tree,
 * optionally adds it to a parent, then hands it to bind. bind looks up each child by id in a fixed
 * order and stops at the first id it cannot find, throwing with that id's resource name. Callers
 * display getRoot and reach children through the public final fields instead of repeated lookups.
 */
package com.veltevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.veltevik.R;

public final class FragmentTourLocalHomeBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final ImageButton btnToolbarBack;

  @NonNull
  public final LinearLayout layoutInfo;

  @NonNull
  public final AppBarLayout mainAppbar;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final View toolbarShadowLine;

  @NonNull
  public final TextView tourToolbarTitle;

  public FragmentTourLocalHomeBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ImageButton btnToolbarBack, @NonNull LinearLayout layoutInfo,
      @NonNull AppBarLayout mainAppbar, @NonNull Toolbar toolbar, @NonNull View toolbarShadowLine,
      @NonNull TextView tourToolbarTitle) {
    this.rootView = rootView;
    this.btnToolbarBack = btnToolbarBack;
    this.layoutInfo = layoutInfo;
    this.mainAppbar = mainAppbar;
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
  public static FragmentTourLocalHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTourLocalHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets attach false, so a non-null parent only supplies layout params and
    // the explicit addView below does any attaching; with attachToParent true, parent must be
    // non-null or addView throws.
    View root = inflater.inflate(R.layout.fragment_tour_local_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the optional addView, so if a required view is missing the exception comes
    // after root is already inside parent.
    return bind(root);
  }

  @NonNull
  public static FragmentTourLocalHomeBinding bind(@NonNull View rootView) {
    // id is reassigned before each lookup, so after a break it still holds the id that was not
    // found, which the code after the block reports.
    int id;
    // Any null lookup breaks out of this labeled block, so the return at its end is reached only
    // when all six views exist.
    missingId: {
      id = R.id.btn_toolbar_back;
      ImageButton btnToolbarBack = ViewBindings.findChildViewById(rootView, id);
      if (btnToolbarBack == null) {
        break missingId;
      }

      id = R.id.layout_info;
      LinearLayout layoutInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutInfo == null) {
        break missingId;
      }

      id = R.id.main_appbar;
      AppBarLayout mainAppbar = ViewBindings.findChildViewById(rootView, id);
      if (mainAppbar == null) {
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

      // The cast requires the layout's root to be a CoordinatorLayout; any other root type makes
      // bind throw ClassCastException here.
      return new FragmentTourLocalHomeBinding((CoordinatorLayout) rootView, btnToolbarBack,
          layoutInfo, mainAppbar, toolbar, toolbarShadowLine, tourToolbarTitle);
    }
    // getResourceName turns the numeric id into its full resource name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
