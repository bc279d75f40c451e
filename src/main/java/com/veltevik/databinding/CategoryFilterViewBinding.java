/*
 * Holds typed references to the views of the category_filter_view layout, so callers reach each
 * required child through a final field instead of looking it up themselves. Both inflate overloads
 * build the tree and pass its root to bind. bind looks up six child ids in a fixed order and hands
 * them, with the root, to the constructor. If any lookup fails, bind throws before an object
 * exists, so every binding it returns has all fields non-null.
 */
package com.veltevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltevik.R;
import com.veltevik.view.ExpandableHeightGridView;
import com.veltevik.view.category.Category2DepthFilterView;
import com.veltevik.view.category.CategoryFilterStickyView;

/**
 * Stores nothing but the views passed to its constructor; the fields are set once and never
 * reassigned.
 */
public final class CategoryFilterViewBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final Category2DepthFilterView category2depthView;

  @NonNull
  public final RelativeLayout categoryFilterContainer;

  @NonNull
  public final ExpandableHeightGridView categoryFilterGridview;

  @NonNull
  public final CategoryFilterStickyView categoryFilterStickyView;

  @NonNull
  public final RelativeLayout expendedLayout;

  @NonNull
  public final TextView expendedText;

  public CategoryFilterViewBinding(@NonNull RelativeLayout rootView,
      @NonNull Category2DepthFilterView category2depthView,
      @NonNull RelativeLayout categoryFilterContainer,
      @NonNull ExpandableHeightGridView categoryFilterGridview,
      @NonNull CategoryFilterStickyView categoryFilterStickyView,
      @NonNull RelativeLayout expendedLayout, @NonNull TextView expendedText) {
    this.rootView = rootView;
    this.category2depthView = category2depthView;
    this.categoryFilterContainer = categoryFilterContainer;
    this.categoryFilterGridview = categoryFilterGridview;
    this.categoryFilterStickyView = categoryFilterStickyView;
    this.expendedLayout = expendedLayout;
    this.expendedText = expendedText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no layout params from a container; this is the
   * same as calling the three-argument form with null and false.
   */
  @NonNull
  public static CategoryFilterViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CategoryFilterViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent but false lets the inflater size the root from parent's layout params without
    // attaching it, so the view handed to bind is always the layout's own root and never parent.
    View root = inflater.inflate(R.layout.category_filter_view, parent, false);
    // Attaching is done here instead of by the inflater; when attachToParent is true, parent must
    // be non-null or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also accepts a root that was inflated elsewhere. The root must be a RelativeLayout, or the
   * cast in the return throws ClassCastException, and that cast only runs after all six lookups
   * succeed.
   */
  @NonNull
  public static CategoryFilterViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // A failed lookup breaks out of this labeled block to the throw below, with id still holding
    // the id that failed. For example, if category_filter_gridview is absent, the first two
    // lookups pass, the third breaks, and the message names category_filter_gridview.
    missingId: {
      id = R.id.category_2depth_view;
      Category2DepthFilterView category2depthView = ViewBindings.findChildViewById(rootView, id);
      if (category2depthView == null) {
        break missingId;
      }

      id = R.id.category_filter_container;
      RelativeLayout categoryFilterContainer = ViewBindings.findChildViewById(rootView, id);
      if (categoryFilterContainer == null) {
        break missingId;
      }

      id = R.id.category_filter_gridview;
      ExpandableHeightGridView categoryFilterGridview = ViewBindings.findChildViewById(rootView, id);
      if (categoryFilterGridview == null) {
        break missingId;
      }

      id = R.id.category_filter_sticky_view;
      CategoryFilterStickyView categoryFilterStickyView = ViewBindings.findChildViewById(rootView, id);
      if (categoryFilterStickyView == null) {
        break missingId;
      }

      id = R.id.expended_layout;
      RelativeLayout expendedLayout = ViewBindings.findChildViewById(rootView, id);
      if (expendedLayout == null) {
        break missingId;
      }

      id = R.id.expended_text;
      TextView expendedText = ViewBindings.findChildViewById(rootView, id);
      if (expendedText == null) {
        break missingId;
      }

      return new CategoryFilterViewBinding((RelativeLayout) rootView, category2depthView,
          categoryFilterContainer, categoryFilterGridview, categoryFilterStickyView, expendedLayout,
          expendedText);
    }
    // getResourceName turns the numeric id into its full resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
