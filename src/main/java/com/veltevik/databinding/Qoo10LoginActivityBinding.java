/*
 * Binds the qoo10_login_activity layout, a ConstraintLayout root whose only required child is a
 * SlimNavigationBarView with id slimNavigationBar. inflate produces the view tree, and bind checks
 * for that one view. bind then returns a binding that exposes the view and the root, or throws
 * NullPointerException naming the id.
 */
package com.veltevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltevik.R;
import com.veltevik.view.navigationBar.SlimNavigationBarView;

public final class Qoo10LoginActivityBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final SlimNavigationBarView slimNavigationBar;

  public Qoo10LoginActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull SlimNavigationBarView slimNavigationBar) {
    this.rootView = rootView;
    this.slimNavigationBar = slimNavigationBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Qoo10LoginActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, so the caller must place getRoot into a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Qoo10LoginActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.qoo10_login_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Qoo10LoginActivityBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.slimNavigationBar;
      // This id is camelCase, unlike the snake_case ids in the other bindings, so
      // R.id.slimNavigationBar must match the layout's id exactly.
      SlimNavigationBarView slimNavigationBar = ViewBindings.findChildViewById(rootView, id);
      if (slimNavigationBar == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails here with ClassCastException after the lookup
      // succeeds.
      return new Qoo10LoginActivityBinding((ConstraintLayout) rootView, slimNavigationBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
