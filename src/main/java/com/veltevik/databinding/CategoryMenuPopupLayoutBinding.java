/*
 * Binds the category_menu_popup_layout layout: a RelativeLayout root containing another
 * RelativeLayout and a RecyclerView. inflate builds the tree and calls bind. bind finds both
 * children in order and then builds the binding. A missing child stops bind with a
 * NullPointerException naming that child's id, so no partly filled binding is ever returned.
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

public final class CategoryMenuPopupLayoutBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout categoryMenuPopupItemLayer;

  @NonNull
  public final RecyclerView recyclerView;

  public CategoryMenuPopupLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout categoryMenuPopupItemLayer, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.categoryMenuPopupItemLayer = categoryMenuPopupItemLayer;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CategoryMenuPopupLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CategoryMenuPopupLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params during inflation. Attaching happens in the next step so
    // that the RelativeLayout root, not parent, reaches bind; a null parent with attachToParent
    // true throws.
    View root = inflater.inflate(R.layout.category_menu_popup_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CategoryMenuPopupLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The item layer is checked before the RecyclerView. If both are absent, the message names
    // category_menu_popup_item_layer, because the first break leaves id at that value.
    missingId: {
      id = R.id.category_menu_popup_item_layer;
      RelativeLayout categoryMenuPopupItemLayer = ViewBindings.findChildViewById(rootView, id);
      if (categoryMenuPopupItemLayer == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root must be a RelativeLayout; otherwise this cast throws ClassCastException after
      // both lookups pass.
      return new CategoryMenuPopupLayoutBinding((RelativeLayout) rootView,
          categoryMenuPopupItemLayer, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
