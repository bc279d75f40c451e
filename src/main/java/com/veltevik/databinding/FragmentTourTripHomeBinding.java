/*
 * Binds the toolbar-area views of the fragment_tour_trip_home layout into final fields. inflate
 * creates the tree and passes its root to bind. bind finds six required children in order and
 * either builds the binding or throws, naming the first id that was absent. The root must be a
 * CoordinatorLayout, because bind casts it to that type.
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

public final class FragmentTourTripHomeBinding implements ViewBinding {
  /**
   * getRoot returns this unchanged; it is the view bind was given, not a looked-up child.
   */
  public final CoordinatorLayout rootView;

  @NonNull
  public final ImageButton btnToolbarBack;

  @NonNull
  public final LinearLayout layoutInfo;

  @NonNull
  public final AppBarLayout mainAppbar;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Typed as a plain View, so any view class under that id satisfies the lookup.
   */
  @NonNull
  public final View toolbarShadowLine;

  @NonNull
  public final TextView tourToolbarTitle;

  public FragmentTourTripHomeBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ImageButton btnToolbarBack, @NonNull LinearLayout layoutInfo,
      @NonNull AppBarLayout mainAppbar, @NonNull Toolbar toolbar,
      @NonNull View toolbarShadowLine, @NonNull TextView tourToolbarTitle) {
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
  public static FragmentTourTripHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTourTripHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is kept out of the inflater call so the returned view is the layout root, not the
    // parent; parent here only supplies layout params.
    View root = inflater.inflate(R.layout.fragment_tour_trip_home, parent, false);
    // A true flag with a null parent fails at addView, so callers that attach must pass a
    // container.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTourTripHomeBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Each of the six lookups first reassigns id. If the toolbar is missing, for instance, the
      // break leaves id as R.id.toolbar, and the message names it.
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

      // Only reached once every lookup is non-null; the cast fails with ClassCastException for a
      // root of any other type.
      return new FragmentTourTripHomeBinding((CoordinatorLayout) rootView, btnToolbarBack,
          layoutInfo, mainAppbar, toolbar, toolbarShadowLine, tourToolbarTitle);
    }
    // getResourceName gives the full package:type/entry name of the id that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
