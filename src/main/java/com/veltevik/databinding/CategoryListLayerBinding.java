/*
 * Binds the category_list_layer layout, whose LinearLayout root holds one
 * ExpandableHeightGridView. inflate builds the tree and calls bind, which finds that grid by id
 * and returns the binding, or throws a NullPointerException naming the id if the grid is absent.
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
import com.veltevik.view.ExpandableHeightGridView;

public final class CategoryListLayerBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ExpandableHeightGridView categoryListLayerArea;

  public CategoryListLayerBinding(@NonNull LinearLayout rootView,
      @NonNull ExpandableHeightGridView categoryListLayerArea) {
    this.rootView = rootView;
    this.categoryListLayerArea = categoryListLayerArea;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CategoryListLayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CategoryListLayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent for layout params only. Attaching happens in the next step so that
    // bind gets the LinearLayout root. With attachToParent true, parent must be non-null.
    View root = inflater.inflate(R.layout.category_list_layer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CategoryListLayerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // The single lookup means any missing-view error always names category_list_layer_area.
      id = R.id.category_list_layer_area;
      ExpandableHeightGridView categoryListLayerArea = ViewBindings.findChildViewById(rootView, id);
      if (categoryListLayerArea == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout, otherwise ClassCastException is thrown
      // here after the lookup has already succeeded.
      return new CategoryListLayerBinding((LinearLayout) rootView, categoryListLayerArea);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
