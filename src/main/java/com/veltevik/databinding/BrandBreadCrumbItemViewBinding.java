/*
 * Binds the brand_bread_crumb_item_view layout, exposing the brand name text, a delete container
 * and the root under a second name. bind resolves the two children by id in order and throws a
 * NullPointerException naming the first one missing. itemContainer is taken from the root, not
 * looked up.
 */
package com.veltevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltevik.R;

public final class BrandBreadCrumbItemViewBinding implements ViewBinding {
  public final LinearLayout rootView;

  @NonNull
  public final TextView brandName;

  @NonNull
  public final LinearLayout deleteItem;

  /**
   * The same object as rootView.
   */
  @NonNull
  public final LinearLayout itemContainer;

  public BrandBreadCrumbItemViewBinding(@NonNull LinearLayout rootView,
      @NonNull TextView brandName, @NonNull LinearLayout deleteItem,
      @NonNull LinearLayout itemContainer) {
    this.rootView = rootView;
    this.brandName = brandName;
    this.deleteItem = deleteItem;
    this.itemContainer = itemContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BrandBreadCrumbItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BrandBreadCrumbItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so bind receives the layout root; attachToParent true with a null parent
    // throws NullPointerException.
    View root = inflater.inflate(R.layout.brand_bread_crumb_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BrandBreadCrumbItemViewBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks to the throw with id naming the missing view; if both are absent,
    // brand_name is reported.
    missingId: {
      id = R.id.brand_name;
      TextView brandName = ViewBindings.findChildViewById(rootView, id);
      if (brandName == null) {
        break missingId;
      }

      id = R.id.delete_item;
      LinearLayout deleteItem = ViewBindings.findChildViewById(rootView, id);
      if (deleteItem == null) {
        break missingId;
      }

      // The view with this id is the root itself, so it needs no lookup or null check; for
      // example, itemContainer == rootView holds for every binding.
      LinearLayout itemContainer = (LinearLayout) rootView;

      // The root reference is passed twice, as rootView and as itemContainer.
      return new BrandBreadCrumbItemViewBinding((LinearLayout) rootView, brandName, deleteItem,
          itemContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
