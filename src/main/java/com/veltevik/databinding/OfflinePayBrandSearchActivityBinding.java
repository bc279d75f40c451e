/*
 * Wraps the offline_pay_brand_search_activity layout, whose root is a CoordinatorLayout holding a
 * FrameLayout with id content. bind checks for that one child, throws with its resource name if
 * absent, and exposes the root twice, as rootView and as coordinatorLayout. The inflate overloads
 * build the layout and pass its root to bind.
 */
package com.veltevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltevik.R;

public final class OfflinePayBrandSearchActivityBinding implements ViewBinding {
  public final CoordinatorLayout rootView;

  @NonNull
  public final FrameLayout content;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  public OfflinePayBrandSearchActivityBinding(CoordinatorLayout rootView, FrameLayout content,
      CoordinatorLayout coordinatorLayout) {
    this.rootView = rootView;
    this.content = content;
    this.coordinatorLayout = coordinatorLayout;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OfflinePayBrandSearchActivityBinding bind(@NonNull View rootView) {
    // Only one child is needed, so a failed lookup throws at once rather than breaking out of a
    // labeled block.
    FrameLayout content = ViewBindings.findChildViewById(rootView, R.id.content);
    if (content == null) {
      String missingId = rootView.getResources().getResourceName(R.id.content);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root is cast directly because findChildViewById only searches descendants, so
    // coordinatorLayout is the same object as rootView.
    CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

    // A root that is not a CoordinatorLayout throws ClassCastException on the cast above, before
    // this line runs.
    return new OfflinePayBrandSearchActivityBinding((CoordinatorLayout) rootView, content,
        coordinatorLayout);
  }

  @NonNull
  public static OfflinePayBrandSearchActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OfflinePayBrandSearchActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.offline_pay_brand_search_activity, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }
}
