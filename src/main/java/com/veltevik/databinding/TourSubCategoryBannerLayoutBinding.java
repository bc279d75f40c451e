/*
 * Gives typed access to the tour_sub_category_banner_layout layout, whose FrameLayout root holds
 * one TourGridView. Both inflate overloads end in bind, which looks up the grid by id and either
 * builds the binding or throws, so an instance never holds a null view.
 */
package com.veltevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltevik.R;
import com.veltevik.tour.widget.TourGridView;

public final class TourSubCategoryBannerLayoutBinding implements ViewBinding {
  public final FrameLayout rootView;

  @NonNull
  public final TourGridView gridviewCategory;

  public TourSubCategoryBannerLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull TourGridView gridviewCategory) {
    this.rootView = rootView;
    this.gridviewCategory = gridviewCategory;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TourSubCategoryBannerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TourSubCategoryBannerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies the root's layout params here, and attaching is done afterwards by
    // addView, so passing true needs a non-null parent.
    View root = inflater.inflate(R.layout.tour_sub_category_banner_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TourSubCategoryBannerLayoutBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets a failed lookup jump to the shared error path with id still set to
    // the view that was not found.
    missingId: {
      id = R.id.gridview_category;
      TourGridView gridviewCategory = ViewBindings.findChildViewById(rootView, id);
      if (gridviewCategory == null) {
        break missingId;
      }

      return new TourSubCategoryBannerLayoutBinding((FrameLayout) rootView, gridviewCategory);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
