/*
 * Binds the deal more layout, a LinearLayout root that holds the btn_more LinearLayout and the
 * upper_padding view. upper_padding is typed as plain View, so any view class with that id
 * satisfies its lookup. inflate creates the tree from the layout resource, and bind either returns
 * the three views together or throws a NullPointerException naming the first missing id.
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

public final class ListCategoryDealMoreBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout btnMore;

  @NonNull
  public final View upperPadding;

  public ListCategoryDealMoreBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout btnMore, @NonNull View upperPadding) {
    this.rootView = rootView;
    this.btnMore = btnMore;
    this.upperPadding = upperPadding;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListCategoryDealMoreBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, no parent layout params are created and the view is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListCategoryDealMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so bind receives the layout root rather than the parent.
    View root = inflater.inflate(R.layout.list_category_deal_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListCategoryDealMoreBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.btn_more;
      LinearLayout btnMore = ViewBindings.findChildViewById(rootView, id);
      if (btnMore == null) {
        break missingId;
      }

      id = R.id.upper_padding;
      View upperPadding = ViewBindings.findChildViewById(rootView, id);
      if (upperPadding == null) {
        break missingId;
      }

      return new ListCategoryDealMoreBinding((LinearLayout) rootView, btnMore, upperPadding);
    }
    // Reached only after a break, with id naming whichever of btn_more or upper_padding was not
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
