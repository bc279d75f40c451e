/*
 * Binds the toolbar-control layout, whose CoordinatorLayout root contains a header, a main content
 * frame, a move-to-top button, a footer and a tab bar. inflate builds the view tree and hands it
 * to bind. bind looks up each child by id in a fixed order and stops at the first absent one with
 * a NullPointerException naming it. The resulting object keeps every reference in public final
 * fields.
 */
package com.veltevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.veltevik.R;
import com.veltevik.view.TabBarLayout;
import com.veltevik.view.TmonTabBarView;

public final class ActivityTmontoolbarcontrolBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final TabBarLayout footer;

  @NonNull
  public final AppBarLayout header;

  @NonNull
  public final FrameLayout mainContent;

  @NonNull
  public final ImageButton moveTopBtn;

  /**
   * The same object as rootView; bind fills both from the root.
   */
  @NonNull
  public final CoordinatorLayout rootContainer;

  @NonNull
  public final TmonTabBarView tabBar;

  public ActivityTmontoolbarcontrolBinding(@NonNull CoordinatorLayout rootView,
      @NonNull TabBarLayout footer, @NonNull AppBarLayout header,
      @NonNull FrameLayout mainContent, @NonNull ImageButton moveTopBtn,
      @NonNull CoordinatorLayout rootContainer, @NonNull TmonTabBarView tabBar) {
    this.rootView = rootView;
    this.footer = footer;
    this.header = header;
    this.mainContent = mainContent;
    this.moveTopBtn = moveTopBtn;
    this.rootContainer = rootContainer;
    this.tabBar = tabBar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTmontoolbarcontrolBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTmontoolbarcontrolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached even when attachToParent is true, so bind always receives the layout's
    // own root and not the parent; the manual addView that follows then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_tmontoolbarcontrol, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTmontoolbarcontrolBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so a missing view can be reported by name.
    int id;
    // Lookups run in this order: footer, header, main content, move-to-top button, tab bar. The
    // first null result ends the block with its id kept for the error message.
    missingId: {
      id = R.id.footer;
      TabBarLayout footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }

      id = R.id.header;
      AppBarLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.main_content;
      FrameLayout mainContent = ViewBindings.findChildViewById(rootView, id);
      if (mainContent == null) {
        break missingId;
      }

      id = R.id.move_top_btn;
      ImageButton moveTopBtn = ViewBindings.findChildViewById(rootView, id);
      if (moveTopBtn == null) {
        break missingId;
      }

      // Taken by cast between lookups because child lookups never match the root itself. A root
      // that is not a CoordinatorLayout therefore throws ClassCastException only after the first
      // four children were found.
      CoordinatorLayout rootContainer = (CoordinatorLayout) rootView;

      id = R.id.tab_bar;
      TmonTabBarView tabBar = ViewBindings.findChildViewById(rootView, id);
      if (tabBar == null) {
        break missingId;
      }

      return new ActivityTmontoolbarcontrolBinding((CoordinatorLayout) rootView, footer, header,
          mainContent, moveTopBtn, rootContainer, tabBar);
    }
    // Only a break reaches here; the id resolves to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
