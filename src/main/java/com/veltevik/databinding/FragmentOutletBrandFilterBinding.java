/*
 * Gives typed access to the fragment_outlet_brand_filter layout: a RelativeLayout root and eight
 * required child views. These include two TextViews, their LinearLayout container, a loading
 * progress view, an index scroll bar, a list, a refresh layout and a bread-crumb view. inflate
 * builds the layout and passes the root to bind. bind looks up each child in a fixed order and
 * builds the binding only if none is missing; otherwise it throws with the missing view's resource
 * name.
 */
package com.veltevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltevik.R;
import com.veltevik.outlet.view.BrandSelectBreadCrumbsView;
import com.veltevik.outlet.view.IndexScrollBar;
import com.veltevik.view.loading.TmonLoadingProgress;
import com.veltevik.view.recyclerview.HeteroRecyclerView;
import com.veltevik.view.refresh.TmonRefreshLayout;

public final class FragmentOutletBrandFilterBinding implements ViewBinding {
  public final RelativeLayout rootView;

  @NonNull
  public final TextView buttinConfirm;

  @NonNull
  public final LinearLayout buttinContainer;

  @NonNull
  public final TextView buttonCancel;

  @NonNull
  public final TmonLoadingProgress emptyLoading;

  @NonNull
  public final IndexScrollBar indexedScroll;

  @NonNull
  public final HeteroRecyclerView recyclerView;

  @NonNull
  public final TmonRefreshLayout refreshLayout;

  @NonNull
  public final BrandSelectBreadCrumbsView selectCrumbsView;

  /**
   * Arguments must follow bind's lookup order, which is the alphabetical order of the id names;
   * each is stored as is.
   */
  public FragmentOutletBrandFilterBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView buttinConfirm, @NonNull LinearLayout buttinContainer,
      @NonNull TextView buttonCancel, @NonNull TmonLoadingProgress emptyLoading,
      @NonNull IndexScrollBar indexedScroll, @NonNull HeteroRecyclerView recyclerView,
      @NonNull TmonRefreshLayout refreshLayout,
      @NonNull BrandSelectBreadCrumbsView selectCrumbsView) {
    this.rootView = rootView;
    this.buttinConfirm = buttinConfirm;
    this.buttinContainer = buttinContainer;
    this.buttonCancel = buttonCancel;
    this.emptyLoading = emptyLoading;
    this.indexedScroll = indexedScroll;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.selectCrumbsView = selectCrumbsView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOutletBrandFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOutletBrandFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false applies the parent's layout params to the root but returns the root itself, so
    // bind gets the layout and not the parent.
    View root = inflater.inflate(R.layout.fragment_outlet_brand_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOutletBrandFilterBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Lookups stop at the first miss. If both button_cancel and select_crumbs_view are missing,
    // the third lookup breaks out and only button_cancel is named; select_crumbs_view would be
    // reported only once button_cancel exists.
    missingId: {
      id = R.id.buttin_confirm;
      TextView buttinConfirm = ViewBindings.findChildViewById(rootView, id);
      if (buttinConfirm == null) {
        break missingId;
      }

      id = R.id.buttin_container;
      LinearLayout buttinContainer = ViewBindings.findChildViewById(rootView, id);
      if (buttinContainer == null) {
        break missingId;
      }

      id = R.id.button_cancel;
      TextView buttonCancel = ViewBindings.findChildViewById(rootView, id);
      if (buttonCancel == null) {
        break missingId;
      }

      id = R.id.empty_loading;
      TmonLoadingProgress emptyLoading = ViewBindings.findChildViewById(rootView, id);
      if (emptyLoading == null) {
        break missingId;
      }

      id = R.id.indexed_scroll;
      IndexScrollBar indexedScroll = ViewBindings.findChildViewById(rootView, id);
      if (indexedScroll == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      HeteroRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      TmonRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.select_crumbs_view;
      // The generic lookup is checked against the declared type at this assignment, so a view of
      // another class with this id throws ClassCastException rather than reaching the null check.
      BrandSelectBreadCrumbsView selectCrumbsView = ViewBindings.findChildViewById(rootView, id);
      if (selectCrumbsView == null) {
        break missingId;
      }

      // The root is cast only after all eight children are found; a root of any other type throws
      // ClassCastException here.
      return new FragmentOutletBrandFilterBinding((RelativeLayout) rootView, buttinConfirm,
          buttinContainer, buttonCancel, emptyLoading, indexedScroll, recyclerView, refreshLayout,
          selectCrumbsView);
    }
    // id holds whichever lookup broke out, and getResourceName turns it into its package:id/name
    // form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
