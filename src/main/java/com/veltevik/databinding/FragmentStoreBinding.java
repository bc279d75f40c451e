/*
 * Binds the fragment_store layout, whose root is a RelativeLayout, to typed fields for a loading
 * layer and spinner, a move-to-top button, a recycler view and a refresh layout. inflate builds
 * the tree, optionally attaches it, and calls bind. bind looks up the five children by camel-case
 * ids and throws on the first one missing. Unlike the other bindings here, it has no extra field
 * that repeats the root.
 */
package com.veltevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltevik.R;
import com.veltevik.view.loading.TmonLoadingProgress;
import com.veltevik.view.recyclerview.HeteroRecyclerView;
import com.veltevik.view.refresh.TmonRefreshLayout;

public final class FragmentStoreBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final FrameLayout loadingLayer;

  @NonNull
  public final TmonLoadingProgress loadingView;

  @NonNull
  public final ImageButton moveTopBtn;

  @NonNull
  public final HeteroRecyclerView recyclerView;

  @NonNull
  public final TmonRefreshLayout refreshLayout;

  public FragmentStoreBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout loadingLayer, @NonNull TmonLoadingProgress loadingView,
      @NonNull ImageButton moveTopBtn, @NonNull HeteroRecyclerView recyclerView,
      @NonNull TmonRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.loadingLayer = loadingLayer;
    this.loadingView = loadingView;
    this.moveTopBtn = moveTopBtn;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStoreBinding inflate(@NonNull LayoutInflater inflater) {
    // There is no parent, so the layout is neither given parent-based layout params nor attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving parent while passing false keeps the choice of attaching to the check below. A true
    // attachToParent with a null parent throws a NullPointerException in addView.
    View root = inflater.inflate(R.layout.fragment_store, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStoreBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A break leaves this block with id set to the lookup that failed. Only when all five lookups
    // succeed does the return run.
    missingId: {
      FrameLayout loadingLayer;
      TmonLoadingProgress loadingView;
      ImageButton moveTopBtn;
      HeteroRecyclerView recyclerView;
      TmonRefreshLayout refreshLayout;
      // These ids use camel-case resource names such as loadingLayer, so the error message shows
      // them in that form.
      id = R.id.loadingLayer;
      loadingLayer = ViewBindings.findChildViewById(rootView, id);
      if (loadingLayer == null) {
        break missingId;
      }
      id = R.id.loadingView;
      loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }
      id = R.id.moveTopBtn;
      moveTopBtn = ViewBindings.findChildViewById(rootView, id);
      if (moveTopBtn == null) {
        break missingId;
      }
      id = R.id.recyclerView;
      // The lookup searches below the root rather than the root itself, so a root that happened to
      // carry recyclerView would not satisfy this check.
      recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }
      id = R.id.refreshLayout;
      refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      // The root is cast only here, after every child is found. A root that is not a
      // RelativeLayout therefore shows up as a ClassCastException only once all five lookups pass.
      return new FragmentStoreBinding((RelativeLayout) rootView,
          loadingLayer, loadingView,
          moveTopBtn, recyclerView,
          refreshLayout);
    }
    // Example: if moveTopBtn is absent, the two checks before it pass, id holds R.id.moveTopBtn,
    // and the message ends with id/moveTopBtn.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
