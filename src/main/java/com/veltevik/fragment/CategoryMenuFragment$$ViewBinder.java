/*
 * Binds the fragment's six view fields to views in its inflated layout and later clears them. bind
 * looks up each required id in source and casts the view to the field's type. unbind nulls the
 * same six fields so the fragment no longer holds the views.
 */
package com.veltevik.fragment;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.veltevik.R;
import com.veltevik.component.MessageProgress;
import com.veltevik.view.TmonTabBarView;
import com.veltevik.view.recyclerview.HeteroRecyclerView;

public class CategoryMenuFragment$$ViewBinder<T extends CategoryMenuFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails when an id is absent from source, so the layout must contain all six
   * ids; the quoted strings only label the field in the failure message.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.category_menu_recyclerview, "field 'mRecyclerView'");
    target.recyclerView = (HeteroRecyclerView) finder.castView(view, R.id.category_menu_recyclerview, "field 'mRecyclerView'");
    view = (View) finder.findRequiredView(source, R.id.empty_loading, "field 'mLoadingView'");
    target.loadingView = (MessageProgress) finder.castView(view, R.id.empty_loading, "field 'mLoadingView'");
    view = (View) finder.findRequiredView(source, R.id.category_menu_close_layer, "field 'mCloseTextLayer'");
    target.closeTextLayer = (LinearLayout) finder.castView(view, R.id.category_menu_close_layer, "field 'mCloseTextLayer'");
    view = (View) finder.findRequiredView(source, R.id.tab_bar, "field 'mTabBar'");
    target.tabBar = (TmonTabBarView) finder.castView(view, R.id.tab_bar, "field 'mTabBar'");
    view = (View) finder.findRequiredView(source, R.id.tab_bar_blur, "field 'mTabBarBlurView'");
    // tabBarBlurView and errorView are declared as plain View, so the found view is assigned
    // without a castView call.
    target.tabBarBlurView = view;
    view = (View) finder.findRequiredView(source, R.id.error_view, "field 'mErrorView'");
    target.errorView = view;
  }

  /**
   * ButterKnife.unbind in onDestroyView reaches this; it must null every field that bind assigned.
   */
  @Override public void unbind(T target) {
    target.recyclerView = null;
    target.loadingView = null;
    target.closeTextLayer = null;
    target.tabBar = null;
    target.tabBarBlurView = null;
    target.errorView = null;
  }
}
