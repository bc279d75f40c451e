/*
 * Binds the category_layout layout, whose children are inflated straight into a caller-supplied
 * parent rather than under a root of their own. The parent then becomes the binding's root.
 * inflate attaches the children and calls bind on the parent, which checks seven child ids in
 * order. The first missing id causes a NullPointerException, so a returned binding has every field
 * set.
 */
package com.veltevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltevik.R;
import com.veltevik.view.TmonViewPager;
import com.veltevik.view.category.CategoryResetLayout;
import com.veltevik.view.category.CategoryTabLayout;

public final class CategoryLayoutBinding implements ViewBinding {
  /**
   * This is the parent given to inflate, not a view from the layout file, which is why it is typed
   * as plain View and bind applies no cast.
   */
  @NonNull
  public final View rootView;

  @NonNull
  public final CategoryTabLayout categoryTabLayout;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final FrameLayout filterIndicatorLayout;

  @NonNull
  public final View indicator;

  @NonNull
  public final LinearLayout innerContainer;

  @NonNull
  public final CategoryResetLayout resetContainer;

  @NonNull
  public final TmonViewPager viewPager;

  public CategoryLayoutBinding(@NonNull View rootView,
      @NonNull CategoryTabLayout categoryTabLayout, @NonNull FrameLayout container,
      @NonNull FrameLayout filterIndicatorLayout, @NonNull View indicator,
      @NonNull LinearLayout innerContainer, @NonNull CategoryResetLayout resetContainer,
      @NonNull TmonViewPager viewPager) {
    this.rootView = rootView;
    this.categoryTabLayout = categoryTabLayout;
    this.container = container;
    this.filterIndicatorLayout = filterIndicatorLayout;
    this.indicator = indicator;
    this.innerContainer = innerContainer;
    this.resetContainer = resetContainer;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * There is no overload without a parent, because the inflated children need a container to live
   * in.
   */
  @NonNull
  public static CategoryLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Fails early with the name "parent" instead of letting the inflater fail deeper inside.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the layout's children to parent, and its return value is
    // not needed because bind works on parent directly.
    inflater.inflate(R.layout.category_layout, parent);
    // Lookups search all of parent's children, so a view added to parent earlier with one of the
    // same ids can be found before the newly inflated one.
    return bind(parent);
  }

  @NonNull
  public static CategoryLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The ids are checked in the order of the fields. id is left at the first one that is absent,
    // and the throw below reports that id.
    missingId: {
      id = R.id.category_tab_layout;
      CategoryTabLayout categoryTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (categoryTabLayout == null) {
        break missingId;
      }

      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.filter_indicator_layout;
      FrameLayout filterIndicatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (filterIndicatorLayout == null) {
        break missingId;
      }

      id = R.id.indicator;
      View indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.inner_container;
      LinearLayout innerContainer = ViewBindings.findChildViewById(rootView, id);
      if (innerContainer == null) {
        break missingId;
      }

      id = R.id.reset_container;
      CategoryResetLayout resetContainer = ViewBindings.findChildViewById(rootView, id);
      if (resetContainer == null) {
        break missingId;
      }

      id = R.id.view_pager;
      TmonViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // rootView is passed as is, since any View is accepted as the root here.
      return new CategoryLayoutBinding(rootView, categoryTabLayout, container,
          filterIndicatorLayout, indicator, innerContainer, resetContainer, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
