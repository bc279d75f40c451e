/*
 * Holds typed references to the views of the fragment_tour_search layout, so callers don't have to
 * look them up by id again and again. Both inflate overloads build the view tree and hand its root
 * to bind. bind looks up ten required children by id in a fixed order and passes them, with the
 * root, to the constructor. A binding exists only when every lookup succeeds; otherwise bind
 * throws, so no partly filled instance is ever returned. All fields are final, so one instance
 * stays tied to the single tree it was bound to.
 */
package com.veltevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.veltevik.R;
import com.veltevik.tour.widget.ClearableAutoCompleteTextView;
import com.veltevik.view.loading.TmonLoadingProgress;
import com.veltevik.view.recyclerview.HeteroRecyclerView;
import com.veltevik.view.refresh.TmonRefreshLayout;

public final class FragmentTourSearchBinding implements ViewBinding {
  /**
   * Kept as the concrete CoordinatorLayout type, which bind enforces with a cast, so getRoot hands
   * callers that type without a further cast.
   */
  public final CoordinatorLayout rootView;

  @NonNull
  public final ClearableAutoCompleteTextView autoCompleteTextView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final TmonLoadingProgress emptyLoading;

  @NonNull
  public final FrameLayout emptyLoadingLayer;

  @NonNull
  public final LinearLayout errorView;

  @NonNull
  public final AppBarLayout layoutAppbar;

  @NonNull
  public final LinearLayout layoutAutoComplete;

  @NonNull
  public final HeteroRecyclerView recyclerView;

  @NonNull
  public final TmonRefreshLayout refreshLayout;

  @NonNull
  public final TextView toolbarTitle;

  /**
   * Stores the references without checking them; the guarantee that none is null comes from bind,
   * which calls this only after every lookup has succeeded.
   */
  public FragmentTourSearchBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ClearableAutoCompleteTextView autoCompleteTextView, @NonNull ImageView btnBack,
      @NonNull TmonLoadingProgress emptyLoading, @NonNull FrameLayout emptyLoadingLayer,
      @NonNull LinearLayout errorView, @NonNull AppBarLayout layoutAppbar,
      @NonNull LinearLayout layoutAutoComplete, @NonNull HeteroRecyclerView recyclerView,
      @NonNull TmonRefreshLayout refreshLayout, @NonNull TextView toolbarTitle) {
    this.rootView = rootView;
    this.autoCompleteTextView = autoCompleteTextView;
    this.btnBack = btnBack;
    this.emptyLoading = emptyLoading;
    this.emptyLoadingLayer = emptyLoadingLayer;
    this.errorView = errorView;
    this.layoutAppbar = layoutAppbar;
    this.layoutAutoComplete = layoutAutoComplete;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTourSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflated root gets no layout params from a container, and with
    // attachToParent false it is not added anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTourSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, because with attachment it would return the parent
    // instead of the layout's own root. Here parent only supplies layout params, and attaching is
    // done separately below, so bind always receives the layout root.
    View root = inflater.inflate(R.layout.fragment_tour_search, parent, false);
    // attachToParent true requires a non-null parent, since addView is then called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTourSearchBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      // id is reassigned before each lookup, so when one fails it still holds that view's id. For
      // example, if the back button is absent, id equals R.id.btn_back at the break, and that name
      // reaches the exception message.
      id = R.id.autoCompleteTextView;
      ClearableAutoCompleteTextView autoCompleteTextView = ViewBindings.findChildViewById(rootView, id);
      if (autoCompleteTextView == null) {
        break missingId;
      }

      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.empty_loading;
      TmonLoadingProgress emptyLoading = ViewBindings.findChildViewById(rootView, id);
      if (emptyLoading == null) {
        break missingId;
      }

      id = R.id.empty_loading_layer;
      FrameLayout emptyLoadingLayer = ViewBindings.findChildViewById(rootView, id);
      if (emptyLoadingLayer == null) {
        break missingId;
      }

      id = R.id.error_view;
      LinearLayout errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }

      id = R.id.layout_appbar;
      AppBarLayout layoutAppbar = ViewBindings.findChildViewById(rootView, id);
      if (layoutAppbar == null) {
        break missingId;
      }

      id = R.id.layout_autoComplete;
      LinearLayout layoutAutoComplete = ViewBindings.findChildViewById(rootView, id);
      if (layoutAutoComplete == null) {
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

      id = R.id.toolbar_title;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      // Reached only when all ten lookups returned non-null views; the cast throws
      // ClassCastException if the given root is not a CoordinatorLayout.
      return new FragmentTourSearchBinding((CoordinatorLayout) rootView, autoCompleteTextView,
          btnBack, emptyLoading, emptyLoadingLayer, errorView, layoutAppbar, layoutAutoComplete,
          recyclerView, refreshLayout, toolbarTitle);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The method throws instead of returning null, so neither inflate nor bind ever gives a caller
    // a binding with a missing view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
