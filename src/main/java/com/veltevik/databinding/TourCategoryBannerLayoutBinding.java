/*
 * Binds tour_category_banner_layout, a FrameLayout root holding a required TourGridView,
 * gridviewCategory. inflate builds the tree and calls bind, which looks up the grid and throws
 * with its resource name if it is absent.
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

public final class TourCategoryBannerLayoutBinding implements ViewBinding {
  public final FrameLayout rootView;

  /**
   * Typed as TourGridView, so the view with this id must be that class or a subclass. Otherwise
   * the typed assignment from findChildViewById in bind fails with a ClassCastException.
   */
  @NonNull
  public final TourGridView gridviewCategory;

  public TourCategoryBannerLayoutBinding(@NonNull FrameLayout rootView,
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
  public static TourCategoryBannerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TourCategoryBannerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is added to parent by hand below, so parent must be non-null when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.tour_category_banner_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TourCategoryBannerLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.gridview_category;
      TourGridView gridviewCategory = ViewBindings.findChildViewById(rootView, id);
      if (gridviewCategory == null) {
        break missingId;
      }

      // The root must be a FrameLayout for this cast to succeed.
      return new TourCategoryBannerLayoutBinding((FrameLayout) rootView, gridviewCategory);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
