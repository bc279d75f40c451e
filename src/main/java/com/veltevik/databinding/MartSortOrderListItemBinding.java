/*
 * Binds the mart_sort_order_list_item layout, a RelativeLayout root holding three TextViews.
 * Inflate creates the root and hands it to bind, which fetches each TextView by id and returns a
 * holder with final references, or throws on the first absent one.
 */
package com.veltevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltevik.R;
import com.veltevik.R;

public final class MartSortOrderListItemBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView btnSortOrder;

  @NonNull
  public final TextView countDescription;

  @NonNull
  public final TextView totalCount;

  public MartSortOrderListItemBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView btnSortOrder, @NonNull TextView countDescription,
      @NonNull TextView totalCount) {
    this.rootView = rootView;
    this.btnSortOrder = btnSortOrder;
    this.countDescription = countDescription;
    this.totalCount = totalCount;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MartSortOrderListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MartSortOrderListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the inflated root as the return value. When attachToParent is true, the view is
    // added to parent explicitly, so parent cannot be null in that case.
    View root = inflater.inflate(R.layout.mart_sort_order_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MartSortOrderListItemBinding bind(@NonNull View rootView) {
    // On the first missing child view, breaks out with its id for the error below.
    int id;
    missingId: {
      // The lookups run btn_sort_order, then count_description, then total_count. If only
      // count_description is missing, id equals R.id.count_description at the break and
      // total_count is skipped.
      id = R.id.btn_sort_order;
      TextView btnSortOrder = ViewBindings.findChildViewById(rootView, id);
      if (btnSortOrder == null) {
        break missingId;
      }

      id = R.id.count_description;
      TextView countDescription = ViewBindings.findChildViewById(rootView, id);
      if (countDescription == null) {
        break missingId;
      }

      id = R.id.total_count;
      TextView totalCount = ViewBindings.findChildViewById(rootView, id);
      if (totalCount == null) {
        break missingId;
      }

      // If the root is not a RelativeLayout, this cast throws ClassCastException.
      return new MartSortOrderListItemBinding((RelativeLayout) rootView, btnSortOrder,
          countDescription, totalCount);
    }
    // Reached only by breaking out of the block. It converts the last id tried to its resource
    // name so the message shows which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
