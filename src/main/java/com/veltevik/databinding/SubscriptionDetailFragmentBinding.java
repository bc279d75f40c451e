/*
 * Binds the subscription_detail_fragment layout, a RelativeLayout root holding seven required
 * views: cancel and subscribe TextViews, a TmonLoadingProgress, a HeteroRecyclerView, a
 * TmonRefreshLayout, a shadow View and a subscribe_container ConstraintLayout. Callers reach it
 * through either inflate overload, or directly through bind on a tree that is already inflated.
 * bind checks the children one by one in field order, stops at the first missing id, and returns a
 * binding only when all seven are present.
 */
package com.veltevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltevik.R;
import com.veltevik.view.loading.TmonLoadingProgress;
import com.veltevik.view.recyclerview.HeteroRecyclerView;
import com.veltevik.view.refresh.TmonRefreshLayout;

public final class SubscriptionDetailFragmentBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final TmonLoadingProgress loadingView;

  @NonNull
  public final HeteroRecyclerView recyclerView;

  @NonNull
  public final TmonRefreshLayout refreshLayout;

  @NonNull
  public final View shadow;

  @NonNull
  public final TextView subscribe;

  @NonNull
  public final ConstraintLayout subscribeContainer;

  /**
   * Stores the views as given with no checks; bind is the path that verifies each one is non-null
   * before calling here.
   */
  public SubscriptionDetailFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView cancel, @NonNull TmonLoadingProgress loadingView,
      @NonNull HeteroRecyclerView recyclerView, @NonNull TmonRefreshLayout refreshLayout,
      @NonNull View shadow, @NonNull TextView subscribe,
      @NonNull ConstraintLayout subscribeContainer) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.loadingView = loadingView;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.shadow = shadow;
    this.subscribe = subscribe;
    this.subscribeContainer = subscribeContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubscriptionDetailFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubscriptionDetailFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout params here; attaching happens below and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.subscription_detail_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubscriptionDetailFragmentBinding bind(@NonNull View rootView) {
    // Records the id being looked up, so the break paths leave it at the failing view; for
    // instance it is refreshLayout when cancel, loadingView and recyclerView were found but
    // refreshLayout was not.
    int id;
    missingId: {
      id = R.id.cancel;
      TextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.loadingView;
      TmonLoadingProgress loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      // These ids mix camelCase (recyclerView, refreshLayout) with snake_case
      // (subscribe_container), and each must match the layout exactly for its lookup to succeed.
      id = R.id.recyclerView;
      HeteroRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      TmonRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.shadow;
      View shadow = ViewBindings.findChildViewById(rootView, id);
      if (shadow == null) {
        break missingId;
      }

      id = R.id.subscribe;
      TextView subscribe = ViewBindings.findChildViewById(rootView, id);
      if (subscribe == null) {
        break missingId;
      }

      id = R.id.subscribe_container;
      ConstraintLayout subscribeContainer = ViewBindings.findChildViewById(rootView, id);
      if (subscribeContainer == null) {
        break missingId;
      }

      return new SubscriptionDetailFragmentBinding((RelativeLayout) rootView, cancel, loadingView,
          recyclerView, refreshLayout, shadow, subscribe, subscribeContainer);
    }
    // The message joins the fixed prefix with the full resource name; if shadow were absent, it
    // would end with the package-qualified name of the shadow id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
