/*
 * Wraps the tour search home layout so callers reach its five required child views through typed
 * final fields instead of repeated lookups. Both inflate overloads lead into bind, which finds
 * each child by id and fails fast with a NullPointerException naming the first absent id. Only
 * when all five are found does bind build the binding around a RelativeLayout root. An instance
 * holds no other state and is not changed after construction.
 */
package com.veltevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltevik.R;
import com.veltevik.view.TabBarLayout;
import com.veltevik.view.TmonTabBarView;
import com.veltevik.view.loading.TmonLoadingProgress;

/**
 * A view binding class for 'activity_tour_search_home.xml' layout
 *
 */
public final class ActivityTourSearchHomeBinding implements ViewBinding {

/**
 * The same view that was passed to bind; after inflate it is the layout's own top view.
 */
public final RelativeLayout rootView;

@NonNull
public final TmonLoadingProgress emptyLoading;

@NonNull
public final FrameLayout emptyLoadingLayer;

@NonNull
public final TabBarLayout footer;

@NonNull
public final FrameLayout layoutFragment;

@NonNull
public final TmonTabBarView tabBar;

/**
 * Stores the references as given, with no checks; bind is the path that guarantees each one is
 * non-null.
 */
public ActivityTourSearchHomeBinding(RelativeLayout rootView, TmonLoadingProgress emptyLoading, FrameLayout emptyLoadingLayer, TabBarLayout footer, FrameLayout layoutFragment, TmonTabBarView tabBar) {
    this.rootView = rootView;
      this.emptyLoading = emptyLoading;
      this.emptyLoadingLayer = emptyLoadingLayer;
      this.footer = footer;
      this.layoutFragment = layoutFragment;
      this.tabBar = tabBar;
}

  @Override
  @NonNull
public RelativeLayout getRoot() {
  return rootView;
}

@NonNull
public static ActivityTourSearchHomeBinding inflate(@NonNull LayoutInflater inflater) {

  // Inflates with no parent and no attach, so no parent layout params apply and the caller must
  // place getRoot somewhere itself.
  return inflate(inflater, null, false);

}

@NonNull
public static ActivityTourSearchHomeBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {

    // Inflated with attachToParent false so root is the layout's top view rather than parent,
    // which is what bind expects. Attaching happens separately below, so a caller passing true
    // must also pass a non-null parent or addView throws.
    final android.view.View root = inflater.inflate(R.layout.activity_tour_search_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
        }

      return bind(root);

}

@NonNull
public static ActivityTourSearchHomeBinding bind(@NonNull View rootView) {

int i;
String missingId;
    // i keeps the id being checked so the failure message can name it through getResourceName.
    i = R.id.empty_loading;
// The lookup searches the children of rootView, and the checks run in field order, so only the
// first missing id is reported. For example, a layout without footer gives a message ending in the
// resource name in package:id/footer form.
TmonLoadingProgress emptyLoading = (TmonLoadingProgress) ViewBindings.findChildViewById(rootView, R.id.empty_loading);
if(emptyLoading == null){
  missingId = rootView.getResources().getResourceName(i);
  throw new NullPointerException("Missing required view with ID: ".concat(missingId));
      }
i = R.id.empty_loading_layer;
FrameLayout emptyLoadingLayer = (FrameLayout) ViewBindings.findChildViewById(rootView, R.id.empty_loading_layer);
if(emptyLoadingLayer == null){
  missingId = rootView.getResources().getResourceName(i);
  throw new NullPointerException("Missing required view with ID: ".concat(missingId));
      }
i = R.id.footer;
TabBarLayout footer = (TabBarLayout) ViewBindings.findChildViewById(rootView, R.id.footer);
if(footer == null){
  missingId = rootView.getResources().getResourceName(i);
  throw new NullPointerException("Missing required view with ID: ".concat(missingId));
      }
i = R.id.layout_fragment;
FrameLayout layoutFragment = (FrameLayout) ViewBindings.findChildViewById(rootView, R.id.layout_fragment);
if(layoutFragment == null){
  missingId = rootView.getResources().getResourceName(i);
  throw new NullPointerException("Missing required view with ID: ".concat(missingId));
      }
i = R.id.tab_bar;
TmonTabBarView tabBar = (TmonTabBarView) ViewBindings.findChildViewById(rootView, R.id.tab_bar);
if(tabBar == null){
  missingId = rootView.getResources().getResourceName(i);
  throw new NullPointerException("Missing required view with ID: ".concat(missingId));
      }

      // The cast throws ClassCastException if the given root is not a RelativeLayout, even when
      // all children were found.
      return new ActivityTourSearchHomeBinding((RelativeLayout) rootView, emptyLoading, emptyLoadingLayer, footer, layoutFragment, tabBar);

      }
      }
