/*
 * Binds a best-category list item, a ConstraintLayout root holding the dc_price and title
 * TextViews, the image AsyncImageView and the img_container RelativeLayout. inflate produces the
 * view tree from the layout resource and delegates to bind. bind resolves the four children by id
 * in a fixed order and builds the binding, or throws a NullPointerException naming the first id it
 * cannot find.
 */
package com.veltevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltevik.R;
import com.veltevik.view.AsyncImageView;

public final class ListCategoryBestItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView dcPrice;

  @NonNull
  public final AsyncImageView image;

  @NonNull
  public final RelativeLayout imgContainer;

  @NonNull
  public final TextView title;

  /**
   * Nothing is checked here, so a binding built directly can hold nulls despite the annotations;
   * bind never passes one.
   */
  public ListCategoryBestItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView dcPrice, @NonNull AsyncImageView image, @NonNull RelativeLayout imgContainer,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.dcPrice = dcPrice;
    this.image = image;
    this.imgContainer = imgContainer;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListCategoryBestItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListCategoryBestItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the returned view is the layout root, with layout params
    // taken from parent when a parent is given.
    View root = inflater.inflate(R.layout.list_category_best_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run dc_price, image, img_container, title; a layout missing both image and title fails
   * on image.
   */
  @NonNull
  public static ListCategoryBestItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.dc_price;
      TextView dcPrice = ViewBindings.findChildViewById(rootView, id);
      if (dcPrice == null) {
        break missingId;
      }

      id = R.id.image;
      AsyncImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.img_container;
      RelativeLayout imgContainer = ViewBindings.findChildViewById(rootView, id);
      if (imgContainer == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Every local is non-null here, since each failed lookup broke out of the block before this
      // line.
      return new ListCategoryBestItemBinding((ConstraintLayout) rootView, dcPrice, image,
          imgContainer, title);
    }
    // id holds the last id tried, which is the missing one, so the message shows its resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
