/*
 * Inflates the fragment_tour_search_base layout and exposes its RelativeLayout root, a
 * LinearLayout error container and a HeteroRecyclerView. Both inflate overloads end in bind. bind
 * requires error_view and recycler_view to exist, and otherwise throws a NullPointerException
 * naming the first one that is missing.
 */
package com.veltevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltevik.R;
import com.veltevik.view.recyclerview.HeteroRecyclerView;

public final class FragmentTourSearchBaseBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final LinearLayout errorView;

  @NonNull
  public final HeteroRecyclerView recyclerView;

  public FragmentTourSearchBaseBinding(@NonNull RelativeLayout root,
      @NonNull LinearLayout errorView, @NonNull HeteroRecyclerView recyclerView) {
    this.root = root;
    this.errorView = errorView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentTourSearchBaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTourSearchBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that bind receives the layout's own RelativeLayout root; addView
    // attaches it afterwards when requested.
    View root = inflater.inflate(R.layout.fragment_tour_search_base, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTourSearchBaseBinding bind(@NonNull View rootView) {
    // Breaks out of the labeled block with the id of the first missing view.
    int id;
    missingId: {
      // error_view is checked before recycler_view, so if both are absent the message names
      // error_view.
      id = R.id.error_view;
      LinearLayout errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      // The declared type is HeteroRecyclerView. A view of another class under recycler_view fails
      // the typed assignment with ClassCastException, not with the missing-id error.
      HeteroRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the layout's top view is a RelativeLayout.
      return new FragmentTourSearchBaseBinding((RelativeLayout) rootView, errorView, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
