/*
 * Binds PlanActivity's naviBar and headerView to the slim_navigation_bar and header views.
 * findRequiredView throws, naming the quoted field, when either view is missing. unbind nulls both
 * fields so the activity drops its view references.
 */
package com.veltevik.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.veltevik.R;
import com.veltevik.view.SlimNavigationBarView;

public class PlanActivity$$ViewBinder<T extends PlanActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.slim_navigation_bar, "field 'slimNaviBar'");
    target.naviBar = (SlimNavigationBarView) finder.castView(view, R.id.slim_navigation_bar, "field 'slimNaviBar'");

    view = finder.findRequiredView(source, R.id.header, "field 'mHeaderView'");
    target.headerView = view;
  }

  @Override public void unbind(T target) {
	  target.naviBar = null;
	  target.headerView = null;
  }
}
