/*
 * Holds references to the loading indicator, list, refresh container and shadow view of the
 * fragment_tvon_feed layout, all under a ConstraintLayout root. It has the same shape as the
 * channel binding: inflate produces the tree, and bind resolves the four ids in a fixed order and
 * builds the binding. A missing view makes bind throw instead of returning.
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
import com.veltevik.view.loading.TmonLoadingProgress;
import com.veltevik.view.refresh.TmonRefreshLayout;

public final class FragmentTvonFeedBinding implements ViewBinding {
  /**
   * Set only by the constructor and returned as is by getRoot.
   */
  public final ConstraintLayout rootView;

  @NonNull
  public final TmonLoadingProgress emptyLoading;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TmonRefreshLayout refreshLayout;

  @NonNull
  public final View topShadowView;

  public FragmentTvonFeedBinding(@NonNull ConstraintLayout rootView,
      @NonNull TmonLoadingProgress emptyLoading, @NonNull RecyclerView recyclerView,
      @NonNull TmonRefreshLayout refreshLayout, @NonNull View topShadowView) {
    this.rootView = rootView;
    this.emptyLoading = emptyLoading;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.topShadowView = topShadowView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTvonFeedBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTvonFeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, so the returned view is always the layout root that bind
    // expects.
    View root = inflater.inflate(R.layout.fragment_tvon_feed, parent, false);
    if (attachToParent) {
      // Only valid with a non-null parent, since addView is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTvonFeedBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.empty_loading;
      TmonLoadingProgress emptyLoading = ViewBindings.findChildViewById(rootView, id);
      if (emptyLoading == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      TmonRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      // This is the last lookup. Each earlier one must succeed first, so a missing top_shadow_view
      // is reported only when the other three views exist.
      id = R.id.top_shadow_view;
      View topShadowView = ViewBindings.findChildViewById(rootView, id);
      if (topShadowView == null) {
        break missingId;
      }

      return new FragmentTvonFeedBinding((ConstraintLayout) rootView, emptyLoading, recyclerView,
          refreshLayout, topShadowView);
    }
    // id still holds the failed lookup's id, and getResourceName turns it into a readable name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
