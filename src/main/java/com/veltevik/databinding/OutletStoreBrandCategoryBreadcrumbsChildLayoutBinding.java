/*
 * Binds one breadcrumb entry of the store brand category layout, an image and a title under a
 * RelativeLayout root. inflate builds the tree and bind looks up the image first, then the title,
 * and returns both with the root. If either is absent, the first missing id is turned into its
 * resource name and thrown in a NullPointerException, so no binding is built with a missing view.
 */
package com.veltevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltevik.R;

public final class OutletStoreBrandCategoryBreadcrumbsChildLayoutBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  /**
   * Looked up before the title, so when both are missing the error names
   * outlet_store_breadcrumbs_image.
   */
  @NonNull
  public final ImageView outletStoreBreadcrumbsImage;

  @NonNull
  public final TextView outletStoreBreadcrumbsTitle;

  public OutletStoreBrandCategoryBreadcrumbsChildLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView outletStoreBreadcrumbsImage,
      @NonNull TextView outletStoreBreadcrumbsTitle) {
    this.rootView = rootView;
    this.outletStoreBreadcrumbsImage = outletStoreBreadcrumbsImage;
    this.outletStoreBreadcrumbsTitle = outletStoreBreadcrumbsTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OutletStoreBrandCategoryBreadcrumbsChildLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OutletStoreBrandCategoryBreadcrumbsChildLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the addView call below, so the returned root is the inflated entry;
    // when attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.outlet_store_brand_category_breadcrumbs_child_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OutletStoreBrandCategoryBreadcrumbsChildLayoutBinding bind(
      @NonNull View rootView) {
    // id holds the view currently looked up, so a missing one can be reported below.
    int id;
    // A failed lookup breaks out of this block and skips the return, leaving id set to the view
    // that was not found.
    missingId: {
      id = R.id.outlet_store_breadcrumbs_image;
      ImageView outletStoreBreadcrumbsImage = ViewBindings.findChildViewById(rootView, id);
      if (outletStoreBreadcrumbsImage == null) {
        break missingId;
      }

      id = R.id.outlet_store_breadcrumbs_title;
      // The result is assigned directly as a TextView, so a view with this id that is of another
      // class throws ClassCastException instead of the missing-id error.
      TextView outletStoreBreadcrumbsTitle = ViewBindings.findChildViewById(rootView, id);
      if (outletStoreBreadcrumbsTitle == null) {
        break missingId;
      }

      // Reached only after both lookups succeed. The root cast throws ClassCastException if it is
      // not a RelativeLayout.
      return new OutletStoreBrandCategoryBreadcrumbsChildLayoutBinding((RelativeLayout) rootView,
          outletStoreBreadcrumbsImage, outletStoreBreadcrumbsTitle);
    }
    // For example, with the image present but the title absent, id holds
    // outlet_store_breadcrumbs_title and the message ends with id/outlet_store_breadcrumbs_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
