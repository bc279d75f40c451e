/*
 * Binds the custom-deal layout, whose CoordinatorLayout root contains a loading progress view and
 * a FrameLayout with the route_fragment id. bind looks up both by id and throws a
 * NullPointerException naming the first one missing. Otherwise the instance keeps both views
 * together with the root.
 */
package com.veltevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltevik.R;
import com.veltevik.view.loading.TmonLoadingProgress;

public final class ActivityTourCustomDealBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final TmonLoadingProgress refresh;

  @NonNull
  public final FrameLayout routeFragment;

  public ActivityTourCustomDealBinding(@NonNull CoordinatorLayout rootView,
      @NonNull TmonLoadingProgress refresh, @NonNull FrameLayout routeFragment) {
    this.rootView = rootView;
    this.refresh = refresh;
    this.routeFragment = routeFragment;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTourCustomDealBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTourCustomDealBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the returned view is this layout's root, which bind expects,
    // rather than the parent.
    View root = inflater.inflate(R.layout.activity_tour_custom_deal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTourCustomDealBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so a missing view can be reported by name.
    int id;
    // If refresh is missing, the route_fragment lookup never runs and the error names refresh
    // only.
    missingId: {
      id = R.id.refresh;
      TmonLoadingProgress refresh = ViewBindings.findChildViewById(rootView, id);
      if (refresh == null) {
        break missingId;
      }

      id = R.id.route_fragment;
      FrameLayout routeFragment = ViewBindings.findChildViewById(rootView, id);
      if (routeFragment == null) {
        break missingId;
      }

      // The root is cast only after both lookups succeed; a different root type throws
      // ClassCastException here.
      return new ActivityTourCustomDealBinding((CoordinatorLayout) rootView, refresh,
          routeFragment);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
