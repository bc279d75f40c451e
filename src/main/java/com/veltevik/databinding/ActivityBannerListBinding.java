/*
 * Wraps the view tree of the banner list layout: inflate loads the layout and hands its root to
 * bind, which looks up the close button and the recycler view and throws if either is absent. The
 * root view itself also fills the coordinator layout field, so rootView and coordinatorLayout hold
 * the same object. Callers keep the binding and reach the child views through its final fields
 * instead of repeated lookups.
 */
package com.veltevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltevik.R;
import com.veltevik.view.TmonOverScrollCoordinatorLayout;

public final class ActivityBannerListBinding implements ViewBinding {
  public final TmonOverScrollCoordinatorLayout rootView;

  @NonNull
  public final ImageButton btnClose;

  @NonNull
  public final TmonOverScrollCoordinatorLayout coordinatorLayout;

  @NonNull
  public final RecyclerView recyclerView;

  public ActivityBannerListBinding(@NonNull TmonOverScrollCoordinatorLayout rootView,
      @NonNull ImageButton btnClose, @NonNull TmonOverScrollCoordinatorLayout coordinatorLayout,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.coordinatorLayout = coordinatorLayout;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public TmonOverScrollCoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBannerListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBannerListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout parameters for the root;
    // attaching is left to the next step.
    View root = inflater.inflate(R.layout.activity_banner_list, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBannerListBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so a break out of this labelled block leaves id
    // naming the first view not found; with btn_close present and recycler_view absent, the
    // message names recycler_view.
    missingId: {
      id = R.id.btn_close;
      ImageButton btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      // Cast, not searched: findChildViewById looks only below the root, and the root is this
      // field; a root of another class throws ClassCastException.
      TmonOverScrollCoordinatorLayout coordinatorLayout = (TmonOverScrollCoordinatorLayout) rootView;

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new ActivityBannerListBinding((TmonOverScrollCoordinatorLayout) rootView, btnClose,
          coordinatorLayout, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
