/*
 * Binds the developer_mode_activity layout: a ConstraintLayout root with a SlimNavigationBarView
 * and a RecyclerView. inflate builds the tree without attaching it and passes the root to bind.
 * bind finds navigation_bar and then recycler_view, and it throws a NullPointerException naming
 * the first of them that is missing.
 */
package com.veltevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltevik.R;
import com.veltevik.view.navigationBar.SlimNavigationBarView;

public final class DeveloperModeActivityBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final SlimNavigationBarView navigationBar;

  /**
   * Only the view itself is bound here; this class sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView recyclerView;

  public DeveloperModeActivityBinding(@NonNull ConstraintLayout root,
      @NonNull SlimNavigationBarView navigationBar, @NonNull RecyclerView recyclerView) {
    this.root = root;
    this.navigationBar = navigationBar;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static DeveloperModeActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeveloperModeActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, the root is added by hand after inflation, so a null parent in
    // that case fails at addView.
    View root = inflater.inflate(R.layout.developer_mode_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeveloperModeActivityBinding bind(@NonNull View rootView) {
    // Breaking out of the block reports the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.navigation_bar;
      SlimNavigationBarView navigationBar = ViewBindings.findChildViewById(rootView, id);
      if (navigationBar == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Both children were found; the root must be a ConstraintLayout for this cast to succeed.
      return new DeveloperModeActivityBinding((ConstraintLayout) rootView, navigationBar,
          recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
