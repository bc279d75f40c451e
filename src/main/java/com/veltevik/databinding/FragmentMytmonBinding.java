/*
 * Gives typed access to the views of the fragment_mytmon layout: a RelativeLayout root and three
 * required children, a navigation bar, a refresh layout and a list. Both inflate overloads build
 * the layout and pass its root to bind. bind finds each child by id and constructs the binding
 * only when every lookup succeeds. Otherwise it throws, naming the first id it could not find. A
 * caller that inflated the layout some other way can call bind directly.
 */
package com.veltevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltevik.R;
import com.veltevik.view.navigationBar.SlimNavigationBarView;
import com.veltevik.view.recyclerview.HeteroRecyclerView;
import com.veltevik.view.refresh.TmonRefreshLayout;

public final class FragmentMytmonBinding implements ViewBinding {
  public final RelativeLayout rootView;

  @NonNull
  public final SlimNavigationBarView slimNavigationBar;

  @NonNull
  public final TmonRefreshLayout refreshLayout;

  @NonNull
  public final HeteroRecyclerView itemListView;

  /**
   * Parameters come in the order bind looks the views up, which differs from the order the fields
   * are declared in; each is stored unchanged.
   */
  public FragmentMytmonBinding(@NonNull RelativeLayout rootView,
      @NonNull HeteroRecyclerView itemListView, @NonNull TmonRefreshLayout refreshLayout,
      @NonNull SlimNavigationBarView slimNavigationBar) {
    this.rootView = rootView;
    this.slimNavigationBar = slimNavigationBar;
    this.refreshLayout = refreshLayout;
    this.itemListView = itemListView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMytmonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMytmonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here still lets parent supply layout params for the root, and the call returns
    // the root rather than the parent; attaching is then done by hand below.
    View root = inflater.inflate(R.layout.fragment_mytmon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMytmonBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A break leaves this block with id still set to the failed lookup, so a layout with
    // item_list_view but no refresh_layout reports refresh_layout.
    missingId: {
      id = R.id.item_list_view;
      HeteroRecyclerView itemListView = ViewBindings.findChildViewById(rootView, id);
      if (itemListView == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      TmonRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.slim_navigation_bar;
      SlimNavigationBarView slimNavigationBar = ViewBindings.findChildViewById(rootView, id);
      if (slimNavigationBar == null) {
        break missingId;
      }

      // The cast runs only after all three lookups succeed; a root that is not a RelativeLayout
      // throws ClassCastException here.
      return new FragmentMytmonBinding((RelativeLayout) rootView, itemListView, refreshLayout,
          slimNavigationBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
