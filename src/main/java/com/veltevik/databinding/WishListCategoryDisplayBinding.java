/*
 * Binds the wish list category display layout, a LinearLayout root holding a category label, two
 * category text views and an image named narrow. inflate builds the root detached, optionally adds
 * it to a parent, and hands it to bind, which casts the root and then finds the four children in a
 * fixed order. The root is stored twice, as rootView and as categoryDisplayMainContainer, so both
 * fields always point to the same LinearLayout.
 */
package com.veltevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltevik.R;

public final class WishListCategoryDisplayBinding implements ViewBinding {
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout categoryDisplayMainContainer;

  @NonNull
  public final TextView categoryLabel;

  @NonNull
  public final TextView firstCategory;

  @NonNull
  public final ImageView narrow;

  @NonNull
  public final TextView secondCategory;

  public WishListCategoryDisplayBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout categoryDisplayMainContainer, @NonNull TextView categoryLabel,
      @NonNull TextView firstCategory, @NonNull ImageView narrow,
      @NonNull TextView secondCategory) {
    this.rootView = rootView;
    this.categoryDisplayMainContainer = categoryDisplayMainContainer;
    this.categoryLabel = categoryLabel;
    this.firstCategory = firstCategory;
    this.narrow = narrow;
    this.secondCategory = secondCategory;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WishListCategoryDisplayBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the root gets no layout params from a parent until the caller adds it
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WishListCategoryDisplayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets it supply layout params without attaching;
    // attachment, when asked for, happens next, and parent must then be non-null.
    View root = inflater.inflate(R.layout.wish_list_category_display, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WishListCategoryDisplayBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Cast before any lookup, so a root that is not a LinearLayout fails with ClassCastException
      // rather than a missing-ID error.
      LinearLayout categoryDisplayMainContainer = (LinearLayout) rootView;

      id = R.id.category_label;
      TextView categoryLabel = ViewBindings.findChildViewById(rootView, id);
      if (categoryLabel == null) {
        break missingId;
      }

      id = R.id.first_category;
      TextView firstCategory = ViewBindings.findChildViewById(rootView, id);
      if (firstCategory == null) {
        break missingId;
      }

      id = R.id.narrow;
      ImageView narrow = ViewBindings.findChildViewById(rootView, id);
      if (narrow == null) {
        break missingId;
      }

      id = R.id.second_category;
      TextView secondCategory = ViewBindings.findChildViewById(rootView, id);
      if (secondCategory == null) {
        break missingId;
      }

      return new WishListCategoryDisplayBinding((LinearLayout) rootView,
          categoryDisplayMainContainer, categoryLabel, firstCategory, narrow, secondCategory);
    }
    // Reached only by a break, with id naming the first missing child; if narrow is absent,
    // category_label and first_category were found and the message names narrow.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
