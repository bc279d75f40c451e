/*
 * Provides typed access to the four required children of the fragment_tvon_channel layout, whose
 * root is a ConstraintLayout. inflate builds the tree and passes its root to bind. bind looks up
 * each child in turn and builds the binding when all are found; otherwise it throws with the
 * resource name of the first missing id.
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

public final class FragmentTvonChannelBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  @NonNull
  public final TmonLoadingProgress emptyLoading;

  /**
   * Declared with the library RecyclerView type, so any RecyclerView subclass placed under that id
   * satisfies the lookup.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TmonRefreshLayout refreshLayout;

  /**
   * Typed as a plain View; bind checks only that something exists under top_shadow_view.
   */
  @NonNull
  public final View topShadowView;

  public FragmentTvonChannelBinding(@NonNull ConstraintLayout rootView,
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
  public static FragmentTvonChannelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTvonChannelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left out of this call so bind receives the layout root rather than the parent;
    // parent only provides layout params.
    View root = inflater.inflate(R.layout.fragment_tvon_channel, parent, false);
    // A true flag needs a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTvonChannelBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Lookups stop at the first failure. If empty_loading is found but recycler_view is not, id
      // is left at R.id.recycler_view, and that name ends up in the exception.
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

      id = R.id.top_shadow_view;
      View topShadowView = ViewBindings.findChildViewById(rootView, id);
      if (topShadowView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the bound root is not a ConstraintLayout.
      return new FragmentTvonChannelBinding((ConstraintLayout) rootView, emptyLoading, recyclerView,
          refreshLayout, topShadowView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
