/*
 * Binds the tour calendar layout: a CoordinatorLayout root with a back button, a tab area with its
 * tab layout, divider and block view, a swipe pager, a toolbar title, and finish and reset areas
 * with their text views. The static inflate overloads create the tree and pass it to bind. bind
 * resolves twelve child views by id, then casts the root, and the instance exposes all of them as
 * public final fields.
 */
package com.veltevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.veltevik.R;
import com.veltevik.tour.widget.TourSwipeViewPager;

public final class ActivityTourCalendarBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final LinearLayout layoutFinish;

  @NonNull
  public final LinearLayout layoutRentcarBottom;

  @NonNull
  public final LinearLayout layoutReset;

  @NonNull
  public final FrameLayout layoutTab;

  /**
   * Typed as plain View, so bind accepts any widget with this id, and only View methods are
   * available without a cast.
   */
  @NonNull
  public final View layoutTabBlock;

  /**
   * Also a plain View, so any widget type carrying the tab_divider id satisfies bind.
   */
  @NonNull
  public final View tabDivider;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView textviewFinish;

  @NonNull
  public final TextView textviewReset;

  @NonNull
  public final TextView toolbarTitle;

  /**
   * A view with this id of another type fails in bind with ClassCastException at the assignment,
   * not with the missing-view error.
   */
  @NonNull
  public final TourSwipeViewPager viewPager;

  /**
   * Only assigns fields; nothing here verifies that the views belong to the same tree or that any
   * is non-null.
   */
  public ActivityTourCalendarBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ImageView btnBack, @NonNull LinearLayout layoutFinish,
      @NonNull LinearLayout layoutRentcarBottom, @NonNull LinearLayout layoutReset,
      @NonNull FrameLayout layoutTab, @NonNull View layoutTabBlock, @NonNull View tabDivider,
      @NonNull TabLayout tabLayout, @NonNull TextView textviewFinish,
      @NonNull TextView textviewReset, @NonNull TextView toolbarTitle,
      @NonNull TourSwipeViewPager viewPager) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.layoutFinish = layoutFinish;
    this.layoutRentcarBottom = layoutRentcarBottom;
    this.layoutReset = layoutReset;
    this.layoutTab = layoutTab;
    this.layoutTabBlock = layoutTabBlock;
    this.tabDivider = tabDivider;
    this.tabLayout = tabLayout;
    this.textviewFinish = textviewFinish;
    this.textviewReset = textviewReset;
    this.toolbarTitle = toolbarTitle;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTourCalendarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTourCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so the view handed to bind is the layout root; attaching afterwards with a
    // null parent throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_tour_calendar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTourCalendarBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so a missing view can be reported by name.
    int id;
    // For example, if layout_tab is absent, btn_back through layout_reset resolve, id holds
    // R.id.layout_tab at the break, and the error names that id while the seven later lookups
    // never run.
    missingId: {
      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.layout_finish;
      LinearLayout layoutFinish = ViewBindings.findChildViewById(rootView, id);
      if (layoutFinish == null) {
        break missingId;
      }

      id = R.id.layout_rentcar_bottom;
      LinearLayout layoutRentcarBottom = ViewBindings.findChildViewById(rootView, id);
      if (layoutRentcarBottom == null) {
        break missingId;
      }

      id = R.id.layout_reset;
      LinearLayout layoutReset = ViewBindings.findChildViewById(rootView, id);
      if (layoutReset == null) {
        break missingId;
      }

      id = R.id.layout_tab;
      FrameLayout layoutTab = ViewBindings.findChildViewById(rootView, id);
      if (layoutTab == null) {
        break missingId;
      }

      id = R.id.layout_tab_block;
      View layoutTabBlock = ViewBindings.findChildViewById(rootView, id);
      if (layoutTabBlock == null) {
        break missingId;
      }

      id = R.id.tab_divider;
      View tabDivider = ViewBindings.findChildViewById(rootView, id);
      if (tabDivider == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.textview_finish;
      TextView textviewFinish = ViewBindings.findChildViewById(rootView, id);
      if (textviewFinish == null) {
        break missingId;
      }

      id = R.id.textview_reset;
      TextView textviewReset = ViewBindings.findChildViewById(rootView, id);
      if (textviewReset == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      id = R.id.view_pager;
      TourSwipeViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root cast happens only after all twelve lookups succeed, so a root that is not a
      // CoordinatorLayout throws ClassCastException here rather than the missing-view error.
      return new ActivityTourCalendarBinding((CoordinatorLayout) rootView, btnBack, layoutFinish,
          layoutRentcarBottom, layoutReset, layoutTab, layoutTabBlock, tabDivider, tabLayout,
          textviewFinish, textviewReset, toolbarTitle, viewPager);
    }
    // The id recorded at the break becomes the resource name shown in the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
