/*
 * Gives typed access to the views of the common_recyclerview_fragment2 layout, rooted at a
 * RelativeLayout that contains a list, a refresh layout, an empty-state loading indicator with its
 * layer, a dim frame and a move-to-top button. Callers inflate through the inflate overloads or
 * call bind on an existing tree. bind finds the six children by id and only then builds the
 * binding, so a binding returned by bind holds no null view reference.
 */
package com.veltevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltevik.R;
import com.veltevik.view.loading.TmonLoadingProgress;
import com.veltevik.view.recyclerview.HeteroRecyclerView;
import com.veltevik.view.refresh.TmonRefreshLayout;

public final class CommonRecyclerviewFragment2Binding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final FrameLayout dim;

  @NonNull
  public final TmonLoadingProgress emptyLoading;

  @NonNull
  public final FrameLayout emptyLoadingLayer;

  @NonNull
  public final ImageButton moveTopBtn;

  @NonNull
  public final HeteroRecyclerView recyclerView;

  @NonNull
  public final TmonRefreshLayout refreshLayout;

  /**
   * This is the same object as rootView when built by bind, which fills it by casting the root.
   */
  @NonNull
  public final RelativeLayout rootLayout;

  public CommonRecyclerviewFragment2Binding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout dim, @NonNull TmonLoadingProgress emptyLoading,
      @NonNull FrameLayout emptyLoadingLayer, @NonNull ImageButton moveTopBtn,
      @NonNull HeteroRecyclerView recyclerView, @NonNull TmonRefreshLayout refreshLayout,
      @NonNull RelativeLayout rootLayout) {
    this.rootView = rootView;
    this.dim = dim;
    this.emptyLoading = emptyLoading;
    this.emptyLoadingLayer = emptyLoadingLayer;
    this.moveTopBtn = moveTopBtn;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonRecyclerviewFragment2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonRecyclerviewFragment2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach false keeps inflate from adding the view itself; the optional addView below does it,
    // so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.common_recyclerview_fragment2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonRecyclerviewFragment2Binding bind(@NonNull View rootView) {
    int id;
    // Lookups run in this order and stop at the first null; id then holds that view's id for the
    // error message.
    missingId: {
      id = R.id.dim;
      FrameLayout dim = ViewBindings.findChildViewById(rootView, id);
      if (dim == null) {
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

      id = R.id.move_top_btn;
      ImageButton moveTopBtn = ViewBindings.findChildViewById(rootView, id);
      if (moveTopBtn == null) {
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

      // The cast is done after the six lookups, so a root of the wrong type is only caught, as
      // ClassCastException, once every child was found.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      return new CommonRecyclerviewFragment2Binding((RelativeLayout) rootView, dim, emptyLoading,
          emptyLoadingLayer, moveTopBtn, recyclerView, refreshLayout, rootLayout);
    }
    // Reached only when a lookup breaks out; getResourceName maps the saved id, such as
    // R.id.refresh_layout, to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
