/*
 * Holds typed references into the coordinator base layout: a CoordinatorLayout root, a main
 * content frame, and a footer with a tab bar. inflate creates the root from the layout and calls
 * bind, which finds the three children by id and fails with a NullPointerException naming the
 * first one that is missing.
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
import com.veltevik.view.TabBarLayout;
import com.veltevik.view.TmonTabBarView;

public final class ActivityCoordinatorBaseBinding implements ViewBinding {
  public final CoordinatorLayout rootView;

  @NonNull
  public final TabBarLayout footer;

  @NonNull
  public final FrameLayout mainContent;

  @NonNull
  public final TmonTabBarView tabBar;

  public ActivityCoordinatorBaseBinding(@NonNull CoordinatorLayout rootView,
      @NonNull TabBarLayout footer, @NonNull FrameLayout mainContent,
      @NonNull TmonTabBarView tabBar) {
    this.rootView = rootView;
    this.footer = footer;
    this.mainContent = mainContent;
    this.tabBar = tabBar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCoordinatorBaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCoordinatorBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters for the root here even when it is not attached; the
    // root is added to parent only when attachToParent is true, which then requires parent to be
    // non-null.
    View root = inflater.inflate(R.layout.activity_coordinator_base, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCoordinatorBaseBinding bind(@NonNull View rootView) {
    int id;
    // Each id is stored before its lookup so that breaking out leaves the missing one in id; with
    // footer present but main_content absent, the exception names main_content and tab_bar is
    // never searched.
    missingId: {
      id = R.id.footer;
      TabBarLayout footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }

      id = R.id.main_content;
      FrameLayout mainContent = ViewBindings.findChildViewById(rootView, id);
      if (mainContent == null) {
        break missingId;
      }

      id = R.id.tab_bar;
      TmonTabBarView tabBar = ViewBindings.findChildViewById(rootView, id);
      if (tabBar == null) {
        break missingId;
      }

      // The root must be a CoordinatorLayout, or this cast throws ClassCastException.
      return new ActivityCoordinatorBaseBinding((CoordinatorLayout) rootView, footer, mainContent,
          tabBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
