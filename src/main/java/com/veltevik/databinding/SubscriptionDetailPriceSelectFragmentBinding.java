/*
 * Binds the views of the subscription_detail_price_select_fragment layout, whose root is a
 * TmonOverScrollCoordinatorLayout. The inflate overloads inflate the layout and pass its root to
 * bind. bind reuses that root as the coordinatorLayout field and looks up the message,
 * recyclerView and subscribe children in that order. The first missing child stops binding with a
 * NullPointerException naming its ID.
 */
package com.veltevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltevik.R;
import com.veltevik.view.TmonOverScrollCoordinatorLayout;

/**
 * Class for accessing views within the subscription_detail_price_select_fragment.xml layout file.
 *
 * This class holds references to each view in the layout for easy access.
 * It implements the ViewBinding interface.
 */
public final class SubscriptionDetailPriceSelectFragmentBinding implements ViewBinding {
  /**
   * Returned by getRoot and identical to coordinatorLayout, since bind passes the same root view
   * to both constructor parameters.
   */
  public final TmonOverScrollCoordinatorLayout root;
  @NonNull
  public final TmonOverScrollCoordinatorLayout coordinatorLayout;
  @NonNull
  public final TextView message;
  @NonNull
  public final RecyclerView recyclerView;
  @NonNull
  public final TextView subscribe;

  public SubscriptionDetailPriceSelectFragmentBinding(
      @NonNull TmonOverScrollCoordinatorLayout rootView,
      @NonNull TmonOverScrollCoordinatorLayout coordinatorLayout, @NonNull TextView message,
      @NonNull RecyclerView recyclerView, @NonNull TextView subscribe) {
    this.root = rootView;
    this.coordinatorLayout = coordinatorLayout;
    this.message = message;
    this.recyclerView = recyclerView;
    this.subscribe = subscribe;
  }

  @Override
  @NonNull
  public TmonOverScrollCoordinatorLayout getRoot() {
    return root;
  }

  @NonNull
  public static SubscriptionDetailPriceSelectFragmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubscriptionDetailPriceSelectFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the layout's root instead of parent. Attaching
    // happens just below and needs parent to be non-null.
    View root = inflater.inflate(R.layout.subscription_detail_price_select_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubscriptionDetailPriceSelectFragmentBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned only by the child lookups below, so every break leaves it holding a real ID
    // for the error message.
    missingId: {
      // The root itself serves as this view, so it is taken by a cast rather than looked up and
      // can never be the missing one. A root of another type throws ClassCastException here.
      TmonOverScrollCoordinatorLayout coordinatorLayout = (TmonOverScrollCoordinatorLayout) rootView;

      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.subscribe;
      TextView subscribe = ViewBindings.findChildViewById(rootView, id);
      if (subscribe == null) {
        break missingId;
      }

      return new SubscriptionDetailPriceSelectFragmentBinding((TmonOverScrollCoordinatorLayout) rootView,
          coordinatorLayout, message, recyclerView, subscribe);
    }
    // Reached only by a break. Turns the failing ID into its resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
