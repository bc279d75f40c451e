/*
 * Binds the layout for a "more" tile in the brand item list. inflate builds the tree, and bind
 * finds its single image child and returns it together with the root. If the image is missing,
 * bind throws a NullPointerException that names its id.
 */
package com.veltevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltevik.R;

public final class OutletListBrandNewItemMoreBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView dealMoreImage;

  /**
   * Always the same object as rootView, exposed under a second name.
   */
  @NonNull
  public final RelativeLayout moreRoot;

  public OutletListBrandNewItemMoreBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView dealMoreImage, @NonNull RelativeLayout moreRoot) {
    this.rootView = rootView;
    this.dealMoreImage = dealMoreImage;
    this.moreRoot = moreRoot;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OutletListBrandNewItemMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OutletListBrandNewItemMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done below with addView, so the returned root is the inflated tile itself; a
    // true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.outlet_list_brand_new_item_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OutletListBrandNewItemMoreBinding bind(@NonNull View rootView) {
    // id holds the view currently looked up, so a missing one can be reported below.
    int id;
    missingId: {
      id = R.id.deal_more_image;
      ImageView dealMoreImage = ViewBindings.findChildViewById(rootView, id);
      if (dealMoreImage == null) {
        break missingId;
      }

      // The root itself is reused rather than looked up. The cast throws ClassCastException if the
      // root is not a RelativeLayout.
      RelativeLayout moreRoot = (RelativeLayout) rootView;

      return new OutletListBrandNewItemMoreBinding((RelativeLayout) rootView, dealMoreImage,
          moreRoot);
    }
    // Reached only when deal_more_image is missing, so id still holds that value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
