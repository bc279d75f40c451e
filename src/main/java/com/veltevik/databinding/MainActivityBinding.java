/*
 * Gives typed access to the views of the main_activity layout so callers do not repeat id lookups.
 * Either inflate overload builds the view tree and passes its root to bind. bind checks each
 * required child in turn and builds the binding, and it can also be called on a root that is
 * already inflated. Every field is final and set once in the constructor. The root is also the
 * object exposed as coordinatorLayout.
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

public final class MainActivityBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final TabBarLayout footer;

  @NonNull
  public final FrameLayout mainContent;

  @NonNull
  public final TmonTabBarView tabBar;

  public MainActivityBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CoordinatorLayout coordinatorLayout, @NonNull TabBarLayout footer,
      @NonNull FrameLayout mainContent, @NonNull TmonTabBarView tabBar) {
    this.rootView = rootView;
    // bind passes the same object here as for rootView, so both fields refer to one view.
    this.coordinatorLayout = coordinatorLayout;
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
  public static MainActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater take layout params from parent
    // without adding the view. Adding happens only on request, so attachToParent true needs a
    // non-null parent or addView throws.
    View root = inflater.inflate(R.layout.main_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainActivityBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets each failed lookup break to one shared error path, where id still
    // holds the identifier that was not found. For example, if footer resolves but main_content
    // does not, the message names main_content and tab_bar is never searched.
    missingId: {
      // This cast throws ClassCastException if the root is not a CoordinatorLayout, and it does so
      // before any child is searched.
      CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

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

      return new MainActivityBinding((CoordinatorLayout) rootView, coordinatorLayout, footer,
          mainContent, tabBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
