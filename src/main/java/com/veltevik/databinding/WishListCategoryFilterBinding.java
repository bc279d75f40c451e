/*
 * Binds the wish list category filter layout: a RelativeLayout root and the LinearLayout
 * wish_list_filter_area inside it. inflate builds the root without attaching it, adds it to parent
 * only when asked, and passes it to bind, which requires the filter area and casts the root.
 */
package com.veltevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltevik.R;

public final class WishListCategoryFilterBinding implements ViewBinding {
  public final RelativeLayout rootView;

  @NonNull
  public final LinearLayout wishListFilterArea;

  public WishListCategoryFilterBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout wishListFilterArea) {
    this.rootView = rootView;
    this.wishListFilterArea = wishListFilterArea;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WishListCategoryFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WishListCategoryFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout's RelativeLayout root even when
    // parent is given; parent then only supplies layout params.
    View root = inflater.inflate(R.layout.wish_list_category_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WishListCategoryFilterBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.wish_list_filter_area;
      LinearLayout wishListFilterArea = ViewBindings.findChildViewById(rootView, id);
      if (wishListFilterArea == null) {
        break missingId;
      }

      // The root is cast only after the lookup succeeds, so a missing filter area is reported
      // before a wrong root type would raise ClassCastException.
      return new WishListCategoryFilterBinding((RelativeLayout) rootView, wishListFilterArea);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
