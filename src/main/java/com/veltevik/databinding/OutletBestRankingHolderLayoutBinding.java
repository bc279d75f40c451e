/*
 * Inflates or wraps the outlet_best_ranking_holder_layout layout, holding its RelativeLayout root,
 * a RelativeLayout for a more view and a RecyclerView. bind checks layout_more_view and then
 * recyclerView, building the holder only if both exist, and both inflate overloads end there.
 */
package com.veltevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltevik.R;

public final class OutletBestRankingHolderLayoutBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout layoutMoreView;

  @NonNull
  public final RecyclerView recyclerView;

  public OutletBestRankingHolderLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout layoutMoreView, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.layoutMoreView = layoutMoreView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OutletBestRankingHolderLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OutletBestRankingHolderLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only. The root is added by hand when attachToParent is
    // true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.outlet_best_ranking_holder_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OutletBestRankingHolderLayoutBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the current lookup so the exception after the block names it; if layout_more_view
    // is missing, recyclerView is never searched.
    missingId: {
      id = R.id.layout_more_view;
      RelativeLayout layoutMoreView = ViewBindings.findChildViewById(rootView, R.id.layout_more_view);
      if (layoutMoreView == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, R.id.recyclerView);
      if (recyclerView == null) {
        break missingId;
      }

      // Both children are cast implicitly to their declared types and the root explicitly to
      // RelativeLayout. A mismatch throws ClassCastException instead of the missing-view error.
      return new OutletBestRankingHolderLayoutBinding((RelativeLayout) rootView,
          layoutMoreView, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
