/*
 * Wraps an inflated tour_cview_route_layout whose root is a CoordinatorLayout with one required
 * child, a FrameLayout found by deal_fragment. Both inflate overloads inflate the layout detached
 * and then pass it to bind. bind looks up the child and either returns the binding or throws an
 * exception that names the id it could not find.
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

/**
 * A view binding class for the layout {@code tour_cview_route_layout}.
 */
public final class TourCviewRouteLayoutBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final FrameLayout dealFragment;

  public TourCviewRouteLayoutBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FrameLayout dealFragment) {
    this.rootView = rootView;
    this.dealFragment = dealFragment;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TourCviewRouteLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // This is shorthand for inflating with no parent and no attachment, so the root starts without
    // layout parameters taken from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TourCviewRouteLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only for layout parameters. Attaching happens
    // afterwards, so bind receives the same root whichever way attachToParent is set.
    View root = inflater.inflate(R.layout.tour_cview_route_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TourCviewRouteLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    missingId: {
      id = R.id.deal_fragment;
      FrameLayout dealFragment = ViewBindings.findChildViewById(rootView, id);
      if (dealFragment == null) {
        break missingId;
      }

      // The root is cast only after the child is found, so a wrong root type shows up as a
      // ClassCastException, not as a missing-view error.
      return new TourCviewRouteLayoutBinding((CoordinatorLayout) rootView, dealFragment);
    }
    // getResourceName turns the numeric id back into its resource name so the message names the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
