/*
 * Holds typed references to the views of the strategy_filters_container layout: a LinearLayout
 * root with a RecyclerView and a padding View beneath it. Both inflate overloads end in bind,
 * which looks up each child by id and either builds an instance or throws naming the first id it
 * could not find.
 */
package com.veltevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltevik.R;

public final class StrategyFiltersContainerBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final View upperPadding;

  public StrategyFiltersContainerBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull View upperPadding) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.upperPadding = upperPadding;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StrategyFiltersContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StrategyFiltersContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params suited to it. Attaching is
    // done in the next step, and when attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.strategy_filters_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StrategyFiltersContainerBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so a break out of this block leaves id set to
    // the missing view; if recycler_view is found but upper_padding is not, the exception names
    // upper_padding.
    missingId: {
      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.upper_padding;
      View upperPadding = ViewBindings.findChildViewById(rootView, id);
      if (upperPadding == null) {
        break missingId;
      }

      return new StrategyFiltersContainerBinding((LinearLayout) rootView, recyclerView,
          upperPadding);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
