/*
 * Binds the new-deal holder layout. inflate creates the LinearLayout tree, and bind finds the
 * more-view container and then the recycler view, returning both with the root. If either is
 * absent, the first missing id is resolved to its resource name and thrown in a
 * NullPointerException, so callers never receive a partly filled binding.
 */
package com.veltevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltevik.R;
import com.veltevik.view.TouchHandleRecyclerView;

public final class OutletNewDealHolderLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout layoutMoreView;

  /**
   * The lookup result is assigned directly to this custom type, so a view with this id that is of
   * another class fails with ClassCastException.
   */
  @NonNull
  public final TouchHandleRecyclerView recyclerView;

  public OutletNewDealHolderLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutMoreView, @NonNull TouchHandleRecyclerView recyclerView) {
    this.rootView = rootView;
    this.layoutMoreView = layoutMoreView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OutletNewDealHolderLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OutletNewDealHolderLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here; attaching happens below, so the inflated
    // root, not the parent, is what gets bound.
    View root = inflater.inflate(R.layout.outlet_new_deal_holder_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OutletNewDealHolderLayoutBinding bind(@NonNull View rootView) {
    // id holds the view currently looked up, so a missing one can be reported below.
    int id;
    missingId: {
      id = R.id.layout_more_view;
      // Looked up first, so when both children are missing the error names layout_more_view.
      LinearLayout layoutMoreView = ViewBindings.findChildViewById(rootView, id);
      if (layoutMoreView == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      TouchHandleRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root must be a LinearLayout; it is cast only after both lookups succeed.
      return new OutletNewDealHolderLayoutBinding((LinearLayout) rootView, layoutMoreView,
          recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
