/*
 * Gives typed access to the fragment_mytmon_subscription layout: a ConstraintLayout root and its
 * seven required child views. inflate creates the layout and hands the root to bind. bind resolves
 * the children one by one in a fixed order and stops at the first one it cannot find, throwing
 * with that view's resource name. Every field is final and set once in the constructor, so a
 * binding always points at the views it was built with.
 */
package com.veltevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltevik.R;
import com.veltevik.view.loading.TmonLoadingProgress;
import com.veltevik.view.recyclerview.HeteroRecyclerView;
import com.veltevik.view.refresh.TmonRefreshLayout;

public final class FragmentMytmonSubscriptionBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout emptyLayout;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TmonLoadingProgress loadingProgress;

  @NonNull
  public final HeteroRecyclerView recyclerView;

  @NonNull
  public final TmonRefreshLayout swipeRefreshWidget;

  @NonNull
  public final FrameLayout swipeRefreshWidgetContainer;

  @NonNull
  public final View topShadowView;

  /**
   * The seven children arrive in the order bind looks them up, which follows the alphabetical
   * order of their id names.
   */
  public FragmentMytmonSubscriptionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout emptyLayout, @NonNull ImageView ivIcon,
      @NonNull TmonLoadingProgress loadingProgress, @NonNull HeteroRecyclerView recyclerView,
      @NonNull TmonRefreshLayout swipeRefreshWidget,
      @NonNull FrameLayout swipeRefreshWidgetContainer, @NonNull View topShadowView) {
    this.rootView = rootView;
    this.emptyLayout = emptyLayout;
    this.ivIcon = ivIcon;
    this.loadingProgress = loadingProgress;
    this.recyclerView = recyclerView;
    this.swipeRefreshWidget = swipeRefreshWidget;
    this.swipeRefreshWidgetContainer = swipeRefreshWidgetContainer;
    this.topShadowView = topShadowView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMytmonSubscriptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMytmonSubscriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, the parent only provides layout params and the root itself is returned; adding
    // the root to parent is done separately below.
    View root = inflater.inflate(R.layout.fragment_mytmon_subscription, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMytmonSubscriptionBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Each break jumps past the return with id holding the failed lookup. For example, if every
    // view but swipe_refresh_widget_container exists, the sixth lookup breaks out and the message
    // names that id; top_shadow_view is never checked.
    missingId: {
      id = R.id.empty_layout;
      ConstraintLayout emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.loading_progress;
      TmonLoadingProgress loadingProgress = ViewBindings.findChildViewById(rootView, id);
      if (loadingProgress == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      HeteroRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.swipe_refresh_widget;
      TmonRefreshLayout swipeRefreshWidget = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshWidget == null) {
        break missingId;
      }

      id = R.id.swipe_refresh_widget_container;
      FrameLayout swipeRefreshWidgetContainer = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshWidgetContainer == null) {
        break missingId;
      }

      id = R.id.top_shadow_view;
      // This view is typed as plain View, so a view of any class with this id passes. For the
      // other lookups, a view of the wrong class under the id fails with ClassCastException at the
      // assignment instead of yielding null.
      View topShadowView = ViewBindings.findChildViewById(rootView, id);
      if (topShadowView == null) {
        break missingId;
      }

      // The root is cast only after all seven lookups succeed; a root that is not a
      // ConstraintLayout throws ClassCastException.
      return new FragmentMytmonSubscriptionBinding((ConstraintLayout) rootView, emptyLayout, ivIcon,
          loadingProgress, recyclerView, swipeRefreshWidget, swipeRefreshWidgetContainer,
          topShadowView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
