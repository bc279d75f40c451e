/*
 * Binds the store_brand_layout, a ConstraintLayout holding a breadcrumbs view, a pager with its
 * indicator, a no-result text, left and right borders, a temp view and an included border layout.
 * inflate creates the tree and hands the root to bind. bind checks nine IDs in a fixed order and
 * builds the binding only when all of them are present. The border is not kept as a raw view: it
 * is passed to OutletStoreFilterBorderViewBinding.bind and stored as that nested binding, so its
 * children are reached through border. An absent ID ends in a NullPointerException naming it.
 */
package com.veltevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltevik.R;
import com.veltevik.store.view.StoreBrandBreadCrumbsView;
import com.veltevik.view.TmonViewPager;
import com.veltevik.view.viewPagerIndicator.ViewPagerIndicator;

public final class StoreBrandLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Nested binding for the included border layout; its root is the view found under R.id.border.
   */
  @NonNull
  public final OutletStoreFilterBorderViewBinding border;

  @NonNull
  public final StoreBrandBreadCrumbsView breadcrumbs;

  @NonNull
  public final LinearLayout leftBorder;

  @NonNull
  public final TextView noResultView;

  @NonNull
  public final ViewPagerIndicator pagerIndicator;

  @NonNull
  public final FrameLayout pagerIndicatorLayout;

  @NonNull
  public final LinearLayout rightBorder;

  @NonNull
  public final View tempView;

  @NonNull
  public final TmonViewPager viewpager;

  public StoreBrandLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull OutletStoreFilterBorderViewBinding border,
      @NonNull StoreBrandBreadCrumbsView breadcrumbs, @NonNull LinearLayout leftBorder,
      @NonNull TextView noResultView, @NonNull ViewPagerIndicator pagerIndicator,
      @NonNull FrameLayout pagerIndicatorLayout, @NonNull LinearLayout rightBorder,
      @NonNull View tempView, @NonNull TmonViewPager viewpager) {
    this.rootView = rootView;
    this.border = border;
    this.breadcrumbs = breadcrumbs;
    this.leftBorder = leftBorder;
    this.noResultView = noResultView;
    this.pagerIndicator = pagerIndicator;
    this.pagerIndicatorLayout = pagerIndicatorLayout;
    this.rightBorder = rightBorder;
    this.tempView = tempView;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StoreBrandLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent only lends layout params during inflation. Attachment is done by addView and needs a
   * non-null parent.
   */
  @NonNull
  public static StoreBrandLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.store_brand_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StoreBrandLayoutBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets every failed lookup jump to one shared throw, with id still holding
    // the failing ID. With nine lookups, this keeps a single exit for errors.
    missingId: {
      id = R.id.border;
      View border = ViewBindings.findChildViewById(rootView, id);
      if (border == null) {
        break missingId;
      }
      // The nested bind runs as soon as the border view is found, before breadcrumbs and the rest
      // are checked. Any exception it raises therefore comes ahead of errors for later IDs.
      OutletStoreFilterBorderViewBinding binding_border = OutletStoreFilterBorderViewBinding.bind(border);

      id = R.id.breadcrumbs;
      StoreBrandBreadCrumbsView breadcrumbs = ViewBindings.findChildViewById(rootView, id);
      if (breadcrumbs == null) {
        break missingId;
      }

      id = R.id.left_border;
      LinearLayout leftBorder = ViewBindings.findChildViewById(rootView, id);
      if (leftBorder == null) {
        break missingId;
      }

      id = R.id.no_result_view;
      TextView noResultView = ViewBindings.findChildViewById(rootView, id);
      if (noResultView == null) {
        break missingId;
      }

      id = R.id.pager_indicator;
      ViewPagerIndicator pagerIndicator = ViewBindings.findChildViewById(rootView, id);
      if (pagerIndicator == null) {
        break missingId;
      }

      id = R.id.pager_indicator_layout;
      FrameLayout pagerIndicatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (pagerIndicatorLayout == null) {
        break missingId;
      }

      id = R.id.right_border;
      LinearLayout rightBorder = ViewBindings.findChildViewById(rootView, id);
      if (rightBorder == null) {
        break missingId;
      }

      id = R.id.temp_view;
      // Looked up as plain View, so this binding puts no constraint on its widget type.
      View tempView = ViewBindings.findChildViewById(rootView, id);
      if (tempView == null) {
        break missingId;
      }

      id = R.id.viewpager;
      TmonViewPager viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      // Arguments must follow the constructor's order exactly: border, breadcrumbs, leftBorder,
      // noResultView, pagerIndicator, pagerIndicatorLayout, rightBorder, tempView, viewpager. The
      // root cast needs a ConstraintLayout.
      return new StoreBrandLayoutBinding((ConstraintLayout) rootView, binding_border,
          breadcrumbs, leftBorder, noResultView, pagerIndicator, pagerIndicatorLayout, rightBorder,
          tempView, viewpager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
