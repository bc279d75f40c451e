/*
 * Binds the supermart_category_items layout: a LinearLayout root holding an AsyncImageView and a
 * TextView. The inflate overloads inflate the layout and pass its root to bind. bind looks up
 * ivCategoryImage and then tvCategoryTitle. It either returns an instance holding both or throws a
 * NullPointerException naming the first ID not found.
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
import com.veltevik.view.AsyncImageView;

/**
 * Class for accessing views within the supermart_category_items.xml layout file.
 *
 * This class holds references to each view in the layout for easy access.
 * It implements the ViewBinding interface.
 */
public final class SupermartCategoryItemsBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the given view to LinearLayout.
   */
  public final LinearLayout root;
  @NonNull
  public final AsyncImageView ivCategoryImage;
  @NonNull
  public final TextView tvCategoryTitle;

  public SupermartCategoryItemsBinding(@NonNull LinearLayout rootView,
      @NonNull AsyncImageView ivCategoryImage, @NonNull TextView tvCategoryTitle) {
    this.root = rootView;
    this.ivCategoryImage = ivCategoryImage;
    this.tvCategoryTitle = tvCategoryTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static SupermartCategoryItemsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SupermartCategoryItemsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflated root as the return value. Attaching, when requested, is
    // done by addView and requires a non-null parent.
    View root = inflater.inflate(R.layout.supermart_category_items, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SupermartCategoryItemsBinding bind(@NonNull View rootView) {
    int id;
    // A missing view breaks out with id set to its ID. If both views are absent, ivCategoryImage
    // is reported because it is checked first.
    missingId: {
      id = R.id.ivCategoryImage;
      AsyncImageView ivCategoryImage = ViewBindings.findChildViewById(rootView, id);
      if (ivCategoryImage == null) {
        break missingId;
      }

      id = R.id.tvCategoryTitle;
      TextView tvCategoryTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCategoryTitle == null) {
        break missingId;
      }

      return new SupermartCategoryItemsBinding((LinearLayout) rootView, ivCategoryImage,
          tvCategoryTitle);
    }
    // Resolves the failing ID to its resource name so the exception names the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
